package com.google.android.a.f;

import com.google.android.a.j_2;

/**
 * Stand-in for the media engine's metadata decoder factory; a is the default, which decodes no
 * type.
 */
public interface d {

  d a = new d() {
    @Override
    public boolean a(j_2 format) {
      return false;
    }

    @Override
    public b_2 b(j_2 format) {
      throw new IllegalArgumentException();
    }
  };

  boolean a(j_2 format);

  b_2 b(j_2 format);

}
