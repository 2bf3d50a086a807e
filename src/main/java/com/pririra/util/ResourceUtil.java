package com.pririra.util;

import android.content.Context;

// Looks a resource of the app up by name and type; 0 when there is none.
public class ResourceUtil {
	public static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
