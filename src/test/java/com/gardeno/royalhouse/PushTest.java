/*
 * Checks that a data-only push message handled by MyFirebaseMessagingService posts a notification
 * with its title, text and optional picture, and that tapping it leads through SplashActivity to
 * HomeActivity. receive builds each message and hands it to a freshly set-up service, and
 * notifications reads what Robolectric's NotificationManager shadow holds. The first test also
 * checks that starting HomeActivity subscribes to a topic named after the package.
 */
package com.gardeno.royalhouse;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.gardeno.royalhouse.activity.HomeActivity;
import com.gardeno.royalhouse.activity.SplashActivity;
import com.gardeno.royalhouse.fcm.MyFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message becomes a notification that opens the app; the home screen subscribes. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The picture URL is the base_url resource with a relative path appended, so it resolves only
     * if base_url ends in a slash.
     */
    private final String image = app.getString(R.string.base_url) + "images/slider_1.png";

    @Test
    public void messageWithPictureBecomesANotificationThatOpensTheApp() throws Exception {
        // the stand-in's topics outlive a test (the sandbox is shared), so start from none
        Field topics = FirebaseMessaging.class.getDeclaredField("topics");
        // The field is not public, so access checks must be lifted before get; emptying the set
        // makes the contains check below depend only on this HomeActivity.
        topics.setAccessible(true);
        ((Set<?>) topics.get(FirebaseMessaging.getInstance())).clear();
        // setup() drives the activity through create, start and resume, which is where the
        // subscription has to happen.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains(home.getPackageName()));

        receive("Weekend offer", "20% off on all pizzas", image);
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("Weekend offer", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("20% off on all pizzas", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // EXTRA_PICTURE is filled by the big-picture style, so its presence shows the image was
        // fetched before posting.
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));

        // getSavedIntent reads the intent wrapped by the PendingIntent without firing it.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        Activity splash = Screens.start(tap);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageNeedsTitleAndContentAndShowsWithoutAPictureThatFailsToLoad() throws Exception {
        // A missing title and an empty content are both rejected, so neither call posts anything.
        receive(null, "content only", null);
        receive("title only", "", null);
        assertTrue(notifications().isEmpty());

        receive("First", "one", null);
        receive("Second", "two", app.getString(R.string.base_url) + "images/missing.png");
        List<Notification> shown = notifications();
        assertEquals(1, shown.size()); // the newer replaces the older
        assertEquals("Second", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // A picture URL that fails to load still yields a notification, just without a picture.
        assertNull(shown.get(0).extras.get(Notification.EXTRA_PICTURE));
    }

    private void receive(String title, String content, String url) {
        Map<String, String> data = new HashMap<>();
        if (title != null) data.put("title", title);
        if (content != null) data.put("content", content);
        if (url != null) data.put("url", url);
        // setupService builds a new service and calls onCreate before each message.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }
}
