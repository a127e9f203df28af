package com.welvovan.MagicBlocks;

import android.content.Context;
import android.content.Intent;

/**
 * Helper class used to communicate data between activities.
 */
public final class CommonUtilities {

    /**
     * Base URL of the push notification server.
     */
    static final String SERVER_URL = "http://api.shephertz.com/apis/push_notification.php";

    /**
     * Google API project id registered to use GCM.
     */
    	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    /**
     * Tag used on log messages.
     */
    static final String TAG = "GCM_NTR";

    /**
     * Intent used to display a message in the screen.
     */
    static final String DISPLAY_MESSAGE_ACTION =
            "iyanga.NitroxRacing.DISPLAY_MESSAGE";

    /**
     * Intent's extra that contains the message to be displayed.
     */
    static final String EXTRA_MESSAGE = "message";
    
    /**
     * This is set on every broadcast, and nothing here clears it.
     */
    public static boolean isFromNotification = false;
    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
    	// The flag is set before sending, so a receiver already sees it as true.
    	isFromNotification = true;
        // A receiver only gets this if its filter names the same action string.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
