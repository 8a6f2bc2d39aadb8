package com.google.android.a.f;

/**
 * Stand-in for the media engine's metadata input buffer: adds the subsample offset d (µs).
 */
public final class MetadataInputBuffer extends com.google.android.a.b.e {

  public long d;

}
