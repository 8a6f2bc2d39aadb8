package com.google.android.a.f;

/**
 * Stand-in for the media engine's metadata decoder exception.
 */
public class MetadataDecoderException extends Exception {
}
