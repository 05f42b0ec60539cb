package com.zenmerex.vchat.profile.widget

/**
 * One vertex of RenderVertices: position x, y and texture coordinate u, v.
 */
data class RenderVertex(val x: Float, val y: Float, val u: Float, val v: Float)
