/*
 * Robolectric tests of the Lista start screen: its weapon rows with icons, the tap that opens a
 * weapon in Gunshow, the Share and More menu items, and the AppRater prompt that can appear as the
 * list starts. Each launch builds a fresh Lista, and the rate tests count launches to match
 * AppRater's seven-launch threshold. threeDaysPass moves the stored first-launch time back instead
 * of waiting. assertMailChooser is static so GunshowTest can check its own Share item the same
 * way.
 */
package gpr.apps.modernguns;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListaTest {
    private Lista launch() {
        return Robolectric.setupActivity(Lista.class);
    }

    @Test
    public void showsTitleAndWeaponRowsWithIcons() {
        Lista lista = launch();
        ImageView title = lista.findViewById(R.id.titleview);
        assertEquals(R.drawable.modernguns, shadowOf(title.getDrawable()).getCreatedFromResId());
        ListView list = lista.getListView();
        // 62 rows, each an IconPreferenceScreen with an icon set; the first and the last one
        // (index 61) are checked by resource id.
        assertEquals(62, list.getAdapter().getCount());
        for (int i = 0; i < 62; i++) {
            assertTrue(list.getAdapter().getItem(i) instanceof IconPreferenceScreen);
            assertNotNull(((Preference) list.getAdapter().getItem(i)).getIcon());
        }
        Preference first = (Preference) list.getAdapter().getItem(0);
        assertEquals("ASP", first.getTitle());
        assertEquals(R.drawable.iasp, shadowOf(first.getIcon()).getCreatedFromResId());
        assertEquals(R.drawable.irsass,
                shadowOf(((Preference) list.getAdapter().getItem(61)).getIcon()).getCreatedFromResId());
    }

    @Test
    public void tappingARowOpensThatWeapon() {
        Lista lista = launch();
        // Position 30 counts from 0, while the stored weapon number counts from 1, hence 31.
        lista.getListView().performItemClick(null, 30, 0);
        assertEquals(31, PreferenceManager.getDefaultSharedPreferences(lista).getInt("numero", 0));
        // The stored "arma" value matches the drawable name that the opened screen is expected to
        // show.
        assertEquals("m4a1", PreferenceManager.getDefaultSharedPreferences(lista).getString("arma", null));
        Intent started = shadowOf(lista).getNextStartedActivity();
        assertEquals(Gunshow.class.getName(), started.getComponent().getClassName());

        // Built from the very intent the list started, so Gunshow reads what the tap stored.
        Gunshow gunshow = Robolectric.buildActivity(Gunshow.class, started).setup().get();
        assertEquals("Bullets 30/30", ((TextView) gunshow.findViewById(R.id.Balas)).getText().toString());
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) gunshow.findViewById(R.id.Imagen)).getDrawable();
        assertEquals(R.drawable.m4a1, shadowOf(picture.getBitmap()).getCreatedFromResId());
    }

    /** Both screens' Share: a mail composer with the app's name and store link, in a chooser. */
    static void assertMailChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser as EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Check out \"Modern Warfare Guns\"", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
                .contains("https://market.android.com/details?id=gpr.apps.modernguns"));
    }

    @Test
    public void menuSharesByMailAndOpensThePublishersApps() {
        Lista lista = launch();
        shadowOf(lista).clickMenuItem(R.id.share);
        assertMailChooser(shadowOf(lista).getNextStartedActivity());

        shadowOf(lista).clickMenuItem(R.id.more);
        assertEquals("market://search?q=pub:%22Sample%20Publisher%22",
                shadowOf(lista).getNextStartedActivity().getDataString());

        // With no mail app on the device the chooser cannot start: a toast says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an activity that nothing resolves fails, as it does on
        // a device with no mail app.
        shadowOf(lista).clickMenuItem(R.id.share);
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    /** Launches the list count times and gives the rate prompt if one of them showed it. */
    private AlertDialog launchTimes(int count) {
        // Dialogs shown by earlier launches are counted first so that they are not taken for a new
        // prompt.
        int shown = ShadowDialog.getShownDialogs().size();
        for (int i = 0; i < count; i++)
            launch();
        // Null when no launch showed a dialog; when several did, the last one is returned.
        return ShadowDialog.getShownDialogs().size() > shown ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the work posted by the click before the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the first launch that the rate prompt counts from three days back. */
    private void threeDaysPass() {
        SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Takes 3 × 86400000 = 259200000 ms off the stored time, so appLaunched's test of now >=
        // first launch + 3 days holds from then on.
        rater.edit().putLong("date_firstlaunch", rater.getLong("date_firstlaunch", 0) - 3 * 86400000L).commit();
    }

    @Test
    public void ratePromptAfterSevenLaunchesOverThreeDaysOpensTheStorePage() {
        launchTimes(1);
        threeDaysPass();
        // Launch counts 2 to 6 stay below 7, so no prompt appears even though the days have
        // passed.
        assertNull(launchTimes(5));
        // The seventh launch meets both thresholds.
        AlertDialog prompt = launchTimes(1);
        assertEquals("Rate Modern Warfare Guns", shadowOf(prompt).getTitle().toString());
        click(prompt, AlertDialog.BUTTON_POSITIVE);
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=gpr.apps.modernguns", rate.getDataString());
        // Rate sets "dontshowagain", and appLaunched then returns before counting.
        assertNull(launchTimes(10));
    }

    @Test
    public void ratePromptWaitsForItsThresholdsAndHonoursLaterAndNoThanks() {
        // The count reaches 9, above 7, but the three days have not passed.
        assertNull(launchTimes(9)); // many launches, but all on the first day
        threeDaysPass();
        AlertDialog prompt = launchTimes(1);
        click(prompt, AlertDialog.BUTTON_NEUTRAL); // Later: seven launches more
        // Later resets the count to 0, so these launches count 1 to 6 and the seventh shows the
        // prompt again.
        assertNull(launchTimes(6));
        prompt = launchTimes(1);
        click(prompt, AlertDialog.BUTTON_NEGATIVE); // No, thanks: never again
        // No, thanks sets "dontshowagain", so none of the ten launches prompts.
        assertNull(launchTimes(10));
    }
}
