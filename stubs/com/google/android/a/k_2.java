package com.google.android.a;

/**
 * Stand-in for the media engine's FormatHolder.
 */
public final class k_2 {

  public j_2 a;

}
