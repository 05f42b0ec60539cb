/*
 * Holds one mutable type string, which stays empty until a caller assigns it.
 */
package com.talvetra.doki.media.entity

class BlendParameter {
    var type: String = ""
}
