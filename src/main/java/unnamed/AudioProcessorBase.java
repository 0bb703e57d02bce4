/*
 * Base for audio processors that keeps the configured input and output formats and the buffer
 * handed to the consumer. configure stores the input and asks the onConfigure hook for the output.
 * The processor is active while that output is not NOT_SET. Subclasses write output through
 * resizeBuffer, which also makes that buffer the next getOutput result; flush and reset clear the
 * output state before calling their hooks.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzco;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class AudioProcessorBase implements AudioProcessor {
   public AudioFormat2 inputFormat;
   public AudioFormat2 outputFormat;
   public AudioFormat2 pendingInputFormat;
   public AudioFormat2 pendingOutputFormat;
   public ByteBuffer buffer;
   public ByteBuffer outputBuffer;
   public boolean inputEnded;

   @Override
   public final AudioFormat2 configure(AudioFormat2 inputAudioFormat) throws zzco {
      this.inputFormat = inputAudioFormat;
      this.outputFormat = this.onConfigure(inputAudioFormat);
      return this.isActive() ? this.outputFormat : AudioFormat2.NOT_SET;
   }

   @Override
   public boolean isActive() {
      // Compares by reference, so only the NOT_SET instance itself counts as inactive.
      return this.outputFormat != AudioFormat2.NOT_SET;
   }

   @Override
   public final void flush(Settings settings) {
      this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
      this.inputEnded = false;
      // The pending formats are set only here, in reset and in the constructor, copied from the
      // configured ones on each flush.
      this.pendingInputFormat = this.inputFormat;
      this.pendingOutputFormat = this.outputFormat;
      this.onFlush();
   }

   @Override
   public boolean isEnded() {
      // True only after queueEndOfStream and once pending output has been taken through getOutput.
      return this.inputEnded && this.outputBuffer == AudioProcessor.EMPTY_BUFFER;
   }

   @Override
   public final void reset() {
      this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
      this.inputEnded = false;
      this.buffer = AudioProcessor.EMPTY_BUFFER;
      this.inputFormat = AudioFormat2.NOT_SET;
      this.outputFormat = AudioFormat2.NOT_SET;
      this.pendingInputFormat = AudioFormat2.NOT_SET;
      this.pendingOutputFormat = AudioFormat2.NOT_SET;
      this.onReset();
   }

   @Override
   public final void queueEndOfStream() {
      this.inputEnded = true;
      this.onQueueEnding();
   }

   @Override
   public ByteBuffer getOutput() {
      ByteBuffer outputBuffer = this.outputBuffer;
      // Swapping in EMPTY_BUFFER means a second call returns the empty buffer until outputBuffer
      // is set again, as resizeBuffer does.
      this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
      return outputBuffer;
   }

   public AudioFormat2 onConfigure(AudioFormat2 inputAudioFormat) throws zzco {
      if (inputAudioFormat.encoding != 2) {
         throw new zzco("Unhandled input format:", inputAudioFormat);
      } else {
         // Only encoding 2 is accepted; a sample rate of -1 yields NOT_SET, which leaves the
         // processor inactive.
         return inputAudioFormat.sampleRate == -1 ? AudioFormat2.NOT_SET : inputAudioFormat;
      }
   }

   public void onReset() {
   }

   public void onQueueEnding() {
   }

   public void onFlush() {
   }

   public final ByteBuffer resizeBuffer(int size) {
      // A 4096-byte buffer asked for 1024 is cleared and reused, so capacity can exceed size;
      // asked for 8192, a new direct buffer in native byte order replaces it.
      if (this.buffer.capacity() < size) {
         this.buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
      } else {
         this.buffer.clear();
      }

      ByteBuffer buffer = this.buffer;
      this.outputBuffer = buffer;
      return buffer;
   }

   public AudioProcessorBase() {
      this.buffer = this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
      this.inputFormat = AudioFormat2.NOT_SET;
      this.outputFormat = AudioFormat2.NOT_SET;
      this.pendingInputFormat = AudioFormat2.NOT_SET;
      this.pendingOutputFormat = AudioFormat2.NOT_SET;
   }
}
