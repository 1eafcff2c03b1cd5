/*
 * View holder that binds its subclass's annotated view fields against the item view on
 * construction and keeps the Unbinder for later release.
 */
package com.gardeno.royalhouse.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected Unbinder unbinder;

    public BaseViewHolder(View itemView) {
        super(itemView);
        unbinder = ButterKnife.bind(this, itemView);
    }
}
