/*
 * Exercises f, built by start with an output lambda, a looper (null or the main one) and the
 * factory defined here, against an in-memory SampleStream of ID3 samples. Each sample's single
 * data byte is its own time, so a sample at 10 decodes to "10+7" and a sample at 99 makes the
 * decoder throw. The tests call render repeatedly with a playback position and check what reaches
 * out and when.
 */
package com.google.android.a.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.a.SampleStream;
import com.google.android.a.ExoPlaybackException;
import com.google.android.a.Format;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MetadataRendererTest {

    static final Format ID3 = new Format("application/id3", 7);

    /**
     * Counts decode calls across every decoder the factory makes; the read-ahead test compares it
     * to see how many samples were pulled before any delivery.
     */
    int decodes;

    /** Decodes a sample to "data+offset"; data 99 fails. */
    final MetadataDecoderFactory factory = new MetadataDecoderFactory() {
        @Override
        public boolean supportsFormat(Format format) {
            return format.mimeType.equals("application/id3");
        }

        @Override
        public MetadataDecoder createDecoder(Format format) {
            return buffer -> {
                decodes++;
                byte data = buffer.data.get();
                if (data == 99) {
                    throw new MetadataDecoderException();
                }
                // The part after the plus is the buffer's subsampleOffsetUs, which the tests
                // expect to be 7, the value given to ID3; a sample at 10 gives "10+7".
                return new Metadata(data + "+" + buffer.subsampleOffsetUs);
            };
        }
    };

    final List<Object> out = new ArrayList<>();
    final SampleStream stream = new SampleStream(ID3);

    void add(long timeUs, int flags) {
        // The cast keeps only the low byte of timeUs, so times must stay below 128 for the decoded
        // text to equal the time; 99 is chosen to reach the failing branch.
        stream.add(timeUs, flags, new byte[] {(byte) timeUs});
    }

    f start(Looper looper) throws ExoPlaybackException {
        f renderer = new f(metadata -> out.add(metadata.entries[0]), looper, factory);
        // The index 2 passed here is what the failure test later reads back as rendererIndex.
        renderer.enable(2, new Format[] {ID3}, stream, 0);
        return renderer;
    }

    @Test
    public void decodesSamplesAndDeliversEachOncePlaybackReachesItsTime() throws Exception {
        add(10, 0);
        add(20, 0);
        f renderer = start(null);
        assertEquals(3, renderer.supportsFormat(ID3));
        assertEquals(0, renderer.supportsFormat(new Format("video/avc", 0)));
        // At position 0 the sample at 10 is still in the future, so nothing is delivered yet.
        renderer.render(0, 0);
        renderer.render(15, 0);
        // A second call at the same position must not deliver 10 again.
        renderer.render(15, 0);
        assertEquals(List.of("10+7"), out);
        renderer.render(20, 0);
        assertEquals(List.of("10+7", "20+7"), out);
    }

    @Test
    public void holdsFiveFutureSamplesAndReadsNoMoreUntilOneIsDelivered() throws Exception {
        for (int t = 10; t <= 70; t += 10) {
            add(t, 0);
        }
        f renderer = start(null);
        for (int n = 0; n < 10; n++) {
            renderer.render(0, 0);
        }
        // Ten calls at position 0 pulled only five of the seven samples, so at most five decoded
        // future samples are held.
        assertEquals(5, decodes);
        renderer.render(10, 0);
        assertEquals(List.of("10+7"), out);
        // Delivering 10 frees a slot, but this call does not decode a replacement; the count stays
        // at 5.
        assertEquals(5, decodes);
        for (int n = 0; n < 10; n++) {
            renderer.render(100, 0);
        }
        assertEquals(List.of("10+7", "20+7", "30+7", "40+7", "50+7", "60+7", "70+7"), out);
    }

    @Test
    public void skipsDecodeOnlySamplesAndEndsAtEndOfStream() throws Exception {
        // Integer.MIN_VALUE marks the sample at 5 as decode-only, so it never reaches out; flag 4
        // on the sample at 20 ends the stream, so neither 20 nor 30 is delivered and isEnded
        // becomes true.
        add(5, Integer.MIN_VALUE);
        add(10, 0);
        add(20, 4);
        add(30, 0);
        f renderer = start(null);
        for (int n = 0; n < 6; n++) {
            renderer.render(100, 0);
        }
        assertEquals(List.of("10+7"), out);
        assertTrue(renderer.isEnded());
    }

    @Test
    public void withAnOutputLooperDeliversThroughItsHandler() throws Exception {
        add(10, 0);
        f renderer = start(Looper.getMainLooper());
        // With a looper given, delivery is posted to it instead of made during render, so out
        // stays empty until the main looper is idled.
        renderer.render(10, 0);
        renderer.render(10, 0);
        assertEquals(List.of(), out);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("10+7"), out);
    }

    @Test
    public void decoderFailureSurfacesAsPlaybackErrorOfTheRenderer() throws Exception {
        add(99, 0);
        f renderer = start(null);
        // The first call must return normally; the failure from sample 99 is expected on the
        // second call, wrapped with its cause kept.
        renderer.render(0, 0);
        ExoPlaybackException error =
            assertThrows(ExoPlaybackException.class, () -> renderer.render(0, 0));
        assertEquals(2, error.rendererIndex);
        assertTrue(error.getCause() instanceof MetadataDecoderException);
    }
}
