package com.google.android.a.h;

/**
 * Stand-in for the media engine's subtitle decoder exception.
 */
public class f_2 extends Exception {
}
