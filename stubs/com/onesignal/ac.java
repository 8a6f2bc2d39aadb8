package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for the push service's opened-notification result: the notification, whose payload
 * carries the data, and the action.
 */
public class ac {
    public Notification a = new Notification();
    public ab b = new ab();

    public static class Notification {
        public Payload d = new Payload();
    }

    public static class Payload {
        public JSONObject f;
    }
}
