/*
 * Lets a receiver be handed a collection of FaceParameter values in one call.
 */
package com.talvetra.doki.effect

import com.talvetra.doki.media.entity.FaceParameter

interface FaceParameterConsumer {

    fun applyFaceParameters(faces: Collection<FaceParameter>)
}
