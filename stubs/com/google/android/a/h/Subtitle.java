package com.google.android.a.h;

/**
 * Stand-in for the media engine's Subtitle.
 */
public interface Subtitle {
}
