/*
 * Streams decoded PCM frames from an asset into a fixed-size ring buffer of interleaved samples.
 * The constructor uses an Ogg source for paths ending in ".ogg" (any case) and another source
 * otherwise. fillBuffer pulls chunks from the source and copies as many whole frames as fit.
 * writePosition and readPosition are running frame counts, and their difference is how full the
 * buffer is. A chunk that is only partly copied stays in currentChunk and chunkOffset for the next
 * call.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

public final class AudioBufferFiller {
  public final PcmData asset;
  
  public final boolean looping;
  
  public final PcmSource decoder;
  
  public final short[] buffer;
  
  public final int channels;
  
  public final int bufferFrames;
  
  /**
   * Total frames ever written; not reduced modulo capacity, so it only grows.
   */
  public volatile long writePosition;
  
  public volatile long readPosition;
  
  public volatile boolean endOfStream;
  
  public volatile boolean closed;
  
  /**
   * Chunk still being copied, or null when the next one must be fetched from the decoder.
   */
  public PcmChunk currentChunk;
  
  /**
   * Offset into currentChunk in samples (shorts), not frames.
   */
  public int chunkOffset;
  
  public AudioBufferFiller(AudioDecoder2 audio, PcmData asset, boolean looping) throws IOException {
    this.asset = asset;
    this.looping = looping;
    String str = asset.path.toLowerCase(Locale.ROOT);
    if (StringExtensions.endsWith(str, ".ogg", false)) {
      this.decoder = new OggPcmSource(audio.assets, asset.path);
    } else {
      this.decoder = new ApiInfo(audio, asset.path);
    } 
    this.channels = asset.channels;
    // Equals sampleRate, so the buffer holds sampleRate frames; for example, 44100 Hz stereo gives
    // 44100 frames and 88200 shorts.
    this.bufferFrames = asset.sampleRate * 1000 / 1000;
    this.buffer = new short[this.bufferFrames * this.channels];
  }
  
  // Copies decoded frames into the ring buffer until it is full or the source ends.
  public final void fillBuffer() {
    if (this.closed || this.endOfStream)
      return; 
    while (true) {
      PcmChunk chunk = this.currentChunk;
      if (chunk == null) {
        chunk = this.decoder.next();
        if (chunk == null) {
          // A looping source is rewound and read again; otherwise endOfStream blocks every later
          // fill.
          if (this.looping) {
            this.decoder.reset();
            continue;
          } 
          this.endOfStream = true;
          return;
        } 
        this.currentChunk = chunk;
        this.chunkOffset = 0;
      } 
      // For example, with capacity 44100, write 50000 and read 10000 leave 4100 free frames.
      int free = this.bufferFrames - (int)(this.writePosition - this.readPosition);
      if (free <= 0)
        return; 
      // chunk.size counts samples, so dividing by channels copies only whole frames.
      int frames = Math.min(free, (chunk.size - this.chunkOffset) / this.channels);
      // Ring slot for the next frame; it wraps to 0 at capacity inside the loop.
      int index = (int)(this.writePosition % this.bufferFrames);
      for (int frame = 0; frame < frames; frame++) {
        int channelCount = this.channels;
        for (int channel = 0; channel < channelCount; channel++) {
          short[] target = this.buffer;
          int stride = this.channels;
          target[index * stride + channel] = ((short[]) chunk.data)[stride * frame + this.chunkOffset + channel];
        } 
        index++;
        if (index == this.bufferFrames)
          index = 0; 
      } 
      int offset = this.chunkOffset;
      this.chunkOffset = this.channels * frames + offset;
      this.writePosition += frames;
      // Once the chunk is used up, the next pass fetches a new one.
      if (this.chunkOffset >= chunk.size)
        this.currentChunk = null; 
    } 
  }
}
