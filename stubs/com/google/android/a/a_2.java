package com.google.android.a;

import com.google.android.a.b.e;

/**
 * Stand-in for the media engine's base renderer: enabled with an index, formats and a stream.
 */
public abstract class a_2 {

  public final int trackType;
  private int index;
  private SampleStream stream;

  public a_2(int trackType) {
    this.trackType = trackType;
  }

  public void enable(int index, j_2[] formats, SampleStream stream, long positionUs) throws e_2 {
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

  protected final int a(k_2 formatHolder, e buffer, boolean formatRequired) {
    return stream.read(formatHolder, buffer, formatRequired);
  }

  public abstract int a(j_2 format);

  public abstract void a(long positionUs, long elapsedRealtimeUs) throws e_2;

  public abstract boolean t();

  public abstract boolean u();

  protected void a(j_2[] formats) throws e_2 {}

  protected void a(long positionUs, boolean joining) {}

  protected void p() {}

}
