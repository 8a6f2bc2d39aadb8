package com.google.android.a.h.a;

/**
 * Stand-in for the media engine's subtitle output buffer that returns to its decoder d on release.
 */
final class CeaOutputBuffer extends com.google.android.a.h.SubtitleOutputBuffer {

  private final d owner;

  CeaOutputBuffer(d owner) {
    this.owner = owner;
  }

  @Override
  public void release() {
    owner.releaseOutputBuffer(this);
  }

}
