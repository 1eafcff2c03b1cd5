/*
 * Checks start-up: the launcher intent opens SplashActivity, which finishes and starts
 * HomeActivity, whose branch list leads to showing branches, picking one, or showing a no-data or
 * no-network view. Without a hook the assertions expect the app's real responses, such as the two
 * branches "City Centre" and "Lakeside". Screens.replyToCall swaps the n-th Retrofit observable
 * for a canned reply or error. The wait helpers idle the main looper until a list fills or a view
 * shows, and the preferences carry the chosen branch from one started HomeActivity to the next.
 */
package com.gardeno.royalhouse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardeno.royalhouse.activity.HomeActivity;
import com.gardeno.royalhouse.activity.SplashActivity;
import com.gardeno.royalhouse.adapter.BranchAdapter;
import com.gardeno.royalhouse.api.response.BranchResponse;
import com.gardeno.royalhouse.utils.PreferenceHelper;
import com.gardeno.royalhouse.utils.UserPreference;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher opens the home screen, whose first screen picks the branch. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void resetHooks() {
        // Removes the assembly hook set by replyToCall; otherwise its counter would keep running
        // into later tests and could replace one of their calls.
        RxJavaPlugins.reset();
    }

    @Test
    public void launcherOpensHomeWhereATapOnABranchOpensItsDashboard() throws Exception {
        // The launch intent comes from the manifest's launcher entry, so this also checks that
        // SplashActivity is the launcher.
        Activity splash = Screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = (HomeActivity) Screens.start(next);

        waitForBranches(home, 2);
        assertEquals(Arrays.asList("City Centre", "Lakeside"), Screens.texts(branchList(home), R.id.tv_branch_name));
        assertEquals("Restaurant", title(home));
        // Before a pick, the screen shows the select-branch prompt and the title "Restaurant".
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_select_branch).getVisibility());

        // a row reused for a branch that sends no delivery distance shows none
        BranchAdapter adapter = new BranchAdapter(home, new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{\"id\":\"1\",\"delivery_upto\":\"8\"},{\"id\":\"3\"}]", BranchResponse.BranchData[].class))));
        // The same holder is bound twice; Gson leaves delivery_upto null for the second item, so
        // the second bind must clear the text the first one set.
        BranchAdapter.BranchViewHolder row = adapter.onCreateViewHolder(branchList(home), 0);
        adapter.onBindViewHolder(row, 0);
        TextView deliversUpto = row.itemView.findViewById(R.id.tv_delivers_upto);
        assertEquals("Delivers upto 8 km", deliversUpto.getText().toString());
        adapter.onBindViewHolder(row, 1);
        assertEquals("", deliversUpto.getText().toString());

        // Row 1 is "Lakeside", so the click should store branch id "2" and load that branch's
        // categories.
        branchList(home).getChildAt(1).findViewById(R.id.card_branch).performClick();
        waitForCategories(home);
        assertEquals(Arrays.asList("Burgers", "Desserts"), categories(home));
        assertEquals("Home", title(home));
        assertEquals("2", UserPreference.getInstance(app).getBranchId());
    }

    @Test
    public void branchIsPickedAtOnceWhenThereIsOneOrItIsStoredAtStartUp() throws Exception {
        // one branch: picked at once, the drawer has no branches entry
        Screens.replyToCall(1, Observable.just(new Gson().fromJson(
                "{\"royalhouse\":true,\"data\":[{\"id\":\"2\",\"name\":\"Lakeside\"}]}", BranchResponse.class)));
        // With n = 1, only the first Retrofit observable built after the hook is replaced, here
        // with a single branch.
        HomeActivity home = startHome();
        waitForCategories(home);
        assertEquals(Arrays.asList("Burgers", "Desserts"), categories(home));
        assertEquals("2", UserPreference.getInstance(app).getBranchId());
        // With one branch there is nothing to switch to, so the drawer hides the branches entry.
        assertFalse(drawerItemVisible(home, R.id.nav_branches));

        // a stored branch (of two) is picked at start-up, with the server's data for it
        PreferenceHelper.getInstance(app).clear();
        // Only the id is stored; the name "Lakeside" checked below proves the server's entry
        // replaced it.
        storeBranch("2");
        home = startHome();
        waitForCategories(home);
        assertEquals(Arrays.asList("Burgers", "Desserts"), categories(home));
        assertEquals("Lakeside", UserPreference.getInstance(app).getBranchData().getName());
        assertTrue(drawerItemVisible(home, R.id.nav_branches));

        // from the drawer the stored branch is not picked: the list is shown and a tap picks
        ((NavigationView) home.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_branches, 0);
        waitForBranches(home, 2);
        // Opened from the drawer, the title reads "Select branch" rather than "Restaurant".
        assertEquals("Select branch", title(home));
        // Row 0 is "City Centre", whose categories differ from those of branch "2".
        branchList(home).getChildAt(0).findViewById(R.id.card_branch).performClick();
        waitForCategories(home);
        assertEquals(Arrays.asList("Starters", "Pizza", "Beverages"), categories(home));

        // a stored branch the server no longer has is not picked
        PreferenceHelper.getInstance(app).clear();
        storeBranch("99");
        home = startHome();
        waitForBranches(home, 2);
        // The unknown id stays stored but is not picked, so the list is shown instead.
        assertEquals("99", UserPreference.getInstance(app).getBranchId());
    }

    @Test
    public void noBranchesShowNoDataAndNoNetworkOffersTryAgain() throws Exception {
        Screens.replyToCall(1, Observable.just(new Gson().fromJson("{\"royalhouse\":true,\"data\":[]}", BranchResponse.class)));
        HomeActivity home = startHome();
        waitForView(home, R.id.view_no_data);
        assertEquals("No branch found", ((TextView) home.findViewById(R.id.tv_no_data)).getText().toString());

        // a server error is not a network problem
        Screens.replyToCall(1, Observable.error(new HttpException(Response.error(500, ResponseBody.create(null, "")))));
        // A 500 reply shows the no-data view while the no-internet view stays gone.
        home = startHome();
        waitForView(home, R.id.view_no_data);
        assertEquals(View.GONE, home.findViewById(R.id.view_no_internet).getVisibility());

        Screens.replyToCall(1, Observable.error(new UnknownHostException("no network")));
        home = startHome();
        waitForView(home, R.id.view_no_internet);
        // Try again makes a new Retrofit call; the hook's counter is now 2, not 1, so this call
        // gets the real two-branch response.
        home.findViewById(R.id.tv_try_again).performClick();
        waitForBranches(home, 2);
        assertEquals(View.GONE, home.findViewById(R.id.view_no_internet).getVisibility());
    }

    private void storeBranch(String id) {
        // The JSON is built by concatenation and sets only the id field.
        UserPreference.getInstance(app).setBranchData(new Gson().fromJson("{\"id\":\"" + id + "\"}", BranchResponse.BranchData.class));
    }

    private HomeActivity startHome() {
        // Each call builds a new activity, while the preferences persist between them.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static RecyclerView branchList(Activity a) {
        return a.findViewById(R.id.rv_branch);
    }

    private static void waitForBranches(final Activity a, final int count) throws Exception {
        // Before the adapter is set, getAdapter() returns null and the check throws; waitUntil
        // counts that as not yet true.
        Screens.waitUntil(() -> branchList(a).getAdapter().getItemCount() == count);
        // Laying out the rows here makes getChildAt work for the clicks that follow.
        Screens.texts(branchList(a), R.id.tv_branch_name);
    }

    private static void waitForCategories(final Activity a) throws Exception {
        Screens.waitUntil(() -> ((RecyclerView) a.findViewById(R.id.rv_categories)).getAdapter().getItemCount() > 0);
    }

    private static void waitForView(final Activity a, final int id) throws Exception {
        Screens.waitUntil(() -> a.findViewById(id).getVisibility() == View.VISIBLE);
    }

    private static List<String> categories(Activity a) {
        return Screens.texts((RecyclerView) a.findViewById(R.id.rv_categories), R.id.tv_category);
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tvTitle)).getText().toString();
    }

    private static boolean drawerItemVisible(Activity a, int id) {
        // The entry's visibility is read from the menu item, not from a drawn view.
        return ((NavigationView) a.findViewById(R.id.navigationView)).getMenu().findItem(id).isVisible();
    }
}
