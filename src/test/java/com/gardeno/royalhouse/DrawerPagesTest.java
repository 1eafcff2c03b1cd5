/*
 * Drives the pages HomeActivity's drawer opens against the server. Order history is checked by
 * placing an order straight through the API and reading it back in the list and in its details
 * screen. Reviews are checked by adding one through the toolbar dialog, the gallery by tapping an
 * image into a preview, and about us and contact us by the branch's text, numbers, site and map.
 * Each test first calls home(), which stores the server's first branch and waits for the
 * dashboard, then drawer(), which taps an entry and waits for one back-stack entry. The
 * order-history and review tests also sign up a new user with newSignedInUser.
 */
package com.gardeno.royalhouse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gardeno.royalhouse.activity.HomeActivity;
import com.gardeno.royalhouse.activity.OrderDetailsActivity;
import com.gardeno.royalhouse.adapter.OrderHistoryAdapter;
import com.gardeno.royalhouse.api.ApiHelper;
import com.gardeno.royalhouse.api.request.LoginRequest;
import com.gardeno.royalhouse.api.request.PlaceOrderCodRequest;
import com.gardeno.royalhouse.api.request.SignUpRequest;
import com.gardeno.royalhouse.api.response.LoginResponse;
import com.gardeno.royalhouse.api.response.OrderHistoryResponse;
import com.gardeno.royalhouse.api.service.LoginSignUpService;
import com.gardeno.royalhouse.api.service.RestaurantService;
import com.gardeno.royalhouse.cart.model.Cart;
import com.gardeno.royalhouse.cart.model.CartItem;
import com.gardeno.royalhouse.fragment.SlideImagePreviewDialog;
import com.gardeno.royalhouse.utils.UserPreference;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pages the home screen's drawer opens: order history, reviews, gallery, about us, contact us. */
@RunWith(RobolectricTestRunner.class)
public class DrawerPagesTest {

