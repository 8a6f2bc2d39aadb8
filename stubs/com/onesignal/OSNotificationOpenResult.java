package com.onesignal;

/**
 * Stand-in for the push service's opened-notification result: the notification, whose payload
 * carries the data, and the action.
 */
public class OSNotificationOpenResult {
    public OSNotification notification = new OSNotification();
    public OSNotificationAction action = new OSNotificationAction();
}
