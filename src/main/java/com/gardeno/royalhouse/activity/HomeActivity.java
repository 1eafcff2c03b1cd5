/*
 * Runs the app's main screen: a toolbar, a navigation drawer and a fragment area that opens on
 * branch selection. onCreate caches the cart store, wires the toolbar and drawer toggle, builds
 * the drawer menu from the stored multi-branch flag and the login state, shows the branch picker,
 * and subscribes to push messages on a topic named after the package. Drawer taps go through
 * onNavigationItemSelected, which swaps fragments, starts another activity, logs out or shares,
 * and records the checked item in previousMenuItemId so that a repeat tap only closes the drawer.
 * From onStart until onDestroy it listens on the default EventBus for cart and order events,
 * writes them into the cart store and rebuilds the options menu so the cart badge shows the new
 * count.
 */
package com.gardeno.royalhouse.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseAppCompatActivity;
import com.gardeno.royalhouse.cart.CartPreference;
import com.gardeno.royalhouse.cart.model.CartItem;
import com.gardeno.royalhouse.constant.Constant;
import com.gardeno.royalhouse.events.ItemAddedToCartEvent;
import com.gardeno.royalhouse.events.OrderPlacedEvent;
import com.gardeno.royalhouse.events.ProfileUpdateEvent;
import com.gardeno.royalhouse.events.RefreshCartEvent;
import com.gardeno.royalhouse.fragment.AboutUsFragment;
import com.gardeno.royalhouse.fragment.BranchSelectionFragment;
import com.gardeno.royalhouse.fragment.ContactUsFragment;
import com.gardeno.royalhouse.fragment.DashboardFragment;
import com.gardeno.royalhouse.fragment.OffersFragment;
import com.gardeno.royalhouse.fragment.OrderHistoryFragment;
import com.gardeno.royalhouse.fragment.RestaurantGalleryFragment;
import com.gardeno.royalhouse.fragment.ReviewsFragment;
import com.gardeno.royalhouse.utils.AppUtils;
import com.gardeno.royalhouse.utils.PreferenceHelper;
import com.gardeno.royalhouse.utils.ToolbarUtils;
import com.gardeno.royalhouse.utils.UserPreference;
import com.gardeno.royalhouse.view.OnInsetsCallback;
import com.gardeno.royalhouse.view.ScrimInsetsFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseAppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /* Declaration of views*/
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.navigationView)
    NavigationView navigationView;


    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Id of the drawer item last marked as checked. onNavigationItemSelected reads it to spot a
     * repeat tap, and both that method and setDrawerItem keep it in step with the check mark.
     */
    private int previousMenuItemId = 1;
    /**
     * Set in onCreate, which runs before onStart registers the event handlers, so every handler
     * that writes the cart finds it already set.
     */
    private CartPreference mCartPreference;
    // while true, the cart action is not added to the options menu
    public boolean isSetup = true;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCartPreference = CartPreference.getInstance(this);
        initView();
        loadBranchSelectionFragment();
        // Each install subscribes to the same package-named topic, so one message sent to that
        // topic reaches all of them.
        FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());
        Log.d("Subscribed to topic: ", getPackageName());
    }

    /**
     * Re-run by each invalidateOptionsMenu call, so the badge is recomputed from the cart store
     * every time. For example, a stored quantity of 3 shows "3", and 0 hides the badge. It returns
     * true even when isSetup leaves the menu empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!isSetup) {
            getMenuInflater().inflate(R.menu.menu_cart, menu);
            // The cart action uses a custom action view, and clicks on such a view don't reach
            // onOptionsItemSelected. So the view gets its own click listener, and its layout root
            // must be a RelativeLayout or the cast fails.
            RelativeLayout rlCart = (RelativeLayout) menu.findItem(R.id.action_cart).getActionView();
            final TextView tvCartCount = rlCart.findViewById(R.id.txt_cart_count);
            rlCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(HomeActivity.this, CartActivity.class);
                    startActivity(intent);
                }
            });
            if (CartPreference.getInstance(this).getCartQuantity() > 0) {
                tvCartCount.setText("" + CartPreference.getInstance(this).getCartQuantity());
                tvCartCount.setVisibility(View.VISIBLE);
            } else {
                tvCartCount.setVisibility(View.GONE);
            }
        }

        return true;
    }

    /**
     * Opens the branch picker as the first content. Passing true to setOpenedFromStartUp tells it
     * apart from the drawer entry, which passes false. The fragment's simple class name is used as
     * its tag.
     */
    private void loadBranchSelectionFragment() {
        BranchSelectionFragment branchSelectionFragment = BranchSelectionFragment.newInstance();
        branchSelectionFragment.setOpenedFromStartUp(true);
        pushFragments(branchSelectionFragment, false, BranchSelectionFragment.class.getSimpleName());
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return mDrawerToggle;
    }

    /**
     * setSupportActionBar must run before the toggle is built so the toggle can draw its icon in
     * the toolbar. syncState, called after the listener is added, matches the icon to the drawer's
     * current open or closed state.
     */
    private void initView() {
        // initialise toolbar
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        // initialise drawer toggle
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                // Hides any open soft keyboard from the current fragment so it doesn't stay over
                // the opened drawer.
                AppUtils.hideSoftKeyboard(HomeActivity.this);
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // Find our drawer view
        final ViewGroup rootContent = findViewById(R.id.navigationView);
        ScrimInsetsFrameLayout insetsLayout = findViewById(R.id.scrim_insets_frame);
        insetsLayout.setOnInsetsCallback(new OnInsetsCallback() {
            @Override
            public void onInsetsChanged(final Rect insets) {
                // Pads only the top of the navigation view by the reported inset. For example, a
                // 24px status bar inset gives 24px of top padding, pushing the drawer content
                // below the status bar.
                rootContent.setPadding(0, insets.top, 0, 0); // We're not using the right or bottom
            }
        });
        setNavigationMenuBasedOnLogin();

    }

    /**
     * Clears the menu before inflating it so a second call, made after sign-in, doesn't stack a
     * second copy of the items. The branches entry follows the stored MULTIPLE_BRANCHES flag,
     * which defaults to false. Order history, profile and sign-out show only when logged in, and
     * sign-in shows only when logged out.
     */
    private void setNavigationMenuBasedOnLogin() {
        navigationView.getMenu().clear();
        getMenuInflater().inflate(R.menu.activity_main_drawer, navigationView.getMenu());
        if (PreferenceHelper.getInstance(this).getBooleanValue(Constant.MULTIPLE_BRANCHES, false))
            showBranchMenu(true);
        else
            showBranchMenu(false);
        if (!UserPreference.getInstance(HomeActivity.this).isUserLogin()) {
            navigationView.getMenu().findItem(R.id.nav_order_history).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_profile).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_sign_out).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_sign_in).setVisible(true);
        } else {
            navigationView.getMenu().findItem(R.id.nav_order_history).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_profile).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_sign_out).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_sign_in).setVisible(false);
        }
        navigationView.getMenu().findItem(R.id.nav_menu).setChecked(true);
    }

    /**
     * Inflates the drawer menu into the current one, checks its first item and shows the
     * dashboard. Both login branches do the same steps.
     */
    private void showDashboard() {
        if (UserPreference.getInstance(HomeActivity.this).isUserLogin()) {
            getMenuInflater().inflate(R.menu.activity_main_drawer, navigationView.getMenu());
            navigationView.getMenu().getItem(0).setChecked(true);
            pushFragments(DashboardFragment.newInstance(), false, DashboardFragment.class.getSimpleName());
        } else {
            getMenuInflater().inflate(R.menu.activity_main_drawer, navigationView.getMenu());
            navigationView.getMenu().getItem(0).setChecked(true);
            pushFragments(DashboardFragment.newInstance(), false, DashboardFragment.class.getSimpleName());
        }
    }

    /**
     * Public so that other screens can show or hide the branches entry.
     */
    public void showBranchMenu(boolean isShow) {
        navigationView.getMenu().findItem(R.id.nav_branches).setVisible(isShow);
    }

    /**
     * Handles three cases in order. An open drawer is only closed. An empty back stack asks
     * whether to exit. Otherwise the Home entry is checked again and the toolbar is titled Home
     * before the top fragment is popped, because popping returns to the home content.
     */
    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (count == 0) {
            showAppCloseDialog();
        } else {
            // make default selection
            setDrawerItem(R.id.nav_menu);
            ToolbarUtils.setToolbar(HomeActivity.this, getToolbar(), getDrawerLayout(), getString(R.string.nav_home));
            super.onBackPressed();
        }
    }

    /**
     * "Yes" finishes this activity; "No" only dismisses the dialog and leaves the screen as it
     * was.
     */
    private void showAppCloseDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Exit")
                .setMessage(R.string.are_sure_exit_app)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // close the app
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .show();
    }

    /**
     * Returns false in every case, so NavigationView does not set a checked state itself; the
     * check is set by hand below. Share, sign in, profile and sign out are never checked or
     * recorded, because they open something else or act without changing the shown content.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // tapping on the same item only closes the drawer
        if (previousMenuItemId != R.id.nav_sign_out && (previousMenuItemId == item.getItemId())) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return false;
        }
        // set manually selected if not share, sign in, profile or sign out
        if (!(item.getItemId() == R.id.nav_share
                || item.getItemId() == R.id.nav_sign_in
                || item.getItemId() == R.id.nav_profile
                || item.getItemId() == R.id.nav_sign_out)) {
            item.setChecked(true);
            previousMenuItemId = item.getItemId();
        }

        switch (item.getItemId()) {
            // Calls the superclass back handling directly, skipping this class's drawer and
            // exit-dialog checks, so the framework pops the back stack.
            case R.id.nav_menu:
                setDrawerItem(R.id.nav_menu);
                ToolbarUtils.setToolbar(HomeActivity.this, getToolbar(), getDrawerLayout(), getString(R.string.nav_home));
                super.onBackPressed();
                break;
            case R.id.nav_about_us:
               pushFragmentsFromDrawer(AboutUsFragment.newInstance(), false, AboutUsFragment.class.getSimpleName());
                break;
            case R.id.nav_contact_us:
                pushFragmentsFromDrawer(ContactUsFragment.newInstance(), false, ContactUsFragment.class.getSimpleName());
                break;
            case R.id.nav_reviews:
                pushFragmentsFromDrawer(ReviewsFragment.newInstance(), false, ReviewsFragment.class.getSimpleName());
                break;
            case R.id.nav_order_history:
                pushFragmentsFromDrawer(OrderHistoryFragment.newInstance(), false, OrderHistoryFragment.class.getSimpleName());
                break;
            case R.id.nav_offers:
                pushFragmentsFromDrawer(OffersFragment.newInstance(), false, OffersFragment.class.getSimpleName());
                break;
            case R.id.nav_gallery:
                pushFragmentsFromDrawer(RestaurantGalleryFragment.newInstance(), false, RestaurantGalleryFragment.class.getSimpleName());
                break;

            // Opened with false so the picker knows it came from the drawer and not from startup.
            case R.id.nav_branches:
                BranchSelectionFragment branchSelectionFragment = BranchSelectionFragment.newInstance();
                branchSelectionFragment.setOpenedFromStartUp(false);
                pushFragmentsFromDrawer(branchSelectionFragment, false, BranchSelectionFragment.class.getSimpleName());
                break;

            case R.id.nav_profile:
                startActivity(new Intent(HomeActivity.this, ProfileActivity.class));
                break;
            case R.id.nav_sign_in:
                // The result comes back to onActivityResult under the same request code.
                startActivityForResult(new Intent(this, SignInActivity.class), Constant.REQUEST_CODES.REQUEST_CODE_SIGN_IN);
                break;
            case R.id.nav_sign_out:
                callLogout();
                break;
            // Shares a plain-text message with a store link built from this app's package name,
            // through whatever app the user picks.
            case R.id.nav_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Order Delicious Food Online Easily at: https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
        }

        // Reached after every handled item, so the drawer closes whichever action ran.
        drawerLayout.closeDrawer(GravityCompat.START);
        return false;
    }


    /**
     * Keeps the visible check mark and previousMenuItemId in step. onBackPressed uses it, and it
     * is public so other classes can use it too.
     */
    public void setDrawerItem(int menuId) {
        navigationView.getMenu().findItem(menuId).setChecked(true);
        previousMenuItemId = menuId;
    }


    /**
     * onStart runs each time the screen comes back to the foreground, but unregistering happens
     * only in onDestroy. The isRegistered guard prevents a second register call, which EventBus
     * rejects with an exception.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only a successful sign-in refreshes the screen. The drawer is rebuilt to show the logged-in
     * entries, then the options menu is rebuilt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.REQUEST_CODES.REQUEST_CODE_SIGN_IN && resultCode == RESULT_OK) {
            setNavigationMenuBasedOnLogin();
            invalidateOptionsMenu();
        }
    }

    /**
     * Delivered on the main thread, so it may touch views. A null item only refreshes the menu. A
     * quantity of 0 removes the item. Any other quantity adds a new line, or, in append mode, adds
     * to a matching line. For example, quantity 2 in append mode goes to appendCartItem.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartItems(ItemAddedToCartEvent event) {
        if (event.getmCartItem() != null) {
            if (event.getmCartItem().getQuantity() != 0) {
                CartItem itemInCart = event.getmCartItem();
                if (!event.isAppendMode()) {
                    // add new item to cart
                    mCartPreference.addCartItem(itemInCart);
                } else {
                    // If same combination is found of modifier and variants in the cart, then append the quantity to that item.
                    mCartPreference.appendCartItem(itemInCart);
                }
            } else {
                mCartPreference.removeItemFromCart(event.getmCartItem());
            }
            // Posted only after the store is written, so listeners such as ItemPurchaseActivity
            // read the updated totals.
            EventBus.getDefault().post(new RefreshCartEvent());
        }
        invalidateOptionsMenu();
    }

    /**
     * Empties the stored cart, so the rebuilt menu hides the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPlacedEvent(OrderPlacedEvent event) {
        mCartPreference.clearCart();
        invalidateOptionsMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileUpdateEvent(ProfileUpdateEvent event) {

    }
}
