/*
 * Open holder of index and count for subclasses; equality is by reference, not value.
 */
package com.zenmerex.vchat.base.data

open class ListParams(val index: Int = 0, val count: Int = 0)
