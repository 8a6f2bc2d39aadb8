package com.google.android.a.f;

/**
 * Stand-in for the media engine's Metadata: the decoded entries.
 */
public final class a_2 {

  public final Object[] entries;

  public a_2(Object... entries) {
    this.entries = entries;
  }

}
