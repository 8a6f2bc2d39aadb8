package com.google.android.a.h;

/**
 * Stand-in for the media engine's subtitle decoder exception.
 */
public class SubtitleDecoderException extends Exception {
}
