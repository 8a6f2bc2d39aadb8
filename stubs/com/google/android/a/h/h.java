package com.google.android.a.h;

/**
 * Stand-in for the media engine's subtitle input buffer, ordered by time, then by creation.
 */
public final class h extends com.google.android.a.b.e implements Comparable<h> {

  private static long created;
  private final long sequence = created++;

  @Override
  public int compareTo(h other) {
    int result = Long.compare(c, other.c);
    return result != 0 ? result : Long.compare(sequence, other.sequence);
  }

}
