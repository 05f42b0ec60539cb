package com.zenmerex.vchat.base.image.apng.glide;

import android.graphics.drawable.Drawable;

import com.zenmerex.vchat.base.image.apng.APNGDecoder;
import com.zenmerex.vchat.base.image.apng.APNGDrawable;
import com.zenmerex.vchat.base.image.apng.FrameAnimationDrawable;
import com.zenmerex.vchat.base.image.apng.FrameSeqDecoder;

import h.f.a.n.j_2;
import h.f.a.n.o.u_2;
import h.f.a.n.q.e.b;
import h.f.a.n.q.h.e_2;

/**
 * Turns a decoder into an auto-playing drawable. Only APNG decoders are handled; any other decoder
 * type gives null.
 */
public class FrameDrawableTranscoder implements e_2<FrameSeqDecoder, Drawable> {
   public u_2<Drawable> transcode(u_2<FrameSeqDecoder> toTranscode, j_2 options) {
      FrameSeqDecoder decoder = (FrameSeqDecoder)toTranscode.get();
      if (decoder instanceof APNGDecoder) {
         FrameAnimationDrawable drawable = new APNGDrawable((APNGDecoder)decoder);
         // Playback starts by itself once the drawable is shown, with no explicit start call.
         drawable.setAutoPlay(true);
         return new b<Drawable>(drawable) {
            public Class<Drawable> getResourceClass() {
               return Drawable.class;
            }

            public void initialize() {
               super.initialize();
            }

            public int getSize() {
               return 0;
            }

            public void recycle() {
            }
         };
      }

      return null;
   }
}
