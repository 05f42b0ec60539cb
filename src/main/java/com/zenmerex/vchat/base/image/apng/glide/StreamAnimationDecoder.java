/*
 * Adapts the buffer-based APNG decoder to input streams. The whole stream is read into a byte
 * array, wrapped in a buffer and passed to the delegate. handles applies the same disable option
 * and runs the APNG signature check directly on the stream.
 */
package com.zenmerex.vchat.base.image.apng.glide;

import androidx.annotation.NonNull;

import com.zenmerex.vchat.base.image.apng.APNGParser;
import com.zenmerex.vchat.base.image.apng.FrameSeqDecoder;
import com.zenmerex.vchat.base.image.apng.StreamReader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class StreamAnimationDecoder implements ResourceDecoder<InputStream, FrameSeqDecoder> {
   public final ResourceDecoder<ByteBuffer, FrameSeqDecoder> byteBufferDecoder;

   public StreamAnimationDecoder(ResourceDecoder<ByteBuffer, FrameSeqDecoder> decoder) {
      this.byteBufferDecoder = decoder;
   }

   /**
    * Reads to the end of the stream in 16384-byte chunks; a 40000-byte stream read in full chunks
    * takes reads of 16384, 16384 and 7232 bytes. Returns null on any IOException, discarding what
    * was read, and does not close the stream.
    */
   public static byte[] inputStreamToBytes(InputStream is) {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);

      try {
         byte[] b = new byte[16384];

         int len1;
         while((len1 = is.read(b)) != -1) {
            buffer.write(b, 0, len1);
         }

         buffer.flush();
      } catch (IOException e) {
         return null;
      }

      return buffer.toByteArray();
   }

   public Resource<FrameSeqDecoder> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
      byte[] data = inputStreamToBytes(source);
      // A failed read becomes a null result rather than an exception.
      if (data == null) {
         return null;
      } else {
         ByteBuffer byteBuffer = ByteBuffer.wrap(data);
         return this.byteBufferDecoder.decode(byteBuffer, width, height, options);
      }
   }

   public boolean handles(@NonNull InputStream source, @NonNull Options options) {
      return !((Boolean)options.get(AnimationDecoderOption.DISABLE_ANIMATION_APNG_DECODER)) && APNGParser.isAPNG(new StreamReader(source));
   }
}
