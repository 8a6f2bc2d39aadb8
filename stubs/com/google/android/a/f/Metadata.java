package com.google.android.a.f;

/**
 * Stand-in for the media engine's Metadata: the decoded entries.
 */
public final class Metadata {

  public final Object[] entries;

  public Metadata(Object... entries) {
    this.entries = entries;
  }

}
