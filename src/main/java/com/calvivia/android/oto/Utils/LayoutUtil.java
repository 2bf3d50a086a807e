/*
 * Static dialog helper taking title, content and button labels; its body is empty.
 */
package com.calvivia.android.oto.Utils;

import android.content.Context;

public class LayoutUtil {

	public static void showDefaultDialog(final Context context, final String title, final String content, final String confirm, final String cancel){
	}
}
