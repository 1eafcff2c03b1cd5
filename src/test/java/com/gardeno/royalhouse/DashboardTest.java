/*
 * Checks the home dashboard and the menu a category opens, against server data, with branch 1
 * stored as the picked branch before each test. One test loads the dashboard, reads its banners
 * and categories, taps the second category and starts the recorded ItemPurchaseActivity to check
 * its tabs and the items on two pages. The other test overrides one server reply to force an empty
 * category list, then a network failure followed by a retry that succeeds. Hooks set for those
 * overrides are cleared after each test.
 */
package com.gardeno.royalhouse;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardeno.royalhouse.activity.HomeActivity;
import com.gardeno.royalhouse.activity.ItemPurchaseActivity;
import com.gardeno.royalhouse.adapter.CategoryListPagerAdapter;
import com.gardeno.royalhouse.api.response.BranchResponse;
import com.gardeno.royalhouse.api.response.CategoryResponse;
import com.gardeno.royalhouse.utils.UserPreference;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard of the picked branch, and the menu a category opens. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Before
    public void pickBranchOne() {
        // Every HomeActivity built in these tests reads this stored branch, so both tests load
        // branch 1's data.
        UserPreference.getInstance(RuntimeEnvironment.getApplication())
                .setBranchData(new Gson().fromJson("{\"id\":\"1\"}", BranchResponse.BranchData.class));
    }

    @After
    public void resetHooks() {
        // Clears any RxJava plugin hooks a test installed, such as the reply overrides below, so
        // they do not carry into the next test.
        RxJavaPlugins.reset();
    }

    @Test
    public void dashboardShowsBannersAndCategoriesAndACategoryOpensTheMenuAtItsTab() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Categories and banners fill separately, so the wait needs both ready; waiting on one
        // alone could leave the other empty at the asserts.
        Screens.waitUntil(() -> categories(home).getAdapter().getItemCount() > 0
                && ((ViewPager) home.findViewById(R.id.pager_offers)).getAdapter() != null);
        ViewPager banners = home.findViewById(R.id.pager_offers);
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.frame_offers).getVisibility());
        assertEquals(Arrays.asList("Starters", "Pizza", "Beverages"), Screens.texts(categories(home), R.id.tv_category));

        // Taps index 1, the second category; that is why the selected tab and the pager's current
        // page are both expected to be 1 below.
        categories(home).getChildAt(1).performClick();
        Intent menu = shadowOf(home).getNextStartedActivity();
        assertEquals(ItemPurchaseActivity.class.getName(), menu.getComponent().getClassName());
        // Robolectric records the intent the click produced instead of launching it, so the test
        // starts it itself.
        ItemPurchaseActivity purchase = (ItemPurchaseActivity) Screens.start(menu);
        final ViewPager pager = purchase.findViewById(R.id.htab_viewpager);
        // Menu pages fill asynchronously; waiting for items on page 1 makes sure the data has
        // arrived before tabs and pages are read.
        Screens.waitUntil(() -> items(pager, 1).size() > 0);

        TabLayout tabs = purchase.findViewById(R.id.htab_tabs);
        List<String> tabNames = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) tabNames.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("Starters", "Pizza", "Beverages"), tabNames);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList("Margherita Pizza", "Chicken Tikka Pizza"), items(pager, 1));
        // Page 0 can be read as well because a ViewPager keeps the page beside the current one
        // created.
        assertEquals(Arrays.asList("Paneer Tikka", "Chicken Seekh Kebab", "Veg Spring Rolls"), items(pager, 0));
    }

    @Test
    public void dashboardShowsNoCategoriesAndRetriesAfterAFailedLoad() throws Exception {
        // the first call fetches the branches, the second the categories
        Screens.replyToCall(2, Observable.just(new Gson().fromJson("{\"royalhouse\":true,\"data\":[]}", CategoryResponse.class)));
        // This activity gets a successful but empty category reply, so it shows the no-data view
        // with its message rather than the no-internet view.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final View noData = home.findViewById(R.id.view_no_data);
        Screens.waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("No categories found", ((TextView) home.findViewById(R.id.tv_no_data)).getText().toString());

        // A second activity now gets an UnknownHostException for the category call, which the
        // screen shows as the no-internet view.
        Screens.replyToCall(2, Observable.error(new UnknownHostException("no network")));
        final HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.waitUntil(() -> h.findViewById(R.id.view_no_internet).getVisibility() == View.VISIBLE);
        // The retry makes the call again and receives the server's normal three categories, after
        // which the no-internet view is hidden.
        h.findViewById(R.id.tv_try_again).performClick();
        Screens.waitUntil(() -> categories(h).getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, h.findViewById(R.id.view_no_internet).getVisibility());
    }

    private static RecyclerView categories(HomeActivity home) {
        return home.findViewById(R.id.rv_categories);
    }

    /** The item names on one page of the menu. */
    private static List<String> items(ViewPager pager, int page) {
        // The cast holds because the menu pager uses CategoryListPagerAdapter; getItem returns
        // that page's fragment, whose view exists only after the waits above.
        RecyclerView list = ((CategoryListPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rv_menu_items);
        return Screens.texts(list, R.id.tv_item_name);
    }
}
