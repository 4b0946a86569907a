/*
 * Robolectric tests of two checks the list makes over HTTP while it starts: an update check whose
 * outcome shows as a notification when the user leaves with Back, and a new-app popup whose answer
 * is stored under "lastAppCheck". Before each test PublisherServer becomes the JVM's HTTP proxy
 * and serves a temporary folder; publish writes files into that folder, so each test picks the
 * text the app receives. The proxy settings in force before the test are saved first and put back
 * after it.
 */
package gpr.apps.modernguns;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import publisher.PublisherServer;

/** The update check and the new-app popup, against the publisher's stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class PublisherTest {
    @Rule public TemporaryFolder files = new TemporaryFolder();
    private PublisherServer publisher;
    private String proxyHost, proxyPort;

    @Before
    public void startPublisher() throws Exception {
        proxyHost = System.getProperty("http.proxyHost");
        proxyPort = System.getProperty("http.proxyPort");
        publisher = new PublisherServer(files.getRoot());
        publisher.useAsProxy();
        // The list's checks run to their end while it starts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Serves logo.png from stubs/files so a request for it finds a file.
        Files.copy(Paths.get("stubs/files/logo.png"), new File(files.getRoot(), "logo.png").toPath());
    }

    @After
    public void stopPublisher() {
        publisher.stop();
        System.setProperty("http.proxyHost", proxyHost);
        System.setProperty("http.proxyPort", proxyPort);
    }

    private void publish(String name, String text) throws Exception {
        File file = new File(files.getRoot(), name);
        // Names such as "updates/modern.txt" need their subfolder created first.
        file.getParentFile().mkdirs();
        // ASCII bytes make the served body exactly the given text, with no added newline.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.US_ASCII));
    }

    /** Starts the list, then leaves it with Back, and gives the notifications posted. */
    private List<Notification> launchAndGoBack() {
        Lista lista = Robolectric.setupActivity(Lista.class);
        // Back goes straight to onKeyDown; the notifications are read once it returns.
        lista.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return shadowOf((NotificationManager) lista.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    @Test
    public void newerVersionPostsTheUpdateNotificationOnBack() throws Exception {
        publish("updates/modern.txt", "2");
        List<Notification> posted = launchAndGoBack();
        // A published version of 2 gives one notification whose tap opens the app's store page.
        assertEquals(1, posted.size());
        assertEquals("Modern Guns update found!", posted.get(0).tickerText.toString());
        assertEquals("market://details?id=gpr.apps.modernguns",
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void sameVersionOrAnUnreadableNumberPostsNothing() throws Exception {
        // Per the test name, 1 counts as the app's own version and posts nothing.
        publish("updates/modern.txt", "1");
        assertTrue(launchAndGoBack().isEmpty());
        // "2.0" is the unreadable number of the test name; it posts nothing either.
        publish("updates/modern.txt", "2.0");
        assertTrue(launchAndGoBack().isEmpty());
    }

    private AlertDialog launchForPopup() {
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.setupActivity(Lista.class);
        return ShadowDialog.getShownDialogs().size() > shown ? ShadowAlertDialog.getLatestAlertDialog() : null;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void newAppPopupOpensTheOtherAppAndEitherAnswerIsRecorded() throws Exception {
        publish("newapp.txt", "1");
        AlertDialog popup = launchForPopup();
        assertEquals("MW3 Guns Released!", shadowOf(popup).getTitle().toString());
        // Taken before the click, so the stored "lastAppCheck" must be the time of this answer or
        // later.
        long before = System.currentTimeMillis();
        // The negative button opens the other app's store page.
        popup.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // "Ok !"
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=gpr.apps.mw3guns",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(prefs().getLong("lastAppCheck", 0) >= before);

        // Clearing the recorded answer lets the popup come back on the next start.
        prefs().edit().remove("lastAppCheck").commit();
        popup = launchForPopup();
        assertEquals("No, thanks!", popup.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getLong("lastAppCheck", 0) >= before);
        // The positive button ("No, thanks!") records the answer but opens nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void noPopupForATrailingNewlineOrAnAnswerInTheLastTenDays() throws Exception {
        // A trailing newline is enough to give no popup.
        publish("newapp.txt", "1\n");
        assertNull(launchForPopup());
        publish("newapp.txt", "1");
        // An answer one day ago falls inside the ten-day window, so no popup appears.
        prefs().edit().putLong("lastAppCheck", System.currentTimeMillis() - 86400000L).commit();
        assertNull(launchForPopup());
    }
}
