/*
 * Converts a decoded frame sequence into one still bitmap by decoding frame 0 and passing it, with
 * Glide's bitmap pool, to d.b. Returns null if decoding the frame throws an IOException.
 */
package com.zenmerex.vchat.base.image.apng.glide;

import android.graphics.Bitmap;

import com.zenmerex.vchat.base.image.apng.FrameSeqDecoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.IOException;

public class FrameBitmapTranscoder implements ResourceTranscoder<FrameSeqDecoder, Bitmap> {
   /**
    * Pool taken from the Glide instance at registration and passed along with each decoded frame.
    */
   public final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;

   public FrameBitmapTranscoder(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool) {
      this.bitmapPool = bitmapPool;
   }

   public Resource<Bitmap> transcode(Resource<FrameSeqDecoder> toTranscode, Options options) {
      FrameSeqDecoder decoder = (FrameSeqDecoder)toTranscode.get();

      try {
         Bitmap bitmapResource = decoder.getFrameBitmap(0);
         return d.b(bitmapResource, this.bitmapPool);
      } catch (IOException e) {
         e.printStackTrace();
         return null;
      }
   }
}
