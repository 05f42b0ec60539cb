/*
 * Data class holding one Boolean permission flag, so instances are compared by value.
 */
package com.zenmerex.vchat.base.event.main

data class NearbyHasPermissionEvent(val has: Boolean)
