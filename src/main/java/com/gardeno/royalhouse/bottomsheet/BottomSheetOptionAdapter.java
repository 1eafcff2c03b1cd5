/*
 * RecyclerView adapter for bottom sheet options: each row shows the option's title, coloured with
 * the primary colour when the option is selected and black otherwise. A tap on a row passes the
 * option at the holder's current adapter position, with that position, to the click listener held
 * by BaseAdapter.
 */
package com.gardeno.royalhouse.bottomsheet;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseAdapter;
import com.gardeno.royalhouse.base.BaseViewHolder;

public class BottomSheetOptionAdapter extends BaseAdapter<BottomSheetOption, BottomSheetOptionAdapter.ViewHolder> {

    public BottomSheetOptionAdapter(Context context) {
        super(context);
    }

    @Override
    public BottomSheetOptionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_bottom_sheet_option, parent, false);
        return new BottomSheetOptionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BottomSheetOptionAdapter.ViewHolder holder, int position) {
        BottomSheetOption item = getListItem(position);
        // Positions with no item keep whatever the recycled row showed before.
        if (item != null) {
            holder.tvTitle.setText(item.getTitle());

            // Both branches set the colour, so a recycled row never keeps the previous option's
            // colour.
            if (item.isSelected()) {
                holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            } else {
                holder.tvTitle.setTextColor(ContextCompat.getColor(context, android.R.color.black));
            }
        }
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }


        @OnClick(R.id.llItemParent)
        void onItemClick(View view) {
            // getAdapterPosition is read at click time, so the reported item follows any changes
            // to the list since binding.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, getListItem(getAdapterPosition()), getAdapterPosition());
            }
        }

    }
}
