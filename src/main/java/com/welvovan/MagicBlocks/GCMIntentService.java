/*
 * Push-message service for GCM. When the device registers, the id is stored with App42's push
 * service for the logged-in user, and success is recorded through GCMRegistrar. Each incoming
 * message is broadcast under DISPLAY_MESSAGE_ACTION and also posted as a system notification built
 * from comma-separated fields. The large icon for that notification is downloaded over HTTP. The
 * static msgCount is shared by all instances and numbers the notifications until resetMsgCount
 * zeroes it.
 */
package com.welvovan.MagicBlocks;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GCMIntentService extends GCMBaseIntentService {

	static final String DISPLAY_MESSAGE_ACTION = "com.welvovan.waterscoot.DISPLAY_MESSAGE";
	static final String EXTRA_MESSAGE = "message";

	/**
	 * The constructor reads this id when it passes it to the base class, so setSenderId affects
	 * only instances created afterwards.
	 */
	public static String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";

	public GCMIntentService() {
		super(PROJECT_NUMBER);
	}

	@Override
	protected void onError(Context context, String msg) {
		Log.i("GCMBaseIntentService", "onError " + msg);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i("GCMBaseIntentService", "Received message "
				+ intent.getExtras().getString("message"));
		String message = intent.getExtras().getString("message");

		displayMessage(context, message);
		generateNotification(context, message);

	}

	static void setSenderId(String senderId) {
		PROJECT_NUMBER = senderId;
	}

	// when a device is registered
	@Override
	protected void onRegistered(Context context, String regId) {
		Log.i("GCMBaseIntentService", "Device registered: regId = " + regId);
		registerWithApp42(regId);
	}

	private void registerWithApp42(String regId) {

		Log.d("App42", " Registering on Server ....");

		// The call is asynchronous: the callback reports the result. On failure it only logs, and
		// the registered-on-server flag is left unchanged.
		App42API.buildPushNotificationService().storeDeviceToken(App42API.getLoggedInUser(),
				regId, new App42CallBack() {

					public void onSuccess(java.lang.Object response) {
						Log.d("App42", " ..... Registeration Success ....");
						GCMRegistrar.setRegisteredOnServer(App42API.appContext,
								true);
					}

					public void onException(Exception e) {
						Log.d("App42", " ..... Registeration Failed ....");
						Log.d("App42",
								"storeDeviceToken :  Exception : on start up " + e);
						return;

					}
				});

	}

	@Override
	protected void onUnregistered(Context context, String regId) {
		Log.i("GCMBaseIntentService", "Device unRegistered: regId = " + regId);
	}

	public void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}

	/**
	 * Pre-incremented for each notification, so the first one shows 1.
	 */
	static int msgCount = 0;

	public static void resetMsgCount() {
		msgCount = 0;
	}

	public void generateNotification(Context context, String message) {
		long when = System.currentTimeMillis();
		// Any exception while parsing, downloading or posting is logged and swallowed, so a bad
		// message posts nothing and does not stop the service.
		try{
			int icon = R.drawable.ic_dev;
			String title = "Example Studio";	
			String URL = "market://search?q=examplestudio";
			String LARGE_IMAGE_URL = "https://www.examplestudio.example/android-push-icons/icon.jpg";
			// Fields are taken by position. Missing ones keep the defaults above and any after the
			// fifth are ignored; for example, "Hi,New level" sets only the title and the text.
			int count = 0;
			// message format: title,text,url,large image url,icon name
			String[] tokenize = SeperateByComma(message);
			for(String token : tokenize){
				
				if(count == 0){
					title = token;
				}
				else if(count == 1){
					message = token;
				}
				else if(count == 2){
					URL  = token;
				}
				else if(count == 3){
					LARGE_IMAGE_URL = token;
				}
				else if(count == 4){
					// The icon name is compared ignoring case, and any unknown name falls back to
					// ic_dev.
					if(token.equalsIgnoreCase("ic_color")){
						icon = R.drawable.ic_color;
					}
					else if(token.equalsIgnoreCase("ic_contact")){
						icon = R.drawable.ic_contact;
					}else{
						icon = R.drawable.ic_dev;
					}
				}				
				count++;
			}			
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Uri intentUri = Uri.parse(URL);
			// The URL opens through ACTION_VIEW. NEW_TASK is needed because the activity is
			// started from a service context rather than from an activity.
			Intent notificationIntent = new Intent(Intent.ACTION_VIEW,intentUri);
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
			// The large icon is downloaded synchronously inside this builder chain; a failed
			// download passes null.
			Notification notification=new NotificationCompat.Builder(context)
				.setContentTitle(title)
				.setContentText(message)
						.setContentIntent(intent)
						.setSmallIcon(icon)
						.setWhen(when).setNumber(++msgCount)
						.setLargeIcon(getBitmapFromURL(LARGE_IMAGE_URL))
						.setLights(Color.YELLOW, 1, 2).setAutoCancel(true)
						.build();
			
					// These bits are OR'd in after build, adding default lights, sound and
					// vibration on top of the builder's settings.
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
		
					notification.defaults |= Notification.DEFAULT_LIGHTS;
					
					notification.defaults |= Notification.DEFAULT_SOUND;
					
					notification.defaults |= Notification.DEFAULT_VIBRATE;

			// The fixed id 0 makes each push replace the previous notification rather than stack;
			// the number shown carries the running count.
			notificationManager.notify(0, notification);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("GCM_INTENT_SERVICE", " exception" + e.getMessage());
		}		
	}

	public static String[] SeperateByComma(String messageToSepByComma) {
		// split drops trailing empty strings, so "a,b,," gives two fields, and a comma cannot
		// appear inside a field.
		return messageToSepByComma.split(",");
	}

	/**
	 * Returns null when the URL is malformed or the connection or read fails;
	 * MalformedURLException is an IOException, so this catch covers it.
	 */
	public static Bitmap getBitmapFromURL(String imageUrl) {
        Bitmap image = null;
		try {
			URL url = new URL(imageUrl);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			image = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}  
		
		return image;

	}
}
