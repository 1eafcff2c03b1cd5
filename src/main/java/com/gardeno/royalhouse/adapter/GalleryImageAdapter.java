/*
 * Shows gallery images in a RecyclerView and opens a slideshow dialog at the tapped image. Each
 * row loads the base path plus its relative path through Glide, with a placeholder and a
 * cross-fade. A tap packs the base path, the whole path list and the tapped position into a
 * Bundle. That Bundle becomes the arguments of a SlideImagePreviewDialog, which is shown through
 * the hosting activity's fragment manager.
 */
package com.gardeno.royalhouse.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseAppCompatActivity;
import com.gardeno.royalhouse.fragment.SlideImagePreviewDialog;

import java.util.ArrayList;
import java.util.List;

public class GalleryImageAdapter extends RecyclerView.Adapter<GalleryImageAdapter.GalleryImageViewHolder> {

    private Context mContext;
    private ArrayList<String> mImagePathList;
    private String mBaseImagePath;

    public GalleryImageAdapter(
            Context context,
            List<String> imagePathList,
            String baseImagePath) {
        mContext = context;
        // The copy detaches this adapter from the caller's list, so later changes there never show
        // here. Because the copy is an ArrayList, it can also go into the Bundle as a
        // Serializable. A null argument throws here.
        mImagePathList = new ArrayList<>(imagePathList);
        mBaseImagePath = baseImagePath;
    }


    @Override
    public GalleryImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryImageViewHolder(
                LayoutInflater
                        .from(mContext)
                        .inflate(R.layout.list_item_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(GalleryImageViewHolder holder, int position) {
        Glide
                .with(mContext)
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.placeholder))
                .load(mBaseImagePath + mImagePathList.get(position))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.ivGalleryImage);
    }

    @Override
    public int getItemCount() {
        return mImagePathList.size();
    }

    public class GalleryImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gallery)
        AppCompatImageView ivGalleryImage;

        public GalleryImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // These three entries are the only data the dialog receives from the tapped
                    // row.
                    bundle.putString("basePath", mBaseImagePath);
                    bundle.putSerializable("images", mImagePathList);
                    bundle.putInt("position", getAdapterPosition());
                    // The cast requires the adapter's context to be a BaseAppCompatActivity; any
                    // other context throws ClassCastException on tap.
                    FragmentTransaction fragmentTransaction = ((BaseAppCompatActivity) mContext)
                            .getSupportFragmentManager()
                            .beginTransaction();
                    SlideImagePreviewDialog slideImagePreviewDialog = SlideImagePreviewDialog
                            .newInstance();
                    slideImagePreviewDialog.setArguments(bundle);
                    // Showing through the transaction commits it, and the tag slideshow names the
                    // dialog in the fragment manager.
                    slideImagePreviewDialog
                            .show(fragmentTransaction,
                                    "slideshow");
                }
            });
        }
    }
}
