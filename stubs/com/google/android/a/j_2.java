package com.google.android.a;

/**
 * Stand-in for the media engine's Format: a sample mime type and its subsample offset w.
 */
public final class j_2 {

  public final String mimeType;
  public final long w;

  public j_2(String mimeType, long w) {
    this.mimeType = mimeType;
    this.w = w;
  }

}
