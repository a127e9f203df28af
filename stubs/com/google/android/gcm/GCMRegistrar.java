/*
 * Stand-in for the GCM client library's GCMRegistrar. The registration id and the server flag are
 * kept in the app's preferences. The GCM server itself is a plain stand-in: register hands the
 * app's GCMIntentService a registration with a new id.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_ERROR = "error";

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";
	private static final String PROPERTY_ON_SERVER = "onServer";

	private GCMRegistrar() {
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/** The stored registration id, or "" before registration. */
	public static String getRegistrationId(Context context) {
		return preferences(context).getString(PROPERTY_REG_ID, "");
	}

	static void setRegistrationId(Context context, String regId) {
		preferences(context).edit().putString(PROPERTY_REG_ID, regId).commit();
	}

	/** Asks the server for a registration; the answer comes to the app's GCMIntentService. */
	public static void register(Context context, String... senderIds) {
		Intent registration = new Intent(ACTION_REGISTRATION);
		registration.setClassName(context, context.getPackageName() + ".GCMIntentService");
		registration.putExtra(EXTRA_REGISTRATION_ID, UUID.randomUUID().toString());
		context.startService(registration);
	}

	public static boolean isRegisteredOnServer(Context context) {
		return preferences(context).getBoolean(PROPERTY_ON_SERVER, false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		preferences(context).edit().putBoolean(PROPERTY_ON_SERVER, flag).commit();
	}
}
