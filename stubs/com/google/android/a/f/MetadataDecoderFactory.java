package com.google.android.a.f;

import com.google.android.a.Format;

/**
 * Stand-in for the media engine's metadata decoder factory; a is the default, which decodes no
 * type.
 */
public interface MetadataDecoderFactory {

  MetadataDecoderFactory a = new MetadataDecoderFactory() {
    @Override
    public boolean a(Format format) {
      return false;
    }

    @Override
    public MetadataDecoder b(Format format) {
      throw new IllegalArgumentException();
    }
  };

  boolean a(Format format);

  MetadataDecoder b(Format format);

}
