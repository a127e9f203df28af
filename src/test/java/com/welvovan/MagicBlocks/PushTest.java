/*
 * Checks push messaging. Launching the game starts a GCM registration service, and handling the
 * registration intent stores the token both with GCMRegistrar and with App42. A received message
 * is rebroadcast and posted as a notification built from its comma-separated fields. The setup
 * launches the game before it sets up GCMIntentService, so the registration start is already
 * queued when each test runs.
 */
package com.welvovan.MagicBlocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;
import com.shephertz.app42.paas.sdk.android.App42API;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import framework.iyana.Global;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * The application and the service under test are made fresh by launch before each test.
	 */
	private Application app;
	private GCMIntentService service;

	@Before
	public void launch() {
		app = RuntimeEnvironment.getApplication();
		GameHost.launch();
		service = Robolectric.setupService(GCMIntentService.class);
	}

	/**
	 * Hands a RECEIVE intent carrying the message straight to the service and answers the newest
	 * posted notification; it throws if nothing was posted.
	 */
	private Notification push(String message) {
		Intent received = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message);
		service.onHandleIntent(received);
		List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		return posted.get(posted.size() - 1);
	}

	@Test
	public void startRegistersTheDeviceWithGcmThenStoresItsTokenWithApp42() {
		// Launching queued a start of GCMIntentService. That same intent serves as the
		// registration reply below, and its registration_id extra must come back as the stored
		// token.
		Intent registration = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));

		service.onHandleIntent(registration);
		String token = GCMRegistrar.getRegistrationId(app);
		assertEquals(registration.getStringExtra("registration_id"), token);
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));
		assertEquals(token, App42API.buildPushNotificationService().getDeviceToken(App42API.getLoggedInUser()));

		// A device that has its token but is not marked on the server stores it again at start.
		GCMRegistrar.setRegisteredOnServer(app, false);
		// Register marks the device on the server again without queueing another service start, as
		// the null check below shows.
		PushNotificationIyana.Register();
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));
		assertEquals(null, shadowOf(app).getNextStartedService());
	}

	@Test
	public void aPushedMessageIsRebroadcastAndPostedFromItsFields() {
		// The fields in order are the title, the text, the data link of the content intent, a
		// fourth field not checked here, and the small icon's resource name.
		Notification notification = push("Sale,Half price today,market://details?id=magic,http://localhost:1/big.png,ic_color");
		assertEquals("Sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Half price today", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.ic_color, notification.getSmallIcon().getResId());
		assertEquals("market://details?id=magic", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
		// Besides posting the notification, the service sends the raw message out as a
		// DISPLAY_MESSAGE broadcast; index 0 is the first broadcast since setup.
		Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.welvovan.waterscoot.DISPLAY_MESSAGE", broadcast.getAction());
		assertTrue(broadcast.getStringExtra("message").startsWith("Sale,"));
	}

	@Test
	public void aMessageWithFewerFieldsKeepsTheDefaultIcon() {
		// With only four fields there is no icon name, so the icon stays ic_dev.
		Notification notification = push("Hello,New levels,market://details?id=magic,http://localhost:1/big.png");
		assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(R.drawable.ic_dev, notification.getSmallIcon().getResId());
	}

	@Test
	public void registerToPushNotificationStoresTheRegIdForTheUser() {
		// RegisterToPushNotification reads regId and UserName from Global and stores the token
		// under that user with App42.
		Global.getInstance().regId = "device-token";
		Global.getInstance().UserName = "ada";
		PushNotificationIyana.RegisterToPushNotification();
		assertEquals("device-token", App42API.buildPushNotificationService().getDeviceToken("ada"));
	}
}
