/*
 * Unlike the media engine's SampleStream interface, this stub is a class fed by add, giving its
 * one format first and then queued samples.
 */
package com.google.android.a;

import com.google.android.a.b.DecoderInputBuffer;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

/**
 * Stand-in for the sample stream a player hands a renderer: one format, then queued samples.
 */
public final class SampleStream {

  private record Sample(long timeUs, int flags, byte[] data) {}

  private final Format format;
  private final ArrayDeque<Sample> samples = new ArrayDeque<>();
  private boolean formatRead;

  public SampleStream(Format format) {
    this.format = format;
  }

  public void add(long timeUs, int flags, byte[] data) {
    samples.add(new Sample(timeUs, flags, data));
  }

  /** Returns -5 (format read), -4 (sample read) or -3 (nothing read). */
  public int read(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
    if (formatRequired || !formatRead) {
      formatHolder.format = format;
      formatRead = true;
      return -5;
    }
    Sample sample = samples.poll();
    if (sample == null) {
      return -3;
    }
    buffer.timeUs = sample.timeUs;
    buffer.addFlag(sample.flags);
    if (buffer.data.remaining() < sample.data.length) {
      buffer.data = ByteBuffer.allocate(sample.data.length);
    }
    buffer.data.put(sample.data);
    return -4;
  }

}
