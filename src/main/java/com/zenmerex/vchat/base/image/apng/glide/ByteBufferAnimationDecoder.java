/*
 * Glide decoder that turns an in-memory buffer holding APNG data into a frame-sequence decoder
 * wrapped as a Glide resource. Glide calls handles first, which checks the disable option and the
 * APNG signature. It then calls decode, which repeats the signature check and gives the decoder a
 * loader that hands back the same buffer, rewound, on each request. The resource reports the
 * buffer's limit as its size, and recycling it stops the decoder.
 */
package com.zenmerex.vchat.base.image.apng.glide;

import androidx.annotation.NonNull;

import com.zenmerex.vchat.base.image.apng.APNGDecoder;
import com.zenmerex.vchat.base.image.apng.APNGParser;
import com.zenmerex.vchat.base.image.apng.ByteBufferLoader;
import com.zenmerex.vchat.base.image.apng.ByteBufferReader;
import com.zenmerex.vchat.base.image.apng.FrameSeqDecoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferAnimationDecoder implements ResourceDecoder<ByteBuffer, FrameSeqDecoder> {
   public Resource<FrameSeqDecoder> decode(@NonNull final ByteBuffer source, int width, int height, Options options) throws IOException {
      // The loader returns the caller's buffer itself rather than a copy, so the decoder can
      // request it again on later reads, whatever position earlier reads left.
      ByteBufferLoader loader = new ByteBufferLoader() {
         public ByteBuffer getByteBuffer() {
            // Rewind so every reader starts at the beginning of the data
            ((Buffer) source).position(0);
            return source;
         }
      };
      APNGDecoder decoder;
      if (APNGParser.isAPNG(new ByteBufferReader(source))) {
         decoder = new APNGDecoder(loader, null);
      } else {
         decoder = null;
      }

      // Input that is not APNG yields null rather than an exception. The size is the buffer limit,
      // so a wrapped 2048-byte array reports 2048.
      return decoder == null ? null : new ByteBufferAnimationDecoder.FrameSeqDecoderResource(decoder, source.limit());
   }

   public boolean handles(ByteBuffer source, Options options) {
      // The option is checked first, so when the decoder is disabled this returns false without
      // reading the buffer.
      return !((Boolean) options.get(AnimationDecoderOption.DISABLE_ANIMATION_APNG_DECODER)) && APNGParser.isAPNG(new ByteBufferReader(source));
   }

   public static class FrameSeqDecoderResource implements Resource<FrameSeqDecoder> {
      public final FrameSeqDecoder decoder;
      public final int size;

      public FrameSeqDecoderResource(FrameSeqDecoder decoder, int size) {
         this.decoder = decoder;
         this.size = size;
      }

      public Class<FrameSeqDecoder> getResourceClass() {
         return FrameSeqDecoder.class;
      }

      public FrameSeqDecoder get() {
         return this.decoder;
      }

      public int getSize() {
         return this.size;
      }

      public void recycle() {
         this.decoder.stop();
      }
   }
}
