package com.google.android.a;

/**
 * Stand-in for the media engine's Format: a sample mime type and its subsample offset w.
 */
public final class Format {

  public final String mimeType;
  public final long w;

  public Format(String mimeType, long w) {
    this.mimeType = mimeType;
    this.w = w;
  }

}
