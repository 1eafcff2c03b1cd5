/*
 * Keeps the shopping cart as one JSON-serialized Cart in shared preferences through
 * PreferenceHelper. Every call reads and parses the stored JSON afresh and every change writes the
 * whole cart back, so instances hold no cart state and getInstance simply builds a new one.
 * Matching entries are found by isCartItemExists, which compares item id, variant and
 * customizations; addCartItem replaces a matching entry, appendCartItem merges into it, and both
 * otherwise append a new one.
 */
package com.gardeno.royalhouse.cart;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.gardeno.royalhouse.cart.model.Cart;
import com.gardeno.royalhouse.cart.model.CartItem;
import com.gardeno.royalhouse.cart.model.Customization;
import com.gardeno.royalhouse.constant.Constant;
import com.gardeno.royalhouse.utils.PreferenceHelper;

import java.util.ArrayList;

public class CartPreference {

    private PreferenceHelper helperPreference;
    private Gson mGson;
    private Context mContext;

    private CartPreference(Context context) {
        mContext = context;
        helperPreference = PreferenceHelper.getInstance(context);
        mGson = new Gson();
    }

    public static CartPreference getInstance(Context context) {
        return new CartPreference(context);
    }

    private Cart getCartPreference() {
        // When nothing is stored yet, the default JSON yields a cart with an empty item list.
        String cartJson = helperPreference.getStringValue(Constant.CART_PREFERENCES.CART_DATA, "{\"cart_items\": []}");
        if (!TextUtils.isEmpty(cartJson)) {
            return mGson.fromJson(cartJson, Cart.class);
        }
        return null;
    }

    /**
     * A matching entry is replaced wholesale by cartItem, so its quantity and price overwrite the
     * old ones.
     */
    public void addCartItem(CartItem cartItem) {
        int pos = isCartItemExists(cartItem);
        if (pos != -1)
            updateCartItem(pos, cartItem);
        else {
            Cart cart = getCartPreference();
            cart.getCartItems().add(cartItem);
            updateCartPreference(cart);
        }
    }

    public void appendCartItem(CartItem cartItem) {
        int pos = isCartItemExists(cartItem);
        if (pos != -1)
            updateCartItemAppendMode(pos, cartItem);
        else {
            Cart cart = getCartPreference();
            cart.getCartItems().add(cartItem);
            updateCartPreference(cart);
        }
    }

    /**
     * Merges into the entry at pos by summing quantity and price into newCartItem, which is then
     * stored in its place; for example an entry of quantity 2 priced 10.0 plus a new item of
     * quantity 1 priced 5.0 is stored as quantity 3 priced 15.0.
     */
    private void updateCartItemAppendMode(int pos, CartItem newCartItem) {
        Cart cart = getCartPreference();

        CartItem existingCartItem = cart.getCartItems().get(pos);
        newCartItem.setQuantity(existingCartItem.getQuantity() + newCartItem.getQuantity());
        newCartItem.setItemPrice(existingCartItem.getItemPrice() + newCartItem.getItemPrice());

        cart.getCartItems().set(pos, newCartItem);
        updateCartPreference(cart);
    }

    private void updateCartPreference(Cart cart) {
        String json = mGson.toJson(cart, Cart.class);
        helperPreference.setValue(Constant.CART_PREFERENCES.CART_DATA, json);
    }

