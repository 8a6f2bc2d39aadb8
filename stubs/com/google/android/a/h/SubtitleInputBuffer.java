package com.google.android.a.h;

/**
 * Stand-in for the media engine's subtitle input buffer, ordered by time, then by creation.
 */
public final class SubtitleInputBuffer extends com.google.android.a.b.e
    implements Comparable<SubtitleInputBuffer> {

  private static long created;
  private final long sequence = created++;

  @Override
  public int compareTo(SubtitleInputBuffer other) {
    int result = Long.compare(c, other.c);
    return result != 0 ? result : Long.compare(sequence, other.sequence);
  }

}
