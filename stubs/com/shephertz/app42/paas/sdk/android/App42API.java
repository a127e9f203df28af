/*
 * Small working replacement for the App42 client's App42API: it keeps the app context, the keys
 * and the logged-in user, and builds the push service.
 */
package com.shephertz.app42.paas.sdk.android;

import android.content.Context;

import com.shephertz.app42.paas.sdk.android.push.PushNotificationService;

public class App42API {

	public static Context appContext;

	private static String apiKey, secretKey;
	private static String loggedInUser;

	public static void initialize(Context context, String apiKey, String secretKey) {
		appContext = context;
		App42API.apiKey = apiKey;
		App42API.secretKey = secretKey;
	}

	public static void setLoggedInUser(String user) {
		loggedInUser = user;
	}

	public static String getLoggedInUser() {
		return loggedInUser;
	}

	public static PushNotificationService buildPushNotificationService() {
		return new ServiceAPI(apiKey, secretKey).buildPushNotificationService();
	}
}
