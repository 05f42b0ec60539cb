package com.zenmerex.vchat.base.image.apng.glide;

import android.graphics.Bitmap;

import com.zenmerex.vchat.base.image.apng.FrameSeqDecoder;

import h.f.a.n.j_2;
import h.f.a.n.o.u_2;
import h.f.a.n.q.c.d;
import h.f.a.n.q.h.e_2;

import java.io.IOException;

/**
 * Turns a frame-sequence decoder into a still bitmap. Only the first frame is used, so an animated
 * image becomes a static one.
 */
public class FrameBitmapTranscoder implements e_2<FrameSeqDecoder, Bitmap> {
   public final h.f.a.n.o.z.e_2 bitmapPool;

   public FrameBitmapTranscoder(h.f.a.n.o.z.e_2 bitmapPool) {
      this.bitmapPool = bitmapPool;
   }

   public u_2<Bitmap> transcode(u_2<FrameSeqDecoder> toTranscode, j_2 options) {
      FrameSeqDecoder decoder = (FrameSeqDecoder)toTranscode.get();

      try {
         // Index 0 is the first frame. It needs no playback state.
         Bitmap bitmapResource = decoder.getFrameBitmap(0);
         return d.b(bitmapResource, this.bitmapPool);
      } catch (IOException e) {
         e.printStackTrace();
         // A frame that fails to decode gives a null result. The error goes only to the stack
         // trace.
         return null;
      }
   }
}
