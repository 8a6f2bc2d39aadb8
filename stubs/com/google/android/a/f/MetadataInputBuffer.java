package com.google.android.a.f;

import com.google.android.a.b.DecoderInputBuffer;

/**
 * Stand-in for the media engine's metadata input buffer: adds the subsample offset (µs).
 */
public final class MetadataInputBuffer extends DecoderInputBuffer {

  public long subsampleOffsetUs;

}
