package gpr.apps.modernguns;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app once it has been launched often enough over enough days.
 * Rate opens this package's store page, Later asks again after as many launches more, and
 * "No, thanks" never asks again.
 */
public class AppRater
{
	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;

	/** Counts this launch and shows the prompt when both thresholds are reached. */
	public static void appLaunched(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false))
			return;

		SharedPreferences.Editor editor = prefs.edit();
		long launchCount = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launchCount);

		long firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (firstLaunch == 0)
		{
			firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", firstLaunch);
		}
		editor.commit();

		if (launchCount >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 86400000L)
			showRateDialog(context, editor);
	}

	private static void showRateDialog(final Context context, final SharedPreferences.Editor editor)
	{
		String appName = context.getString(R.string.app_name);
		AlertDialog.Builder popup = new AlertDialog.Builder(context);
		popup.setTitle("Rate " + appName);
		popup.setMessage("If you enjoy using " + appName + ", please take a moment to rate it. Thanks for your support!");
		popup.setPositiveButton("Rate", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				context.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + context.getPackageName())));
				editor.putBoolean("dontshowagain", true);
				editor.commit();
			}
		});
		popup.setNeutralButton("Later", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// Counting starts again, so the prompt returns after as many launches more.
				editor.putLong("launch_count", 0);
				editor.commit();
			}
		});
		popup.setNegativeButton("No, thanks", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				editor.putBoolean("dontshowagain", true);
				editor.commit();
			}
		});
		popup.show();
	}
}
