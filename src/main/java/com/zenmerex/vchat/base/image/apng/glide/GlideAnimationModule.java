/*
 * Registers the APNG decoders and transcoders with Glide's registry, after the parent module's own
 * registration has run. Both decoders share one buffer decoder instance, and the stream decoder
 * delegates to it.
 */
package com.zenmerex.vchat.base.image.apng.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.zenmerex.vchat.base.image.apng.FrameSeqDecoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class GlideAnimationModule extends d {
   public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
      super.registerComponents(context, glide, registry);
      ByteBufferAnimationDecoder byteBufferAnimationDecoder = new ByteBufferAnimationDecoder();
      // Prepending puts these ahead of the existing stream and buffer decoders, so APNG data is
      // tried here first. Other data falls through to the later decoders whenever handles returns
      // false.
      registry.prepend(InputStream.class, FrameSeqDecoder.class, new StreamAnimationDecoder(byteBufferAnimationDecoder));
      registry.prepend(ByteBuffer.class, FrameSeqDecoder.class, byteBufferAnimationDecoder);
      registry.register(FrameSeqDecoder.class, Drawable.class, new FrameDrawableTranscoder());
      registry.register(FrameSeqDecoder.class, Bitmap.class, new FrameBitmapTranscoder(glide.getBitmapPool()));
   }
}
