/*
 * Packs vertex positions, texture coordinates and optional indices into direct native-order NIO
 * buffers, the form that RenderCommand's GL attribute and draw calls read. Three constructors
 * accept per-vertex objects, ready-made buffers or raw arrays. The object and array constructors
 * rewind what they fill to position 0, while the buffer constructor stores its buffers as given.
 * type selects the primitive mode used when drawing.
 */
package com.zenmerex.vchat.profile.widget

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer

class RenderVertices(val type:Type){
    enum class Type{
        TRIANGLE, POINT, LINE, RECTANGLE
    }

    /**
     * Laid out as x,y pairs; RenderCommand takes the vertex count as half its limit.
     */
    var vertexBuffer: FloatBuffer? = null
    var textureBuffer: FloatBuffer? = null
    var indicesBuffer: IntBuffer? = null

    /**
     * This path always builds a texture buffer from each vertex's u,v, so texture coordinates are
     * enabled whenever a texture is queued.
     */
    constructor(vertices:List<RenderVertex>, indices:IntArray?=null, type:Type=Type.TRIANGLE):this(type){
        // two floats per vertex, four bytes per float
        vertexBuffer = ByteBuffer.allocateDirect(vertices.size * 2 * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()

        textureBuffer = ByteBuffer.allocateDirect(vertices.size * 2 * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()

        for(item in vertices){
            vertexBuffer!!.put(item.x).put(item.y)
            textureBuffer!!.put(item.u).put(item.v)
        }
        // Rewinds after filling so GL reads from the first vertex.
        vertexBuffer!!.position(0)
        textureBuffer!!.position(0)

        if(indices == null){
            indicesBuffer = null
        }else{
            // Four bytes per int: six indices take 24 bytes.
            indicesBuffer = ByteBuffer.allocateDirect(indices.size * 4)
                    .order(ByteOrder.nativeOrder())
                    .asIntBuffer()
            indicesBuffer!!.put(indices)
            indicesBuffer!!.position(0)
        }
    }

    /**
     * Stores the buffers as given, without copying or rewinding; their layout must already be two
     * floats per vertex.
     */
    constructor(vertexBuffer: FloatBuffer, textureBuffer: FloatBuffer?=null,
                indicesBuffer: IntBuffer?=null, type:Type=Type.TRIANGLE):this(type){
        this.vertexBuffer = vertexBuffer
        this.textureBuffer = textureBuffer
        this.indicesBuffer = indicesBuffer
    }

    /**
     * The arrays are taken as already flattened, so vertexArray holds x,y pairs and its length is
     * twice the vertex count.
     */
    constructor(vertexArray: FloatArray, textureArray: FloatArray?=null,
                indicesArray: IntArray?=null, type:Type=Type.TRIANGLE):this(type){
        // Four bytes per float: eight floats allocate 32 bytes.
        val baseBuffer = ByteBuffer.allocateDirect(vertexArray.size * 4)
                .order(ByteOrder.nativeOrder())
        vertexBuffer = baseBuffer.asFloatBuffer().apply {
            put(vertexArray)
            position(0)
        }

        if (textureArray == null) {
            textureBuffer = null
        } else {
            textureBuffer = ByteBuffer.allocateDirect(textureArray.size * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer()
                    .apply { put(textureArray)
                             position(0) }
        }

        if (indicesArray == null) {
            indicesBuffer = null
        } else {
            indicesBuffer = ByteBuffer.allocateDirect(indicesArray.size * 4)
                    .order(ByteOrder.nativeOrder())
                    .asIntBuffer()
                    .apply { put(indicesArray)
                             position(0) }
        }
    }

}
