/*
 * Full-screen dialog that pages through image names with an ImageSliderAdapter built from its
 * arguments. onCreate sets the full-screen theme, onViewCreated reads the base path, the list and
 * the start position and wires the pager, and onStart stretches the window to full height. Callers
 * must supply all three arguments, since onViewCreated reads them without null checks.
 */
package com.gardeno.royalhouse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.adapter.ImageSliderAdapter;
import com.gardeno.royalhouse.base.BaseDialogFragment;

import java.util.ArrayList;

/**
 * Full-screen pager over the gallery images. Arguments: "basePath" (String), "images"
 * (ArrayList of image names) and "position" (the image shown first).
 */
public class SlideImagePreviewDialog extends BaseDialogFragment {

    public static SlideImagePreviewDialog newInstance() {
        return new SlideImagePreviewDialog();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_slide_image_preview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, or the full-screen theme
        // is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is used without a null check, so a dialog created through newInstance()
        // must be given a Bundle with setArguments first.
        Bundle args = getArguments();
        String basePath = args.getString("basePath");
        // The cast relies on "images" having been put as a Serializable ArrayList<String>.
        ArrayList<String> images = (ArrayList<String>) args.getSerializable("images");
        // A missing "position" key reads as 0, the first image.
        int position = args.getInt("position");

        ViewPager viewPager = view.findViewById(R.id.view_pager_preview);
        viewPager.setAdapter(new ImageSliderAdapter(getContext(), images, basePath));
        // Called after setAdapter, because ViewPager clamps the position to the adapter's count;
        // for example, 7 with 5 images shows the last one.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full height too, in place of the wrapped height the base class sets.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
