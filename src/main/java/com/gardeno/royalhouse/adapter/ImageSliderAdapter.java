/*
 * Pager adapter for an image slider. Each page inflates layout_image_slider, loads the base URL
 * plus the list entry into its iv_slider view through Glide with a placeholder, and is added to
 * the container. The page's root view doubles as its key, so isViewFromObject compares identity
 * and destroyItem removes the view it was given. The list is used as passed, not copied.
 */
package com.gardeno.royalhouse.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gardeno.royalhouse.R;

import java.util.ArrayList;

public class ImageSliderAdapter extends PagerAdapter {

    Context mContext;
    private String mBaseUrl;
    private ArrayList<String> mImageUrlList;

    public ImageSliderAdapter(Context context, ArrayList<String> imageUrlList, String baseUrl) {
        mContext = context;
        mImageUrlList = imageUrlList;
        mBaseUrl = baseUrl;
    }

    @Override
    public int getCount() {
        return mImageUrlList.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_image_slider,
                container, false);
        AppCompatImageView ivSlider = view.findViewById(R.id.iv_slider);
        // The pager supplies a position from 0 to getCount() minus 1, counted against this same
        // list.
        String imageUrl = mImageUrlList.get(position);

        Glide
                .with(mContext)
                .load(mBaseUrl + imageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                )
                .into(ivSlider);
        // The page has to be added to the container here; returning it without adding it would
        // leave the page blank.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
