/*
 * Each test starts a fresh launcher activity and logs in the user from user.json through
 * ReloginSucceed. It then calls one AppUnityBridge job and checks the visible effect through
 * Robolectric shadows: the analytics record posted to a local server, the rate-us dialog chain,
 * the feedback mail intent, clipboard and toast, vibration, alarm-based reminders with their
 * notification, and how often the chest shake dialog ends.
 */
package com.evsavel;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.ImageView;

import com.evsavel.activity.CustomUnityPlayerActivity;
import com.evsavel.adslibrary.R;
import com.evsavel.bridge.AppUnityBridge;
import com.evsavel.bridge.GiftAccountBridge;
import com.evsavel.dialog.ChestShakeDialog;
import com.evsavel.dialog.rateus.NewRateUsImproveDialog;
import com.evsavel.dialog.rateus.NewRateUsRecognitionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The general bridge's jobs as Unity calls them, and the chest shake dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUnityBridgeTest {
    /**
     * Rebuilt before each test, so started intents and dialogs from one test do not carry into the
     * next.
     */
    private CustomUnityPlayerActivity activity;
    private final AppUnityBridge bridge = new AppUnityBridge();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup().get();
        // Sets the user that later checks rely on, such as user_id u-1001 in the analytics record
        // and in the feedback text.
        new GiftAccountBridge().ReloginSucceed(Unity.resource("user.json"), Unity.resource("config.json"));
    }

    @Test
    public void onEventPostsARecordToTheAnalyticsHost() throws Exception {
        // Local servers that record each request as text beginning with its method and URL. They
        // are shut down in finally, so a failed assertion still stops them.
        OfferServers servers = new OfferServers();
        servers.start();
        try {
            bridge.onEvent("level_up", "level", "7");
            // The post happens off the calling thread, so the test waits until a record has
            // arrived.
            Unity.await(() -> !servers.records.isEmpty());
            String record = servers.records.get(0);
            assertTrue(record.startsWith("POST http://analytics.example/putRecord "));
            assertTrue(record.contains("\"DeliveryStreamName\":\"gift-app-monetization-data-analysis\""));
            // The pairs contain escaped quotes because the event fields travel as a JSON string
            // nested inside the outer record's JSON.
            for (String pair : new String[]{"event_name\\\":\\\"level_up", "level\\\":\\\"7", "user_id\\\":\\\"u-1001",
                    "user_mode\\\":\\\"m", "app_name\\\":\\\"Gift3", "platform\\\":\\\"ANDROID"}) {
                assertTrue(pair, record.contains(pair));
            }
        } finally {
            servers.shutdown();
        }
    }

    @Test
    public void lowStarsLeadToFeedbackAndFiveStarsToTheStore() {
        bridge.showRateUs();
        Dialog rateUs = ShadowDialog.getLatestDialog();
        // Only the first choice counts: after three stars and then five, stars one to three show
        // pressed and star four does not, and the flow goes on to the improve dialog.
        rateUs.findViewById(R.id.new_rate_us_dialog_star_3_iv).performClick();
        rateUs.findViewById(R.id.new_rate_us_dialog_star_5_iv).performClick();
        int[] stars = {R.id.new_rate_us_dialog_star_1_iv, R.id.new_rate_us_dialog_star_2_iv,
                R.id.new_rate_us_dialog_star_3_iv, R.id.new_rate_us_dialog_star_4_iv};
        int[] shown = {R.drawable.dialog_rate_us1_pressed, R.drawable.dialog_rate_us2_pressed,
                R.drawable.dialog_rate_us3_pressed, R.drawable.dialog_rate_us4};
        for (int i = 0; i < stars.length; i++) {
            ImageView star = rateUs.findViewById(stars[i]);
            assertEquals(shown[i], shadowOf(star.getDrawable()).getCreatedFromResId());
        }
        // The rate dialog closes and the next dialog opens after a delay, and 300 ms of looper
        // time lets both happen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(rateUs.isShowing());
        Dialog improve = ShadowDialog.getLatestDialog();
        assertTrue(improve instanceof NewRateUsImproveDialog);
        improve.findViewById(R.id.dialog_rate_us_improve_feedback).performClick();
        // The improve dialog's feedback button starts a mail-to intent from the activity and
        // closes that dialog.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(improve.isShowing());

        bridge.showRateUs();
        rateUs = ShadowDialog.getLatestDialog();
        rateUs.findViewById(R.id.new_rate_us_dialog_star_5_iv).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog recognition = ShadowDialog.getLatestDialog();
        assertTrue(recognition instanceof NewRateUsRecognitionDialog);
        recognition.findViewById(R.id.dialog_rate_us_recognition_rate).performClick();
        // This start is recorded on the application's shadow, not the activity's. The package in
        // the URI comes from getContext().getPackageName() in NewRateUsRecognitionDialog.
        assertEquals("market://details?id=com.evsavel.adslibrary",
                shadowOf(Gift3Application.getInstance()).getNextStartedActivity().getDataString());
        assertFalse(recognition.isShowing());

        bridge.showRateUs();
        rateUs = ShadowDialog.getLatestDialog();
        // The leave button closes the rate dialog without recording a rating.
        rateUs.findViewById(R.id.new_rate_us_dialog_leave_iv).performClick();
        assertFalse(rateUs.isShowing());
    }

    @Test
    public void feedbackMailsTheConfiguredAddress() {
        bridge.feedback();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@gift3.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("Gift3"));
        // The mail body must carry both the user id and the version 1.0.
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("u-1001") && text.contains("1.0"));
    }

    @Test
    public void copyTextPutsItOnTheClipboardAndToasts() {
        bridge.copyTextToClipboard("CODE-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceShakeVibratesFor300Ms() {
        bridge.deviceShake();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void remindersAreScheduledAndNotifyWhenTheAlarmFires() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // An unknown remind_type schedules nothing.
        bridge.remindLocalNotify("{\"time\":2133124566,\"remind_type\":\"something_else\",\"chest_desc\":\"x\"}");
        assertNull(alarms.peekNextScheduledAlarm());

        bridge.remindLocalNotify("{\"time\":2133124566,\"remind_type\":\"chest_full\",\"chest_desc\":\"Chest is full\"}");
        bridge.remindLocalNotify("{\"time\":2133124566,\"remind_type\":\"forget_open_chest\",\"chest_desc\":\"Open it\"}");
        // The two known types given the same time get triggers one second apart: time 2133124566
        // in seconds becomes 2133124566000 ms for the first alarm and 2133124567000 for the
        // second.
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        assertEquals(2133124566000L, scheduled.get(0).getTriggerAtMs());
        assertEquals(2133124567000L, scheduled.get(1).getTriggerAtMs());

        // Sends the first alarm's PendingIntent as the system would at its trigger time. The idle
        // call below then runs the resulting work on the main looper.
        scheduled.get(0).operation.send();
        shadowOf(getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Chest is full", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification must start an activity, namely the player activity.
        assertTrue(shadowOf(posted.get(0).contentIntent).isActivityIntent());
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(CustomUnityPlayerActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void chestShakeDialogShakesThenCallsTheListenerOnce() {
        AtomicInteger ends = new AtomicInteger();
        // setAnimatorListener returns the dialog, so calls chain, and the counter records each end
        // callback.
        ChestShakeDialog dialog = new ChestShakeDialog(activity).setAnimatorListener(ends::incrementAndGet);
        dialog.show();
        assertEquals(0, ends.get());
        // 3600 ms is enough for the shake to end once. The further ten seconds show that it does
        // not fire again.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertEquals(1, ends.get());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, ends.get());
    }
}
