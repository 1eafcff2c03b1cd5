/*
 * Shows one past order that is passed in through the launching Intent: its id, address, status,
 * total, formatted time, and one inflated row for each cart entry. onCreate sets up the toolbar,
 * then calls getExtras to read the Parcelable order into mOrder, then calls setData, which depends
 * on that order. Without the extra, mOrder stays null and the screen shows a toast and closes.
 * Ordered items are added as child views of the ll_ordered_items container, not through an
 * adapter.
 */
package com.gardeno.royalhouse.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.api.response.OrderHistoryResponse;
import com.gardeno.royalhouse.base.BaseAppCompatActivity;
import com.gardeno.royalhouse.constant.Constant;
import com.gardeno.royalhouse.utils.AppUtils;
import com.gardeno.royalhouse.utils.ToolbarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OrderDetailsActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_order_id)
    AppCompatTextView tvOrderId;
    @BindView(R.id.tv_date_time)
    AppCompatTextView tvDateTime;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.iv_order_status)
    AppCompatImageView ivOrderStatus;
    @BindView(R.id.tv_order_status)
    AppCompatTextView tvOrderStatus;
    @BindView(R.id.ll_ordered_items)
    LinearLayout rootOrderedItems;
    @BindView(R.id.tv_order_price)
    AppCompatTextView tvOrderPrice;

    /**
     * Null until getExtras finds the ORDER_DETAILS extra; setData and showOrderedItems both read
     * it.
     */
    private OrderHistoryResponse.Order mOrder;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        getExtras();
        setData();

    }

    private void setData() {
        if (mOrder != null) {
            tvOrderId.setText(mOrder.getOrderId());
            tvAddress.setText(mOrder.getAddress());
            // The status image is visible only when the status equals "delivered" in any letter
            // case, for example "Delivered" or "DELIVERED"; any other status hides it.
            if (mOrder.getOrderStatus().equalsIgnoreCase("delivered")) {
                ivOrderStatus.setVisibility(View.VISIBLE);
            } else {
                ivOrderStatus.setVisibility(View.GONE);
            }
            tvOrderStatus.setText(mOrder.getOrderStatus());
            // The total arrives as a string and is parsed into a double for the currency format
            // resource; for example, "12.5" becomes 12.5 before it is formatted.
            tvOrderPrice.setText(getString(R.string.currency_format_double, Double.parseDouble(mOrder.getOrderTotal())));
            if (!TextUtils.isEmpty(mOrder.getOrderAt())) {
                // The input pattern expects a 24-hour year-month-day hour:minute:second timestamp.
                // The output pattern rewrites it as day, short month name, year, a dash, then
                // 12-hour time with an AM/PM marker, and both patterns use the device's default
                // locale.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault());
                try {
                    Date date = inputFormat.parse(mOrder.getOrderAt());
                    tvDateTime.setText(outputFormat.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            showOrderedItems();
        } else {
            showToast("Invalid Data");
            finish();
        }
    }

    private void showOrderedItems() {

        for (OrderHistoryResponse.Cart cart : mOrder.getCart()) {
            // Each row is inflated without a parent and then attached by the addView call at the
            // end of the loop.
            View itemView = LayoutInflater.from(this).inflate(R.layout.list_item_order, null);
            AppCompatTextView tvItemName = itemView.findViewById(R.id.tv_item_name);
            AppCompatTextView tvItemQuantity = itemView.findViewById(R.id.tv_item_quantity);
            AppCompatTextView tvItemPrice = itemView.findViewById(R.id.tv_item_price);
            AppCompatTextView tvCustomization = itemView.findViewById(R.id.tv_customization);
            tvItemPrice.setText(getString(R.string.currency_format_double, Double.parseDouble(cart.getPrice())));
            // The customization line is made visible only when the cart entry has at least one
            // customization; otherwise it keeps its layout's default visibility.
            if (cart.getCustumisation() != null && cart.getCustumisation().size() > 0) {
                tvCustomization.setVisibility(View.VISIBLE);
                tvCustomization.setText(cart.getCustomizationNames());
            }
            String itemName = cart.getName();
            // A variant name is appended after a dash; for example, item "Pizza" with variant
            // "Large" is shown as "Pizza - Large".
            if (cart.getVariant() != null && cart.getVariant().getName() != null) {
                itemName = itemName.concat(" - " + cart.getVariant().getName());
            }
            tvItemName.setText(itemName);
            // Quantity text is set only when a quantity is present, shown as "x " followed by the
            // value, for example "x 2".
            if (cart.getQuantity() != null)
                tvItemQuantity.setText("x " + cart.getQuantity());
            rootOrderedItems.addView(itemView);
        }

    }

    private void getExtras() {
        // Each part of the check avoids reading from a null Intent or a null extras bundle; if the
        // key is missing, mOrder stays null.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(Constant.Extra.ORDER_DETAILS)) {
            mOrder = getIntent().getParcelableExtra(Constant.Extra.ORDER_DETAILS);
        }
    }

    private void initToolbar() {
        ToolbarUtils.setInnerToolbar(this, toolbar, getString(R.string.order_details));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        return true;
    }

}
