package com.google.android.a;

import com.google.android.a.b.DecoderInputBuffer;

/**
 * Stand-in for the media engine's base renderer: enabled with an index, formats and a stream.
 */
public abstract class BaseRenderer {

  public final int trackType;
  private int index;
  private SampleStream stream;

  public BaseRenderer(int trackType) {
    this.trackType = trackType;
  }

  public void enable(int index, Format[] formats, SampleStream stream, long positionUs)
      throws ExoPlaybackException {
    this.index = index;
    this.stream = stream;
    a(formats);
    a(positionUs, false);
  }

  public void disable() {
    p();
    stream = null;
  }

  protected final int r() {
    return index;
  }

  protected final int a(FormatHolder formatHolder, DecoderInputBuffer buffer,
      boolean formatRequired) {
    return stream.read(formatHolder, buffer, formatRequired);
  }

  public abstract int a(Format format);

  public abstract void a(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException;

  public abstract boolean t();

  public abstract boolean u();

  protected void a(Format[] formats) throws ExoPlaybackException {}

  protected void a(long positionUs, boolean joining) {}

  protected void p() {}

}
