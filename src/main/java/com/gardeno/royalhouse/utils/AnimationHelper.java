/*
 * Static helpers that start view animations immediately: alpha fades, horizontal and vertical
 * slides with a trailing bounce, scale shows and hides, and circular reveals. Most build
 * ObjectAnimators on named View properties and group them in an AnimatorSet, whose interpolator
 * then applies to every child. slideUp and slideDown use the view's own ViewPropertyAnimator
 * instead. No animator is returned, so callers can react only through the optional
 * AnimatorListener and have no handle to cancel.
 */
package com.gardeno.royalhouse.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class AnimationHelper {

    /**
     * Alpha runs 0 to 1, so the view snaps to transparent first; the decelerating curve brightens
     * it fast, then settles.
     */
    public static void fadeIn(View v, long duration) {
        Animator fadeInAnimator = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f)
                .setDuration(duration);

        AnimatorSet enterAnims = new AnimatorSet();
        enterAnims.playTogether(fadeInAnimator);
        enterAnims.setInterpolator(new DecelerateInterpolator());
        enterAnims.start();
    }

    /**
     * Alpha goes 1 to 0 on an accelerating curve; visibility is untouched, so the view ends
     * transparent but still laid out.
     */
    public static void fadeOut(View v, long duration) {
        Animator fadeOutAnimator = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f)
                .setDuration(duration);

        AnimatorSet exitAnims = new AnimatorSet();
        exitAnims.playTogether(fadeOutAnimator);
        exitAnims.setInterpolator(new AccelerateInterpolator());
        exitAnims.start();
    }

    /**
     * The view starts one screen width to the right and slides to 0 while fading in; when the
     * slide ends, a bounce 1.5 times as long passes 10 and 20 pixels and returns to 0. With
     * duration 400, slide and fade run 0-400 ms and the bounce 400-1000 ms.
     */
    public static void slideFadeIn(Context context, View v, long duration) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;

        Animator fadeInAnimator = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f)
                .setDuration(duration);
        Animator slideInAnimator = ObjectAnimator.ofFloat(v, "translationX", screenWidth, 0f)
                .setDuration(duration);
        Animator bounceBackAnimator = ObjectAnimator.ofFloat(v, "translationX", 0f, 10f, 20f, 0f)
                .setDuration(duration + (duration / 2));

        AnimatorSet enterAnims = new AnimatorSet();
        enterAnims.playTogether(fadeInAnimator, slideInAnimator);
        enterAnims.play(bounceBackAnimator).after(slideInAnimator);
        // An interpolator set on the AnimatorSet replaces each child's, so fade, slide and bounce
        // all decelerate.
        enterAnims.setInterpolator(new DecelerateInterpolator());
        enterAnims.start();

    }

    /**
     * Mirror of slideFadeIn from the left edge, starting at minus the screen width with a bounce
     * through -10 and -20 pixels; alpha still runs 0 to 1, so the view ends visible at 0.
     */
    public static void slideFadeOut(Context context, View v, long duration) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;

        Animator fadeOutAnimator = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f)
                .setDuration(duration);
        Animator slideInAnimator = ObjectAnimator.ofFloat(v, "translationX", -screenWidth, 0f)
                .setDuration(duration);
        Animator bounceBackAnimator = ObjectAnimator.ofFloat(v, "translationX", 0f, -10f, -20f, 0f)
                .setDuration(duration + (duration / 2));

        AnimatorSet exitAnims = new AnimatorSet();
        exitAnims.playTogether(fadeOutAnimator, slideInAnimator);
        exitAnims.play(bounceBackAnimator).after(slideInAnimator);
        exitAnims.setInterpolator(new DecelerateInterpolator());
        exitAnims.start();
    }

    /**
     * Vertical slideFadeIn: the view starts one screen height below its place (positive
     * translationY is downward), rises to 0 while fading in, then bounces down 10 and 20 pixels.
     * The listener covers the whole set, so its end fires after the bounce, at 2.5 times duration.
     */
    public static void slideUpFadeIn(Context context, View v, long duration, Animator.AnimatorListener listener) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = metrics.heightPixels;

        Animator fadeInAnimator = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f)
                .setDuration(duration);
        Animator slideInAnimator = ObjectAnimator.ofFloat(v, "translationY", screenHeight, 0f)
                .setDuration(duration);
        Animator bounceBackAnimator = ObjectAnimator.ofFloat(v, "translationY", 0f, 10f, 20f, 0f)
                .setDuration(duration + (duration / 2));

        AnimatorSet enterAnims = new AnimatorSet();
        enterAnims.playTogether(fadeInAnimator, slideInAnimator);
        enterAnims.play(bounceBackAnimator).after(slideInAnimator);
        enterAnims.setInterpolator(new DecelerateInterpolator());
        if (listener != null) {
            enterAnims.addListener(listener);
        }
        enterAnims.start();

    }

    /**
     * Starts one screen height above and drops to 0, then bounces up 10 and 20 pixels, with alpha
     * again 0 to 1; the accelerating curve makes the drop speed up into the bounce.
     */
    public static void slideUpFadeOut(Context context, View v, long duration, Animator.AnimatorListener listener) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = metrics.heightPixels;

        Animator fadeOutAnimator = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f)
                .setDuration(duration);
        Animator slideInAnimator = ObjectAnimator.ofFloat(v, "translationY", -screenHeight, 0f)
                .setDuration(duration);
        Animator bounceBackAnimator = ObjectAnimator.ofFloat(v, "translationY", 0f, -10f, -20f, 0f)
                .setDuration(duration + (duration / 2));

        AnimatorSet exitAnims = new AnimatorSet();
        exitAnims.playTogether(fadeOutAnimator, slideInAnimator);
        exitAnims.play(bounceBackAnimator).after(slideInAnimator);
        exitAnims.setInterpolator(new AccelerateInterpolator());
        if (listener != null) {
            exitAnims.addListener(listener);
        }
        exitAnims.start();
    }

    /**
     * Moves the view down by its own height. A ViewPropertyAnimator starts on the next frame
     * without start() and uses its default duration, and getHeight is 0 before layout. The
     * listener replaces any earlier one on that per-view animator and stays for later animate()
     * calls, so null clears it.
     */
    public static void slideUp(View view, Animator.AnimatorListener animatorListener) {
        view.animate()
                .translationY(view.getHeight())
                .setListener(animatorListener);

    }

    /**
     * Puts translationY back to 0, undoing slideUp under the same listener rules.
     */
    public static void slideDown(View view, Animator.AnimatorListener animatorListener) {
        view.animate()
                .translationY(0)
                .setListener(animatorListener);
    }

    /**
     * Eight keyframes over seven equal intervals give two 50-pixel shoves to the right with
     * pauses. At 700 ms each interval would be 100 ms on a linear clock, holding 50 during 100-200
     * and 500-600 ms, though deceleration crowds the early keyframes.
     */
    public static void squeezeIn(View v, long duration) {
        Animator squeezeInAnimator = ObjectAnimator.ofFloat(v, "translationX",
                0f, 50f, 50f, 0f, 0f, 50f, 50f, 0f)
                .setDuration(duration);

        AnimatorSet enterAnims = new AnimatorSet();
        enterAnims.play(squeezeInAnimator);
        enterAnims.setInterpolator(new DecelerateInterpolator());
        enterAnims.start();
    }

    /**
     * Shrinks both axes from 1 to 0 about the view's pivot; the view stays VISIBLE at scale 0, so
     * the listener's end callback is where to hide it.
     */
    public static void hide(View v, long duration, Animator.AnimatorListener listener) {
        Animator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0f)
                .setDuration(duration);
        Animator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0f)
                .setDuration(duration);

        AnimatorSet hideAnimatorSet = new AnimatorSet();
        hideAnimatorSet.playTogether(animatorX, animatorY);
        hideAnimatorSet.setInterpolator(new DecelerateInterpolator());
        if (listener != null) {
            hideAnimatorSet.addListener(listener);
        }
        hideAnimatorSet.start();
    }

    /**
     * Reverse of hide, growing scale from 0 to 1.
     */
    public static void show(View v, long duration, Animator.AnimatorListener listener) {
        Animator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 0f, 1f)
                .setDuration(duration);
        Animator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 0f, 1f)
                .setDuration(duration);

        AnimatorSet showAnimatorSet = new AnimatorSet();
        showAnimatorSet.playTogether(animatorX, animatorY);
        showAnimatorSet.setInterpolator(new DecelerateInterpolator());
        if (listener != null) {
            showAnimatorSet.addListener(listener);
        }
        showAnimatorSet.start();

    }

    /**
     * From Lollipop on, grows a circle from the view's centre; earlier versions fall back to
     * show's scale-up.
     */
    public static void revealShow(View v, long duration, Animator.AnimatorListener listener) {
        AnimatorSet showAnimatorSet = new AnimatorSet();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int cx = v.getWidth();
            int cy = v.getHeight();
            int w = v.getWidth();
            int h = v.getHeight();
            // Half the diagonal, so the circle reaches the corners: a 200x100 view gives centre
            // (100, 50) and sqrt(10000 + 2500) ≈ 111.8. Before layout the size is 0, and so is the
            // radius.
            float finalRadius = (float) Math.sqrt((w * w) / 4 + (h * h) / 4);
            Animator anim = ViewAnimationUtils.createCircularReveal(v, cx / 2, cy / 2, 0, finalRadius);
            showAnimatorSet.play(anim);
        } else {

            Animator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 0f, 1f)
                    .setDuration(duration);
            Animator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 0f, 1f)
                    .setDuration(duration);
            showAnimatorSet.playTogether(animatorX, animatorY);
        }
        showAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        showAnimatorSet.setStartDelay(10);
        // The set's duration overrides every child's, so the reveal and the fallback scales both
        // last duration.
        showAnimatorSet.setDuration(duration);
        if (listener != null) {
            showAnimatorSet.addListener(listener);
        }
        showAnimatorSet.start();
    }

    /**
     * Reverse of revealShow: shrinks the circle from half the diagonal to 0, or scales 1 to 0
     * before Lollipop; visibility is left as is for the listener to change.
     */
    public static void revealHide(View v, long duration, Animator.AnimatorListener listener) {

        AnimatorSet hideAnimatorSet = new AnimatorSet();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int cx = v.getWidth();
            int cy = v.getHeight();
            int w = v.getWidth();
            int h = v.getHeight();

            float finalRadius = (float) Math.sqrt((w * w) / 4 + (h * h) / 4);
            Animator anim = ViewAnimationUtils.createCircularReveal(v, cx / 2, cy / 2, finalRadius, 0);
            hideAnimatorSet.play(anim);
        } else {
            Animator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0f)
                    .setDuration(duration);
            Animator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0f)
                    .setDuration(duration);

            hideAnimatorSet.playTogether(animatorX, animatorY);
        }
        hideAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        hideAnimatorSet.setDuration(duration);
        hideAnimatorSet.setStartDelay(10);
        if (listener != null) {
            hideAnimatorSet.addListener(listener);
        }
        hideAnimatorSet.start();
    }


}
