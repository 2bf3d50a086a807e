package com.pririra.launcher.visualars;

import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pririra.util.ResourceUtil;

import app.core.CallbackTimerTask;
import app.core.ImageTextToast;

public class VARSBottomLayout extends LinearLayout {
	
	private static final int BAR_HEIGHT = 30;
	
	private String[] texts;
	private String textColor;
	private FrameLayout container;
	private LinearLayout innerLayout;
	private TextView label;
	private int index = 0;
	
	public VARSBottomLayout(Context context) {
		super(context);
		
		int arrayId = ResourceUtil.getIdentifier(context, ImageTextToast.decodeXor(""), CallbackTimerTask.unscrambleString(""));
		texts = context.getResources().getStringArray(arrayId);
		
		int colorId = ResourceUtil.getIdentifier(context, ImageTextToast.decodeXor(""), CallbackTimerTask.unscrambleString(""));
		textColor = context.getResources().getString(colorId);
		
		WindowManager wm = (WindowManager) context.getSystemService(ImageTextToast.decodeXor(""));
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		this.setLayoutParams(new LinearLayout.LayoutParams(width, BAR_HEIGHT));
		
		int layoutId = ResourceUtil.getIdentifier(context, CallbackTimerTask.unscrambleString(""), ImageTextToast.decodeXor(""));
		LayoutInflater inflater = LayoutInflater.from(context);
		container = (FrameLayout) inflater.inflate(layoutId, this, false);
		this.addView(container);
		
		layoutId = ResourceUtil.getIdentifier(context, CallbackTimerTask.unscrambleString(""), ImageTextToast.decodeXor(""));
		innerLayout = (LinearLayout) findViewById(layoutId);
		
		layoutId = ResourceUtil.getIdentifier(context, CallbackTimerTask.unscrambleString(""), ImageTextToast.decodeXor(""));
		label = (TextView) findViewById(layoutId);
		label.setVisibility(View.VISIBLE);
		label.setTextColor(Color.parseColor(textColor));
		label.setText(texts[index]);
		
		label.setSelected(true);
	}
	
	public void setLabelVisible(boolean flag){
		if(label != null){
			int visibility = (flag ? View.VISIBLE : View.INVISIBLE);
			label.setVisibility(visibility);
		}
	}
	
	public void nextText(){
		if(label != null && label.isShown()){
			++index;
			if(index == texts.length)
				index = 0;
			label.setText(texts[index]);
		}
	}
	
	public void resetText(){
		if(label != null && label.isShown()){
			index = 0;
			label.setText(texts[index]);
		}
	}
	
	public void setText(String text){
		if(label != null && label.isShown())
			label.setText(text);
	}
	
	public void release(){
		label = null;
		container = null;
	}
}
