/*
 * Converts any value through its toString() form.
 */
package com.zenmerex.vchat.base.util.ext

import kotlin.text.toInt

/**
 * Throws NumberFormatException unless the text is an integer.
 */
fun Any.toInt(): Int {
    return toString().toInt()
}

fun Any.toBoolean(): Boolean {
    return toString() == "true"
}

fun Any.toStringSet(): Set<String> {
    return toString().split(Regex(",")).toSet()
}

inline fun <reified T> Any.safeAs(): T? {
    return this as? T?
}
