package com.google.android.a.b;

/**
 * Stand-in for the media engine's buffer base: flags 4 (end of stream) and
 * Integer.MIN_VALUE (decode only).
 */
public abstract class Buffer {

  private int flags;

  public void clear() {
    flags = 0;
  }

  public final void addFlag(int flag) {
    flags |= flag;
  }

  public final boolean isEndOfStream() {
    return (flags & 4) != 0;
  }

  public final boolean isDecodeOnly() {
    return (flags & Integer.MIN_VALUE) != 0;
  }

}
