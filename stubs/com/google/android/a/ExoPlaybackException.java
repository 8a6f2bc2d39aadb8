package com.google.android.a;

/**
 * Stand-in for the media engine's playback exception, raised by a renderer.
 */
public final class ExoPlaybackException extends Exception {

  public final int rendererIndex;

  /**
   * Keeps no type field, unlike the engine's exception, which marks this as a renderer error.
   */
  private ExoPlaybackException(Exception cause, int rendererIndex) {
    super(cause);
    this.rendererIndex = rendererIndex;
  }

  public static ExoPlaybackException createForRenderer(Exception cause, int rendererIndex) {
    return new ExoPlaybackException(cause, rendererIndex);
  }

}
