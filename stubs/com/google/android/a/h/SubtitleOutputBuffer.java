package com.google.android.a.h;

import com.google.android.a.b.Buffer;

/**
 * Stand-in for the media engine's subtitle output buffer: a decoded subtitle and its times.
 */
public abstract class SubtitleOutputBuffer extends Buffer {

  public long timeUs;
  public Subtitle subtitle;
  public long subsampleOffsetUs;

  public void setContent(long timeUs, Subtitle subtitle, long subsampleOffsetUs) {
    this.timeUs = timeUs;
    this.subtitle = subtitle;
    this.subsampleOffsetUs = subsampleOffsetUs;
  }

  @Override
  public void clear() {
    super.clear();
    subtitle = null;
  }

  public abstract void release();

}