    // Returns the position of the first cart entry with the same item, variant and customizations, or -1.
    public int isCartItemExists(CartItem newCartItem) {
        boolean exists = false;
        ArrayList<CartItem> cartItemList = getCartItemList();
        int pos = -1;
        for (int i = 0; i < cartItemList.size(); i++) {
            CartItem existingCartItem = cartItemList.get(i);

            // Only entries with the same item id are considered further; when either side has no
            // variant, variants are ignored and only customizations are compared.
            if (existingCartItem.getItemId().equals(newCartItem.getItemId())) {

                if (newCartItem.getVariant() != null && existingCartItem.getVariant() != null) {
                    if (existingCartItem.getVariant().getVariantId().equals(newCartItem.getVariant().getVariantId())) {
                        // If either customization list is null the entry matches on item id and
                        // variant alone.
                        if (newCartItem.getCustomization() != null && existingCartItem.getCustomization() != null) {
                            // Equal-size lists match when each new customization is found in the
                            // existing list by equals, ignoring order: [A, B] against [B, A]
                            // matches, [A, B] against [A, C] does not. Two empty lists match at
                            // once.
                            if (existingCartItem.getCustomization().size() == newCartItem.getCustomization().size()) {

                                if (existingCartItem.getCustomization().size() != 0 || newCartItem.getCustomization().size() != 0) {
                                    for (Customization temp : newCartItem.getCustomization()) {
                                        if (!existingCartItem.getCustomization().contains(temp)) {
                                            exists = false;
                                            break;
                                        } else
                                            exists = true;
                                    }
                                    if (exists)
                                        return i;
                                    else
                                        continue;
                                } else {
                                    return i;
                                }
                            } else
                                continue;
                        } else {
                            return i;
                        }
                    } else
                        continue;
                } else {
                    if (newCartItem.getCustomization() != null && existingCartItem.getCustomization() != null) {
                        if (existingCartItem.getCustomization().size() == newCartItem.getCustomization().size()) {
                            if (existingCartItem.getCustomization().size() != 0 || newCartItem.getCustomization().size() != 0) {
                                for (Customization temp : newCartItem.getCustomization()) {
                                    if (!existingCartItem.getCustomization().contains(temp)) {
                                        exists = false;
                                        break;
                                    } else
                                        exists = true;
                                }
                                if (exists)
                                    return i;
                                else
                                    continue;
                            } else {
                                return i;
                            }

                        } else
                            continue;
                    } else {
                        return i;
                    }
                }
            }
        }

        return pos;
    }

    public ArrayList<CartItem> getCartItemList() {
        // Returns a copy of the list, so adding or removing on it does not change the stored cart.
        return new ArrayList<>(getCartPreference().getCartItems());
    }

    /**
     * Sums quantities, so two entries of quantity 2 and 3 give 5, whereas getCartItemCount would
     * give 2.
     */
    public int getCartQuantity() {
        int itemCount = 0;
        ArrayList<CartItem> cartItems = getCartItemList();
        for (CartItem cartItem : cartItems) {
            itemCount += cartItem.getQuantity();
        }
        return itemCount;
    }

    /**
     * Adds each entry's itemPrice without multiplying by quantity, consistent with appendCartItem
     * summing prices when merging.
     */
    public double getCartPrice() {
        double price = 0;
        ArrayList<CartItem> cartItems = getCartItemList();
        for (CartItem cartItem : cartItems) {
            price += cartItem.getItemPrice();
        }
        return price;
    }

    /**
     * Returns the first entry with this id, whatever its variant; it comes from a freshly parsed
     * cart, so changing it does not persist without updateCartItem.
     */
    public CartItem getCartItemById(String itemId) {
        ArrayList<CartItem> cartItems = getCartPreference().getCartItems();
        for (CartItem cartItem : cartItems) {
            if (cartItem.getItemId().equals(itemId))
                return cartItem;
        }

        return null;
    }

    public int getCartItemCount() {
        return getCartPreference().getCartItems().size();
    }

    /**
     * pos must be a valid index into the stored list, such as one returned by isCartItemExists.
     */
    public void updateCartItem(int pos, CartItem newCartItem) {
        Cart cart = getCartPreference();
        cart.getCartItems().set(pos, newCartItem);

        updateCartPreference(cart);
    }

    /**
     * The entry removed is the one isCartItemExists matches, not necessarily one equal to the
     * argument.
     */
    public void removeItemFromCart(CartItem newCartItem) {
        Cart cart = getCartPreference();
        int pos = isCartItemExists(newCartItem);
        ArrayList<CartItem> cartItems = getCartItemList();
        cartItems.remove(pos);
        cart.setCartItems(cartItems);

        updateCartPreference(cart);
    }

    /**
     * Collects every entry with this id, across all variants and customizations.
     */
    public ArrayList<CartItem> getCartItemsWithId(String itemId) {
        ArrayList<CartItem> tempList = new ArrayList<>();
        for (CartItem cartItem : getCartItemList()) {
            if (cartItem.getItemId().equals(itemId))
                tempList.add(cartItem);
        }
        return tempList;

    }

    public void clearCart() {
        Cart cart = getCartPreference();
        if (cart.getCartItems() != null) {
            cart.getCartItems().clear();
            updateCartPreference(cart);
        }
    }
}
