/*
 * Checks that AudioDelayProcessor holds PCM back by the set delay: output starts with silence,
 * keeps input order across any chunk split, returns as many bytes as it takes in, and releases the
 * held tail at end of stream.
 */
package com.app.originalTV;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.originalTV.Player.AudioDelayProcessor;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** Under Robolectric, since ExoPlayer reads android.os.Build. */
@RunWith(RobolectricTestRunner.class)
public class AudioDelayProcessorTest {

    /**
     * Copies input into a direct buffer, checks that the processor consumed all of it, and returns
     * whatever output it has ready.
     */
    private static byte[] feed(AudioDelayProcessor processor, byte[] input) {
        ByteBuffer in = ByteBuffer.allocateDirect(input.length);
        in.put(input).flip();
        processor.queueInput(in);
        assertEquals(0, in.remaining());
        ByteBuffer out = processor.getOutput();
        byte[] output = new byte[out.remaining()];
        out.get(output);
        return output;
    }

    /**
     * Gives from, from+1 and so on, so every position is distinct and any reordering shows; the
     * cast wraps past 127.
     */
    private static byte[] ramp(int from, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (from + i);
        }
        return bytes;
    }

    @Test
    public void pcmComesOutSilenceFirstThenInOrderWhateverTheChunkSize() throws Exception {
        AudioDelayProcessor processor = new AudioDelayProcessor();
        // 1000 Hz mono 16-bit: 2 bytes a millisecond, so 10 ms is 20 bytes.
        processor.configure(new AudioProcessor.AudioFormat(1000, 1, C.ENCODING_PCM_16BIT));
        processor.setDelayMs(10);
        // ExoPlayer processors take up a new format and settings on flush, so this comes before
        // any input.
        processor.flush();

        byte[] input = ramp(1, 70);
        byte[] expected = new byte[70];
        // Expected stream: 20 zero bytes of silence, then the first 50 input bytes, with the last
        // 20 still held.
        System.arraycopy(input, 0, expected, 20, 50);
        byte[] output = new byte[0];
        // Splits of 6, 24 and 40 bytes, the first smaller than the delay, must each yield exactly
        // as many bytes as were fed.
        for (int[] chunk : new int[][]{{0, 6}, {6, 30}, {30, 70}}) {
            byte[] part = feed(processor, Arrays.copyOfRange(input, chunk[0], chunk[1]));
            assertEquals(chunk[1] - chunk[0], part.length);
            output = concat(output, part);
        }
        assertArrayEquals(expected, output);
        // At the end of the stream the last 10 ms still held back comes out.
        processor.queueEndOfStream();
        assertArrayEquals(Arrays.copyOfRange(input, 50, 70), feed(processor, new byte[0]));
        assertTrue(processor.isEnded());

        // With no delay, eight bytes pass straight through.
        processor.setDelayMs(0);
        assertArrayEquals(ramp(5, 8), feed(processor, ramp(5, 8)));
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] joined = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, joined, a.length, b.length);
        return joined;
    }
}
