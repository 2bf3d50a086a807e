/*
 * Scales sizes between a fixed 1.5 density and the device density. At density 3.0, DPFromPixel(30)
 * gives 30/1.5*3.0 = 60 and PixelFromDP(60) gives 30. Results are truncated toward zero.
 */
package com.calvivia.android.oto.Utils;

import android.content.Context;

public class DisplayUtil {
	private static final float DEFAULT_HDIP_DENSITY_SCALE = 1.5f;
	private Context context;

	public DisplayUtil(Context context) {
		this.context = context;
	}

	public int DPFromPixel(final int pixel)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		return (int)(pixel/DEFAULT_HDIP_DENSITY_SCALE*scale);
	}

	public int PixelFromDP(final int DP)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		return (int)(DP/scale*DEFAULT_HDIP_DENSITY_SCALE);
	}
}
