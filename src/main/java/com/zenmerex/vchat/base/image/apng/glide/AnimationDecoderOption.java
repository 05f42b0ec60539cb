/*
 * Holds a Glide memory option, false by default, that lets a single load switch off the APNG
 * decoders in this package.
 */
package com.zenmerex.vchat.base.image.apng.glide;

import com.bumptech.glide.load.Option;

public final class AnimationDecoderOption {
   public static final Option<Boolean> DISABLE_ANIMATION_APNG_DECODER = Option.memory(
         "com.zenmerex.vchat.base.image.apng.glide.AnimationDecoderOption.DISABLE_ANIMATION_APNG_DECODER", Boolean.FALSE);
}
