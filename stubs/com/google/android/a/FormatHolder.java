package com.google.android.a;

/**
 * Stand-in for the media engine's FormatHolder.
 */
public final class FormatHolder {

  public Format format;

}
