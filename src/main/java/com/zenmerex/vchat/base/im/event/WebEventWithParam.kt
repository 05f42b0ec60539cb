/*
 * Data class holding one string parameter, with value-based equality and copy.
 */
package com.zenmerex.vchat.base.im.event

data class WebEventWithParam(val param: String)
