package com.gardeno.royalhouse;

import com.gardeno.royalhouse.cart.CartPreference;
import com.gardeno.royalhouse.cart.model.CartItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** How the stored cart matches, merges and removes lines, and what it counts. */
@RunWith(RobolectricTestRunner.class)
public class CartPreferenceTest {

    private final CartPreference cart = CartPreference.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void linesMergeOnlyForTheSameVariantAndCustomisations() {
        cart.addCartItem(line("201", "2012", 1, 439, "5002", "5003"));
        cart.addCartItem(line("101", null, 2, 360));

        // The same choice with the options in another order is the same line: an add replaces it,
        // an append sums quantity and price.
        cart.addCartItem(line("201", "2012", 2, 878, "5003", "5002"));
        assertEquals(lines("201/2012x2=878.0", "101x2=360.0"), lines());
        cart.appendCartItem(line("201", "2012", 1, 439, "5003", "5002"));
        assertEquals(lines("201/2012x3=1317.0", "101x2=360.0"), lines());
        cart.appendCartItem(line("101", null, 1, 180));
        assertEquals(lines("201/2012x3=1317.0", "101x3=540.0"), lines());

        // Another variant, other options, fewer options: new lines.
        cart.appendCartItem(line("201", "2013", 1, 589, "5002", "5003"));
        cart.addCartItem(line("201", "2012", 1, 434, "5002", "5004"));
        cart.addCartItem(line("201", "2012", 1, 409, "5002"));
        assertEquals(5, cart.getCartItemCount());
        assertEquals(4, cart.getCartItemsWithId("201").size());
        assertEquals(9, cart.getCartQuantity());
        assertEquals(1317 + 540 + 589 + 434 + 409, cart.getCartPrice(), 0.001);

        // Removal takes out only the matching line.
        cart.removeItemFromCart(line("201", "2012", 0, 0, "5004", "5002"));
        cart.removeItemFromCart(line("101", null, 0, 0));
        assertEquals(lines("201/2012x3=1317.0", "201/2013x1=589.0", "201/2012x1=409.0"), lines());

        cart.clearCart();
        assertEquals(0, cart.getCartQuantity());
    }

    /** A cart line as the app stores it (item_price is the line total). */
    private static CartItem line(String item, String variant, int quantity, double price, String... options) {
        StringBuilder json = new StringBuilder("{\"item_id\":\"" + item + "\",\"quantity\":" + quantity
                + ",\"item_price\":" + price + ",\"customization\":[");
        for (int i = 0; i < options.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"customization_id\":\"").append(options[i]).append("\"}");
        }
        json.append("]").append(variant == null ? "" : ",\"variant\":{\"variant_id\":\"" + variant + "\"}").append("}");
        return new Gson().fromJson(json.toString(), CartItem.class);
    }

    private List<String> lines() {
        List<String> out = new ArrayList<>();
        for (CartItem i : cart.getCartItemList()) {
            out.add(i.getItemId() + (i.getVariant() == null ? "" : "/" + i.getVariant().getVariantId())
                    + "x" + i.getQuantity() + "=" + i.getItemPrice());
        }
        return out;
    }

    private static List<String> lines(String... expected) {
        return Arrays.asList(expected);
    }
}
