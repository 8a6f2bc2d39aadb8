package com.google.android.a.f;

import com.google.android.a.Format;

/**
 * Stand-in for the media engine's metadata decoder factory; DEFAULT decodes no type.
 */
public interface MetadataDecoderFactory {

  MetadataDecoderFactory DEFAULT = new MetadataDecoderFactory() {
    @Override
    public boolean supportsFormat(Format format) {
      // Accepts no format, where the engine's DEFAULT factory decodes types such as ID3.
      return false;
    }

    @Override
    public MetadataDecoder createDecoder(Format format) {
      throw new IllegalArgumentException();
    }
  };

  boolean supportsFormat(Format format);

  MetadataDecoder createDecoder(Format format);

}
