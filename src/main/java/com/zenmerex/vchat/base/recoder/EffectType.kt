/*
 * Selects which effects getEffectsByType returns; Feed excludes chat-only effects.
 */
package com.zenmerex.vchat.base.recoder

enum class EffectType {
    Feed,
    IM,
    ALL,
}
