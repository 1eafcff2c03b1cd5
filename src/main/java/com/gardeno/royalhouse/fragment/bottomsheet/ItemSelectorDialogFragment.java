/*
 * Shows a bottom sheet where the user picks a quantity, an optional variant and customization
 * options for one menu item, then posts the resulting cart entry on the default EventBus.
 * setupDialog drives everything: it reads the item list and position from the fragment arguments,
 * builds the variant, multi-selection and single-selection sections, and wires the buttons. The
 * checked-change listeners fill shared state (cartItem's variant, the radio map and the checkbox
 * list), which the confirm handler later reads to build the customization list and the price. The
 * host must call setCartUpdatedListener before the user confirms or removes, and setAppendMode, if
 * wanted, before confirming, since both are read only inside click handlers.
 */
package com.gardeno.royalhouse.fragment.bottomsheet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.api.response.CategoryResponse;
import com.gardeno.royalhouse.cart.model.CartItem;
import com.gardeno.royalhouse.cart.model.Customization;
import com.gardeno.royalhouse.constant.Constant;
import com.gardeno.royalhouse.events.ItemAddedToCartEvent;
import com.gardeno.royalhouse.events.ItemRemovedFromCartEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class ItemSelectorDialogFragment extends BottomSheetDialogFragment {

    /**
     * Items passed in under Constant.Extra.DATA; only the entry at mSelectedPosition is shown.
     */
    private ArrayList<CategoryResponse.Item> mItemList;
    /**
     * Index into mItemList; stays 0 when the arguments carry no Constant.Extra.POS_FROM_LIST.
     */
    private int mSelectedPosition = 0;
    /**
     * The item being edited; every builder and handler reads it, so getExtras must set it before
     * the rest of setupDialog runs.
     */
    private CategoryResponse.Item mSelectedItem;
    /**
     * True once updateStateFromCart finds the item already in the cart; it relabels the confirm
     * button and lets the minus button remove the item at quantity 0.
     */
    private boolean updateMode;

    private TextView tvItemName, tvQuantity;
    private ImageView btMinus, btPlus;
    private NestedScrollView nestedScrollView;
    private Button btnConfirm;
    private LinearLayout scrollViewDynamic;

    // The chosen option of each single-selection group.
    private LinkedHashMap<CategoryResponse.CustomisationDetail, Customization> mSelectedRadioCustomizations = new LinkedHashMap<>();
    /**
     * Checked options of all multi-selection groups, at most one entry per customization id, in
     * the order they were checked.
     */
    private ArrayList<Customization> mSelectedCheckboxCustomizations = new ArrayList<>();
    double itemPrice = 0d;
    /**
     * Set by setAppendMode; copied onto the ItemAddedToCartEvent when the user confirms.
     */
    private boolean isAppendMode;

    /**
     * Called after each cart event this dialog posts; it is invoked without a null check, so it
     * has to be set first.
     */
    private CartUpdateListener mCartUpdateListener;

    public void setCartUpdatedListener(CartUpdateListener mCartUpdateListener) {
        this.mCartUpdateListener = mCartUpdateListener;
    }

    /**
     * The variant listener stores the chosen variant here, and the confirm or remove path fills in
     * the remaining fields before posting it.
     */
    private CartItem cartItem;

    /**
     * Expands the sheet fully as soon as it is shown, so it opens at full height rather than
     * collapsed.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                // design_bottom_sheet is the container that BottomSheetDialog wraps the content
                // in; BottomSheetBehavior.from needs that view, not the inflated layout.
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_item_selector_dialog, null);
        dialog.setContentView(contentView);
        // A new CartItem on each setup, so no variant from an earlier showing carries over.
        cartItem = new CartItem();

        // getExtras has to run first, because every following call dereferences mSelectedItem.
        getExtras();
        initView(contentView);

        addVariants(mSelectedItem, contentView);
        // Checkbox groups are added to ll_customization before radio groups, so all
        // multi-selection groups appear above the single-selection ones whatever their order in
        // the item data.
        addCheckboxCustomizations(mSelectedItem, contentView);
        addRadioCustomizations(mSelectedItem, contentView);

        tvItemName.setText(mSelectedItem.getName());
        setPlusMinusButtons();
        // An item with variants cannot be confirmed until the variant listener enables the button
        // after a choice.
        btnConfirm.setEnabled(!mSelectedItem.hasVariants());
        if (!mSelectedItem.hasVariants()) {
            itemPrice += Double.parseDouble(mSelectedItem.getPrice());
        }
        setConfirmButtonListener();
        // Runs after the quantity buttons are wired; the handlers read updateMode at click time,
        // so the minus button still sees update mode set here.
        updateStateFromCart();
        if (updateMode) {
            btnConfirm.setText(getResources().getText(R.string.update_cart));
        }
    }

    private void updateStateFromCart() {
        // Only a plain item (no variants, customization flag false) with a nonzero selected
        // quantity counts as already in the cart; for example, a selected quantity of 3 prefills
        // the counter with 3 and puts the dialog in update mode.
        if (mSelectedItem.getSelectedQuantity() != 0 && !mSelectedItem.hasVariants() && !mSelectedItem.getCustomization()) {
            updateMode = true;
            tvQuantity.setText("" + mSelectedItem.getSelectedQuantity());
        }

    }

    /**
     * If the required check fails, cartItem keeps the id, name and quantity already set, but
     * nothing is posted and the dialog stays open.
     */
    private void setConfirmButtonListener() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartItem.setItemId(mSelectedItem.getId());
                cartItem.setIsVeg(mSelectedItem.isVeg());
                cartItem.setItemName(mSelectedItem.getName());
                // The counter text, kept in range by the plus and minus handlers, is parsed as the
                // quantity.
                cartItem.setQuantity(Integer.valueOf(tvQuantity.getText().toString()));
                ArrayList<Customization> customization = new ArrayList<>();
                // Radio choices come first, in the order their groups were first picked
                // (LinkedHashMap keeps insertion order), followed by the checkbox choices.
                customization.addAll(mSelectedRadioCustomizations.values());
                if (mSelectedCheckboxCustomizations != null && mSelectedCheckboxCustomizations.size() > 0) {
                    customization.addAll(mSelectedCheckboxCustomizations);
                }
                // An item with a required customization group needs a choice before it is added.
                if (isCustomizationRequired(mSelectedItem) && customization.isEmpty()) {
                    // The check looks only at the combined list, so one choice in any group,
                    // required or not, lets the item through.
                    Toast.makeText(getContext(), "Please select the required customization", Toast.LENGTH_SHORT).show();
                    return;
                }
                cartItem.setCustomization(customization);
                // Price is (base or variant price plus every selected option price) times
                // quantity. Example: a variantless item at "100" with a 20 radio option,
                // checkboxes at 10 and 5, and quantity 2 gives (100 + 20 + 10 + 5) × 2 = 270.
                double price = 0d;
                if (!mSelectedItem.hasVariants()) {
                    price += Double.parseDouble(mSelectedItem.getPrice());
                } else {
                    // With variants, the base comes only from the chosen variant; the enabled
                    // button implies one was picked, and the null check leaves the base at 0
                    // otherwise.
                    if (cartItem.getVariant() != null) {
                        price += cartItem.getVariant().getVariantPrice();
                    }
                }

                for (Customization radioCustomization : mSelectedRadioCustomizations.values()) {
                    price += radioCustomization.getCustomizationPrice();
                }

                if (mSelectedCheckboxCustomizations != null && mSelectedCheckboxCustomizations.size() > 0) {
                    for (Customization customization1 : mSelectedCheckboxCustomizations) {
                        price += customization1.getCustomizationPrice();
                    }
                }
                price *= Double.parseDouble(tvQuantity.getText().toString());
                cartItem.setItemPrice(price);

                Log.d("cart", new Gson().toJson(cartItem, CartItem.class));
                ItemAddedToCartEvent event = new ItemAddedToCartEvent(cartItem);

                if (isAppendMode) {
                    event.setAppendMode(true);
                }
                EventBus.getDefault().post(event);
                mCartUpdateListener.onCartUpdated();
                // The sheet closes only after both the event and the listener callback have gone
                // out.
                dismiss();
            }
        });
    }

    /**
     * Keeps the quantity between 1 and 20: plus ignores a step past 20 and minus ignores a step
     * below 1, except in update mode, where stepping from 1 to 0 removes the item instead.
     */
    private void setPlusMinusButtons() {
        btPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int quantity = Integer.parseInt(tvQuantity.getText().toString());
                quantity = quantity + 1;
                if (quantity <= 20) {
                    tvQuantity.setText(String.valueOf(quantity));
                }
            }
        });

        btMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int quantity = Integer.parseInt(tvQuantity.getText().toString());
                quantity = quantity - 1;
                if (quantity >= 1) {
                    tvQuantity.setText(String.valueOf(quantity));
                } else if (updateMode && quantity == 0) {
                    removeItemFromCart();
                    EventBus.getDefault().post(new ItemRemovedFromCartEvent(mSelectedItem.getId()));
                    Toast.makeText(getContext(), "Item removed from cart", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the same CartItem as the confirm handler, but with quantity 0 and without the
     * required-customization check. It posts it as an ItemAddedToCartEvent without append mode,
     * notifies the listener and dismisses. It is reached only from the minus button in update
     * mode, where the item has no variants, so the base-price branch is taken.
     */
    private void removeItemFromCart() {
        cartItem.setItemId(mSelectedItem.getId());
        cartItem.setIsVeg(mSelectedItem.isVeg());
        cartItem.setItemName(mSelectedItem.getName());
        cartItem.setQuantity(0);
        ArrayList<Customization> customization = new ArrayList<>();
        customization.addAll(mSelectedRadioCustomizations.values());
        if (mSelectedCheckboxCustomizations != null && mSelectedCheckboxCustomizations.size() > 0) {
            customization.addAll(mSelectedCheckboxCustomizations);
        }
        cartItem.setCustomization(customization);
        double price = 0d;
        if (!mSelectedItem.hasVariants()) {
            price += Double.parseDouble(mSelectedItem.getPrice());
        } else {
            if (cartItem.getVariant() != null) {
                price += cartItem.getVariant().getVariantPrice();
            }
        }

        for (Customization radioCustomization : mSelectedRadioCustomizations.values()) {
            price += radioCustomization.getCustomizationPrice();
        }

        if (mSelectedCheckboxCustomizations != null && mSelectedCheckboxCustomizations.size() > 0) {
            for (Customization customization1 : mSelectedCheckboxCustomizations) {
                price += customization1.getCustomizationPrice();
            }
        }
        price *= Double.parseDouble(tvQuantity.getText().toString());
        cartItem.setItemPrice(price);

        Log.d("cart", new Gson().toJson(cartItem, CartItem.class));
        ItemAddedToCartEvent event = new ItemAddedToCartEvent(cartItem);


        EventBus.getDefault().post(event);
        mCartUpdateListener.onCartUpdated();
        dismiss();
    }

    /**
     * Reads the item list and position from the arguments. If the arguments or the list are
     * missing, mSelectedItem stays null; a position outside the list makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    private void getExtras() {
        if (getArguments() != null) {
            if (getArguments().containsKey(Constant.Extra.DATA)) {
                ArrayList<CategoryResponse.Item> itemList = getArguments().getParcelableArrayList(Constant.Extra.DATA);
                if (itemList != null) {
                    mItemList = getArguments().getParcelableArrayList(Constant.Extra.DATA);
                }
            }
            if (getArguments().containsKey(Constant.Extra.POS_FROM_LIST)) {
                mSelectedPosition = getArguments().getInt(Constant.Extra.POS_FROM_LIST);
            }
            if (mItemList != null) {
                mSelectedItem = mItemList.get(mSelectedPosition);
            }
        }
    }

    /**
     * Binds the views that the click handlers and section builders use later.
     */
    private void initView(View contentView) {
        tvItemName = contentView.findViewById(R.id.tv_item_name);
        tvQuantity = contentView.findViewById(R.id.tv_item_quantity);
        btMinus = contentView.findViewById(R.id.btn_minus);
        btPlus = contentView.findViewById(R.id.btn_plus);
        btnConfirm = contentView.findViewById(R.id.btn_confirm);
        scrollViewDynamic = contentView.findViewById(R.id.scrollview_variant_customization);
    }

    /**
     * True as soon as any customization group is marked required; a null or empty group list gives
     * false.
     */
    private boolean isCustomizationRequired(CategoryResponse.Item selectedItem) {
        if (selectedItem.getCustomisationDetail() != null && selectedItem.getCustomisationDetail().size() > 0) {
            for (CategoryResponse.CustomisationDetail customisationDetail : selectedItem.getCustomisationDetail()) {
                if (customisationDetail.getIsrequired()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For items with variants, adds one radio row per variant under ll_variant, each showing the
     * name and the price formatted with R.string.currency_format. Nothing is added when the item
     * has no variants or an empty variant list.
     */
    private void addVariants(CategoryResponse.Item selectedItem, View contentView) {
        LinearLayout parent = contentView.findViewById(R.id.ll_variant);
        if (selectedItem.hasVariants() && selectedItem.getVariantDetails() != null && selectedItem.getVariantDetails().size() > 0) {
            scrollViewDynamic.setVisibility(View.VISIBLE);
            View customization_container = LayoutInflater.from(getContext()).inflate(R.layout.layout_variant_selection, null);
            parent.addView(customization_container);

            final LinearLayout radioGroupVariant = customization_container.findViewById(R.id.radio_options);
            for (final CategoryResponse.VariantDetail variantDetail : selectedItem.getVariantDetails()) {
                RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.list_item_variant_radio, radioGroupVariant, false);

                final AppCompatRadioButton tvItemNameVariant = view.findViewById(R.id.tv_item_name);
                AppCompatTextView tvItemPrice = view.findViewById(R.id.tv_item_price);

                tvItemNameVariant.setText(variantDetail.getName());
                tvItemPrice.setText(getContext().getResources().getString(R.string.currency_format, variantDetail.getPrice()));

                radioGroupVariant.addView(view);

                tvItemNameVariant.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The rows sit in a plain LinearLayout, not a RadioGroup, so exclusivity
                        // is done by hand. Every row is cleared, including the one that fired, and
                        // that one is re-checked below when it became checked.
                        for (int i = 0; i < radioGroupVariant.getChildCount(); i++) {
                            View childviewParent = radioGroupVariant.getChildAt(i);
                            AppCompatRadioButton tvItemName = childviewParent.findViewById(R.id.tv_item_name);
                            tvItemName.setChecked(false);
                        }
                        if (b) {
                            compoundButton.setChecked(true);
                            btnConfirm.setEnabled(true);
                            // Choosing a variant enables confirm and records it on cartItem;
                            // unchecking never clears it, so the last chosen variant stays.
                            cartItem.setVariant(variantDetail);
                        }
                    }
                });
            }
        }
    }


    /**
     * Builds one section per single-selection group (getMulitipleSelected false) under
     * ll_customization. A group's header is added only when it has options, and each option row
     * records its choice in mSelectedRadioCustomizations, keyed by the group.
     */
    private void addRadioCustomizations(CategoryResponse.Item selectedItem, View contentView) {

        LinearLayout parent = contentView.findViewById(R.id.ll_customization);
        if (selectedItem.getCustomisationDetail() != null && selectedItem.getCustomisationDetail().size() > 0) {
            // Made visible whenever groups exist, even if all of them are of the other kind.
            scrollViewDynamic.setVisibility(View.VISIBLE);
            for (final CategoryResponse.CustomisationDetail customisationDetail : selectedItem.getCustomisationDetail()) {
                if (!customisationDetail.getMulitipleSelected()) {
                    View customization_container = LayoutInflater.from(getContext()).inflate(R.layout.layout_customization_single_selection, null);
                    AppCompatTextView tvCustomizationName = customization_container.findViewById(R.id.tv_customization_name);
                    final LinearLayout radioGroupCustomization = customization_container.findViewById(R.id.radio_options);
                    tvCustomizationName.setText(customisationDetail.getName());
                    if (customisationDetail.getDetail() != null && customisationDetail.getDetail().size() > 0) {
                        parent.addView(customization_container);

                    }
                    for (final CategoryResponse.Detail customizationItem : customisationDetail.getDetail()) {
                        RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.list_item_customization_radio, radioGroupCustomization, false);

                        final AppCompatRadioButton tvItemName = view.findViewById(R.id.tv_item_name);
                        AppCompatTextView tvItemPrice = view.findViewById(R.id.tv_item_price);

                        tvItemName.setText(customizationItem.getName());
                        tvItemPrice.setText(getContext().getResources().getString(R.string.currency_format, customizationItem.getPrice()));

                        radioGroupCustomization.addView(view);

                        // The same manual exclusivity as for variants applies within one group. A
                        // false callback never removes the group's entry in
                        // mSelectedRadioCustomizations, so a chosen option can only be replaced by
                        // another one of the same group.
                        tvItemName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                for (int i = 0; i < radioGroupCustomization.getChildCount(); i++) {
                                    View childviewParent = radioGroupCustomization.getChildAt(i);
                                    AppCompatRadioButton tvItemName = childviewParent.findViewById(R.id.tv_item_name);
                                    tvItemName.setChecked(false);
                                }
                                if (b) {
                                    compoundButton.setChecked(true);
                                    // The new Customization replaces the group's previous entry in
                                    // the map, since the key is the group; for example, picking
                                    // "Large" after "Small" in one group leaves only "Large".
                                    Customization radioCustomization = new Customization();
                                    radioCustomization.setCustomizationName(customizationItem.getName());
                                    radioCustomization.setCustomizationId(customizationItem.getId());
                                    // Option prices arrive as strings and are parsed here, so a
                                    // non-numeric price throws NumberFormatException at selection
                                    // time.
                                    radioCustomization.setCustomizationPrice(Double.parseDouble(customizationItem.getPrice()));
                                    mSelectedRadioCustomizations.put(customisationDetail, radioCustomization);
                                }
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * Same structure as the radio builder, but for multi-selection groups, with checkboxes that
     * can be combined freely within and across groups.
     */
    private void addCheckboxCustomizations(CategoryResponse.Item selectedItem, View contentView) {
        LinearLayout parent = contentView.findViewById(R.id.ll_customization);
        if (selectedItem.getCustomisationDetail() != null && selectedItem.getCustomisationDetail().size() > 0) {
            scrollViewDynamic.setVisibility(View.VISIBLE);
            for (final CategoryResponse.CustomisationDetail customisationDetail : selectedItem.getCustomisationDetail()) {
                if (customisationDetail.getMulitipleSelected()) {
                    View customization_container = LayoutInflater.from(getContext()).inflate(R.layout.layout_customization_multi_selection, null);
                    AppCompatTextView tvCustomizationName = customization_container.findViewById(R.id.tv_customization_name);
                    final LinearLayout checkboxGroupCustomization = customization_container.findViewById(R.id.checkbox_options);
                    tvCustomizationName.setText(customisationDetail.getName());
                    if (customisationDetail.getDetail() != null && customisationDetail.getDetail().size() > 0) {
                        parent.addView(customization_container);
                    }

                    for (final CategoryResponse.Detail customizationItem : customisationDetail.getDetail()) {
                        RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.list_item_customization_checkbox, checkboxGroupCustomization, false);

                        final AppCompatCheckBox tvItemName = view.findViewById(R.id.tv_item_name);
                        AppCompatTextView tvItemPrice = view.findViewById(R.id.tv_item_price);

                        tvItemName.setText(customizationItem.getName());
                        tvItemPrice.setText(getContext().getResources().getString(R.string.currency_format, customizationItem.getPrice()));

                        checkboxGroupCustomization.addView(view);

                        tvItemName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                                // Checking adds an entry unless one with the same customization id
                                // is already in the list; unchecking removes the first entry with
                                // that id. Example: checking options 7 then 9 and then unchecking
                                // 7 leaves only 9.
                                if (b) {
                                    boolean isAlreadyExist = false;
                                    for (Customization customization : mSelectedCheckboxCustomizations) {
                                        if (customization.getCustomizationId().equals(customizationItem.getId())) {
                                            isAlreadyExist = true;
                                            break;
                                        }
                                    }
                                    if (!isAlreadyExist) {
                                        Customization customization = new Customization();
                                        customization.setCustomizationId(customizationItem.getId());
                                        customization.setCustomizationName(customizationItem.getName());
                                        customization.setCustomizationPrice(Double.parseDouble(customizationItem.getPrice()));
                                        mSelectedCheckboxCustomizations.add(customization);
                                    }
                                } else {

                                    int index = -1;

                                    for (int i = 0; i < mSelectedCheckboxCustomizations.size(); i++) {
                                        if (mSelectedCheckboxCustomizations.get(i).getCustomizationId().equals(customizationItem.getId())) {
                                            index = i;
                                            break;
                                        }
                                    }
                                    if (index != -1) {
                                        mSelectedCheckboxCustomizations.remove(index);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Marks the next confirmed ItemAddedToCartEvent as an append; the removal path never sets the
     * flag.
     */
    public void setAppendMode() {
        isAppendMode = true;
    }


    /**
     * Callback the host supplies through setCartUpdatedListener; onCartUpdated runs after each
     * confirm or removal posts its event, right before the dialog dismisses.
     */
    public interface CartUpdateListener {
        void onCartUpdated();
    }


}
