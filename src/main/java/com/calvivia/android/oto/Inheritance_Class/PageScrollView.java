/*
 * Pages horizontally through a row of BookmarkPageLayout children, one page width each, with
 * mActiveFeature as the current page. It starts at page 4. Each page change sets the background to
 * one of four drawables by page % 4. A fling moves one page, and otherwise a released touch snaps
 * to the nearest page. Landing on page 0 or 8 jumps without animation back to page 4.
 * setFeatureItems must run before any touch, since it creates the gesture detector the touch
 * listener uses.
 */
package com.calvivia.android.oto.Inheritance_Class;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;

import java.util.ArrayList;

public class PageScrollView extends HorizontalScrollView {
    private Context context;
    private LinearLayout internalWrapper;
    private ArrayList<BookmarkPageLayout> mItems = null;
    private GestureDetector mGestureDetector;
    /**
     * Index of the shown page; 4 is the page returned to whenever page 0 or 8 is reached.
     */
    private int mActiveFeature = 4;
    /**
     * Minimum finger travel in pixels, and minimum horizontal speed in pixels per second, for a
     * fling to change page.
     */
    private static final int SWIPE_MIN_DISTANCE = 3;
    private static final int SWIPE_THRESHOLD_VELOCITY = 300;

    private OTOApplication otoApp;
    private int[] mBg = {R.drawable.addr_fav_bg_1, R.drawable.addr_fav_bg_2, R.drawable.addr_fav_bg_3, R.drawable.addr_fav_bg_4};

    public PageScrollView(Context context) {
        super(context);
        this.context = context;
        otoApp = (OTOApplication) context.getApplicationContext();
    }

    public PageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        otoApp = (OTOApplication) context.getApplicationContext();
    }

    public PageScrollView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        this.context = context;
        otoApp = (OTOApplication) context.getApplicationContext();
    }

    /**
     * Each call adds a new wrapper holding the items in list order. The first scroll uses the
     * display width, while later scrolls use the measured width.
     */
    public void setFeatureItems(ArrayList<BookmarkPageLayout> items) {
        internalWrapper = new LinearLayout(getContext());
        internalWrapper.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        internalWrapper.setOrientation(LinearLayout.HORIZONTAL);
        addView(internalWrapper);

        setBackgroundResource(mBg[mActiveFeature % 4]);
        mItems = items;

        for (int i = 0; i < items.size(); i++) {
            internalWrapper.addView(mItems.get(i));
        }

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        smoothScrollTo(mActiveFeature * display.getWidth(), 0);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The app's isChangeActivity flag sets focusability and clickability on every
                // touch.
                if (otoApp.isChangeActivity == true) {
                    setScrollLock(false);
                } else {
                    setScrollLock(true);
                }

                // A consumed fling ends handling; otherwise release or cancel snaps to the nearest
                // page.
                if (mGestureDetector.onTouchEvent(event)) {
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    int scrollX = getScrollX();
                    int featureWidth = v.getMeasuredWidth();
                    // Rounds to the nearest page. With width 720 and scrollX 2000: (2000 + 360) /
                    // 720 = 3.
                    mActiveFeature = ((scrollX + (featureWidth / 2)) / featureWidth);

                    setBackgroundResource(mBg[mActiveFeature % 4]);

                    // jump back to the middle page when an edge page is reached
                    if (mActiveFeature == 0 || mActiveFeature == 8) {
                        mActiveFeature = 4;
                        scrollTo(mActiveFeature * featureWidth, 0);
                    } else {
                        smoothScrollTo(mActiveFeature * featureWidth, 0);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Created at the end of the same call that installs the listener, so it exists before any
        // touch reaches it.
        mGestureDetector = new GestureDetector(new MyGestureDetector());
    }

    private void setScrollLock(boolean enable) {
        super.setFocusable(enable);
        super.setClickable(enable);
    }

    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // A leftward swipe advances one page, capped at items.size() * 4 - 1. A rightward
                // swipe goes back one page, never below 0.
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    int featureWidth = getMeasuredWidth();
                    mActiveFeature = (mActiveFeature < (mItems.size() * 4) - 1) ? mActiveFeature + 1 : mItems.size() * 4 - 1;

                    setBackgroundResource(mBg[mActiveFeature % 4]);

                    if (mActiveFeature == 0 || mActiveFeature == 8) {
                        mActiveFeature = 4;
                        scrollTo(mActiveFeature * featureWidth, 0);
                    } else {
                        smoothScrollTo(mActiveFeature * featureWidth, 0);
                    }
                    return true;
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    int featureWidth = getMeasuredWidth();
                    mActiveFeature = (mActiveFeature > 0) ? mActiveFeature - 1 : 0;

                    setBackgroundResource(mBg[mActiveFeature % 4]);

                    if (mActiveFeature == 0 || mActiveFeature == 8) {
                        mActiveFeature = 4;
                        scrollTo(mActiveFeature * featureWidth, 0);
                    } else {
                        smoothScrollTo(mActiveFeature * featureWidth, 0);
                    }
                    return true;
                }
            } catch (Exception e) {

            }
            // A false return lets the touch listener's release handling snap to the nearest page.
            setBackgroundResource(mBg[mActiveFeature % 4]);
            return false;
        }
    }
}
