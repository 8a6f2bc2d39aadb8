package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for the push service's notification payload: the data sent with it.
 */
public class OSNotificationPayload {
    public JSONObject additionalData;
}
