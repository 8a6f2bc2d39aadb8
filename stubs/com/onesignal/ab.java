package com.onesignal;

/**
 * Stand-in for the push service's notification action: its type and the pressed button id.
 */
public class ab {
    public a_2 a;
    public String b;

    public enum a_2 {
        Opened, ActionTaken
    }
}
