package com.google.android.a.h.a;

/**
 * Stand-in for the media engine's subtitle output buffer that returns to its decoder d on release.
 */
final class e extends com.google.android.a.h.i {

  private final d owner;

  e(d owner) {
    this.owner = owner;
  }

  @Override
  public void release() {
    owner.a(this);
  }

}
