/*
 * Lists saved addresses with a name and a full address per row, and reports taps on the row
 * container, the edit icon and the delete icon. All three taps go to the one listener method with
 * the tapped view and the row's adapter position, so the listener tells them apart by the view,
 * for example by its id. The list, context and listener come from the constructor and are kept by
 * reference.
 */
package com.gardeno.royalhouse.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.api.response.FetchAddressResponse;

import java.util.ArrayList;

public class SavedAddressAdapter extends RecyclerView.Adapter<SavedAddressAdapter.SavedAddressViewHolder>
{
    private Context                             mContext;
    private ArrayList<FetchAddressResponse.Address> mAddressArrayList;
    /**
     * A single callback serves all three clickable views in every row.
     */
    private SavedAddressItemClickListener       mSavedAddressItemClickListener;

    public SavedAddressAdapter(Context context, ArrayList<FetchAddressResponse.Address> addressArrayList, SavedAddressItemClickListener savedAddressItemClickListener)
    {
        mContext = context;
        mAddressArrayList = addressArrayList;
        mSavedAddressItemClickListener = savedAddressItemClickListener;
    }

    @Override
    public SavedAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_address, parent, false);
        return new SavedAddressViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SavedAddressViewHolder holder, int position)
    {
        FetchAddressResponse.Address address = mAddressArrayList.get(position);

        // Both texts are set on every bind, so a reused row shows only the current address.
        holder.tvAddress.setText(address.getUserAddress());
        holder.tvAddressName.setText(address.getAddressName());
    }

    @Override
    public int getItemCount()
    {
        return mAddressArrayList.size();
    }

    public class SavedAddressViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_address_name) AppCompatTextView   tvAddressName;
        @BindView(R.id.tv_address)      AppCompatTextView   tvAddress;
        @BindView(R.id.iv_delete)       AppCompatImageView  ivDelete;
        @BindView(R.id.iv_edit)         AppCompatImageView  ivEdit;
        @BindView(R.id.card_address)    RelativeLayout      cardSavedAddress;

        public SavedAddressViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The container, edit and delete handlers have the same body, and each passes on v,
            // the view actually tapped. That view is the only thing that tells the three actions
            // apart.
            cardSavedAddress.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read at tap time. For example, after the first address is
                    // removed and the adapter is notified, a tap on what was the second row
                    // reports 0.
                    mSavedAddressItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });

            ivEdit.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mSavedAddressItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });

            ivDelete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mSavedAddressItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    public interface SavedAddressItemClickListener
    {
        /**
         * v is the tapped view, one of card_address, iv_edit and iv_delete. The position indexes
         * the list that was passed to the adapter.
         */
        void onItemClick(View v, int position);
    }
}
