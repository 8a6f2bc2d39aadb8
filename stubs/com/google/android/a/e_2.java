package com.google.android.a;

/**
 * Stand-in for the media engine's playback exception, raised by a renderer.
 */
public final class e_2 extends Exception {

  public final int rendererIndex;

  private e_2(Exception cause, int rendererIndex) {
    super(cause);
    this.rendererIndex = rendererIndex;
  }

  public static e_2 a(Exception cause, int rendererIndex) {
    return new e_2(cause, rendererIndex);
  }

}
