package com.google.android.a.h.a;

import com.google.android.a.h.Subtitle;
import com.google.android.a.h.SubtitleDecoder;
import com.google.android.a.h.SubtitleDecoderException;
import com.google.android.a.h.SubtitleInputBuffer;
import com.google.android.a.h.SubtitleOutputBuffer;
import com.google.android.a.k.Assertions;

import java.util.LinkedList;
import java.util.TreeSet;

/**
 * Base decoder with pooled buffers: 10 input and 2 output. Queued input is kept in its natural
 * order, and dequeueSubtitleOutputBuffer() always takes the first.
 */
abstract class d implements SubtitleDecoder {

  /**
   * d is the single input buffer handed out by dequeueSubtitleInputBuffer() and not yet queued.
   */
  private SubtitleInputBuffer d;
  /**
   * e is the limit: only queued buffers whose timeUs is at most e are decoded.
   */
  private long e;
  private final LinkedList<SubtitleInputBuffer> a;
  private final LinkedList<SubtitleOutputBuffer> b;
  private final TreeSet<SubtitleInputBuffer> queuedInputBuffers;

  public d() {
    a = new LinkedList<>();
    for (int index = 0; index < 10; index++) {
      a.add(new SubtitleInputBuffer());
    }
    b = new LinkedList<>();
    for (int index = 0; index < 2; index++) {
      b.add(new CeaOutputBuffer(this));
    }
    queuedInputBuffers = new TreeSet<>();
  }

  /**
   * Releases the provided input buffer back to the pool of available input buffers.
   *
   * @param inputBuffer The buffer to release.
   */
  private void c(SubtitleInputBuffer inputBuffer) {
    // Buffers are cleared before they return to the pool so that stale flags and data are not
    // reused.
    inputBuffer.clear();
    a.add(inputBuffer);
  }

  @Override
  public Object dequeueInputBuffer() throws Exception {
    return dequeueSubtitleInputBuffer();
  }

  /**
   * Sets the position up to which queued input buffers may be decoded.
   *
   * @param positionUs The position.
   */
  @Override
  public void setPositionUs(long positionUs) {
    e = positionUs;
  }

  /**
   * Decodes the {@code inputBuffer}.
   *
   * @param inputBuffer The buffer to decode.
   */
  protected abstract void decode(SubtitleInputBuffer inputBuffer);

  /**
   * Releases the provided output buffer back to the pool of available output buffers.
   *
   * @param outputBuffer The buffer to release.
   */
  protected void releaseOutputBuffer(SubtitleOutputBuffer outputBuffer) {
    outputBuffer.clear();
    b.add(outputBuffer);
  }

  @Override
  public void queueInputBuffer(Object inputBuffer) throws Exception {
    queueSubtitleInputBuffer((SubtitleInputBuffer) inputBuffer);
  }

  @Override
  public Object dequeueOutputBuffer() throws Exception {
    return dequeueSubtitleOutputBuffer();
  }

  public void queueSubtitleInputBuffer(SubtitleInputBuffer inputBuffer)
      throws SubtitleDecoderException {
    // Only the buffer most recently returned by dequeueSubtitleInputBuffer() may be queued, and
    // only once.
    Assertions.checkArgument(inputBuffer != null);
    Assertions.checkArgument(inputBuffer == d);
    // Decode-only buffers go straight back to the pool instead of being queued.
    if (inputBuffer.isDecodeOnly()) {
      c(inputBuffer);
    } else {
      queuedInputBuffers.add(inputBuffer);
    }
    d = null;
  }

  @Override
  public void flush() {
    // Returns every queued buffer and any outstanding one to the input pool. Output buffers held
    // by callers are not reclaimed here.
    e = 0;
    while (!queuedInputBuffers.isEmpty()) {
      c(queuedInputBuffers.pollFirst());
    }
    if (d != null) {
      c(d);
      d = null;
    }
  }

  @Override
  public void release() {
    // Do nothing.
  }

  /**
   * Whether an output buffer is produced for the buffer just decoded.
   */
  protected abstract boolean isNewSubtitleDataAvailable();

  /**
   * Returns the result of the decode operation performed in {@link #decode(SubtitleInputBuffer)}.
   */
  protected abstract Subtitle createSubtitle();

  /**
   * Returns the next available output buffer, or null if no output buffer is available.
   *
   * @throws SubtitleDecoderException If an error occurs obtaining the output buffer.
   */
  public SubtitleOutputBuffer dequeueSubtitleOutputBuffer() throws SubtitleDecoderException {
    // Stops when no output buffer is free, the queue is empty or the earliest buffer lies beyond
    // e.
    while (!b.isEmpty() && !queuedInputBuffers.isEmpty()
        && queuedInputBuffers.first().timeUs <= e) {
      SubtitleInputBuffer inputBuffer = queuedInputBuffers.pollFirst();
      // End of stream produces a flagged output buffer without decoding.
      if (inputBuffer.isEndOfStream()) {
        SubtitleOutputBuffer outputBuffer = b.pollFirst();
        // Mark the output buffer as end of stream.
        outputBuffer.addFlag(4);
        c(inputBuffer);
        return outputBuffer;
      }
      decode(inputBuffer);
      // With no new subtitle data or decode-only input nothing is output; the loop tries the next
      // buffer.
      if (isNewSubtitleDataAvailable()) {
        Subtitle decodeOperationResult = createSubtitle();
        if (!inputBuffer.isDecodeOnly()) {
          SubtitleOutputBuffer outputBuffer = b.pollFirst();
          outputBuffer.setContent(inputBuffer.timeUs, decodeOperationResult, Long.MAX_VALUE);
          c(inputBuffer);
          return outputBuffer;
        }
      }
      c(inputBuffer);
    }
    return null;
  }

  /**
   * Returns the next input buffer if one is available, or null otherwise.
   *
   * @throws SubtitleDecoderException If an error occurs obtaining the input buffer.
   */
  public SubtitleInputBuffer dequeueSubtitleInputBuffer() throws SubtitleDecoderException {
    // The previous buffer must be queued before another is requested.
    Assertions.checkState(d == null);
    if (a.isEmpty()) {
      // Null when all 10 input buffers are in use.
      return null;
    }
    d = a.pollFirst();
    return d;
  }

}
