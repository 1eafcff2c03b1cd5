/*
 * Lists branches in a RecyclerView, showing each name, a comma-joined address, an optional
 * delivery distance and a check mark on the branch whose id equals the one stored in
 * UserPreference. Row taps are handed to an OnBranchClickListener along with the position and the
 * current list; the adapter does not change the selection itself. The list is held by reference
 * and replaced as a whole by updateData, which redraws every row.
 */
package com.gardeno.royalhouse.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.api.response.BranchResponse;
import com.gardeno.royalhouse.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

public class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.BranchViewHolder> {

    private Context mContext;

    private ArrayList<BranchResponse.BranchData> mBranchDataList;

    private OnBranchClickListener mBranchClickListener;

    public BranchAdapter(Context context, ArrayList<BranchResponse.BranchData> branchDataList) {
        this.mContext = context;
        this.mBranchDataList = branchDataList;
    }

    @Override
    public BranchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_branch, parent, false);
        return new BranchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BranchViewHolder holder, int position) {
        BranchResponse.BranchData branchData = mBranchDataList.get(position);
        holder.tvBranchName.setText(branchData.getName());
        // Non-empty parts are joined with ", " placed only between parts. Address "A", no city and
        // state "S" gives "A, S", and all three empty gives an empty line.
        String completeAddress = "";
        if (!TextUtils.isEmpty(branchData.getAddress())) {
            completeAddress = completeAddress.concat(branchData.getAddress());
        }
        if (!TextUtils.isEmpty(branchData.getCity())) {
            if (!TextUtils.isEmpty(completeAddress))
                completeAddress = completeAddress.concat(", ");
            completeAddress = completeAddress.concat(branchData.getCity());
        }
        if (!TextUtils.isEmpty(branchData.getState())) {
            if (!TextUtils.isEmpty(completeAddress))
                completeAddress = completeAddress.concat(", ");
            completeAddress = completeAddress.concat(branchData.getState());
        }

        holder.tvBranchAddress.setText(completeAddress);
        // Delivery distance is shown only when the server sends one; "5" displays as "Delivers
        // upto 5 km". Without one the text is cleared, since a recycled holder keeps the old row's.
        if (!TextUtils.isEmpty(branchData.getDeliveryUpto())) {
            holder.tvDeliversUpto.setText("Delivers upto " + branchData.getDeliveryUpto() + " km");
        } else {
            holder.tvDeliversUpto.setText("");
        }

        // Visibility is set in both branches because a recycled holder may still show the previous
        // row's check mark.
        String branchId = UserPreference.getInstance(mContext).getBranchId();
        if (branchId.equals(mBranchDataList.get(position).getId())) {
            holder.ivChecked.setVisibility(View.VISIBLE);
        } else
            holder.ivChecked.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        return mBranchDataList.size();
    }

    public void updateData(ArrayList<BranchResponse.BranchData> branchList) {
        this.mBranchDataList = branchList;
        // A full redraw also rereads the stored branch id, so the check mark follows a newly saved
        // selection.
        notifyDataSetChanged();
    }

    public void setOnBranchClickListener(OnBranchClickListener listener) {
        this.mBranchClickListener = listener;
    }

    /**
     * Receives the tapped row view, its position and the whole list, so the caller can look up the
     * branch itself.
     */
    public interface OnBranchClickListener {
        void onBranchItemClick(View view, int position, List<BranchResponse.BranchData> branchDataList);
    }

    public class BranchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_branch)
        RelativeLayout cardBranch;

        @BindView(R.id.tv_branch_name)
        AppCompatTextView tvBranchName;

        @BindView(R.id.tv_branch_address)
        AppCompatTextView tvBranchAddress;

        @BindView(R.id.tv_delivers_upto)
        AppCompatTextView tvDeliversUpto;

        @BindView(R.id.iv_checked)
        AppCompatImageView ivChecked;

        public BranchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once per holder. The position and list are read at tap time, since a holder is
            // rebound to other rows and updateData can swap the list. With no listener set, taps
            // do nothing.
            cardBranch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBranchClickListener != null)
                        mBranchClickListener.onBranchItemClick(itemView, getAdapterPosition(), mBranchDataList);
                }
            });
        }
    }
}
