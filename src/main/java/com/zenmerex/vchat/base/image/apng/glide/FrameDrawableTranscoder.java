/*
 * Wraps an APNG frame decoder in an auto-playing drawable resource for Glide, and yields null for
 * any other decoder type. The resource reports size 0, and on recycle it stops the drawable's
 * animation when the drawable is Animatable.
 */
package com.zenmerex.vchat.base.image.apng.glide;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.zenmerex.vchat.base.image.apng.APNGDecoder;
import com.zenmerex.vchat.base.image.apng.APNGDrawable;
import com.zenmerex.vchat.base.image.apng.FrameAnimationDrawable;
import com.zenmerex.vchat.base.image.apng.FrameSeqDecoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class FrameDrawableTranscoder implements ResourceTranscoder<FrameSeqDecoder, Drawable> {
   public Resource<Drawable> transcode(Resource<FrameSeqDecoder> toTranscode, Options options) {
      FrameSeqDecoder decoder = (FrameSeqDecoder)toTranscode.get();
      if (decoder instanceof APNGDecoder) {
         FrameAnimationDrawable drawable = new APNGDrawable((APNGDecoder)decoder);
         drawable.setAutoPlay(true);
         return new DrawableResource<Drawable>(drawable) {
            public Class<Drawable> getResourceClass() {
               return Drawable.class;
            }

            public void initialize() {
               super.initialize();
            }

            public int getSize() {
               // Zero means this drawable adds nothing to Glide's memory-cache size accounting.
               return 0;
            }

            public void recycle() {
               // Stopping here ends playback once Glide releases the resource. A drawable that is
               // not Animatable is left as it is.
               Drawable d = drawable;
               if (d instanceof Animatable) {
                  ((Animatable) d).stop();
               }
            }
         };
      }

      // Null signals that no drawable could be built for this decoder type.
      return null;
   }
}
