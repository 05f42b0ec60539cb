package com.zenmerex.vchat.base.image.apng.glide;

import h.f.a.n.i_2;

/**
 * Holds the switch that turns off the APNG decoders. It defaults to FALSE, so both decoders stay
 * active unless a caller sets it to true.
 */
public final class AnimationDecoderOption {
   public static final i_2<Boolean> DISABLE_ANIMATION_APNG_DECODER = i_2.f(
         "com.zenmerex.vchat.base.image.apng.glide.AnimationDecoderOption.DISABLE_ANIMATION_APNG_DECODER", Boolean.FALSE);
}
