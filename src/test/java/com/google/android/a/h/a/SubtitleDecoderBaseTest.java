/*
 * Tests the buffer queueing of d through a small subclass that records each decode and always
 * yields a subtitle. queue takes a free input buffer, stamps its time and flags and hands it back.
 * setPositionUs then limits which queued inputs are decoded, and outputs come back in time order.
 * Output buffers must be released before they can be reused, and flush reclaims inputs.
 */
package com.google.android.a.h.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.a.h.Subtitle;
import com.google.android.a.h.SubtitleInputBuffer;
import com.google.android.a.h.SubtitleOutputBuffer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SubtitleDecoderBaseTest {

    /** Records the times it decodes; every decode gives a subtitle. */
    static class Decoder extends d {
        /**
         * Times of the inputs passed to decode, in call order; dropped inputs and end-of-stream
         * inputs never appear here.
         */
        final List<Long> decoded = new ArrayList<>();

        @Override
        protected void decode(SubtitleInputBuffer input) {
            decoded.add(input.timeUs);
        }

        @Override
        protected boolean isNewSubtitleDataAvailable() {
            // Always true, so every decoded input is expected to produce an output buffer.
            return true;
        }

        @Override
        protected Subtitle createSubtitle() {
            return new Subtitle() {};
        }
    }

    final Decoder decoder = new Decoder();

    /**
     * Fails with a NullPointerException once the input pool is empty, since dequeue returns null
     * then.
     */
    void queue(long timeUs, int flags) throws Exception {
        SubtitleInputBuffer input = decoder.dequeueSubtitleInputBuffer();
        input.timeUs = timeUs;
        input.addFlag(flags);
        decoder.queueSubtitleInputBuffer(input);
    }

    @Test
    public void decodesQueuedInputInTimeOrderOnlyUpToThePosition() throws Exception {
        queue(30, 0);
        queue(10, 0);
        queue(20, 0);
        // 30 lies past position 20, so it stays queued: outputs come as 10 then 20 despite the
        // queue order, then null.
        decoder.setPositionUs(20);
        SubtitleOutputBuffer first = decoder.dequeueSubtitleOutputBuffer();
        assertEquals(10, first.timeUs);
        assertNotNull(first.subtitle);
        // Releasing returns this output buffer to the pool that later dequeues draw from.
        first.release();
        assertEquals(20, decoder.dequeueSubtitleOutputBuffer().timeUs);
        assertNull(decoder.dequeueSubtitleOutputBuffer());
        assertEquals(List.of(10L, 20L), decoder.decoded);
    }

    @Test
    public void dropsDecodeOnlyInputAndFlagsEndOfStreamWithoutDecodingIt() throws Exception {
        // Integer.MIN_VALUE marks the input at 5 to be dropped undecoded, and flag 4 at 20 yields
        // an end-of-stream output, so decode sees only 10.
        queue(5, Integer.MIN_VALUE);
        queue(10, 0);
        queue(20, 4);
        decoder.setPositionUs(100);
        assertEquals(10, decoder.dequeueSubtitleOutputBuffer().timeUs);
        assertTrue(decoder.dequeueSubtitleOutputBuffer().isEndOfStream());
        assertEquals(List.of(10L), decoder.decoded);
    }

    @Test
    public void poolsHoldTenInputsAndTwoOutputsAndFlushReturnsEveryInput() throws Exception {
        for (int t = 1; t <= 10; t++) {
            queue(t, 0);
        }
        // All ten inputs are queued, so an eleventh dequeue gets null.
        assertNull(decoder.dequeueSubtitleInputBuffer());
        decoder.setPositionUs(100);
        SubtitleOutputBuffer first = decoder.dequeueSubtitleOutputBuffer();
        assertNotNull(decoder.dequeueSubtitleOutputBuffer());
        // Only two output buffers exist: with the outputs for 1 and 2 unreleased, the third
        // dequeue is null, and releasing the first lets input 3 through.
        assertNull(decoder.dequeueSubtitleOutputBuffer());
        first.release();
        assertEquals(3, decoder.dequeueSubtitleOutputBuffer().timeUs);

        // This input is taken and never queued; the ten queue calls after flush succeed only if
        // flush also takes it back.
        decoder.dequeueSubtitleInputBuffer();
        decoder.flush();
        for (int t = 1; t <= 10; t++) {
            queue(t, 0);
        }
        assertNull(decoder.dequeueSubtitleInputBuffer());
    }
}
