/*
 * Binds and releases the gallery row's image view for GalleryImageAdapter's view holder. The
 * constructor looks up iv_gallery in the row view and stores it in the holder's field. unbind
 * clears both that field and the stored holder.
 */
package com.gardeno.royalhouse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;

public class GalleryImageAdapter$GalleryImageViewHolder_ViewBinding implements Unbinder {
  private GalleryImageAdapter.GalleryImageViewHolder target;

  @UiThread
  public GalleryImageAdapter$GalleryImageViewHolder_ViewBinding(
      GalleryImageAdapter.GalleryImageViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing from the row or its view is not an
    // AppCompatImageView.
    target.ivGalleryImage = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'ivGalleryImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryImageAdapter.GalleryImageViewHolder target = this.target;
    // A second unbind call throws here, because the first call cleared the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGalleryImage = null;
  }
}
