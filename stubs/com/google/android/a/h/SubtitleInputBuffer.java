package com.google.android.a.h;

import com.google.android.a.b.DecoderInputBuffer;

/**
 * Stand-in for the media engine's subtitle input buffer, ordered by time, then by creation.
 */
public final class SubtitleInputBuffer extends DecoderInputBuffer
    implements Comparable<SubtitleInputBuffer> {

  private static long created;
  /**
   * Numbered at creation from one count shared by all instances; in the engine the tie-break
   * number is set when a buffer is queued.
   */
  private final long sequence = created++;

  @Override
  public int compareTo(SubtitleInputBuffer other) {
    int result = Long.compare(timeUs, other.timeUs);
    return result != 0 ? result : Long.compare(sequence, other.sequence);
  }

}
