package com.google.android.a;

/**
 * Stand-in for the media engine's Format: a sample mime type and its subsample offset.
 */
public final class Format {

  public final String mimeType;
  public final long subsampleOffsetUs;

  public Format(String mimeType, long subsampleOffsetUs) {
    this.mimeType = mimeType;
    this.subsampleOffsetUs = subsampleOffsetUs;
  }

}
