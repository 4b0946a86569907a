package gpr.apps.modernguns;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * A weapon row of res/xml/guns.xml: a plain clickable row that shows an icon beside its title.
 */
public class IconPreferenceScreen extends Preference
{
	public IconPreferenceScreen(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** Shows the drawable res as the row's icon. */
	public void setIcon(Context context, int res)
	{
		setIcon(context.getResources().getDrawable(res));
	}
}
