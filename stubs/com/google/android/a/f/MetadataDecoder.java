package com.google.android.a.f;

/**
 * Stand-in for the media engine's metadata decoder.
 */
public interface MetadataDecoder {

  Metadata decode(MetadataInputBuffer buffer) throws MetadataDecoderException;

}
