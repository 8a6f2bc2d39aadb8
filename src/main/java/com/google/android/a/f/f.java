package com.google.android.a.f;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.a.BaseRenderer;
import com.google.android.a.ExoPlaybackException;
import com.google.android.a.Format;
import com.google.android.a.FormatHolder;
import com.google.android.a.k.Assertions;

import java.util.Arrays;

/**
 * A renderer that decodes metadata from the stream and passes it to an output.
 */
public final class f extends BaseRenderer implements Handler.Callback {

  /**
   * A listener for metadata corresponding to the current position of the media.
   */
  public interface Output {
    /**
     * Invoked when there is metadata associated with the current playback time.
     *
     * @param metadata The metadata.
     */
    void onMetadata(Metadata metadata);
  }

  /**
   * b receives delivered metadata; f and g form a five-slot ring of decoded metadata and their
   * timestamps, sharing slot indices.
   */
  private final Output b;
  private final Handler c;
  private final MetadataDecoderFactory decoderFactory;
  private final FormatHolder formatHolder;
  private final MetadataInputBuffer buffer;
  private final Metadata[] f;
  private final long[] g;

  // Number of pending metadata entries in the ring buffer.
  private int i;
  // Index of the oldest pending metadata entry.
  private int h;

  private MetadataDecoder j;
  private boolean k;

  /**
   * @param output The output.
   * @param outputLooper The looper associated with the thread on which the output should be called.
   *     Null may be passed if the output should be called directly on the rendering thread.
   */
  public f(Output output, Looper outputLooper) {
    this(output, outputLooper, MetadataDecoderFactory.DEFAULT);
  }

  /**
   * @param output The output.
   * @param outputLooper The looper associated with the thread on which the output should be called.
   *     Null may be passed if the output should be called directly on the rendering thread.
   * @param decoderFactory The factory from which to obtain {@link MetadataDecoder} instances.
   */
  public f(Output output, Looper outputLooper,
      MetadataDecoderFactory decoderFactory) {
    super(4);
    this.b = Assertions.checkNotNull(output);
    this.c = outputLooper == null ? null : new Handler(outputLooper, this);
    this.decoderFactory = Assertions.checkNotNull(decoderFactory);
    formatHolder = new FormatHolder();
    buffer = new MetadataInputBuffer();
    f = new Metadata[5];
    g = new long[5];
  }

  @Override
  public int supportsFormat(Format format) {
    return decoderFactory.supportsFormat(format) ? 3 : 0;
  }

  @Override
  public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
    // Reads at most one sample per call, and only while a ring slot is free. When all five slots
    // are full, input waits until an entry is delivered.
    if (!k && i < 5) {
      buffer.clear();
      int result = readSource(formatHolder, buffer, false);
      // Any result other than -4 leaves the ring unchanged for this call.
      if (result == -4) {
        if (buffer.isEndOfStream()) {
          k = true;
        } else if (!buffer.isDecodeOnly()) {
          // Copies the format's subsample offset onto the buffer before flip() finalizes it and it
          // is decoded.
          buffer.subsampleOffsetUs = formatHolder.format.subsampleOffsetUs;
          buffer.flip();
          try {
            // Tail slot of the ring: with h = 3 and i = 4 the entry lands in (3 + 4) % 5 = 2.
            int index = (h + i) % 5;
            f[index] = j.decode(buffer);
            g[index] = buffer.timeUs;
            i++;
          } catch (MetadataDecoderException decoderException) {
            // Decoder failures surface to the caller as ExoPlaybackException.
            throw ExoPlaybackException.createForRenderer(decoderException, getIndex());
          }
        }
      }
    }
    // Delivers at most one entry per call, and only once playback reaches its timestamp. Later
    // entries wait for later calls.
    if (i > 0 && g[h] <= positionUs) {
      a(f[h]);
      // Clearing the slot drops the reference to the delivered metadata.
      f[h] = null;
      h = (h + 1) % 5;
      i--;
    }
  }

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public boolean isEnded() {
    return k;
  }

  @Override
  protected void onStreamChanged(Format[] formats) throws ExoPlaybackException {
    // The decoder is chosen from the first format only.
    j = decoderFactory.createDecoder(formats[0]);
  }

  @Override
  protected void onPositionReset(long positionUs, boolean joining) {
    // Resetting the position discards pending metadata and clears k so reading resumes.
    v();
    k = false;
  }

  @Override
  protected void onDisabled() {
    v();
    // After this, onStreamChanged(Format[]) must run again before any sample is decoded.
    j = null;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      // Metadata posted for delivery on the output thread.
      case 0:
        b((Metadata) msg.obj);
        return true;
      default:
        throw new IllegalStateException();
    }
  }

  private void a(Metadata metadata) {
    if (c != null) {
      // Delivered asynchronously on the output looper's thread through handleMessage.
      c.obtainMessage(0, metadata).sendToTarget();
    } else {
      b(metadata);
    }
  }

  private void b(Metadata metadata) {
    b.onMetadata(metadata);
  }

  private void v() {
    Arrays.fill(f, null);
    h = 0;
    i = 0;
  }

}
