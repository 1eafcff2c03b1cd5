/*
 * FrameLayout that asks for system window insets and passes a copy of each set to an optional
 * callback. Since fitSystemWindows returns true without calling super, the insets are consumed
 * here, the layout's own padding is left as it was, and no inset padding is applied.
 */
package com.gardeno.royalhouse.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that fits system windows and reports the system window insets to its
 * OnInsetsCallback.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {

    private OnInsetsCallback mOnInsetsCallback;

    public ScrimInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this flag the framework would not call fitSystemWindows on this view.
        setFitsSystemWindows(true);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        if (mOnInsetsCallback != null) {
            // A copy is passed so the callback can keep it after the framework reuses its Rect.
            mOnInsetsCallback.onInsetsChanged(new Rect(insets));
        }
        // Returning true marks the insets as consumed.
        return true;
    }

    public void setOnInsetsCallback(OnInsetsCallback onInsetsCallback) {
        mOnInsetsCallback = onInsetsCallback;
    }
}
