/*
 * Shows reviews in a RecyclerView, filling each row with the reviewer's name, the review text and
 * a star rating. Every field is set on each bind, so reused rows need no clearing. The list given
 * to the constructor is read directly, both for the item count and for each row.
 */
package com.gardeno.royalhouse.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.api.response.ReviewsResponse;

import java.util.ArrayList;

public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ReviewsViewHolder>
{
    private Context                         mContext;
    private ArrayList<ReviewsResponse.Review> mReviewArrayList;

    public ReviewsAdapter(Context context, ArrayList<ReviewsResponse.Review> reviews)
    {
        mContext = context;
        mReviewArrayList = reviews;
    }

    @Override
    public ReviewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_review, parent, false);
        return new ReviewsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ReviewsViewHolder holder, int position)
    {
        ReviewsResponse.Review currentReview = mReviewArrayList.get(position);

        holder.tvReviewerName.setText(currentReview.getName());
        holder.tvReview.setText(currentReview.getReview());
        // The rating arrives as text and is parsed to a float. For example, "4.5" sets 4.5, and
        // how much of the bar that fills depends on the star count and step size set in the
        // layout.
        holder.rbRating.setRating(Float.parseFloat(currentReview.getRating()));
    }

    @Override
    public int getItemCount()
    {
        return mReviewArrayList.size();
    }

    public class ReviewsViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_reviewer_name) AppCompatTextView     tvReviewerName;
        @BindView(R.id.tv_review)        AppCompatTextView     tvReview;
        @BindView(R.id.rb_rating)        AppCompatRatingBar rbRating;

        public ReviewsViewHolder(View itemView)
        {
            super(itemView);

            // Binds the three fields. The holder adds no listeners, so these rows are display
            // only.
            ButterKnife.bind(this, itemView);
        }
    }
}
