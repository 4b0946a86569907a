/*
 * Robolectric tests that drive the Gunshow screen through touches on its picture, clicks on
 * Reload, accelerometer events, the menu and the settings dialog. They check the bullet counter
 * text, which sounds were played, how long the phone vibrated and which views are visible. Each
 * test starts with open, which stores the weapon number under "numero" and adds an accelerometer
 * before the activity is built, so the activity finds both during setup. Timed behaviour
 * (automatic fire, shot spacing, reload delays) runs only when wait idles the paused main looper,
 * so every expected counter value is tied to an exact span of milliseconds.
 */
package gpr.apps.modernguns;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GunshowTest {
    private ActivityController<Gunshow> controller;
    private Gunshow gunshow;

    /** Opens Gunshow on weapon number gun, as a tap on its row in the list does. */
    private void open(int gun) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("numero", gun).commit();
        // The sensor is added before setup so the activity finds an accelerometer to register its
        // listener on; shake later sends events to that listener.
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller = Robolectric.buildActivity(Gunshow.class).setup();
        gunshow = controller.get();
    }

    private void touch(int action) {
        // One event at (10, 10) with down time and event time 0; down and up are sent separately
        // so a test can keep the trigger held for automatic fire.
        gunshow.findViewById(R.id.Imagen).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    private void fire() {
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
    }

    /**
     * idleFor moves the paused looper's clock forward and runs each message that falls due within
     * that span, in order. Because this method takes an int, calls with int literals choose it
     * over Object.wait(long).
     */
    private void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String counter() {
        return ((TextView) gunshow.findViewById(R.id.Balas)).getText().toString();
    }

    private ShadowSoundPool sounds() {
        // Read again on each call because the activity drops its private pool when stopped and has
        // a new one once it is back.
        return shadowOf((SoundPool) ReflectionHelpers.getField(gunshow, "soundPool"));
    }

    private ShadowVibrator vibrator() {
        // Holds the length of the latest vibration; the settings test expects 0 after vibration is
        // turned off.
        return shadowOf((Vibrator) gunshow.getSystemService(Context.VIBRATOR_SERVICE));
    }

    @Test
    public void touchFiresOneRoundAndClicksWhenEmpty() {
        open(1); // ASP, 7 rounds
        assertFalse(gunshow.findViewById(R.id.Reload).isEnabled());
        fire();
        assertEquals("Bullets 6/7", counter());
        assertTrue(sounds().wasResourcePlayed(R.raw.asp));
        assertEquals(50, vibrator().getMilliseconds());
        assertTrue(gunshow.findViewById(R.id.Reload).isEnabled());
        for (int i = 0; i < 6; i++)
            fire();
        assertEquals("Bullets 0/7", counter());
        // The empty click has not played during the seven real shots, so the check after the
        // eighth touch shows that only that touch caused it.
        assertFalse(sounds().wasResourcePlayed(R.raw.sb));
        fire();
        assertTrue(sounds().wasResourcePlayed(R.raw.sb));
        assertEquals("Bullets 0/7", counter());
    }

    @Test
    public void autoFireKeepsFiringWhileHeldAndStopsOnRelease() {
        open(25); // AK-47, one round every 100 ms
        touch(MotionEvent.ACTION_DOWN);
        wait(450);
        String held = counter();
        // Trace at 100 ms per round: touching down fires at once (30 to 29), then shots at 100,
        // 200, 300 and 400 ms give 25 by 450 ms.
        assertEquals("Bullets 25/30", held);
        touch(MotionEvent.ACTION_UP);
        wait(1000);
        // A further second passes with no change, so releasing the trigger ends the repeated
        // shots.
        assertEquals(held, counter());
        touch(MotionEvent.ACTION_DOWN);
        wait(250);
        gunshow.findViewById(R.id.Reload).performClick(); // while still held
        wait(2500);
        // The counter must read full 2500 ms after a reload that started with the trigger still
        // down, so no held shot comes after the refill.
        assertEquals("Bullets 30/30", counter());
    }

    @Test
    public void touchesInsideTheMinimumTimeBetweenShotsFireNothing() {
        open(38); // AWP, 1200 ms between shots
        fire();
        fire();
        // The second touch comes at the same instant and falls inside the 1200 ms gap, so it fires
        // nothing.
        assertEquals("Bullets 9/10", counter());
        wait(1200);
        fire();
        // A gap of exactly 1200 ms is enough, so the spacing check accepts a gap equal to the
        // minimum.
        assertEquals("Bullets 8/10", counter());
    }

    @Test
    public void rocketLaunchersHideCounterAndReloadAndRumbleAfterFiring() {
        open(58); // SMAW
        assertEquals(View.INVISIBLE, gunshow.findViewById(R.id.Balas).getVisibility());
        assertEquals(View.INVISIBLE, gunshow.findViewById(R.id.Reload).getVisibility());
        fire();
        assertTrue(sounds().wasResourcePlayed(R.raw.rocket));
        wait(1600);
        // Expected 1000 ms vibration, recorded only after 1600 ms have passed since the rocket was
        // fired.
        assertEquals(1000, vibrator().getMilliseconds());
        PreferenceManager.getDefaultSharedPreferences(gunshow).edit().putInt("numero", 1).commit();
        // The activity is not recreated, so the views must show again when it comes back with
        // weapon 1 stored.
        controller.pause().stop().restart().resume();
        assertEquals(View.VISIBLE, gunshow.findViewById(R.id.Balas).getVisibility());
        assertEquals(View.VISIBLE, gunshow.findViewById(R.id.Reload).getVisibility());
    }

    @Test
    public void reloadPlaysItsSoundAndRefillsAfterTheReloadTime() {
        open(1); // ASP, 1200 ms reload
        fire();
        fire();
        gunshow.findViewById(R.id.Reload).performClick();
        assertTrue(sounds().wasResourcePlayed(R.raw.rasp));
        wait(1100);
        // 1100 ms after the click the counter still shows 5/7; it jumps to 7/7 at 1200 ms.
        assertEquals("Bullets 5/7", counter());
        wait(100);
        assertEquals("Bullets 7/7", counter());
    }

    @Test
    public void shotgunReloadPlaysOneSoundPerMissingShellThenThePump() {
        open(10); // M3, 900 ms between shots
        for (int i = 0; i < 3; i++) {
            fire();
            wait(900);
        }
        // Three shots 900 ms apart, each outside the M3's gap, leave 8 - 3 = 5 shells.
        assertEquals("Bullets 5/8", counter());
        ShadowSoundPool pool = sounds();
        gunshow.findViewById(R.id.Reload).performClick();
        wait(0);
        // wait(0) runs only what is due now, so exactly one shell sound right after the click
        // means the rest are scheduled for later.
        assertEquals(1, pool.getResourcePlaybacks(R.raw.rm3).size()); // the screen is not held up
        wait(1000);
        // By 1000 ms there is one shell sound for each of the three missing shells, and the pump
        // has not sounded yet.
        assertEquals(3, pool.getResourcePlaybacks(R.raw.rm3).size());
        assertEquals(0, pool.getResourcePlaybacks(R.raw.corredera).size());
        wait(500);
        assertEquals(1, pool.getResourcePlaybacks(R.raw.corredera).size());
        wait(299);
        assertEquals("Bullets 5/8", counter());
        wait(1);
        // The counter must change at exactly 1800 ms after the click (1000 + 500 + 299 + 1): at
        // 1799 ms it still shows 5/8.
        assertEquals("Bullets 8/8", counter());
    }

    private ShadowSensorManager sensors() {
        return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    /** The accelerometer reports these accelerations along x, with gravity along z. */
    private void shake(float... readings) {
        // Each event reaches every registered listener through the sensor manager shadow; y stays
        // 0 and z stays 9.8, so only x changes between readings.
        Sensor accelerometer = ((SensorManager) gunshow.getSystemService(Context.SENSOR_SERVICE))
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        for (float x : readings)
            sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {x, 0, 9.8f}).build());
    }

    @Test
    public void shakeFiresOneRound() {
        open(1);
        assertTrue(sensors().getListeners().get(0) instanceof ShakeEventListener);
        // The first reading only sets the base; 0 to 20 is a change of 20, above the 12 of
        // MIN_FORCE.
        shake(0, 20);
        assertEquals("Bullets 6/7", counter());
    }

    @Test
    public void shakeNeedsAStrongChangeAndFiresOncePerShake() {
        open(1);
        // The largest change between these readings is 2, far below 12, so nothing fires.
        shake(0, 0, 0, 0, 2, 4, 3); // lying still, then moved gently
        assertEquals("Bullets 7/7", counter());
        // From 3 to 20 is 17 and fires. The changes of 40 that follow come with no time passing on
        // the looper's clock, so they fall inside the 500 ms gap.
        shake(20, -20, 20); // one shake gives several strong readings
        assertEquals("Bullets 6/7", counter());
        wait(500);
        // After exactly 500 ms, -20 against the last 20 is a change of 40, and a gap equal to
        // MIN_TIME_BETWEEN_SHAKES is allowed.
        shake(-20);
        assertEquals("Bullets 5/7", counter());
    }

    @Test
    public void settingsToggleVibrationAndShakeAtOnce() {
        open(1);
        shadowOf(gunshow).clickMenuItem(R.id.settings);
        // Runs the posted work so the settings dialog is showing before it is read.
        wait(0);
        ShadowAlertDialog settings = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Settings", settings.getTitle().toString());
        // Item 0 switches vibration and item 1 switches shake; both start on and are switched off
        // here.
        settings.clickOnItem(0);
        settings.clickOnItem(1);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(gunshow).getBoolean("vibratePref", true));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(gunshow).getBoolean("shakePref", true));
        // With vibration off, a touch still fires but records no vibration.
        fire();
        assertEquals("Bullets 6/7", counter());
        assertEquals(0, vibrator().getMilliseconds());
        shake(0, 20);
        assertEquals("Bullets 6/7", counter());
        // Shake is switched on again; the single reading of -20 must then fire, a change of 40
        // from the last x of 20, with the 500 ms wait keeping it clear of the shake gap.
        settings.clickOnItem(1);
        wait(500);
        shake(-20);
        assertEquals("Bullets 5/7", counter());
    }

    @Test
    public void menuSharesByMailAndOpensThePublishersApps() {
        open(1);
        shadowOf(gunshow).clickMenuItem(R.id.share);
        ListaTest.assertMailChooser(shadowOf(gunshow).getNextStartedActivity());
        shadowOf(gunshow).clickMenuItem(R.id.more);
        // The publisher's name is in quotes, percent-encoded, in a store search link.
        assertEquals("market://search?q=pub:%22Sample%20Studio%22",
                shadowOf(gunshow).getNextStartedActivity().getDataString());
    }

    @Test
    public void firingWorksAgainAfterLeavingAndComingBack() {
        open(1);
        fire();
        fire();
        gunshow.findViewById(R.id.Reload).performClick();
        controller.pause().stop();
        // Stopping the activity drops its sound pool.
        assertNull(ReflectionHelpers.getField(gunshow, "soundPool"));
        wait(1200); // the reload time passes while away
        controller.restart().resume();
        // The 1200 ms reload ends while the screen is away, and the refill shows on return.
        assertEquals("Bullets 7/7", counter());
        fire();
        assertEquals("Bullets 6/7", counter());
        assertTrue(sounds().wasResourcePlayed(R.raw.asp));
    }
}
