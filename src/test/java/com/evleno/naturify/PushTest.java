/*
 * Checks push notifications. Starting MainActivity creates the "naturifynotification" channel and
 * subscribes to the topic. MyFirebaseMessagingService turns a message's "title" and "message" data
 * into a notification on that channel. Tapping the notification opens MainActivity on the Recent
 * tab, overriding the stored default tab of 2. The second test toggles notifications from settings
 * and checks the topic subscription and the "notify" preference follow each switch.
 */
package com.evleno.naturify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Must match the topic the app subscribes to.
     */
    private static final String TOPIC = "naturifyfreeNot";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("NaturifyPref", 0);
    private final FirebaseMessaging messaging = FirebaseMessaging.getInstance();

    @Before
    public void setUp() {
        // Unsubscribing first means any subscription seen later comes from this test's
        // MainActivity. Storing tab 2 means a tab 1 seen later must come from the notification's
        // intent.
        messaging.unsubscribeFromTopic(TOPIC);
        prefs.edit().putBoolean("firstopen", false).putInt("tab", 2).commit();
    }

    @Test
    public void messageShowsNotificationOnTheAppChannelWhoseTapOpensMainOnRecent() {
        Robolectric.buildActivity(MainActivity.class).setup();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("naturifynotification"));
        assertTrue(messaging.getSubscribedTopics().contains(TOPIC));

        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The notification's title and text come from the "title" and "message" data keys.
        service.onMessageReceived(new RemoteMessage(Map.of("title", "New wallpapers", "message", "Fresh forest shots")));
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("naturifynotification", n.getChannelId());
        assertEquals("New wallpapers", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Fresh forest shots", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // getSavedIntent recovers the Intent wrapped in the notification's PendingIntent, so the
        // tap can be replayed as an activity start.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        assertEquals(1, ((TabLayout) main.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertEquals("RECENT", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void notificationsSettingUnsubscribesAndSubscribesTheTopic() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settings is reached through onNavigationItemSelected with the drawer's own menu item.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_settings));
        SettingsActivity settings = (SettingsActivity) PurchaseTest.next(main);
        CompoundButton box = settings.findViewById(R.id.notification_radio_button);
        assertTrue(box.isChecked());

        // Clicking the row and clicking the switch itself each toggle notifications; each time the
        // topic, "notify" and the switch change together.
        settings.findViewById(R.id.notification_layout).performClick();
        assertFalse(messaging.getSubscribedTopics().contains(TOPIC));
        assertFalse(prefs.getBoolean("notify", true));
        assertFalse(box.isChecked());
        box.performClick();
        assertTrue(messaging.getSubscribedTopics().contains(TOPIC));
        assertTrue(prefs.getBoolean("notify", false));
        assertTrue(box.isChecked());
    }
}
