package com.google.android.a.h;

/**
 * Stand-in for the media engine's subtitle decoder: input buffers in, output buffers out.
 */
public interface SubtitleDecoder {

  Object a() throws Exception;

  void a(Object inputBuffer) throws Exception;

  Object b() throws Exception;

  void c();

  void d();

  void a(long positionUs);

}
