/*
 * Supplies a ViewPager with one image page per list entry, loading each through Glide from a fixed
 * remote category-image path plus the entry. instantiateItem inflates the page, adds it to the
 * container and returns the view itself as the page key. That is why isViewFromObject compares by
 * identity and destroyItem removes the same view.
 */
package com.gardeno.royalhouse.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gardeno.royalhouse.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    Context mContext;
    private ArrayList<String> mUrlList;

    public ImagePagerAdapter(ArrayList<String> urlList, Context context) {
        mUrlList = urlList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mUrlList.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.list_item_image,
                container, false);
        // Center-crop is set in code, overriding whatever scale type the layout declares.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Glide
                .with(mContext)
                .load("http://media.example/images/category/" + mUrlList.get(position))
                .into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only View keys are removed, which matches what instantiateItem returns.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
