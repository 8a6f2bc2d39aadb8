package com.google.android.a.f;

import com.google.android.a.j_2;

/**
 * Stand-in for the media engine's metadata decoder factory; a is the default, which decodes no
 * type.
 */
public interface MetadataDecoderFactory {

  MetadataDecoderFactory a = new MetadataDecoderFactory() {
    @Override
    public boolean a(j_2 format) {
      return false;
    }

    @Override
    public MetadataDecoder b(j_2 format) {
      throw new IllegalArgumentException();
    }
  };

  boolean a(j_2 format);

  MetadataDecoder b(j_2 format);

}
