/*
 * Wraps one GLES 2.0 shader program and draws a RenderVertices geometry through it. The init block
 * compiles and links the two shaders and caches the position and texture-coordinate attribute
 * locations; the secondary constructor supplies a pass-through shader pair. Callers queue textures
 * by unit index with addInputTexture and uniform values by name with setUniform, which only store
 * them. draw then binds the program, attributes, textures and every stored uniform before one draw
 * call. Stored values persist, so each draw resends them, and destroy releases the program and
 * shaders.
 */
package com.zenmerex.vchat.profile.widget

import android.opengl.GLES20
import android.renderscript.Matrix3f
import android.renderscript.Matrix4f
import android.util.Log

class RenderCommand(vertexShader:String, fragShader:String, private val renderVertices:RenderVertices){
    companion object{
        /**
         * Pass-through pair: the vertex shader copies position and texture coordinate unchanged,
         * and the fragment shader samples the unit named by inputImageTexture0, which
         * addInputTexture(texture) fills.
         */
        const val DEFAULT_VERTEX_SHADER = """
            attribute vec4 position;
            attribute vec2 inputTextureCoordinate;
            varying vec2 textureCoordinate;
            void main() {
              textureCoordinate = inputTextureCoordinate;
               gl_Position = position;
            }"""
        const val DEFAULT_FRAG_SHADER = """
            precision mediump float;
            uniform sampler2D inputImageTexture0;
            varying vec2 textureCoordinate;
            void main(){
               gl_FragColor = texture2D(inputImageTexture0, textureCoordinate);
            }"""
        const val ATTRIBUTE_POSITION = "position"
        const val ATTRIBUTE_TEXCOORD = "inputTextureCoordinate"
        const val VARYING_TEXCOORD = "textureCoordinate"
        /**
         * Only a prefix: draw appends the texture's unit index, so a texture at location 2 sets
         * the sampler inputImageTexture2.
         */
        const val UNIFORM_TEXTUREBASE = "inputImageTexture"
    }
    /**
     * count is the number of array elements for vector uniforms; setUniformInner derives the
     * vector width as value size divided by count.
     */
    data class UniformDescriptor(val key:String, val count:Int, val value:Any)

    private var program = -1
    private var vertexShaderHandler = -1
    private var fragmentShaderHandler = -1
    private var positionHandler = -1
    private var texCoordHandle = -1
    private val uniformMap = mutableMapOf<String,UniformDescriptor>()
    private val textureMap = mutableMapOf<Int,Texture2D>()

