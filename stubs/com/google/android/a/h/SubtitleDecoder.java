package com.google.android.a.h;

/**
 * Stand-in for the media engine's subtitle decoder: input buffers in, output buffers out.
 */
public interface SubtitleDecoder {

  /**
   * Buffers are typed as Object here, where the engine's decoder takes and returns subtitle buffer
   * types.
   */
  Object dequeueInputBuffer() throws Exception;

  void queueInputBuffer(Object inputBuffer) throws Exception;

  Object dequeueOutputBuffer() throws Exception;

  void flush();

  void release();

  void setPositionUs(long positionUs);

}
