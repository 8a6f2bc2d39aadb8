package com.google.android.a.b;

import java.nio.ByteBuffer;

/**
 * Stand-in for the media engine's decoder input buffer: time c (µs) and the sample data.
 */
public class DecoderInputBuffer extends Buffer {

  public long c;
  public ByteBuffer data = ByteBuffer.allocate(0);

  @Override
  public void a() {
    super.a();
    data.clear();
  }

  public final void h() {
    data.flip();
  }

}
