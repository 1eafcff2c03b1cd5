/*
 * Shows the order cart layout as a plain BaseFragment screen, with no data loading or view
 * bindings of its own.
 */
package com.gardeno.royalhouse.fragment;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseFragment;

public class OrderCartFragment extends BaseFragment {


    public OrderCartFragment() {
        // Required empty public constructor
    }

    public static OrderCartFragment newInstance() {
        return new OrderCartFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_cart;
    }
}
