/*
 * Robolectric tests that go through the ordering screens end to end. The path runs from picking a
 * branch on the home screen, through a category's menu and its bottom sheets, to the cart,
 * checkout, offers and the placed order in the history. The fields home and cart are set by
 * openHome and the checkout helper and read by later helpers, so openHome must run first in every
 * test. The stored cart in CartPreference links the screens: the menu bar, the toolbar badge and
 * the cart lines all follow it. Every click idles the main looper so posted work runs before the
 * next assertion. row lays a list out by hand so its rows exist as views. Each test also runs on a
 * fresh EventBus.
 */
package com.gardeno.royalhouse;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gardeno.royalhouse.activity.CartActivity;
import com.gardeno.royalhouse.activity.CheckoutActivity;
import com.gardeno.royalhouse.activity.GuestUserAddressActivity;
import com.gardeno.royalhouse.activity.HomeActivity;
import com.gardeno.royalhouse.activity.ItemPurchaseActivity;
import com.gardeno.royalhouse.cart.CartPreference;
import com.gardeno.royalhouse.constant.Constant;
import com.gardeno.royalhouse.fragment.bottomsheet.AlreadyAddedItemsDialogFragment;
import com.gardeno.royalhouse.fragment.bottomsheet.ItemSelectorDialogFragment;
import com.google.android.gms.location.places.ui.PlacePicker;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ordering jobs driven through the app's screens against the stand-in server: the menu and
 * its bottom sheets, the cart, checkout and offers, with the checkout rules.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {

    /**
     * The home screen of the current test, set by openHome; badge, signIn and the drawer taps all
     * read it, so openHome must run first.
     */
    private HomeActivity home;
    /**
     * The cart screen opened last, set by the cart test or by the checkout helper; the signed-in
     * test checks it is finished once the order is placed.
     */
    private CartActivity cart;

    /**
     * Activities of earlier tests in this JVM stay registered on EventBus's process-wide default
     * bus and would handle this test's cart events too; each test starts (and leaves) a new bus.
     */
    @Before
    @After
    public void newEventBus() throws Exception {
        // defaultInstance is the static field behind EventBus.getDefault(); setting it to null
        // makes the next getDefault() build a new bus with no subscribers.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Test
    public void menuAddsItemsToTheCart() throws Exception {
        openHome("City Centre");
        ItemPurchaseActivity menu = openMenu("Starters");
        assertEquals(View.GONE, badge().getVisibility());

        // A plain item: Add, +, then -.
        click(row(menu, "Paneer Tikka"), R.id.tv_add);
        click(row(menu, "Paneer Tikka"), R.id.btn_plus);
        assertEquals("2", text(row(menu, "Paneer Tikka"), R.id.tv_item_quantity));
        click(row(menu, "Veg Spring Rolls"), R.id.tv_add);
        click(row(menu, "Paneer Tikka"), R.id.btn_minus);
        assertEquals("1", text(row(menu, "Paneer Tikka"), R.id.tv_item_quantity));
        // One Paneer Tikka at 180 plus one Veg Spring Rolls at 150 gives 330. The bar counts
        // quantities, so it shows two items.
        assertBar(menu, "2 items in cart", "Rs. 330.0");
        assertEquals("2", badge().getText().toString());
        assertEquals(View.VISIBLE, badge().getVisibility());

        // An item with variants and customisations goes through the selector sheet.
        tab(menu, "Pizza");
        click(row(menu, "Margherita Pizza"), R.id.tv_add);
        View sheet = sheet(menu, ItemSelectorDialogFragment.class);
        // Add to cart starts disabled, before any choice is made in the sheet.
        assertFalse(withText(sheet, "Add to cart").isEnabled());
        click(withText(sheet, "Medium"));
        click(withText(sheet, "Cheese burst"));
        click(withText(sheet, "Olives"));
        // The sheet's plus raises this pizza's quantity to 2 before it is added.
        click(sheet.findViewById(R.id.btn_plus));
        click(withText(sheet, "Add to cart"));
        assertEquals("2", text(row(menu, "Margherita Pizza"), R.id.tv_item_quantity));
        // The two pizzas add 1208 − 330 = 878, so the chosen size and extras come to 439 each.
        assertBar(menu, "4 items in cart", "Rs. 1208.0");
        assertEquals("4", badge().getText().toString());

        // Once in the cart, the item's lines are changed through the already-added sheet; its
        // "add new" opens the selector again, and the same choice joins the same line.
        click(row(menu, "Margherita Pizza"), R.id.btn_plus);
        sheet = sheet(menu, AlreadyAddedItemsDialogFragment.class);
        assertEquals("Margherita Pizza - Medium", text(sheet, R.id.tv_item_name));
        assertEquals("Cheese burst, Olives", text(sheet, R.id.tv_customization));
        click(sheet.findViewById(R.id.btn_plus));
        // The sheet's plus brings the existing line from 2 to 3.
        assertEquals("3", text(sheet, R.id.tv_item_quantity));
        click(sheet.findViewById(R.id.btn_add_new));
        sheet = sheet(menu, ItemSelectorDialogFragment.class);
        click(withText(sheet, "Medium"));
        // Olives before cheese burst is the same choice in another order; it still joins the
        // existing line.
        click(withText(sheet, "Olives"));
        click(withText(sheet, "Cheese burst"));
        click(withText(sheet, "Add to cart"));
        assertEquals("4", text(row(menu, "Margherita Pizza"), R.id.tv_item_quantity));
        assertBar(menu, "6 items in cart", "Rs. 2086.0");
        assertEquals("6", badge().getText().toString());
        // Three lines: Paneer 1, Spring Rolls 1 and one pizza line of 4 (2, then 3, then 4). The
        // total is 330 + 4 × 439 = 2086 over six items.
        assertEquals(3, CartPreference.getInstance(menu).getCartItemCount());

        // A menu opened later starts from the stored cart.
        menu.finish();
        // The new menu reads quantities from the stored cart; the finished menu passes nothing on.
        ItemPurchaseActivity again = openMenu("Pizza");
        assertBar(again, "6 items in cart", "Rs. 2086.0");
        assertEquals("4", text(row(again, "Margherita Pizza"), R.id.tv_item_quantity));
        // A pizza that is not in the cart still shows Add, so each row's quantity comes from its
        // own cart entry.
        assertEquals(View.VISIBLE, row(again, "Chicken Tikka Pizza").findViewById(R.id.tv_add).getVisibility());
    }

    @Test
    public void selectorSheetAsksForTheRequiredChoiceAndKeepsOneChoicePerGroup() throws Exception {
        openHome("Lakeside");
        ItemPurchaseActivity menu = openMenu("Burgers");
        click(row(menu, "Grilled Chicken Burger"), R.id.tv_add);
        View sheet = sheet(menu, ItemSelectorDialogFragment.class);
        click(withText(sheet, "Single patty"));
        // the side is required
        click(withText(sheet, "Add to cart"));
        // Without the required side the sheet refuses with a toast and the cart stays empty.
        assertEquals("Please select the required customization", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CartPreference.getInstance(menu).getCartItemCount());

        // one choice in each single-choice group: the side and the sauce
        click(withText(sheet, "Onion rings"));
        click(withText(sheet, "Peri peri"));
        click(withText(sheet, "Add to cart"));
        // The bar text is not made singular, so one item reads "1 items".
        assertBar(menu, "1 items in cart", "Rs. 239.0");
        // Two customization entries, the side and the sauce; the patty choice is not among them.
        assertEquals(2, CartPreference.getInstance(menu).getCartItemList().get(0).getCustomization().size());
    }

    @Test
    public void cartChangesLinesAndProceedsToCheckout() throws Exception {
        openHome("City Centre");
        ItemPurchaseActivity menu = openMenu("Starters");
        add(menu, "Paneer Tikka", 2);
        add(menu, "Chicken Seekh Kebab", 1);
        add(menu, "Veg Spring Rolls", 1);
        click(menu.findViewById(R.id.clCartView));
        cart = (CartActivity) next(menu);
        RecyclerView lines = cart.findViewById(R.id.rv_cart);
        // Lines keep the order they were added in.
        assertEquals(Arrays.asList("Paneer Tikka", "Chicken Seekh Kebab", "Veg Spring Rolls"), Screens.texts(lines, R.id.tv_item_name));
        // Line prices are unit price times quantity with one decimal: 2 × 180 = 360, 240, 150. The
        // total is shown with two decimals.
        assertEquals(Arrays.asList("Rs. 360.0", "Rs. 240.0", "Rs. 150.0"), Screens.texts(lines, R.id.tv_item_price));
        // 360 + 240 + 150 = 750.
        assertEquals("Rs. 750.00", text(cart, R.id.tv_total));

        click(row(lines, R.id.tv_item_name, "Veg Spring Rolls"), R.id.btn_plus);
        assertEquals("2", text(row(lines, R.id.tv_item_name, "Veg Spring Rolls"), R.id.tv_item_quantity));
        // Spring Rolls at 2 × 150 = 300.
        assertEquals("Rs. 300.0", text(row(lines, R.id.tv_item_name, "Veg Spring Rolls"), R.id.tv_item_price));
        // Minus on a line of quantity 1 removes the whole line and shows a toast.
        click(row(lines, R.id.tv_item_name, "Chicken Seekh Kebab"), R.id.btn_minus);
        assertEquals("Item removed from cart", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Paneer Tikka", "Veg Spring Rolls"), Screens.texts(lines, R.id.tv_item_name));
        // 360 + 300 = 660 once the kebab line is gone.
        assertEquals("Rs. 660.00", text(cart, R.id.tv_total));
        // The stored cart, the badge and the menu behind follow.
        assertEquals("4", badge().getText().toString());
        assertBar(menu, "4 items in cart", "Rs. 660.0");
        // The menu still open behind the cart shows Add again for the removed kebab.
        assertEquals(View.VISIBLE, row(menu, "Chicken Seekh Kebab").findViewById(R.id.tv_add).getVisibility());

        ((EditText) cart.findViewById(R.id.edt_special_instruction)).setText("Less spicy, please");
        click(cart.findViewById(R.id.btn_proceed_to_checkout));
        Intent toCheckout = shadowOf(cart).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), toCheckout.getComponent().getClassName());
        // The cart subtotal goes to checkout as a double extra, with the instruction text beside
        // it.
        assertEquals(660.0, toCheckout.getDoubleExtra(Constant.Extra.FINAL_PRICE, 0), 0.001);
        assertEquals("Less spicy, please", toCheckout.getStringExtra(Constant.Extra.SPECIAL_INSTRUCTIONS));

        // Taking every line out leaves the empty cart, with no way to check out.
        for (String name : new String[]{"Paneer Tikka", "Paneer Tikka", "Veg Spring Rolls", "Veg Spring Rolls"}) {
            // row finds lines anew after each tap, as the list changes when a line goes.
            click(row(lines, R.id.tv_item_name, name), R.id.btn_minus);
        }
        assertEquals(View.VISIBLE, cart.findViewById(R.id.rv_empty_cart).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.btn_proceed_to_checkout).getVisibility());
        assertEquals(0, CartPreference.getInstance(cart).getCartItemCount());
        // The clock is moved on before checking the menu bar and badge, as assertBar does, so
        // their updates have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, menu.findViewById(R.id.clCartView).getVisibility());
        assertEquals(View.GONE, badge().getVisibility());
    }

    @Test
    public void signedInCheckoutPlacesTheOrder() throws Exception {
        openHome("City Centre");
        signIn();
        ItemPurchaseActivity menu = openMenu("Starters");
        add(menu, "Paneer Tikka", 2);
        CheckoutActivity checkout = checkout(menu, "Ring twice");
        // The first saved address is chosen: 1.5 km away, a 360 cart is over the band's minimum.
        waitForCharges(checkout);
        assertEquals("Asha Rao", text(checkout, R.id.edt_name));
        assertEquals("9876543210", text(checkout, R.id.edt_phone));
        assertEquals("Flat 4, Rose Apartments, Near the bus stop, Shivaji Nagar, Pune", text(checkout, R.id.tv_address));
        // Tax of 18 on 360 is five percent; with free delivery the total is 360 + 18 = 378.
        assertTotals(checkout, "Rs. 360.00", "Rs. 18.00", "Free", "Rs. 378.00");

        // Choosing the address again from the saved addresses in selection mode.
        click(checkout.findViewById(R.id.tv_change_address));
        // Changing the address opens the saved-address list for a result, with selection mode set
        // so a tap picks instead of editing.
        ShadowActivity.IntentForResult pick = shadowOf(checkout).getNextStartedActivityForResult();
        assertTrue(pick.intent.getBooleanExtra(Constant.Extra.ADDRESS_SELECTION_MODE, false));
        Activity saved = Screens.start(pick.intent);
        Screens.waitUntil(() -> ((RecyclerView) saved.findViewById(R.id.rv_saved_address)).getAdapter().getItemCount() > 0);
        click(row(saved.findViewById(R.id.rv_saved_address), R.id.tv_address_name, "Home"), R.id.card_address);
        // Tapping a card in selection mode sets a result and finishes; the test hands that result
        // back to checkout.
        assertTrue(saved.isFinishing());
        shadowOf(checkout).receiveResult(pick.intent, shadowOf(saved).getResultCode(), shadowOf(saved).getResultIntent());
        waitForCharges(checkout);
        // The same address is picked again, so the distance check repeats and the totals don't
        // change.
        assertTotals(checkout, "Rs. 360.00", "Rs. 18.00", "Free", "Rs. 378.00");

        // The offers link lists the branch's offers; a tap copies a code, which the user pastes.
        click(checkout.findViewById(R.id.tv_explore_offers));
        Activity offers = next(checkout);
        RecyclerView offerList = offers.findViewById(R.id.rv_offers);
        Screens.waitUntil(() -> offerList.getAdapter().getItemCount() > 0);
        // Tapping an offer puts its code on the clipboard and shows a toast; the code is not
        // filled into checkout.
        click(row(offerList, R.id.tv_offer_code, "FLAT50"));
        assertEquals("Offer code copied", ShadowToast.getTextOfLatestToast());
        ((EditText) checkout.findViewById(R.id.edt_promo)).setText(clipboard());
        applyCoupon(checkout);
        assertEquals("Coupon applied, you save 50.00", ShadowToast.getTextOfLatestToast());
        assertEquals("Rs. 50.00", text(checkout, R.id.tv_discount));
        // The flat 50 comes off the full total: 378 − 50 = 328.
        assertEquals("Rs. 328.00", text(checkout, R.id.tv_total));
        // While a coupon is applied the button reads CLEAR; pressing it removes the discount and
        // the button reads GO again.
        click(checkout.findViewById(R.id.btn_promo_code_go));
        assertEquals("GO", text(checkout, R.id.btn_promo_code_go));
        assertEquals(View.GONE, checkout.findViewById(R.id.rl_discount).getVisibility());
        assertEquals("Rs. 378.00", text(checkout, R.id.tv_total));
        ((EditText) checkout.findViewById(R.id.edt_promo)).setText("WELCOME20");
        applyCoupon(checkout);
        // 378 − 72 = 306, and 72 is 20 percent of the 360 subtotal, so this coupon is a percentage
        // of the subtotal.
        assertEquals("Rs. 306.00", text(checkout, R.id.tv_total));

        // Placing the order empties the stored cart and finishes the cart and menu screens behind
        // checkout.
        placeOrder(checkout);
        assertEquals("Your order has been placed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CartPreference.getInstance(checkout).getCartItemCount());
        assertTrue(cart.isFinishing());
        assertTrue(menu.isFinishing());
        assertEquals(View.GONE, badge().getVisibility());
        // The server holds it: the order history, newest first, shows it.
        ((NavigationView) home.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_order_history, 0);
        // The history reloads from the server, and the first row must be this order's total.
        Screens.waitUntil(() -> ((RecyclerView) home.findViewById(R.id.rv_order_history)).getAdapter().getItemCount() > 0);
        assertEquals("Rs. 306.00", Screens.texts(home.findViewById(R.id.rv_order_history), R.id.tv_price).get(0));
        // The confirmation's back-to-home button finishes checkout.
        click(checkout.findViewById(R.id.btn_back_to_home));
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void guestCheckoutDeliversToThePickedPlace() throws Exception {
        openHome("City Centre");
        ItemPurchaseActivity menu = openMenu("Starters");
        add(menu, "Paneer Tikka", 1);
        CheckoutActivity checkout = checkout(menu, "");
        // A guest with no address sees Add where a signed-in user sees the address.
        assertEquals("Add", text(checkout, R.id.tv_change_address));
        // 4.5 km away: the 3-6 km band charges 40 below 400.
        guestAddress(checkout, 18.5609, 73.8567);
        waitForCharges(checkout);
        assertEquals("12 Lane, By the park, Model Colony, FC Road, Pune", text(checkout, R.id.tv_address));
        // 180 + 9 tax + 40 delivery = 229.
        assertTotals(checkout, "Rs. 180.00", "Rs. 9.00", "Rs. 40.00", "Rs. 229.00");
        ((EditText) checkout.findViewById(R.id.edt_name)).setText("Ravi Kumar");
        ((EditText) checkout.findViewById(R.id.edt_phone)).setText("9123456789");
        // Name and phone are typed by hand because a guest has no stored profile.
        placeOrder(checkout);
        assertEquals(0, CartPreference.getInstance(checkout).getCartItemCount());
    }

    @Test
    public void offersFromTheDrawerCopyTheCode() throws Exception {
        openHome("City Centre");
        ((NavigationView) home.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_offers, 0);
        Screens.waitUntil(() -> ((RecyclerView) home.findViewById(R.id.rv_offers)).getAdapter().getItemCount() > 0);
        RecyclerView offers = home.findViewById(R.id.rv_offers);
        // The expired coupon is not offered.
        assertEquals(Arrays.asList("WELCOME20", "FLAT50"), Screens.texts(offers, R.id.tv_offer_code));
        // The first offer's title comes from the server's offer data.
        assertEquals("Welcome offer", Screens.texts(offers, R.id.tv_offer_title).get(0));
        click(row(offers, R.id.tv_offer_code, "WELCOME20"));
        // The tap copies the code itself, as the clipboard helper reads it back.
        assertEquals("WELCOME20", clipboard());
        assertEquals("Offer code copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkoutRefusesACouponBelowItsMinimumAndAnAddressOutOfRange() throws Exception {
        openHome("City Centre");
        ItemPurchaseActivity menu = openMenu("Starters");
        add(menu, "Paneer Tikka", 1);
        CheckoutActivity checkout = checkout(menu, "");
        // No address yet: nothing to deliver to, so no order can be placed.
        assertFalse(checkout.findViewById(R.id.btn_place_order).isEnabled());
        assertEquals(View.GONE, checkout.findViewById(R.id.rl_delivery_charges).getVisibility());
        // With no address there is no delivery charge to show, so the delivery text is empty and
        // the total is 180 + 9 = 189.
        assertTotals(checkout, "Rs. 180.00", "Rs. 9.00", "", "Rs. 189.00");

        // A coupon below its minimum is refused and changes nothing.
        ((EditText) checkout.findViewById(R.id.edt_promo)).setText("WELCOME20");
        click(checkout.findViewById(R.id.btn_promo_code_go));
        // The refusal arrives after a server call, so the test waits for its toast. String.valueOf
        // turns a missing toast into "null" so startsWith can't throw.
        Screens.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("This coupon needs"));
        assertEquals("GO", text(checkout, R.id.btn_promo_code_go));
        assertEquals(View.GONE, checkout.findViewById(R.id.rl_discount).getVisibility());
        assertEquals("Rs. 189.00", text(checkout, R.id.tv_total));

        // 1.5 km: the first band, and the cart is below its minimum of 200.
        guestAddress(checkout, 18.5308, 73.8475);
        waitForCharges(checkout);
        // 180 + 9 + 20 = 209, as the first band adds its charge below its minimum.
        assertTotals(checkout, "Rs. 180.00", "Rs. 9.00", "Rs. 20.00", "Rs. 209.00");

        // 9 km is beyond the branch's 8 km: refused, and the dialog offers another address.
        guestAddress(checkout, 18.6014, 73.8567);
        // An out-of-range address shows an error under it, disables ordering and hides the
        // delivery row.
        Screens.waitUntil(() -> checkout.findViewById(R.id.tv_address_error).getVisibility() == View.VISIBLE);
        assertFalse(checkout.findViewById(R.id.btn_place_order).isEnabled());
        assertEquals(View.GONE, checkout.findViewById(R.id.rl_delivery_charges).getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Screens.allTexts(dialog.getWindow().getDecorView()).contains("This restaurant can deliver upto 8 km"));
        // The dialog's positive button starts the guest address screen for a result, so another
        // place can be chosen.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(GuestUserAddressActivity.class.getName(),
                shadowOf(checkout).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void checkoutFormRefusesEachMistake() throws Exception {
        openHome("City Centre");
        ItemPurchaseActivity menu = openMenu("Starters");
        add(menu, "Paneer Tikka", 1);
        CheckoutActivity checkout = checkout(menu, "");
        guestAddress(checkout, 18.5308, 73.8475);
        waitForCharges(checkout);
        String name = "Enter Valid Name", phone = "Enter Valid Mobile Number";
        // Each row sets both fields, taps Place order and expects an error only on the wrong
        // field. Three names are refused, then an empty phone and a nine-digit one.
        assertEquals(Arrays.asList(name, null), attempt(checkout, "", "9123456789"));
        assertEquals(Arrays.asList(name, null), attempt(checkout, "R", "9123456789"));
        assertEquals(Arrays.asList(name, null), attempt(checkout, "R. Kumar", "9123456789"));
        assertEquals(Arrays.asList(null, phone), attempt(checkout, "Ravi Kumar", ""));
        assertEquals(Arrays.asList(null, phone), attempt(checkout, "Ravi Kumar", "912345678"));
        // After all refused attempts, no confirmation appears and the single cart line is kept.
        Screens.settle();
        assertEquals(View.GONE, checkout.findViewById(R.id.layout_order_confirm).getVisibility());
        assertEquals(1, CartPreference.getInstance(checkout).getCartItemCount());
    }

    // ------------------------------------------------------------------ helpers

    /** Adds a plain item from the menu: Add, then + until the quantity is reached. */
    private static void add(ItemPurchaseActivity menu, String name, int quantity) throws Exception {
        click(row(menu, name), R.id.tv_add);
        // Add makes the quantity 1 and each plus adds one, so a quantity of 3 takes Add and two
        // taps. A quantity of 0 or 1 only taps Add.
        for (int i = 1; i < quantity; i++) click(row(menu, name), R.id.btn_plus);
    }

    /** Signs in as the seed user through the drawer's sign-in screen. */
    private void signIn() throws Exception {
        ((NavigationView) home.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_sign_in, 0);
        // Sign-in is started for a result; unlike DrawerTest, the screen is run here and signs in
        // against the server with credentials it knows.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        Activity signIn = Screens.start(request.intent);
        ((EditText) signIn.findViewById(R.id.edt_email)).setText("asha@example.com");
        ((EditText) signIn.findViewById(R.id.edt_password)).setText("secret123");
        click(signIn.findViewById(R.id.btn_login));
        Screens.waitUntil(signIn::isFinishing);
        // The sign-in screen's own result code and data are handed back to home, as the system
        // would.
        shadowOf(home).receiveResult(request.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
    }

    /** From the menu's cart bar through the cart's proceed button to checkout. */
    private CheckoutActivity checkout(ItemPurchaseActivity menu, String instructions) throws Exception {
        click(menu.findViewById(R.id.clCartView));
        // Kept in the field so a test can later check the cart screen is finished after ordering.
        cart = (CartActivity) next(menu);
        ((EditText) cart.findViewById(R.id.edt_special_instruction)).setText(instructions);
        click(cart.findViewById(R.id.btn_proceed_to_checkout));
        return (CheckoutActivity) next(cart);
    }

    /** Enters a guest address at the place picked on the map (the picker's result extras). */
    private static void guestAddress(CheckoutActivity checkout, double lat, double lng) throws Exception {
        click(checkout.findViewById(R.id.tv_change_address));
        ShadowActivity.IntentForResult request = shadowOf(checkout).getNextStartedActivityForResult();
        // The address screen is started for checkout's result and then filled in as a user would.
        Activity guest = Screens.start(request.intent);
        click(guest.findViewById(R.id.tv_location));
        ShadowActivity.IntentForResult picker = shadowOf(guest).getNextStartedActivityForResult();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.intent.getAction());
        // The place picker is never run; its result extras are handed in by hand. Street,
        // landmark, the place name and its address later appear joined in that order on checkout's
        // address line.
        shadowOf(guest).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PlacePicker.EXTRA_NAME, "Model Colony").putExtra(PlacePicker.EXTRA_ADDRESS, "FC Road, Pune")
                .putExtra(PlacePicker.EXTRA_LATITUDE, lat).putExtra(PlacePicker.EXTRA_LONGITUDE, lng));
        ((EditText) guest.findViewById(R.id.et_street_address)).setText("12 Lane");
        ((EditText) guest.findViewById(R.id.et_landmark)).setText("By the park");
        click(guest.findViewById(R.id.btn_add_address));
        assertTrue(guest.isFinishing());
        // The guest screen's result goes back to checkout, which then checks the distance and
        // loads the charges.
        shadowOf(checkout).receiveResult(request.intent, shadowOf(guest).getResultCode(), shadowOf(guest).getResultIntent());
    }

    /** Waits until the distance is checked and the delivery bands are in. */
    private static void waitForCharges(CheckoutActivity checkout) throws Exception {
        // Both must hold: the delivery row appears once charges are in, and the button is enabled
        // once the address is accepted.
        Screens.waitUntil(() -> checkout.findViewById(R.id.rl_delivery_charges).getVisibility() == View.VISIBLE
                && checkout.findViewById(R.id.btn_place_order).isEnabled());
    }

    private static void assertTotals(CheckoutActivity checkout, String subtotal, String tax, String delivery, String total) {
        assertEquals(Arrays.asList(subtotal, tax, delivery, total), Arrays.asList(text(checkout, R.id.tv_subtotal),
                text(checkout, R.id.tv_tax), text(checkout, R.id.tv_delivery_charge), text(checkout, R.id.tv_total)));
    }

    private static void applyCoupon(CheckoutActivity checkout) throws Exception {
        click(checkout.findViewById(R.id.btn_promo_code_go));
        // An applied coupon shows as the button turning to CLEAR.
        Screens.waitUntil(() -> "CLEAR".equals(text(checkout, R.id.btn_promo_code_go)));
    }

    /** Fills name and phone, taps Place order and returns the errors the two fields then show. */
    private static List<String> attempt(CheckoutActivity checkout, String name, String phone) {
        EditText nameField = checkout.findViewById(R.id.edt_name), phoneField = checkout.findViewById(R.id.edt_phone);
        nameField.setText(name);
        phoneField.setText(phone);
        // Leftover errors from the previous attempt are cleared, so only this tap's errors are
        // read.
        nameField.setError(null);
        phoneField.setError(null);
        click(checkout.findViewById(R.id.btn_place_order));
        // null stands for a field that shows no error.
        return Arrays.asList(nameField.getError() == null ? null : nameField.getError().toString(),
                phoneField.getError() == null ? null : phoneField.getError().toString());
    }

    private static void placeOrder(CheckoutActivity checkout) throws Exception {
        assertTrue(checkout.findViewById(R.id.btn_place_order).isEnabled());
        click(checkout.findViewById(R.id.btn_place_order));
        Screens.waitUntil(() -> checkout.findViewById(R.id.layout_order_confirm).getVisibility() == View.VISIBLE);
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip() is null if nothing was copied, which would fail here with a
        // NullPointerException.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A tap that opened nothing fails here with a message instead of an NPE in start.
        assertNotNull("no screen was started", intent);
        return Screens.start(intent);
    }

    /** Starts the home screen and picks the branch, as a user does on first start. */
    private void openHome(String branch) throws Exception {
        home = (HomeActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // More than one branch row means the list has loaded before a branch is picked by name.
        Screens.waitUntil(() -> ((RecyclerView) home.findViewById(R.id.rv_branch)).getAdapter().getItemCount() > 1);
        click(row(home.findViewById(R.id.rv_branch), R.id.tv_branch_name, branch), R.id.card_branch);
        // Picking a branch loads its categories on the same home screen; the test waits for them
        // before any menu is opened.
        Screens.waitUntil(() -> ((RecyclerView) home.findViewById(R.id.rv_categories)).getAdapter().getItemCount() > 0);
    }

    /** Taps a category on the dashboard and returns the menu it opens. */
    private ItemPurchaseActivity openMenu(String category) throws Exception {
        click(row(home.findViewById(R.id.rv_categories), R.id.tv_category, category), R.id.card_category);
        ItemPurchaseActivity menu = (ItemPurchaseActivity) next(home);
        // The list is null until the current page's fragment has created its view, and its adapter
        // is set later still; both must be in before rows are read.
        Screens.waitUntil(() -> menuList(menu) != null && menuList(menu).getAdapter() != null);
        return menu;
    }

    private static RecyclerView menuList(ItemPurchaseActivity menu) {
        ViewPager pager = menu.findViewById(R.id.htab_viewpager);
        // page is null while the fragment at the current position has no view yet.
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? null : page.findViewById(R.id.rv_menu_items);
    }

    private static void tab(ItemPurchaseActivity menu, String name) throws Exception {
        TabLayout tabs = menu.findViewById(R.id.htab_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Every tab whose text matches is selected; a name with no match leaves the current
            // tab, and the wait below then checks that tab's list.
            if (name.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
        Screens.waitUntil(() -> menuList(menu) != null && menuList(menu).getAdapter() != null);
    }

    private static View row(ItemPurchaseActivity menu, String name) {
        return row(menuList(menu), R.id.tv_item_name, name);
    }

    /** The laid-out row of a list whose TextView with the id shows the text. */
    private static View row(RecyclerView list, int id, String text) {
        // measure and layout make the RecyclerView create its child views. Only rows that fit the
        // 1080 × 4000 area get views, so rows further down are not found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && text.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + " in " + Screens.texts(list, id));
    }

    private static void click(View root, int id) throws Exception {
        // An id equal to root's own lets a caller pass the view itself as well as a parent.
        View v = root.getId() == id ? root : root.findViewById(id);
        // Tapping a hidden view fails the test, as a user could not tap it.
        assertEquals("not visible", View.VISIBLE, v.getVisibility());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the bottom sheet of this type that the screen shows. */
    private static View sheet(ItemPurchaseActivity menu, Class<? extends DialogFragment> type) throws Exception {
        // Idles first so a sheet opened by the previous click is attached before fragments are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : menu.getSupportFragmentManager().getFragments()) {
            // Only a showing dialog counts, so a sheet that was dismissed but still listed is
            // skipped.
            if (type.isInstance(f) && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The view under root that shows exactly this text. */
    private static View withText(View root, String text) {
        // Depth-first in child order; the first exact match wins, and null means none, which
        // click(View) then rejects.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void click(View v) {
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The cart count on the home screen's toolbar. */
    private TextView badge() throws Exception {
        // Idles so pending badge updates are applied before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The count is a TextView inside the cart item's custom action view, not the menu item's
        // title.
        return toolbar.getMenu().findItem(R.id.action_cart).getActionView().findViewById(R.id.txt_cart_count);
    }

    private static void assertBar(ItemPurchaseActivity menu, String count, String price) throws Exception {
        // The clock is moved one second on before reading the bar, so its delayed updates have
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.clCartView).getVisibility());
        // trim keeps surrounding whitespace in the count text from breaking the match.
        assertEquals(count, text(menu.getWindow().getDecorView(), R.id.tv_item_count).trim());
        assertEquals(price, text(menu.getWindow().getDecorView(), R.id.tv_cart_price));
    }
}
