/*
 * Small working replacement for the App42 client's ServiceAPI: builds services for a key pair.
 */
package com.shephertz.app42.paas.sdk.android;

import com.shephertz.app42.paas.sdk.android.push.PushNotificationService;

public class ServiceAPI {

	private final String apiKey;

	public ServiceAPI(String apiKey, String secretKey) {
		this.apiKey = apiKey;
	}

	/** The user service is not used beyond being built. */
	public void buildUserService() {
	}

	public PushNotificationService buildPushNotificationService() {
		return new PushNotificationService(apiKey);
	}
}