    @Test
    public void orderHistoryListsAPlacedOrderAndItsDetails() throws Exception {
        // A new account for each run means its order history holds only the order placed below,
        // which the count of 1 relies on.
        LoginResponse.Data user = newSignedInUser();
        HomeActivity home = home();
        // the order as CheckoutActivity sends it: 2 x Paneer Tikka, a large pizza with cheese burst, 5% tax
        List<CartItem> lines = new Gson().fromJson("[{item_id:'101', item_name:'Paneer Tikka', is_veg:true, quantity:2, item_price:360},"
                + "{item_id:'201', item_name:'Margherita Pizza', is_veg:true, quantity:1, item_price:559,"
                + " variant:{variant_id:'2013', variant_name:'Large', variant_price:499},"
                + " customization:[{customization_id:'5002', customization_name:'Cheese burst', customizationPrice:60}]}]",
                new TypeToken<List<CartItem>>() { }.getType());
        // The parsed lines become the order's cart data, as the checkout screen would send them.
        Cart cart = new Cart();
        cart.setCartItems(new ArrayList<>(lines));
        PlaceOrderCodRequest order = new PlaceOrderCodRequest();
        order.setAddress("Flat 4, Rose Apartments, Shivaji Nagar, Pune");
        order.setHouseNo("");
        order.setBranch("1");
        // 964.95 is the two line totals, 360 + 559 = 919, plus 5% tax of 45.95.
        order.setCartTotal(964.95);
        order.setEmail("");
        order.setName(user.getName());
        order.setPhone(user.getMobileNumber());
        order.setOrderFrom(1);
        order.setPaymentType("cash on delivery");
        order.setPaymentStatus(0);
        order.setOrderNotes("");
        order.setTransactionId("");
        order.setUserId(user.getId());
        order.setCartData(cart);
        // getStatus true means the server accepted the order; the order is placed before the
        // history page opens so the list has it on its first load.
        assertTrue(service(RestaurantService.class).placeOrderCod(order).blockingFirst().getStatus());

        drawer(home, R.id.nav_order_history);
        RecyclerView orders = home.findViewById(R.id.rv_order_history);
        // The wait is for exactly 1 row because the user was created in this test.
        Screens.waitUntil(() -> orders.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Rs. 964.95"), Screens.texts(orders, R.id.tv_price));
        String orderId = Screens.texts(orders, R.id.tv_order_id).get(0);
        // The server assigns the order id, so only its all-digits form is checked here; the
        // details screen is later compared against this same value.
        assertTrue(orderId.matches("\\d+"));
        // The date is checked by pattern only: two-digit day, three-letter month, four-digit year,
        // then a 12-hour time with AM or PM.
        assertTrue(Screens.texts(orders, R.id.tv_date_time).get(0).matches("\\d\\d \\w{3} \\d{4} - \\d\\d:\\d\\d [AP]M"));

        // a row reused for an order with no id, total or date shows none of the last order's
        OrderHistoryAdapter adapter = new OrderHistoryAdapter(new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{order_id:'7', order_total:'120', order_at:'2026-12-01 14:05:00'}, {}]", OrderHistoryResponse.Order[].class))), home, null);
        // One holder is bound first to a full order and then to the empty one, so the checks below
        // pass only if binding clears each text rather than keeping the earlier order's values.
        OrderHistoryAdapter.OrderHistoryViewHolder row = adapter.onCreateViewHolder(orders, 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        for (int id : new int[]{R.id.tv_order_id, R.id.tv_price, R.id.tv_date_time}) {
            assertEquals("", ((TextView) row.itemView.findViewById(id)).getText().toString());
        }

        // Tapping the invoice link records a start of OrderDetailsActivity with this order, which
        // the test then starts itself.
        orders.getChildAt(0).findViewById(R.id.tv_invoice).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailsActivity details = (OrderDetailsActivity) Screens.start(intent);
        assertEquals(orderId, text(details, R.id.tv_order_id));
        assertEquals("Flat 4, Rose Apartments, Shivaji Nagar, Pune", text(details, R.id.tv_address));
        assertEquals("pending", text(details, R.id.tv_order_status));
        assertEquals("Rs. 964.95", text(details, R.id.tv_order_price));
        LinearLayout items = details.findViewById(R.id.ll_ordered_items);
        // Each ordered-item row lists its texts in order: name, then quantity, then line total
        // with two decimals. The pizza row adds the variant to the name and puts the customisation
        // before the quantity.
        assertEquals(Arrays.asList("Paneer Tikka", "x 2", "Rs. 360.00"), Screens.allTexts(items.getChildAt(0)));
        assertEquals(Arrays.asList("Margherita Pizza - Large", "Cheese burst", "x 1", "Rs. 559.00"), Screens.allTexts(items.getChildAt(1)));
    }

    @Test
    public void reviewsNewestFirstAndASignedInUserAddsOne() throws Exception {
        LoginResponse.Data user = newSignedInUser();
        HomeActivity home = home();
        drawer(home, R.id.nav_reviews);
        RecyclerView reviews = home.findViewById(R.id.rv_reviews);
        // The wait is for at least 2 because the server may already hold other reviews; only the
        // order of the two known ones is checked.
        Screens.waitUntil(() -> reviews.getAdapter().getItemCount() >= 2);
        List<String> texts = Screens.texts(reviews, R.id.tv_review);
        int older = texts.indexOf("Great paneer tikka, quick delivery."), newer = texts.indexOf("The cheese burst pizza is worth it.");
        // Newest first means the newer review sits at the lower index.
        assertTrue(texts.toString(), newer >= 0 && older > newer);

        Toolbar toolbar = home.getToolbar();
        // The add-review action is added to the toolbar menu after the page comes up, so the test
        // waits for it before invoking it.
        Screens.waitUntil(() -> toolbar.getMenu().findItem(R.id.action_add_review) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_add_review, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // no stars yet: the dialog says so and stays open
        ((EditText) dialog.findViewById(R.id.edt_review)).setText("Lovely dal makhani " + System.nanoTime());
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please give the rating", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The text is read back so the wait below matches exactly this review, which the nanoTime
        // suffix makes unique across runs.
        String mine = ((EditText) dialog.findViewById(R.id.edt_review)).getText().toString();
        ((RatingBar) dialog.findViewById(R.id.rb_rating)).setRating(4);
        dialog.findViewById(R.id.btn_submit).performClick();
        // The new review must reach index 0, the top of the list, as the newest one.
        Screens.waitUntil(() -> Screens.texts(reviews, R.id.tv_review).get(0).equals(mine));
        assertEquals(user.getName(), Screens.texts(reviews, R.id.tv_reviewer_name).get(0));
        reviews.measure(0, 0);
        // Measuring and laying out the list creates its row views, so getChildAt(0) returns the
        // first review's row.
        reviews.layout(0, 0, 1080, 4000);
        assertEquals(4f, ((RatingBar) reviews.getChildAt(0).findViewById(R.id.rb_rating)).getRating(), 0);

        // a submission that does not reach the server is reported
        toolbar.getMenu().performIdentifierAction(R.id.action_add_review, 0);
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.edt_review)).setText("Quick and hot " + System.nanoTime());
        ((RatingBar) again.findViewById(R.id.rb_rating)).setRating(5);
        // The next call, the review submission, fails with a SocketException; the hook is cleared
        // right after the click so later calls get normal replies.
        Screens.replyToCall(1, Observable.error(new SocketException("connection reset")));
        again.findViewById(R.id.btn_submit).performClick();
        RxJavaPlugins.reset();
        // The failed submission shows up only as a generic error toast, which appears after the
        // call returns, hence the wait.
        Screens.waitUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void galleryTapOpensTheSlidePreviewAtThatImage() throws Exception {
        HomeActivity home = home();
        drawer(home, R.id.nav_gallery);
        RecyclerView grid = home.findViewById(R.id.rv_gallery);
        // Four images are expected; the grid is then laid out so that the row at position 2 exists
        // as a child view to click.
        Screens.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        grid.getChildAt(2).performClick();
        // The preview is a dialog fragment added under the tag slideshow once the click is
        // handled, so the test waits for it.
        Screens.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("slideshow") != null);
        SlideImagePreviewDialog preview = (SlideImagePreviewDialog) home.getSupportFragmentManager().findFragmentByTag("slideshow");
        assertTrue(preview.getDialog().isShowing());
        ViewPager pager = preview.getView().findViewById(R.id.view_pager_preview);
        assertEquals(4, pager.getAdapter().getCount());
        // The preview pager holds all four images and opens at the tapped position, 2.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void aboutUsShowsTheBranchText() throws Exception {
        HomeActivity home = home();
        drawer(home, R.id.nav_about_us);
        assertEquals("Our first kitchen, serving north Indian starters, stone-baked pizzas and fresh drinks since 2009.",
                text(home, R.id.tvBranchData));
    }

    @Test
    public void contactUsShowsTheBranchAndDialsOpensTheSiteAndMarksTheMap() throws Exception {
        HomeActivity home = home();
        drawer(home, R.id.nav_contact_us);
        assertEquals("14 Station Road, Pune, Maharashtra", text(home, R.id.tv_address));
        assertEquals("11:00 AM to 11:00 PM", text(home, R.id.tv_working_hours));
        assertEquals(Arrays.asList("+91 20 4000 1001", "+91 98220 01001"), Screens.allTexts(home.findViewById(R.id.ll_contacts)));

        // The contact icon opens a list of both numbers; choosing position 1 dials the second
        // number.
        home.findViewById(R.id.iv_contact).performClick();
        AlertDialog numbers = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, numbers.getListView().getAdapter().getCount());
        numbers.getListView().performItemClick(null, 1, 1);
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI keeps the number exactly as shown, spaces included.
        assertEquals(Uri.parse("tel:+91 98220 01001"), dial.getData());

        // The website icon opens the branch's site with a view intent.
        home.findViewById(R.id.iv_website).performClick();
        Intent site = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Uri.parse("http://localhost:8088/"), site.getData());

