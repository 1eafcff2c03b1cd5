/*
 * Before each test, a user id the server has never seen is stored as signed in, with branch 1, so
 * requests for that user come back with the session-ending reply. The first test goes through the
 * drawer's order history. It checks that the home screen finishes, that the login flag, the user
 * data and the branch are cleared, and that the restarted home shows the branch list. The second
 * test calls the client from OkClientHelper directly. It first compares an ordinary reply with a
 * plain client's reply, then sends an order-history request for the unknown user and checks that
 * data is cleared and home is restarted from the activity given to the client.
 */
package com.gardeno.royalhouse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;

import com.gardeno.royalhouse.activity.HomeActivity;
import com.gardeno.royalhouse.api.OkClientHelper;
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

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A reply whose "royalhouse" is "-1" ends the session. */
@RunWith(RobolectricTestRunner.class)
public class InvalidSessionTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The nanosecond suffix gives each test instance its own id, so the server is not expected to
     * know it.
     */
    private final String unknownUser = "gone-" + System.nanoTime();

    @Before
    public void signInAUserTheServerDoesNotKnow() {
        UserPreference user = UserPreference.getInstance(app);
        user.setBranchData(new Gson().fromJson("{\"id\":\"1\"}", BranchResponse.BranchData.class));
        user.setUserData(new Gson().fromJson("{\"id\":\"" + unknownUser + "\",\"name\":\"Gone\"}", LoginResponse.Data.class));
        user.setUserLogin(true);
    }

    @Test
    public void unknownUserOpeningOrderHistoryIsSignedOutAndSentHome() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.waitUntil(() -> ((RecyclerView) home.findViewById(R.id.rv_categories)).getAdapter().getItemCount() > 0);

        ((NavigationView) home.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_order_history, 0);
        // Opening order history for the unknown user makes the server answer "-1", which ends in
        // this screen finishing instead of showing a history.
        Screens.waitUntil(home::isFinishing);
        assertFalse(UserPreference.getInstance(app).isUserLogin());
        assertNull(UserPreference.getInstance(app).getUserData());
        // A cleared branch reads back as an empty string, not null, so the next home screen has no
        // branch to load.
        assertEquals("", UserPreference.getInstance(app).getBranchId());

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        final Activity fresh = Screens.start(next);
        // With no branch stored, the new home screen shows the branch list, and the server is
        // expected to offer exactly two branches.
        Screens.waitUntil(() -> ((RecyclerView) fresh.findViewById(R.id.rv_branch)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void interceptorActsOnMinusOneOnlyAndPassesRepliesOnUnchanged() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The client is built around this activity; when a reply ends the session, the home screen
        // is started from it and it is finished.
        OkHttpClient client = OkClientHelper.provideOkHttpClient(screen);
        String base = app.getString(R.string.base_url);

        // a normal reply: same body and type as without the interceptor, nothing else happens
        Request branches = new Request.Builder().url(base + "getBranch.php").build();
        // A default OkHttpClient has none of the app's interceptors, so its reply is the reference
        // the app's client is compared with.
        okhttp3.Response plain = new OkHttpClient().newCall(branches).execute();
        okhttp3.Response seen = client.newCall(branches).execute();
        assertEquals(plain.body().contentType(), seen.body().contentType());
        // Each body can be read once; equal text and type show the app's client hands the reply on
        // as the server sent it.
        assertEquals(plain.body().string(), seen.body().string());
        // An ordinary reply leaves the login flag set, starts no screen and leaves the activity
        // running.
        assertTrue(UserPreference.getInstance(app).isUserLogin());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // "-1": the body still reaches the caller, stored data is cleared, the screen goes home
        Request history = new Request.Builder().url(base + "order_history.php")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"user_id\":\"" + unknownUser + "\"}")).build();
        // The body still reaches the caller whole after the interceptor has read it to find the
        // "-1".
        String body = client.newCall(history).execute().body().string();
        assertTrue(body.contains("\"royalhouse\":\"-1\""));
        assertFalse(UserPreference.getInstance(app).isUserLogin());
        assertEquals("", UserPreference.getInstance(app).getBranchId());
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Only the CLEAR_TOP bit is checked, so any other flags the interceptor adds are allowed.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
    }
}
