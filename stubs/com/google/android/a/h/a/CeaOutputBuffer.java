package com.google.android.a.h.a;

import com.google.android.a.h.SubtitleOutputBuffer;

/**
 * Stand-in for the media engine's subtitle output buffer that returns to its decoder d on release.
 */
final class CeaOutputBuffer extends SubtitleOutputBuffer {

  private final d owner;

  CeaOutputBuffer(d owner) {
    this.owner = owner;
  }

  @Override
  public void release() {
    owner.releaseOutputBuffer(this);
  }

}
