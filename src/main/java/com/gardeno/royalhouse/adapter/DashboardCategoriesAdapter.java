/*
 * Shows categories in a RecyclerView: each row pairs an image, loaded by Glide from the base URL
 * plus the category's photo path, with the category's name. The list given to the constructor is
 * kept by reference, so rows reflect whatever that list holds when they are bound or counted. A
 * tap on a row goes to the listener set through setOnCategoryClickListener, along with the tapped
 * view, the row's adapter position and the whole list. With no listener set, taps do nothing.
 */
package com.gardeno.royalhouse.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.api.response.CategoryResponse;

import java.util.List;

public class DashboardCategoriesAdapter
        extends RecyclerView.Adapter<DashboardCategoriesAdapter.DashboardCategoriesViewHolder> {
    private Context mContext;
    /**
     * Prefix joined to each category's photo path by plain string concatenation, so any separator
     * between them must already be in one of the two strings.
     */
    private String mBaseUrl;
    private LayoutInflater mLayoutInflater;
    private List<CategoryResponse.Category> mCategoryArrayList;
    private OnCategoryClickListener onCategoryClickListener;

    public DashboardCategoriesAdapter(
            Context context,
            List<CategoryResponse.Category> categoryArrayList,
            String baseUrl) {
        mContext = context;
        mCategoryArrayList = categoryArrayList;
        mBaseUrl = baseUrl;
        // The inflater is fetched once from the context's system service and reused for every row.
        mLayoutInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public DashboardCategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the row's layout params resolve against it.
        return new DashboardCategoriesViewHolder(mLayoutInflater
                .inflate(R.layout.list_item_category_dashboard, parent, false));
    }

    @Override
    public void onBindViewHolder(DashboardCategoriesViewHolder holder, int position) {
        CategoryResponse.Category category = mCategoryArrayList.get(position);

        Glide
                .with(mContext)
                .load(mBaseUrl + category.getPhoto())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.ivCategory);

        holder.tvCategory.setText(category.getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        if (mCategoryArrayList != null) {
            return mCategoryArrayList.size();
        }
        return 0;
    }

    public void setOnCategoryClickListener(
            OnCategoryClickListener onCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener;
    }

    public class DashboardCategoriesViewHolder extends RecyclerView.ViewHolder {

        CardView cardCategory;
        AppCompatTextView tvCategory;
        ImageView ivCategory;

        public DashboardCategoriesViewHolder(View itemView) {
            super(itemView);
            cardCategory = itemView.findViewById(R.id.card_category);
            tvCategory = itemView.findViewById(R.id.tv_category);
            ivCategory = itemView.findViewById(R.id.iv_category);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at tap time, so a listener set after the holder
                    // was created still receives clicks.
                    if (onCategoryClickListener != null) {
                        onCategoryClickListener.onCategoryClick(view,
                                getAdapterPosition(),
                                mCategoryArrayList);
                    }
                }
            });
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(View view,
                             int position,
                             List<CategoryResponse.Category> categoryList);
    }
}
