/*
 * Shows a list of offers in a RecyclerView, one inflated row per offer, and copies an offer's code
 * to the clipboard when its row is tapped. The adapter reads the list passed to its constructor
 * directly, so the item count and each bound row follow whatever that list holds at the time. The
 * row holder reaches the same list and context through the enclosing adapter. Each text field in a
 * row is hidden when its value is empty and shown again when a later offer has one, which matters
 * because rows are reused.
 */
package com.gardeno.royalhouse.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.api.response.OffersResponse;

import java.util.ArrayList;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OffersViewHolder>
{
    private Context                        mContext;
    /**
     * Kept by reference, not copied. Changes made to it need a notify call on the adapter before
     * the list redraws.
     */
    private ArrayList<OffersResponse.Offer> mOfferArrayList;

    public OffersAdapter(Context context, ArrayList<OffersResponse.Offer> offerArrayList)
    {
        mContext = context;
        mOfferArrayList = offerArrayList;
    }

    @Override
    public OffersViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The false flag lets the parent's layout params apply while RecyclerView attaches the row
        // itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_offer, parent, false);
        return new OffersViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OffersViewHolder holder, int position)
    {
        OffersResponse.Offer offer = mOfferArrayList.get(position);

        // Setting VISIBLE in the true branch is needed because a recycled holder may still carry
        // GONE from an earlier offer that had no name. The same holds for the three checks below.
        if (!TextUtils.isEmpty(offer.getOfferName()))
        {
            holder.tvOfferTitle.setVisibility(View.VISIBLE);
            holder.tvOfferTitle.setText(offer.getOfferName());
        }
        else
        {
            holder.tvOfferTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(offer.getDescription()))
        {
            holder.tvOfferDesc.setVisibility(View.VISIBLE);
            holder.tvOfferDesc.setText(offer.getDescription());
        }
        else
        {
            holder.tvOfferDesc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(offer.getOfferCode()))
        {
            holder.tvOfferCode.setText(offer.getOfferCode());
            holder.tvOfferCode.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tvOfferCode.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(offer.getCoupanValidity()))
        {
            holder.tvOfferValidity.setVisibility(View.VISIBLE);
            // The shown text is the string resource followed directly by the raw value, so any
            // space or separator must come from the resource.
            holder.tvOfferValidity.setText(mContext.getString(R.string.offfer_valid_till) + offer.getCoupanValidity());
        }
        else
        {
            holder.tvOfferValidity.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount()
    {
        return mOfferArrayList.size();
    }

    /**
     * Declared as an inner class, not a static one, so the click handler can reach the adapter's
     * list and context.
     */
    public class OffersViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_offer_title)       AppCompatTextView tvOfferTitle;
        @BindView(R.id.tv_offer_description) AppCompatTextView tvOfferDesc;
        @BindView(R.id.tv_offer_code)        AppCompatTextView tvOfferCode;
        @BindView(R.id.tv_offer_validity)    AppCompatTextView tvOfferValidity;

        public OffersViewHolder(View itemView)
        {
            super(itemView);
            // Fills the four @BindView fields. It must run before any field is used, including in
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);

            // Tapping an offer copies its code to the clipboard
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A row being removed or rebound has no position, and an offer without a
                    // code has nothing to copy.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION
                            || TextUtils.isEmpty(mOfferArrayList.get(getAdapterPosition()).getOfferCode()))
                    {
                        return;
                    }
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("offer", mOfferArrayList.get(getAdapterPosition()).getOfferCode());

                    // Without a clipboard service, nothing is copied and no Toast is shown.
                    if (clipboard != null)
                    {
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(mContext, "Offer code copied", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
