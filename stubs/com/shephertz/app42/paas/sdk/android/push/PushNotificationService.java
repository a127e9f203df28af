/*
 * Small working replacement for the App42 push registry: device tokens are kept per app key and
 * user, in this process.
 */
package com.shephertz.app42.paas.sdk.android.push;

import com.shephertz.app42.paas.sdk.android.App42CallBack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushNotificationService {

	private static final Map<String, String> tokens = new ConcurrentHashMap<String, String>();

	private final String apiKey;

	public PushNotificationService(String apiKey) {
		this.apiKey = apiKey;
	}

	public void storeDeviceToken(String userName, String deviceToken) {
		if (userName == null || deviceToken == null)
			throw new IllegalArgumentException("user name and device token are required");
		tokens.put(apiKey + "/" + userName, deviceToken);
	}

	/** Stores the token and answers the callback with it, or with the failure. */
	public void storeDeviceToken(String userName, String deviceToken, App42CallBack callBack) {
		try {
			storeDeviceToken(userName, deviceToken);
		} catch (RuntimeException e) {
			callBack.onException(e);
			return;
		}
		callBack.onSuccess(deviceToken);
	}

	/** The token stored for the user, or null. */
	public String getDeviceToken(String userName) {
		return tokens.get(apiKey + "/" + userName);
	}
}
