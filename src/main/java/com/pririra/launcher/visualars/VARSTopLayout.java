package com.pririra.launcher.visualars;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.core.OpacitySeekListener;
import app.core.TopLayoutClickListener;

// The visual-ARS top bar: a click sends 40001 and its opacity bar sends 40002 (0..1) to the host's handler.
public class VARSTopLayout extends LinearLayout {
	private final Handler handler;

	public VARSTopLayout(Context context, Handler handler) {
		super(context);
		this.handler = handler;
		setOnClickListener(new TopLayoutClickListener(this));
		SeekBar opacity = new SeekBar(context);
		opacity.setOnSeekBarChangeListener(new OpacitySeekListener(this));
		addView(opacity);
	}

	public static void handleEvent(VARSTopLayout layout, int what) {
		layout.handler.sendEmptyMessage(what);
	}

	public static void postMessage(VARSTopLayout layout, int what, float value) {
		layout.handler.sendMessage(layout.handler.obtainMessage(what, Float.valueOf(value)));
	}
}
