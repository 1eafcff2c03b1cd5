/*
 * Shows a bottom sheet listing each cart entry that shares the selected item's id, with plus and
 * minus controls that change the entry's quantity and total price. setupDialog reads the item list
 * and position from the arguments, loads the matching cart entries from CartPreference, and
 * inflates one row per entry into a vertical layout. Every quantity change posts an
 * ItemAddedToCartEvent and then calls the CartUpdateListener, so that listener must be set before
 * any button is pressed. The add-new button passes the same list and position to an
 * ItemSelectorDialogFragment in append mode and closes this sheet.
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
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.api.response.CategoryResponse;
import com.gardeno.royalhouse.base.BaseAppCompatActivity;
import com.gardeno.royalhouse.cart.CartPreference;
import com.gardeno.royalhouse.cart.model.CartItem;
import com.gardeno.royalhouse.cart.model.Customization;
import com.gardeno.royalhouse.constant.Constant;
import com.gardeno.royalhouse.events.ItemAddedToCartEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlreadyAddedItemsDialogFragment extends BottomSheetDialogFragment {

    private CartPreference mCartPreference;

    /**
     * Taken from mItemList at mSelectedPosition by getExtras; its id selects which cart entries
     * are shown.
     */
    private CategoryResponse.Item mSelectedItem;
    private ArrayList<CategoryResponse.Item> mItemList;
    private int mSelectedPosition;
    /**
     * Cart entries whose id matches mSelectedItem; each becomes one row, and the rows edit these
     * objects in place.
     */
    private ArrayList<CartItem> mCartItemList;

    private Button btnAddNewCustomization;
    private NestedScrollView scrollViewDynamic;
    private LinearLayout linearLayoutCustomizations;
    private AppCompatTextView btnDone;

    /**
     * Called after each quantity change here and handed on to the selector opened by the add-new
     * button.
     */
    private ItemSelectorDialogFragment.CartUpdateListener mCartUpdateListener;

    public void setCartUpdatedListener(ItemSelectorDialogFragment.CartUpdateListener listener){
        mCartUpdateListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Expands the sheet fully as soon as it is shown, instead of leaving it at its collapsed
        // peek height.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(android.support.design.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet)
                        .setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_already_added_items_dialog, null);
        dialog.setContentView(view);

        mCartPreference = CartPreference.getInstance(getContext());

        // Must run before the next line, because it sets mSelectedItem; without arguments holding
        // a list, mSelectedItem stays null and getId throws.
        getExtras();
        mCartItemList = mCartPreference.getCartItemsWithId(mSelectedItem.getId());

        // Views are bound before rows are added, since addCustomizationView appends to
        // linearLayoutCustomizations.
        initView(view);

        setAddNewButtonListener();

        updateStateFromCart();

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }

    private void setAddNewButtonListener() {
        btnAddNewCustomization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemSelectorDialogFragment selectorDialogFragment = new ItemSelectorDialogFragment();
                selectorDialogFragment.setCartUpdatedListener(mCartUpdateListener);
                // Append mode plus the same list and position reopen the selector for this item,
                // so a further customization can be added alongside the existing entries.
                selectorDialogFragment.setAppendMode();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(Constant.Extra.DATA, mItemList);
                bundle.putInt(Constant.Extra.POS_FROM_LIST, mSelectedPosition);
                selectorDialogFragment.setArguments(bundle);
                // The context is cast to BaseAppCompatActivity, so the host activity must be of
                // that type.
                selectorDialogFragment.show(((BaseAppCompatActivity) getContext()).getSupportFragmentManager(), ItemSelectorDialogFragment.class.getSimpleName());
                // This sheet closes once the selector is shown; its rows are not refreshed
                // afterwards.
                dismiss();
            }
        });
    }

    private void updateStateFromCart() {

        for (CartItem item : mCartItemList) {
            addCustomizationView(item);
        }

    }

    private void addCustomizationView(final CartItem cartItem) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View customizationView = inflater.inflate(R.layout.list_item_already_added_item, null);

        AppCompatTextView tvItemName = customizationView.findViewById(R.id.tv_item_name);
        AppCompatTextView tvCustomization = customizationView.findViewById(R.id.tv_customization);
        final AppCompatImageView btnMinus = customizationView.findViewById(R.id.btn_minus);
        final AppCompatImageView btnPlus = customizationView.findViewById(R.id.btn_plus);
        final AppCompatTextView tvQuantity = customizationView.findViewById(R.id.tv_item_quantity);

        // With a variant the label reads like "Pizza - Large"; without one it is just the item
        // name.
        String itemNameText = cartItem.getItemName()+(cartItem.getVariant() != null ? " - "+cartItem.getVariant().getVariantName() : "");

        String customizationText = "";

        List<Customization> customizationList = cartItem.getCustomization();
        // Joins the customization names with ", ", so ["Cheese", "Olives"] becomes "Cheese,
        // Olives"; an empty list leaves the text empty and the view is hidden below.
        for(int i=0;i<customizationList.size();i++){
            customizationText = customizationText.concat(customizationList.get(i).getCustomizationName());
            if(i<customizationList.size()-1){
                customizationText=customizationText.concat(", ");
            }
        }

        tvItemName.setText(itemNameText);

        if(!TextUtils.isEmpty(customizationText))
            tvCustomization.setText(customizationText);
        else
            tvCustomization.setVisibility(View.GONE);


        tvQuantity.setText(cartItem.getQuantity()+"");

        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current quantity is read back from the text view, which always mirrors
                // cartItem's quantity after each change.
                int tmpQty = Integer.parseInt(tvQuantity.getText().toString());
                // Stored price is the line total, so the unit price is total divided by quantity:
                // 300 at quantity 3 gives 100, and plus then stores 4 and 400.
                double unitPrice = cartItem.getItemPrice()/tmpQty;
                tmpQty++;
                // Quantity is capped at 20; at 20 a press changes nothing and sends no event.
                if (tmpQty <= 20) {
                    tvQuantity.setText(String.valueOf(tmpQty));
                    cartItem.setQuantity(tmpQty);
                    cartItem.setItemPrice(unitPrice * tmpQty);
                    EventBus.getDefault().post(new ItemAddedToCartEvent(cartItem));
                    mCartUpdateListener.onCartUpdated();
                }
            }
        });

        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tmpQty = Integer.parseInt(tvQuantity.getText().toString());
                // Same unit-price derivation as the plus button; from quantity 2 with total 200,
                // minus stores 1 and 100.
                double unitPrice = cartItem.getItemPrice()/tmpQty;
                tmpQty--;
                if (tmpQty >= 1) {
                    tvQuantity.setText(String.valueOf(tmpQty));
                    cartItem.setQuantity(tmpQty);
                    cartItem.setItemPrice(unitPrice * tmpQty);
                    EventBus.getDefault().post(new ItemAddedToCartEvent(cartItem));
                    mCartUpdateListener.onCartUpdated();
                }else if(tmpQty == 0){
                    cartItem.setQuantity(0);
                    EventBus.getDefault().post(new ItemAddedToCartEvent(cartItem));
                    linearLayoutCustomizations.removeView(customizationView);
                    mCartUpdateListener.onCartUpdated();
                    Toast.makeText(getContext(),"Item removed from cart", Toast.LENGTH_SHORT).show();
                    // Once the last row is removed there is nothing left to show, so the sheet
                    // closes.
                    if(linearLayoutCustomizations.getChildCount() == 0){
                        dismiss();
                    }
                }
            }
        });

        linearLayoutCustomizations.addView(customizationView);
    }

    /**
     * Reads the list and position from the arguments; the position stays 0 when its key is absent,
     * and the selected item is only set when a list was found.
     */
    private void getExtras() {
        if(getArguments() != null) {
            if(getArguments().containsKey(Constant.Extra.DATA)){
                if(getArguments().getParcelableArrayList(Constant.Extra.DATA)!=null)
                    mItemList = getArguments().getParcelableArrayList(Constant.Extra.DATA);
            }
            if(getArguments().containsKey(Constant.Extra.POS_FROM_LIST)){
                mSelectedPosition = getArguments().getInt(Constant.Extra.POS_FROM_LIST);
            }
            if(mItemList!=null)
                mSelectedItem = mItemList.get(mSelectedPosition);

        }
    }

    private void initView(View v) {
        btnAddNewCustomization = v.findViewById(R.id.btn_add_new);
        scrollViewDynamic = v.findViewById(R.id.scrollview_customizations);
        linearLayoutCustomizations = v.findViewById(R.id.ll_customizations);
        btnDone = v.findViewById(R.id.tv_done);
    }
}
