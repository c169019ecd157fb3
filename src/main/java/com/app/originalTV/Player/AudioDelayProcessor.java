package com.app.originalTV.Player;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.BaseAudioProcessor;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Audio processor that adds a delay to the audio stream.
 */
public class AudioDelayProcessor extends BaseAudioProcessor {

    private long delayMs = 0;
    private byte[] delayBuffer = new byte[0];
    private int delayBufferWritePosition = 0;
    private int delayBufferReadPosition = 0;
    private int delayBufferBytes = 0;
    
    /**
     * Sets the audio delay in milliseconds.
     * @param delayMs The delay in milliseconds; zero or negative values disable the delay
     */
    public void setDelayMs(long delayMs) {
        // Flushing only on a real change keeps the buffered audio when the same delay is set
        // again.
        if (this.delayMs != delayMs) {
            this.delayMs = delayMs;
            flush();
        }
    }
    
    /**
     * Gets the current audio delay in milliseconds.
     * @return The delay in milliseconds
     */
    public long getDelayMs() {
        return delayMs;
    }
    
    @Override
    public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        // Only support 16-bit PCM audio
        if (inputAudioFormat.encoding != C.ENCODING_PCM_16BIT) {
            throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
        }
        return inputAudioFormat;
    }
    
    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int remaining = inputBuffer.remaining();
        if (remaining == 0) {
            return;
        }
        
        // With no delay the input is copied unchanged, and no delay buffer is needed.
        if (delayMs <= 0) {
            // No delay, pass through
            ByteBuffer outputBuffer = replaceOutputBuffer(remaining);
            outputBuffer.put(inputBuffer);
            outputBuffer.flip();
            return;
        }
        
        // Calculate delay in bytes
        int bytesPerSample = 2; // 16-bit audio
        int sampleRate = inputAudioFormat.sampleRate;
        int channelCount = inputAudioFormat.channelCount;
        int bytesPerSecond = sampleRate * channelCount * bytesPerSample;
        // For example, 48000 Hz stereo gives 192000 bytes per second, so a 100 ms delay is 19200
        // bytes. The multiply is done in long.
        int delayBytes = (int)((delayMs * bytesPerSecond) / 1000);
        
        // Align delay to frame size
        int frameSize = channelCount * bytesPerSample;
        // Rounds down to whole frames (4 bytes for stereo) so reads never split a frame across
        // channels.
        delayBytes = (delayBytes / frameSize) * frameSize;
        
        // Allocate or resize delay buffer if needed; a new buffer holds one delay of silence.
        if (delayBuffer.length != delayBytes) {
            delayBuffer = new byte[delayBytes];
            delayBufferWritePosition = 0;
            delayBufferReadPosition = 0;
            delayBufferBytes = delayBytes;
        }
        
        // Get output buffer
        ByteBuffer outputBuffer = replaceOutputBuffer(remaining);
        
        // A delay shorter than one frame rounds to zero bytes and is passed straight through.
        if (delayBytes == 0) {
            // Delay too small, just pass through
            outputBuffer.put(inputBuffer);
            outputBuffer.flip();
            return;
        }
        
        // Process input through delay buffer: the buffer is always full, starting with silence,
        // so each input byte goes in where the oldest buffered byte comes out. The output is as
        // long as the input and lags it by exactly the delay, whatever the chunk size.
        while (inputBuffer.hasRemaining()) {
            int chunk = Math.min(inputBuffer.remaining(), delayBuffer.length - delayBufferReadPosition);
            // Copy delayed audio to output
            outputBuffer.put(delayBuffer, delayBufferReadPosition, chunk);
            delayBufferReadPosition = (delayBufferReadPosition + chunk) % delayBuffer.length;
            // Copy input to delay buffer, into the space just read
            inputBuffer.get(delayBuffer, delayBufferWritePosition, chunk);
            delayBufferWritePosition = (delayBufferWritePosition + chunk) % delayBuffer.length;
        }
        
        outputBuffer.flip();
    }
    
    @Override
    protected void onQueueEndOfStream() {
        // The last delay of audio is still held in the buffer; it is played out here, oldest
        // first. With no delay nothing is held.
        if (delayMs <= 0) return;
        ByteBuffer outputBuffer = replaceOutputBuffer(delayBufferBytes);
        outputBuffer.put(delayBuffer, delayBufferReadPosition, delayBufferBytes - delayBufferReadPosition);
        outputBuffer.put(delayBuffer, 0, delayBufferReadPosition);
        outputBuffer.flip();
    }

    @Override
    protected void onFlush() {
        delayBufferWritePosition = 0;
        delayBufferReadPosition = 0;
        delayBufferBytes = delayBuffer.length;
        // Zeroing means stale audio from before the flush is never replayed.
        if (delayBuffer.length > 0) {
            // Fill with silence
            Arrays.fill(delayBuffer, (byte) 0);
        }
    }
    
    @Override
    protected void onReset() {
        // Releases the buffer; the next queueInput reallocates it to the delay size for the
        // current format.
        delayBuffer = new byte[0];
        delayBufferWritePosition = 0;
        delayBufferReadPosition = 0;
        delayBufferBytes = 0;
    }
}
