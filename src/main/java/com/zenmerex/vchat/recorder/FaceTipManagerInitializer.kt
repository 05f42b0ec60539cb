/*
 * Creates a fresh FaceTipManager every time it is invoked, so it can serve as a factory function.
 */
package com.zenmerex.vchat.recorder

import com.zenmerex.vchat.utils.helper.FaceTipManager

object FaceTipManagerInitializer : () -> FaceTipManager {
    override fun invoke(): FaceTipManager {
        return FaceTipManager()
    }
}
