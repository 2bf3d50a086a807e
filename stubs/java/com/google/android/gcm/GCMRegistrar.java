/*
 * Stand-in for the GCM client library's GCMRegistrar, which no package registry serves. Instead of
 * asking Google's servers it makes a registration id itself and sends it to the app as the
 * REGISTRATION broadcast that the real answer is, which GCMBroadcastReceiver hands on to the app's
 * <package>.GCMIntentService; the id is stored so that getRegistrationId returns it.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";
	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/** The real check fails without Google services; every device here can register. */
	public static void checkDevice(Context context) {
	}

	/** The stored registration id, or "" when not registered. */
	public static String getRegistrationId(Context context) {
		return prefs(context).getString(PROPERTY_REG_ID, "");
	}

	/** Whether a registration id is stored. */
	public static boolean isRegistered(Context context) {
		return getRegistrationId(context).length() > 0;
	}

	public static void register(Context context, String... senderIds) {
		String regId = "stub-" + UUID.randomUUID().toString();
		context.sendBroadcast(answer(context).putExtra(EXTRA_REGISTRATION_ID, regId));
	}

	/** Forgets the id and reports onUnregistered once; with no id stored it does nothing. */
	public static void unregister(Context context) {
		String regId = getRegistrationId(context);
		if (regId.length() == 0) return;
		setRegistrationId(context, "");
		context.sendBroadcast(answer(context).putExtra(EXTRA_UNREGISTERED, regId));
	}

	static void setRegistrationId(Context context, String regId) {
		prefs(context).edit().putString(PROPERTY_REG_ID, regId).commit();
	}

	private static Intent answer(Context context) {
		return new Intent(ACTION_REGISTRATION).addCategory(context.getPackageName()).setPackage(context.getPackageName());
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
