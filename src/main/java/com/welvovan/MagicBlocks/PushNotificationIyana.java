/*
 * Wraps App42 push notification setup in static methods that use shared Global state. Logger
 * initialises App42API with Global.context and the keys, and sets the logged-in user to
 * Global.UserName. Register passes a sender ID to Util.registerWithApp42.
 * RegisterToPushNotification reads Global.regId at the time of the call and stores it as the
 * device token for Global.UserName, so it must run only after regId holds a token.
 * LauncherActivity calls Logger and then Register.
 */
package com.welvovan.MagicBlocks;

import android.util.Log;

import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.ServiceAPI;
import com.shephertz.app42.paas.sdk.android.push.PushNotificationService;

import framework.iyana.Global;

public class PushNotificationIyana {

	private static String APP_42_SHEPHERTZ_API_KEY = "YOUR_APP42_API_KEY";

	private static String APP_42_SHEPHERTZ_SECRET_KEY = "YOUR_APP42_SECRET_KEY";

	public static void RegisterToPushNotification() {

		Log.d("GoogleCloudMessaging",
				"Registering to shephertz :: " + Global.getInstance().regId);
		ServiceAPI serviceAPI = new ServiceAPI(APP_42_SHEPHERTZ_API_KEY,
				APP_42_SHEPHERTZ_SECRET_KEY);
		serviceAPI.buildUserService();

		String userName =Global.getInstance().UserName;

		String deviceToken =Global.getInstance().regId;

		PushNotificationService notificationService = serviceAPI
				.buildPushNotificationService();
		// The token is stored under the current user name, so UserName must be set before this
		// call.
		notificationService.storeDeviceToken(userName, deviceToken);

		

	}

	public static void Logger() {
		App42API.initialize(Global.getInstance().context, APP_42_SHEPHERTZ_API_KEY, APP_42_SHEPHERTZ_SECRET_KEY);
		App42API.setLoggedInUser(Global.getInstance().UserName);
	}

	public static void Register() {
			String SENDER_ID = "YOUR_GCM_SENDER_ID";
			Util.registerWithApp42(SENDER_ID);
	}

	
}
