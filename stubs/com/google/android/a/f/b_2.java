package com.google.android.a.f;

/**
 * Stand-in for the media engine's metadata decoder.
 */
public interface b_2 {

  a_2 a(e buffer) throws c_2;

}
