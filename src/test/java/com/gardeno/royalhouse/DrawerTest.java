/*
 * Robolectric tests of the home screen's navigation drawer: which items a signed-out or signed-in
 * user sees, what the sign-in, share, sign-out, home and about items do, and how the back key
 * moves from an open drawer to a pushed page and then to an exit dialog. Before each test,
 * pickBranchOne stores branch 1, so startHome lands on the category dashboard. The item and tap
 * helpers reach the drawer's menu through the NavigationView. Sign-in state lives in the
 * UserPreference singleton, which the tests write directly and read back after sign-out. slide
 * moves the main looper's clock so drawer animations finish before their state is checked.
 */
package com.gardeno.royalhouse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import com.gardeno.royalhouse.activity.HomeActivity;
import com.gardeno.royalhouse.activity.SignInActivity;
import com.gardeno.royalhouse.api.response.BranchResponse;
import com.gardeno.royalhouse.api.response.LoginResponse;
import com.gardeno.royalhouse.utils.UserPreference;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The navigation drawer of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * The application context used for every UserPreference.getInstance call, so the test and the
     * activities read and write the same preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void pickBranchOne() {
        // With a branch stored before HomeActivity starts, the dashboard is shown instead of the
        // branch list, which waitForDashboard needs. Only the id is set; other BranchData fields
        // keep Gson's defaults.
        UserPreference.getInstance(app).setBranchData(new Gson().fromJson("{\"id\":\"1\"}", BranchResponse.BranchData.class));
    }

    @Test
    public void drawerFollowsSignInAndSharesSignsOutAndAsksBeforeExit() throws Exception {
        // A fresh start is signed out: sign-in shows and the four signed-in checks are inverted,
        // while branches shows in either state.
        HomeActivity home = startHome();
        assertSignedInItems(home, false);
        assertTrue(item(home, R.id.nav_branches).isVisible());

        tap(home, R.id.nav_sign_in);
        // The sign-in screen is only recorded as started, never run, so the test writes what it
        // would store and hands back RESULT_OK itself.
        Intent signIn = shadowOf(home).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        // what SignInActivity stores before it returns RESULT_OK
        UserPreference.getInstance(app).setUserData(new Gson().fromJson(
                "{\"id\":\"1\",\"name\":\"Asha Rao\",\"email\":\"asha@example.com\"}", LoginResponse.Data.class));
        UserPreference.getInstance(app).setUserLogin(true);
        // receiveResult delivers the result to the home screen's onActivityResult; the drawer must
        // show the signed-in items right after it, with no further idling.
        shadowOf(home).receiveResult(signIn, Activity.RESULT_OK, null);
        assertSignedInItems(home, true);

        tap(home, R.id.nav_share);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text ends in a store link built from the app's own package name, so changing
        // the application id changes this expectation too.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));

        tap(home, R.id.nav_sign_out);
        // Sign-out clears the login flag and the user data at once, before the restarted screen
        // exists.
        assertFalse(UserPreference.getInstance(app).isUserLogin());
        assertNull(UserPreference.getInstance(app).getUserData());
        Intent fresh = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), fresh.getComponent().getClassName());
        // The mask keeps only the two task flags, so extra flags on the intent don't break the
        // check while both must still be present.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                fresh.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        // The restarted home is a new activity; the branch stored by pickBranchOne survives
        // sign-out, so it opens on the dashboard again and the signed-out items return.
        home = (HomeActivity) Screens.start(fresh);
        waitForDashboard(home);
        assertSignedInItems(home, false);

        // With the drawer closed and nothing on the fragment back stack, back shows the exit
        // dialog instead of finishing.
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("Are you sure you want to exit the app?", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // The positive button leads to finishing, which may only happen once posted work runs,
        // hence the wait.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final HomeActivity last = home;
        // waitUntil needs a condition it can evaluate repeatedly; the method reference is bound to
        // last, the activity that showed the dialog.
        Screens.waitUntil(last::isFinishing);
    }

    @Test
    public void backClosesTheDrawerThenPopsToHomeThenAsksAndHomeItemKeepsTheApp() throws Exception {
        HomeActivity home = startHome();
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);

        // "Home" tapped while home is shown only closes the drawer
        drawer.openDrawer(GravityCompat.START, false);
        // The home item is tapped while the dashboard is already current, so the only effect may
        // be closing the drawer; the activity must stay alive.
        tap(home, R.id.nav_menu);
        // Without running the close animation to its end, isDrawerOpen could still report the
        // drawer as open.
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        drawer.openDrawer(GravityCompat.START, false);
        // Back while the drawer is open closes it and must not raise the exit dialog; the later
        // check looks at the latest dialog's type.
        home.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        tap(home, R.id.nav_about_us);
        // About us is pushed as a single back-stack entry; the next back pops it, so the title and
        // checked item return to Home rather than exit being asked.
        Screens.waitUntil(() -> home.getSupportFragmentManager().getBackStackEntryCount() == 1);
        home.onBackPressed();
        Screens.waitUntil(() -> home.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertEquals("Home", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(item(home, R.id.nav_menu).isChecked());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // Only now, with the drawer closed and the stack empty, does back ask; the negative button
        // dismisses the dialog and the activity keeps running.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        ((AlertDialog) exit).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.waitUntil(() -> !exit.isShowing());
        assertFalse(home.isFinishing());
    }

    /**
     * Lets the drawer's slide run to its end: the main looper's clock is simulated and nothing
     * draws frames here, so the clock is moved on and the frame's scroll step is run by hand.
     */
    private static void slide(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Applies the scroller's current position to the drawer, since no frame callback would
        // call this here.
        drawer.computeScroll();
        // Runs whatever the scroll step posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HomeActivity startHome() throws Exception {
        // setup() takes the activity through create, start, resume and visible; the dashboard's
        // categories arrive later, hence the wait.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForDashboard(home);
        return home;
    }

    private static void waitForDashboard(final HomeActivity home) throws Exception {
        // A non-empty category list marks the dashboard as loaded; if the adapter were not yet
        // set, getAdapter() would be null and this lambda would throw.
        Screens.waitUntil(() -> ((RecyclerView) home.findViewById(R.id.rv_categories)).getAdapter().getItemCount() > 0);
    }

    private static MenuItem item(HomeActivity home, int id) {
        // findItem returns null for an id missing from the drawer's menu, which would fail the
        // caller with a NullPointerException.
        return ((NavigationView) home.findViewById(R.id.navigationView)).getMenu().findItem(id);
    }

    /** Taps a drawer item that the user can see. */
    private static void tap(HomeActivity home, int id) {
        // Keeps taps to what a user could reach: a hidden item fails here instead of acting.
        assertTrue(item(home, id).isVisible());
        ((NavigationView) home.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(id, 0);
    }

    private static void assertSignedInItems(HomeActivity home, boolean signedIn) {
        // Sign-in is visible exactly when sign-out, profile and order history are hidden, and the
        // reverse.
        assertEquals(!signedIn, item(home, R.id.nav_sign_in).isVisible());
        assertEquals(signedIn, item(home, R.id.nav_sign_out).isVisible());
        assertEquals(signedIn, item(home, R.id.nav_profile).isVisible());
        assertEquals(signedIn, item(home, R.id.nav_order_history).isVisible());
    }
}
