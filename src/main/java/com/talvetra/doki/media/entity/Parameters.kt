/*
 * Wraps the color components, as floats, of an effect's parameters.
 */
package com.talvetra.doki.media.entity

data class Parameters(
    val color: List<Float>
)
