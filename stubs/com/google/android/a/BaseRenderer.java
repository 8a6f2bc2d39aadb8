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
    // Sets and checks no renderer state; the engine's enable requires a disabled renderer, and its
    // disable requires an enabled one.
    this.index = index;
    this.stream = stream;
    onStreamChanged(formats);
    onPositionReset(positionUs, false);
  }

  public void disable() {
    onDisabled();
    stream = null;
  }

  protected final int getIndex() {
    return index;
  }

  protected final int readSource(FormatHolder formatHolder, DecoderInputBuffer buffer,
      boolean formatRequired) {
    return stream.read(formatHolder, buffer, formatRequired);
  }

  public abstract int supportsFormat(Format format);

  public abstract void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException;

  public abstract boolean isReady();

  public abstract boolean isEnded();

  protected void onStreamChanged(Format[] formats) throws ExoPlaybackException {}

  protected void onPositionReset(long positionUs, boolean joining) {}

  protected void onDisabled() {}

}
