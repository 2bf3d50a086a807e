/*
 * Forwards SeekBar progress to a VARSTopLayout as a fraction: every change, from the user or from
 * code, posts message 40002 with progress/100, so a progress of 35 sends 0.35f; touch start and
 * stop are ignored.
 */
package app.core;

import android.widget.SeekBar;

import com.pririra.launcher.visualars.VARSTopLayout;

public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
	public final VARSTopLayout layout;
	public OpacitySeekListener(VARSTopLayout l) {
		layout = l;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		float p = (float) progress / 100.0f;
		VARSTopLayout.postMessage(layout, 40002, p);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
