package com.google.android.a.b;

import java.nio.ByteBuffer;

/**
 * Stand-in for the media engine's decoder input buffer: the sample time (µs) and data.
 */
public class DecoderInputBuffer extends Buffer {

  public long timeUs;
  public ByteBuffer data = ByteBuffer.allocate(0);

  @Override
  public void clear() {
    super.clear();
    data.clear();
  }

  public final void flip() {
    data.flip();
  }

}
