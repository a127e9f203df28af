/*
 * Sets up push delivery. With no stored GCM registration id, it starts GCM registration.
 * Otherwise, an id not yet marked as on the server is stored with the App42 push service for the
 * logged-in user.
 */
package com.welvovan.MagicBlocks;

import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.push.PushNotificationService;

public class Util {
	
	public static void CheckFile() {
	}
	
	

	public static void registerWithApp42(String GCMKey) {
		Log.d("App42", " ..... Registeration Check ....");
		GCMIntentService.setSenderId(GCMKey);
		final String devToken = GCMRegistrar.getRegistrationId(App42API.appContext);
		// register only starts the request, so nothing reaches App42 on this call.
		if (devToken.equals("")) {
			GCMRegistrar.register(App42API.appContext, GCMKey);
		} else {
			if (!GCMRegistrar.isRegisteredOnServer(App42API.appContext)) {
				Log.d("App42", " Registering on Server ....");
				PushNotificationService  pushService =  App42API.buildPushNotificationService();
				pushService.storeDeviceToken(App42API.getLoggedInUser(), devToken, new App42CallBack() {
					public void onSuccess(java.lang.Object response) {
						Log.d("App42", " ..... Registeration Success ....");
						// Once this is marked, later calls skip storeDeviceToken; a failure leaves
						// the flag unset, so the next call tries again.
						GCMRegistrar.setRegisteredOnServer(App42API.appContext, true);
					}
					public void onException(Exception ex) {
						Log.d("App42", " ..... Registeration Failed ....");
						Log.d("App42", "storeDeviceToken :  Exception : on start up " + ex);
					}
				});
			}
		}
	}

	
}
