/*
 * Follows the app from its launcher intent through each activity the previous one starts, until
 * one starts nothing. It then reads the home screen it ends on, prints the branch list and taps
 * the first branch. Finally it prints the banner count and category names of the dashboard that
 * follows. The last activity in the chain must be a HomeActivity, since it is cast to one.
 */
package com.gardeno.royalhouse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gardeno.royalhouse.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app here, hosted by Robolectric: the manifest's launcher activity, then each activity
 * the app itself starts, and prints what the home screen shows. Not a test; run it with
 * {@code mvn -q test -Dtest=AppLauncher} (Maven starts the stand-in server first).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher activity is the first link in the chain;
        // getLaunchIntentForPackage builds its intent from the package name.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = Screens.start(intent);
            // Robolectric only records an activity's startActivity calls, so each recorded intent
            // is started here in turn; null means the last activity started none, and the loop
            // keeps that one.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        final HomeActivity home = (HomeActivity) activity;
        final TextView title = home.findViewById(R.id.tvTitle);
        // The branch list may be absent from the home screen, so the wait ends either when it is
        // gone or once its adapter has rows, and the launcher does not hang in either case.
        Screens.waitUntil(() -> home.findViewById(R.id.rv_branch) == null
                || ((RecyclerView) home.findViewById(R.id.rv_branch)).getAdapter().getItemCount() > 0);
        RecyclerView branches = home.findViewById(R.id.rv_branch);
        if (branches != null) {
            System.out.println("[" + title.getText() + "]");
            for (String name : Screens.texts(branches, R.id.tv_branch_name)) {
                System.out.println("  branch: " + name);
            }
            System.out.println("(a tap on the first branch)");
            // The click goes to the card inside the first row, not the row itself, and moves the
            // screen on to the dashboard that the next wait expects.
            branches.getChildAt(0).findViewById(R.id.card_branch).performClick();
        }
        Screens.waitUntil(() -> home.findViewById(R.id.rv_categories) != null
                && ((RecyclerView) home.findViewById(R.id.rv_categories)).getAdapter().getItemCount() > 0);
        System.out.println("[" + title.getText() + "]");
        ViewPager banners = home.findViewById(R.id.pager_offers);
        // The banner pager may have no adapter at this point, which prints 0 instead of failing.
        System.out.println("  banners: " + (banners.getAdapter() == null ? 0 : banners.getAdapter().getCount()));
        for (String name : Screens.texts((RecyclerView) home.findViewById(R.id.rv_categories), R.id.tv_category)) {
            System.out.println("  category: " + name);
        }
    }
}
