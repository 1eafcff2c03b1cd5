/*
 * Shows the menu items of several categories as tabs over a ViewPager, with a card at the bottom
 * that totals the cart and opens the cart screen. Callers build the launch intent with the static
 * getIntent, which carries the category list and the tab to open. onCreate reads these, totals the
 * stored cart, copies each item's in-cart quantity onto the category items, and then builds the
 * tabs and pager. While registered, it handles RefreshCartEvent by recomputing totals, showing or
 * hiding the card and refreshing quantities, and handles OrderPlacedEvent by closing.
 */
package com.gardeno.royalhouse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.adapter.CategoryListPagerAdapter;
import com.gardeno.royalhouse.api.response.CategoryResponse;
import com.gardeno.royalhouse.base.BaseAppCompatActivity;
import com.gardeno.royalhouse.cart.CartPreference;
import com.gardeno.royalhouse.cart.model.CartItem;
import com.gardeno.royalhouse.constant.Constant;
import com.gardeno.royalhouse.events.OrderPlacedEvent;
import com.gardeno.royalhouse.events.RefreshCartEvent;
import com.gardeno.royalhouse.utils.ToolbarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemPurchaseActivity extends BaseAppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.htab_tabs)
    TabLayout tabLayout;

    @BindView(R.id.htab_viewpager)
    ViewPager viewPager;

    /* Init cart view*/
    @BindView(R.id.clCartView)
    CardView clCartView;

    @BindView(R.id.tv_cart_price)
    TextView tvCartPrice;

    @BindView(R.id.tv_item_count)
    TextView tvItemCount;

    // cart preference instance
    private CartPreference mCartPreference;

    // preserve item count
    private int mCurrentItemCount = 0;
    // preserve total price
    private double mTotalPrice = 0;

    /**
     * Replaced in getExtras by the list from the intent. Its items carry the selected quantities
     * that the pages display.
     */
    private ArrayList<CategoryResponse.Category> mCategoryArrayList = new ArrayList<>();
    private int mSelectedTabPosition = 0;

    /**
     * Copies the list into an ArrayList of Parcelable because that is the type the intent extra
     * takes, so categories must be Parcelable. This static overload is separate from the instance
     * getIntent() that getExtras reads.
     */
    public static Intent getIntent(Context context, List<CategoryResponse.Category> categoryArrayList, int selectedItemPosition) {
        Intent intent = new Intent(context, ItemPurchaseActivity.class);
        intent.putExtra(Constant.Extra.DATA, new ArrayList<Parcelable>(categoryArrayList));
        intent.putExtra(Constant.Extra.POS_FROM_LIST, selectedItemPosition);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras must run before the loop below, because the loop walks mCategoryArrayList, and
        // the cart store is fetched just before it is read.
        initView();
        getExtras();
        mCartPreference = CartPreference.getInstance(this);
        ArrayList<CartItem> cartItems = mCartPreference.getCartItemList();
        // With a null or empty cart, the totals stay at 0, the card keeps its layout visibility
        // and the item quantities are left as they arrived.
        if (cartItems != null && cartItems.size() > 0) {

            for (CartItem cartItem : cartItems) {
                // Count sums line quantities and price sums each line's getItemPrice. For example,
                // lines of quantity 2 at 10.0 and quantity 1 at 5.5 give "3 items in cart " and a
                // total of 15.5, formatted through currency_format as "15.5".
                mCurrentItemCount += cartItem.getQuantity();
                mTotalPrice += cartItem.getItemPrice();
            }

            String price = getResources().getString(R.string.currency_format, String.valueOf(mTotalPrice));
            tvCartPrice.setText(price);
            tvItemCount.setText(mCurrentItemCount + " items in cart ");
            showBottomLayout();

            // update display quantity whether item is added to cart or not.
            for (CategoryResponse.Category category : mCategoryArrayList) {
                // One item can sit in the cart as several lines, so all lines with the same id are
                // summed. For example, lines of 1 and 2 give 3, and an item with no line gets 0.
                // Each item id must be non-null for equals to be called.
                for (int i = 0; i < category.getItems().size(); i++) {
                    CategoryResponse.Item catItem = category.getItems().get(i);
                    int quantity = 0;
                    for (CartItem cartItem : cartItems) {
                        if (catItem.getId().equals(cartItem.getItemId())) {
                            quantity += cartItem.getQuantity();
                        }
                    }
                    catItem.setSelectedQuantity(quantity);
                }
            }
        }

        // Runs after the quantities are set, so the pages the adapter creates show them.
        setupViewPager();

        clCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ItemPurchaseActivity.this, CartActivity.class);
                startActivity(intent);
            }
        });
    }

    private void getExtras() {
        if (getIntent() != null) {
            mCategoryArrayList = getIntent().getParcelableArrayListExtra(Constant.Extra.DATA);
            // Without a position extra the first tab, 0, is used.
            mSelectedTabPosition = getIntent().getIntExtra(Constant.Extra.POS_FROM_LIST, 0);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_item_purchase;
    }

    private void initView() {
        // initialise toolbar
        ToolbarUtils.setInnerToolbar(this, toolbar, getString(R.string.menu_items));
    }


    /**
     * Treats the toolbar's up arrow as back and reports every item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }


    /**
     * Tapping a tab moves the pager to that page. The offscreen limit equals the category count,
     * so with 5 categories all 5 pages stay alive. The selected tab is applied last, after the
     * adapter is attached.
     */
    private void setupViewPager() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        for (CategoryResponse.Category category : mCategoryArrayList) {
            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.setText(category.getName());
            tabLayout.addTab(newTab);
        }
        updateListFromCart();
        CategoryListPagerAdapter adapter = new CategoryListPagerAdapter(getSupportFragmentManager(), mCategoryArrayList);
        viewPager.setOffscreenPageLimit(mCategoryArrayList.size());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(mSelectedTabPosition);
    }

    private void updateListFromCart() {
        ArrayList<CartItem> cartItems = CartPreference.getInstance(this).getCartItemList();
        for (CartItem cartItem : cartItems) {
            for (CategoryResponse.Category category : mCategoryArrayList) {
                for (CategoryResponse.Item catItem : category.getItems()) {

                }
            }
        }
    }

    /**
     * Animates only when the card isn't already visible, so repeated refreshes don't replay the
     * slide-up. Visibility is set when the animation starts so the card is drawn while it slides
     * in.
     */
    public void showBottomLayout() {
        if (clCartView.getVisibility() != View.VISIBLE) {
            Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up_enter);
            slideUp.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    clCartView.setVisibility(View.VISIBLE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                }
            });
            clCartView.startAnimation(slideUp);
        }
    }

    /**
     * Plays the slide-down on every call. The card becomes GONE only when the animation ends, so
     * it stays visible while sliding out.
     */
    public void hideBottomLayout() {
        Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down_exit);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                clCartView.setVisibility(View.GONE);
            }
        });

        clCartView.startAnimation(slideDown);
    }

    /**
     * Unlike onCreate, it takes the count and price totals straight from the store. A count of 0
     * hides the card and any higher count shows it. Quantities per item are then summed over
     * matching lines as in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartItems(RefreshCartEvent event) {
        mCurrentItemCount = mCartPreference.getCartQuantity();
        tvItemCount.setText(mCurrentItemCount + " items in cart");
        mTotalPrice = mCartPreference.getCartPrice();
        String price = getResources().getString(R.string.currency_format, String.valueOf(mTotalPrice));
        tvCartPrice.setText(price);
        if (mCurrentItemCount > 0) {
            showBottomLayout();
        } else {
            hideBottomLayout();
        }

        // update quantity in menu item list
        ArrayList<CartItem> cartItems = mCartPreference.getCartItemList();
        for (CategoryResponse.Category category : mCategoryArrayList) {
            for (int i = 0; i < category.getItems().size(); i++) {
                CategoryResponse.Item catItem = category.getItems().get(i);
                int quantity = 0;
                for (CartItem cartItem : cartItems) {
                    if (catItem.getId().equals(cartItem.getItemId())) {
                       quantity += cartItem.getQuantity();
                    }
                }

                catItem.setSelectedQuantity(quantity);
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events are handled only after onStart registers, so cart changes made before then are
        // covered by the store read in onCreate. The guard avoids registering twice, since
        // onDestroy is the only place that unregisters.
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
     * HomeActivity clears the cart on the same event, and this screen simply closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPlacedEvent(OrderPlacedEvent event) {
        finish();
    }
}