    /**
     * GL calls run at construction, so the object must be created on a thread with a current GLES
     * context.
     */
    init{
        vertexShaderHandler = loadShader(GLES20.GL_VERTEX_SHADER, vertexShader)
        fragmentShaderHandler = loadShader(GLES20.GL_FRAGMENT_SHADER, fragShader)
        program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertexShaderHandler)
        GLES20.glAttachShader(program, fragmentShaderHandler)
        GLES20.glLinkProgram(program)
        // Per the GL API, a location is -1 when the linked program has no active attribute of that
        // name.
        positionHandler = GLES20.glGetAttribLocation(program, ATTRIBUTE_POSITION)
        texCoordHandle = GLES20.glGetAttribLocation(program, ATTRIBUTE_TEXCOORD)
    }

    constructor(renderVertices: RenderVertices):this(DEFAULT_VERTEX_SHADER, DEFAULT_FRAG_SHADER, renderVertices)

    fun addInputTexture(texture: Texture2D){
        addInputTexture(0, texture)
    }

    private fun setUniformInner(key:String, value:Float){
        val handle = GLES20.glGetUniformLocation(program, key)
        GLES20.glUniform1f(handle, value)
    }

    private fun setUniformInner(key:String, value:Int){
        val handle = GLES20.glGetUniformLocation(program, key)
        GLES20.glUniform1i(handle, value)
    }

    private fun setUniformInner(key:String, count:Int, value:IntArray){
        // Width per element, by integer division: a FloatArray of 6 with count 2 gives 3, so two
        // vec3 values are sent; a width outside 1 to 4 matches no branch and sends nothing.
        val perCount = value.size / count
        when(perCount){
            1 -> GLES20.glUniform1iv(GLES20.glGetUniformLocation(program, key), count, value, 0)
            2 -> GLES20.glUniform2iv(GLES20.glGetUniformLocation(program, key), count, value, 0)
            3 -> GLES20.glUniform3iv(GLES20.glGetUniformLocation(program, key), count, value, 0)
            4 -> GLES20.glUniform4iv(GLES20.glGetUniformLocation(program, key), count, value, 0)
        }
    }

    private fun setUniformInner(key:String, count: Int, value:FloatArray){
        val perCount = value.size / count
        when(perCount){
            1 -> GLES20.glUniform1fv(GLES20.glGetUniformLocation(program, key), count, value, 0)
            2 -> GLES20.glUniform2fv(GLES20.glGetUniformLocation(program, key), count, value, 0)
            3 -> GLES20.glUniform3fv(GLES20.glGetUniformLocation(program, key), count, value, 0)
            4 -> GLES20.glUniform4fv(GLES20.glGetUniformLocation(program, key), count, value, 0)
        }
    }

    /**
     * Reads one pending GL error flag, logs it in hex and throws, so the exception names the step
     * that failed.
     */
    fun checkGlError(op:String){
        val error = GLES20.glGetError()
        if(error != GLES20.GL_NO_ERROR){
            val msg = "$op: glError 0x${Integer.toHexString(error)}"
            Log.e("RenderCommand", msg)
            throw RuntimeException(msg)
        }
    }

    /**
     * Each handle is reset to -1 after deletion, so a second call deletes nothing again.
     */
    fun destroy(){
        if(program >= 0){
            GLES20.glDeleteProgram(program)
            program = -1
        }
        if(vertexShaderHandler >= 0){
            GLES20.glDeleteShader(vertexShaderHandler)
            vertexShaderHandler = -1
        }
        if(fragmentShaderHandler >= 0){
            GLES20.glDeleteShader(fragmentShaderHandler)
            fragmentShaderHandler = -1
        }
    }

    fun draw(){
        // The program must be in use before the glUniform calls below, because they write to the
        // current program.
        GLES20.glUseProgram(program)
        renderVertices.vertexBuffer!!.position(0)
        // Two floats per vertex, the x,y layout RenderVertices builds; the buffer is passed
        // directly, so its position must be 0 first.
        GLES20.glVertexAttribPointer(positionHandler, 2, GLES20.GL_FLOAT, false, 0, renderVertices.vertexBuffer)
        GLES20.glEnableVertexAttribArray(positionHandler)
        // Texture coordinates are wired only when a texture is queued and the geometry has a
        // texture buffer; the same test below disables the array afterwards.
        if(textureMap.isNotEmpty() && renderVertices.textureBuffer != null){
            renderVertices.textureBuffer!!.position(0)
            GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, renderVertices.textureBuffer)
            GLES20.glEnableVertexAttribArray(texCoordHandle)
        }
        for((index, texture) in textureMap.entries){
            // The map key is both texture unit and sampler suffix: key 1 binds to GL_TEXTURE1 and
            // sets inputImageTexture1 to 1.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.texture)
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, UNIFORM_TEXTUREBASE + index), index)
        }

        // RECTANGLE becomes a triangle strip, so four vertices in order give two triangles forming
        // a quad.
        val mode = when(renderVertices.type){
            RenderVertices.Type.POINT -> GLES20.GL_POINTS
            RenderVertices.Type.LINE -> GLES20.GL_LINES
            RenderVertices.Type.TRIANGLE -> GLES20.GL_TRIANGLES
            RenderVertices.Type.RECTANGLE -> GLES20.GL_TRIANGLE_STRIP
        }

        // Every stored uniform is resent on each draw; a value whose type matches no branch is
        // skipped.
        for((key, value) in uniformMap){
            val v = value.value
            when{
                v is Int -> setUniformInner(key, v)
                v is Float -> setUniformInner(key, v)
                v is IntArray -> setUniformInner(key, value.count, v)
                v is FloatArray -> setUniformInner(key, value.count, v)
                v is Matrix3f ->
                    GLES20.glUniformMatrix3fv(GLES20.glGetUniformLocation(program, key), 1, false, v.array, 0)
                v is Matrix4f ->
                    GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, key), 1, false, v.array, 0)
            }
        }

        // Without indices, the vertex count is the float count over two, so eight floats draw four
        // vertices; with indices, every index in the buffer is drawn as a 32-bit unsigned int.
        if(renderVertices.indicesBuffer == null){
            renderVertices.vertexBuffer!!.position(0)
            GLES20.glDrawArrays(mode, 0, renderVertices.vertexBuffer!!.limit() / 2)
        }else{
            renderVertices.indicesBuffer!!.position(0)
            GLES20.glDrawElements(mode, renderVertices.indicesBuffer!!.limit(), GLES20.GL_UNSIGNED_INT, renderVertices.indicesBuffer!!)
        }

        if(textureMap.isNotEmpty() && renderVertices.textureBuffer != null){
            GLES20.glDisableVertexAttribArray(texCoordHandle)
        }
        // Disabling the arrays after the draw keeps these attribute bindings from carrying over
        // into other GL drawing.
        GLES20.glDisableVertexAttribArray(positionHandler)

    }

    /**
     * Returns the shader handle, or 0 after logging the compile log and deleting the shader;
     * checkGlError throws if creating the shader raised a GL error.
     */
    fun loadShader(shaderType:Int, source:String):Int{
        var shader = GLES20.glCreateShader(shaderType)
        checkGlError("glCreateShader type=$shaderType")
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val compiled = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
        if(compiled[0] == 0){
            Log.e("RenderCommand", "Could not compile shader $shaderType:")
            Log.e("RenderCommand", " ${GLES20.glGetShaderInfoLog(shader)}")
            GLES20.glDeleteShader(shader)
            shader = 0
        }
        return shader
    }

    /**
     * Setters only record the value by key, replacing any earlier value; it reaches GL on the next
     * draw.
     */
    fun setUniform(key:String, value:Matrix3f){
        uniformMap[key] = UniformDescriptor(key, 1, value)
    }

    fun setUniform(key:String, value:Matrix4f){
        uniformMap[key] = UniformDescriptor(key, 1, value)
    }
    /**
     * count is 1, so the whole array is one vector: four floats become a vec4.
     */
    fun setUniform(key:String, value:FloatArray){
        uniformMap[key] = UniformDescriptor(key, 1, value)
    }

    fun setUniform(key:String, count:Int, value:FloatArray){
        uniformMap[key] = UniformDescriptor(key, count, value)
    }

    fun setUniform(key:String, value:Float){
        uniformMap[key] = UniformDescriptor(key, 1, value)
    }

    fun setUniform(key:String, value:Int){
        uniformMap[key] = UniformDescriptor(key, 1, value)
    }

    fun setUniform(key:String, value:IntArray){
        uniformMap[key] = UniformDescriptor(key, 1, value)
    }

    fun setUniform(key:String, count:Int, value:IntArray){
        uniformMap[key] = UniformDescriptor(key, count, value)
    }

    /**
     * Replaces any texture already queued at that unit index.
     */
    fun addInputTexture(location:Int, texture:Texture2D){
        val oldTexture = textureMap[location]
        textureMap[location] = texture
    }

}
