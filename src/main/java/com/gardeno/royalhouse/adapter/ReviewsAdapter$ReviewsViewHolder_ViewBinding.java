/*
 * Looks up a review row's name text, review text and rating bar inside the row view and stores
 * them in the holder, and unbind later drops them again. The constructor must run first, and
 * unbind may run only once.
 */
package com.gardeno.royalhouse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;

public class ReviewsAdapter$ReviewsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null on unbind to detect a repeated call.
   */
  private ReviewsAdapter.ReviewsViewHolder target;

  @UiThread
  public ReviewsAdapter$ReviewsViewHolder_ViewBinding(ReviewsAdapter.ReviewsViewHolder target,
      View source) {
    this.target = target;

    // The first two lookups cast to AppCompatTextView and the third to AppCompatRatingBar. A
    // missing id or a wrong type fails here with the quoted field name.
    target.tvReviewerName = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_name, "field 'tvReviewerName'", AppCompatTextView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", AppCompatTextView.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", AppCompatRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewsAdapter.ReviewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws at the check above.
    this.target = null;

    target.tvReviewerName = null;
    target.tvReview = null;
    target.rbRating = null;
  }
}
