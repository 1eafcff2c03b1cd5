/*
 * Installs a Toolbar as an activity's support action bar and shows the title in the toolbar's own
 * tvTitle TextView, with the built-in title left blank. The DrawerLayout variants never call
 * setSupportActionBar and return at once if none is set, so a non-drawer variant must run first.
 * They also tag the toolbar "Outer" or "Inner", which the navigation listener reads at click time.
 */
package com.gardeno.royalhouse.utils;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.gardeno.royalhouse.R;

public class ToolbarUtils {

    public static void setToolbar(AppCompatActivity activity, Toolbar toolbar, String title) {
        //set toolbar
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() == null) return;
        // The built-in title is blanked so it does not show beside the custom tvTitle text.
        activity.getSupportActionBar().setTitle("");
        // The toolbar layout must contain a TextView with id tvTitle for the title to be set.
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
    }

    public static void setInnerToolbar(AppCompatActivity activity, Toolbar toolbar, String title) {
        //set toolbar
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() == null) return;
        activity.getSupportActionBar().setTitle("");
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // Unlike the plain variant, this shows the up arrow in the navigation slot.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public static void setToolbar(AppCompatActivity activity, Toolbar toolbar, DrawerLayout drawer, String title) {
        //set toolbar

        if (activity.getSupportActionBar() == null) return;
        // No click listener is set here, so a listener left by an earlier drawer setInnerToolbar
        // stays, and with the tag now "Outer" it opens the drawer.
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        toolbar.setTag("Outer");
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        // UNDEFINED lets the drawer follow its default lock mode again, so it can be swiped open.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
    }


    public static void setToolbarNoDrawer(AppCompatActivity activity, Toolbar toolbar, DrawerLayout drawer, String title) {
        //set toolbar

        if (activity.getSupportActionBar() == null) return;
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        toolbar.setTag("Outer");
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        // Locked closed, the drawer cannot be swiped open even though the hamburger icon shows.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public static void setInnerToolbar(AppCompatActivity activity, Toolbar toolbar, DrawerLayout drawer, String title) {
        //set toolbar

        if (activity.getSupportActionBar() == null) return;
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        // The tag, not the icon, decides what a navigation tap does; the icon is the hamburger in
        // both cases.
        toolbar.setTag("Inner");
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is read on each click, so a later setToolbar that retags "Outer" turns
                // back navigation into opening the drawer without replacing this listener.
                if (toolbar.getTag().equals("Inner")) {
                    activity.onBackPressed();
                } else {
                    // Unlocking before openDrawer matters, since the line above this branch's
                    // caller left the drawer locked closed.
                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
                    drawer.openDrawer(GravityCompat.START);
                    toolbar.setNavigationIcon(R.drawable.ic_hamburger);
                }

            }
        });


    }
}
