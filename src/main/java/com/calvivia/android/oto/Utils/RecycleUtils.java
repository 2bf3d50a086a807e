package com.calvivia.android.oto.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Lets go of the drawables of a finished screen so their bitmaps can be freed.
 */
public class RecycleUtils {

	/**
	 * Clears the background (and the image of an ImageView) of root and every view under it, then
	 * removes the children of each group. AdapterViews keep their children, since they cannot
	 * remove them.
	 */
	public static void recursiveRecycle(View root) {
		if (root == null) return;

		root.setBackgroundDrawable(null);
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				recursiveRecycle(group.getChildAt(i));
			}
			if (!(root instanceof AdapterView)) {
				group.removeAllViews();
			}
		}
		if (root instanceof ImageView) {
			((ImageView) root).setImageDrawable(null);
		}
	}
}
