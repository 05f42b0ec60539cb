@file:JvmName("KaKaCoroutinesKt")

package com.zenmerex.vchat.base.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

/**
 * 一个跟 WowoApplication 生命周期一致的
 * CoroutineScope
 */
var appScope: CoroutineScope = GlobalScope