        // A one-element array lets the lambda pass the map out; the checks right after rely on
        // getMapAsync having called back by the time it returns here.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) home.getSupportFragmentManager().findFragmentByTag("ContactUsFragment")
                .getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        assertTrue(map[0].getMarkers().size() > 0);
        for (int i = 0; i < map[0].getMarkers().size(); i++) {
            LatLng at = map[0].getMarkers().get(i).getPosition();
            // Each marker and then the camera target are compared as a latitude,longitude string,
            // so they must all sit on the same point.
            assertEquals("18.5204,73.8567", at.latitude + "," + at.longitude);
        }
        assertEquals("18.5204,73.8567", map[0].getCameraPosition().target.latitude + "," + map[0].getCameraPosition().target.longitude);
    }

    // ---------------------------------------------------------------- helpers

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Services come from the app's own ApiHelper, so calls made by the test reach the same server
     * the screens use.
     */
    private static <T> T service(Class<T> type) {
        return ApiHelper.getInstance(app()).provideService(type);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A new account at the server, signed in and stored as the sign-in screen stores it. */
    private static LoginResponse.Data newSignedInUser() {
        // The nanoTime in the address makes each sign-up a new account, so repeated runs never
        // collide on an existing email.
        String email = "user" + System.nanoTime() + "@example.com";
        LoginSignUpService accounts = service(LoginSignUpService.class);
        assertTrue(accounts.doSignUp(new SignUpRequest().withName("Kavya Nair").withEmail(email).withPhoneNumber("9811100000")
                .withPassword("secret123").withBranchId("1").withSignupFrom("android")).blockingFirst().getStatus());
        LoginResponse.Data user = accounts.doSignIn(new LoginRequest().withBranchId("1").withEmail(email).withPassword("secret123"))
                .blockingFirst().getData();
        // Stores the user and the signed-in flag the way the sign-in screen does, so screens built
        // afterwards treat the user as signed in.
        UserPreference.getInstance(app()).setUserData(user);
        UserPreference.getInstance(app()).setUserLogin(true);
        return user;
    }

    /** The home screen with the City Centre branch picked earlier, once its dashboard shows. */
    private static HomeActivity home() throws Exception {
        // The server's first branch is stored before the activity is built, so the dashboard loads
        // that branch; the method returns only once its categories show.
        UserPreference.getInstance(app()).setBranchData(service(RestaurantService.class).getBranch().blockingFirst().getData().get(0));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.waitUntil(() -> ((RecyclerView) home.findViewById(R.id.rv_categories)).getAdapter().getItemCount() > 0);
        return home;
    }

    /** Taps a drawer entry and lets the page it opens come up. */
    private static void drawer(HomeActivity home, int item) throws Exception {
        NavigationView nav = home.findViewById(R.id.navigationView);
        assertTrue(nav.getMenu().findItem(item).isVisible());
        nav.getMenu().performIdentifierAction(item, 0);
        // Opening a drawer page is expected to add exactly one back-stack entry; the wait ends
        // once it is there, so callers can read the page's views.
        Screens.waitUntil(() -> home.getSupportFragmentManager().getBackStackEntryCount() == 1);
    }
}
