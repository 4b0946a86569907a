package gpr.apps.modernguns;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;

/**
 * Accelerometer listener that calls onShake when two readings in a row differ by a strong jolt.
 * A phone lying still or moved gently changes its readings too little, and after a shake the
 * readings of the next moments are ignored, so one shake fires once.
 */
public class ShakeEventListener implements SensorEventListener
{
	/** Change of acceleration, summed over the three axes in m/s², that counts as a shake. */
	private static final float MIN_FORCE = 12;
	/** Time after a shake, in milliseconds, during which no other shake is reported. */
	private static final long MIN_TIME_BETWEEN_SHAKES = 500;

	private OnShakeListener mShakeListener;
	private float[] lastValues;
	private long lastShake = -MIN_TIME_BETWEEN_SHAKES;

	public interface OnShakeListener
	{
		void onShake();
	}

	public void setOnShakeListener(OnShakeListener listener)
	{
		mShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent se)
	{
		float[] values = se.values.clone();
		// The first reading only gives the values the next ones are compared with.
		if (lastValues != null && mShakeListener != null)
		{
			float change = Math.abs(values[0] - lastValues[0]) + Math.abs(values[1] - lastValues[1])
					+ Math.abs(values[2] - lastValues[2]);
			long now = SystemClock.uptimeMillis();
			if (change > MIN_FORCE && now - lastShake >= MIN_TIME_BETWEEN_SHAKES)
			{
				lastShake = now;
				mShakeListener.onShake();
			}
		}
		lastValues = values;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
}
