/*
 * Renders a square QR code bitmap as an animated dot pattern with a caption strip below it, on an
 * OpenGL ES 2 texture view. setQRBitmap is the entry point: detect measures the top-left finder
 * border to locate the code and count its modules, processBitmap crops to that border and appends
 * the text strip, and the result is handed to the inner QRRender through its bitmap field. On the
 * GL thread QRRender uploads that bitmap once, draws it through the dot shader into an offscreen
 * framebuffer of the bitmap's size, then copies that framebuffer to the screen, scaled to the view
 * height and centred. The renderer reads meshCount, textRegionHeight and the result size from the
 * outer view, so detect must run before processBitmap and both before the next frame.
 */
package com.zenmerex.vchat.profile.widget

import com.dorviria.widget.GLTextureView
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.SystemClock
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log

import com.zenmerex.vchat.base.util.UIUtils

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class QREffectView : GLTextureView {
    /**
     * Each constructor requests a GLES 2 context before calling setRenderer and starts in
     * when-dirty mode, so frames are drawn only on request until startAnimation is called.
     */
    constructor(context: Context) : super(context) {
        this.setEGLContextClientVersion(2)
        render = QRRender()
        setRenderer(render)
        renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.setEGLContextClientVersion(2)
        render = QRRender()
        setRenderer(render)
        renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.setEGLContextClientVersion(2)
        render = QRRender()
        setRenderer(render)
        renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    /**
     * Index of the first opaque dark pixel on the main diagonal, which is where the code starts
     * inside its margin; -1 until detect finds one.
     */
    private var borderStart = -1
    /**
     * Last dark pixel along row borderStart, the right end of the top-left finder's top edge.
     */
    private var borderEnd = -1
    private var ratio = 1f
    /**
     * Number of modules across the cropped code, passed to the shader as the cell grid size.
     */
    private var meshCount = 0
    private var cropOffset = 0f

    // text
    private val textMargin = UIUtils.dipToPx(10f) // 文本据二维码底边距离
    /**
     * Height of the caption strip under the code, a quarter of the cropped width; also a shader
     * uniform.
     */
    private var textRegionHeight = 0

    private lateinit var render: QRRender

    /**
     * Size of the processed bitmap, used for the offscreen framebuffer, its viewport and the
     * screen aspect ratio.
     */
    private var resultBitmapWidth = 0
    private var resultBitmapHeight = 0

    /**
     * Walks the diagonal (i, i) until it meets an opaque pixel with zero red, then continues along
     * that row until a white or fully transparent pixel ends the finder edge.
     */
    private fun detect(bitmap: Bitmap) {
        val width = bitmap.width
        borderStart = -1
        borderEnd = -1
        for (i in 0 until width) {
            if (borderStart < 0) {
                // left top
                val p = bitmap.getPixel(i, i)
                val r = Color.red(p)
                val a = Color.alpha(p)
                if (r == 0 && a == 255) {
                    borderStart = i
                    cropOffset = i.toFloat() / width.toFloat()
                }
            } else {
                val p = bitmap.getPixel(i, borderStart)
                val r = android.graphics.Color.red(p)
                val a = android.graphics.Color.alpha(p)
                if ((r == 255 && a == 255) || (r == 0 && a == 0)) { // 应该是白色或者是透色
                    borderEnd = i - 1
                    break
                }
            }
        }

        // init mesh count
        val borderThick = ((borderEnd + 1 - borderStart) / 7).coerceAtLeast(1)
        // The finder is 7 modules wide, so the line above gives the module size. Example: a 300 px
        // bitmap with borderStart 20 and borderEnd 75 gives borderThick 56 / 7 = 8, remaining 260
        // and meshCount 260 / 8 = 32.
        val remaining = width - borderStart * 2
        // Divides by borderThick. If the finder border is under 7 pixels wide, or no border pixel
        // was found (borderEnd stays -1), borderThick is held at 1 so the division stays defined.
        meshCount = remaining / borderThick
    }

    /**
     * Uses the borderStart left by detect, so it must run after detect on the same bitmap.
     */
    fun processBitmap(bitmap: Bitmap, text: String): Bitmap {
        val t = SystemClock.elapsedRealtime()
        // 文本移到二维码的底边中间
        val qrWidth = bitmap.width - 2 * borderStart
        // For qrWidth 260 this gives a 65 px strip and a 260 x 325 result.
        textRegionHeight = (0.25f * qrWidth.toFloat()).toInt()

        val result = Bitmap.createBitmap(qrWidth, qrWidth + textRegionHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint()
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        canvas.drawColor(Color.WHITE)
        // Copies only the part inside the margin, from borderStart to width - borderStart on both
        // axes, into the top square of the result.
        canvas.drawBitmap(bitmap, Rect(borderStart, borderStart, bitmap.width - borderStart,
                bitmap.height - borderStart), Rect(0, 0, qrWidth, qrWidth), paint)


        // create a small text, and move it to the location
        val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG or TextPaint.DEV_KERN_TEXT_FLAG)
        // Integer division, so the size and the textSize / 2 below both truncate.
        var textSize = qrWidth / 10
        textPaint.textSize = textSize.toFloat()
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.color = Color.argb(255, 0x00, 0x00, 0x00)
        textPaint.textAlign = Paint.Align.CENTER
        // The baseline sits below the strip's middle by half the text size plus textMargin; for
        // qrWidth 260 it is 260 + 32.5 + 13 + textMargin.
        canvas.drawText(text, qrWidth / 2f, qrWidth + textRegionHeight / 2f + textSize / 2 + textMargin, textPaint)


        // Logs how long the crop and caption step took, in milliseconds.
        Log.i("qrtrace", "-----2-------processBitmap---" + (SystemClock.elapsedRealtime() - t))

        return result
    }

    /**
     * Only queues the GL cleanup; it runs on the GL thread at the start of the next drawn frame.
     */
    fun release() {
        render.release()
    }

    /**
     * Rejects non-square input with IllegalArgumentException before any state changes.
     */
    fun setQRBitmap(qrBitmap: Bitmap, text: String) {
        if (qrBitmap.width != qrBitmap.height) {
            throw IllegalArgumentException("only square bitmap allowed")
        }
        // Stops the renderer drawing until the new bitmap has been uploaded as a texture.
        render.qrTextureReady = false
        detect(qrBitmap)
        val targetBitmap = processBitmap(qrBitmap, text)

        // Handoff to the GL thread: onDrawFrame uploads this bitmap and then clears the field.
        render.bitmap = targetBitmap
        resultBitmapWidth = targetBitmap.width
        resultBitmapHeight = targetBitmap.height
        ratio = resultBitmapWidth.toFloat() / resultBitmapWidth.toFloat()
    }

    /**
     * Continuous mode redraws every frame, so iTime advances and the dots pulse.
     */
    fun startAnimation() {
        renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
    }

    /**
     * Goes back to drawing only on request, which freezes the dots at their last size.
     */
    fun stopAnimation() {
        renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    /**
     * Runs on the GL thread. Every frame draws the QR texture through the dot shader into a
     * framebuffer, then copies that framebuffer to the view.
     */
    inner class QRRender : GLSurfaceView.Renderer {
        /**
         * Left empty because onDrawFrame sets the viewport itself for each of its two passes.
         */
        override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        }

        /**
         * Set when the surface is created and cleared by the release runnable; while it is false,
         * frames draw nothing.
         */
        var inited = false
        var qrCmd: RenderCommand? = null
        /**
         * Flips the texture y so that y grows downward, matching the bitmap rows that the fragment
         * shader indexes in pixels.
         */
        private val vertexShader = """        attribute vec4 position;
        attribute vec2 inputTextureCoordinate;
        varying vec2 textureCoordinate;
//        uniform mat3 matrix;

        void main() {
            textureCoordinate = vec2(inputTextureCoordinate.x, 1.0 - inputTextureCoordinate.y);
//            vec3 pos = matrix * vec3(position.x, position.y, 1.0);
//            gl_Position = vec4(pos.x, pos.y, 0.0, 1.0);
            gl_Position = position;
        }"""

        /**
         * Splits the image into meshCount cells of qrLength / meshCount pixels. Cells within 8
         * cells of the three finder corners, and the caption strip, are copied from the texture.
         * Every other cell takes the colour at its centre: white cells stay white, and dark cells
         * become a dot whose radius is half a cell times radius times a scale that swings between
         * 0.6 and 1.0 with time and cell index. circle's alpha is 0 inside the dot and ramps to 1
         * within one pixel outside it, so mix gives sampleDyColor's opaque black inside the dot
         * and white outside. fixTransparency2White turns transparent black into white.
         */
        private val fragShader = """        precision highp float;
        #define SPEED 2.0
        
        uniform sampler2D inputImageTexture0;
        varying vec2 textureCoordinate;
        uniform float radius;
        
        uniform float meshCount;

        uniform float iTime;
        uniform float qrLength;
        uniform float textRegionHeight;

        vec4 circle(vec2 xy, vec2 center, float rad, vec3 color) {
            float d = length(center - xy) - rad;
            float t = clamp(d, 0.0, 1.0);
            return vec4(color, t);
        }
        
        const int POINTS = 140; // Also gives 14 point rows (point rows are determined like N / 10, from bottom to up)
        
        void voronoi(vec2 uv, inout vec3 col)
        {
            vec3 voronoi = vec3(0.0);
            float time = (iTime + 3000.0); 			// 3k time offset gives better wave pattern
            float bestDistance = 999.0;		
            float lastBestDistance = bestDistance;	// Used for Bloom & Outline
            for (int i = 0; i < POINTS; i++)		// Is there a proper GPU implementation of voronoi out somewhere?
            {
                float fi = float(i);
                vec2 p = vec2(mod(fi, 1.0) * 0.1 + sin(fi),
                              -0.05 + 0.15 * float(i / 10) + cos(fi + time * cos(uv.x * 0.025)));
                float d = distance(uv, p);
                if (d < bestDistance)
                {
                    lastBestDistance = bestDistance;
                    bestDistance = d;
                    
                    // Two colored gradients for voronoi color variation
                    voronoi.x = p.x;
                    voronoi.yz = vec2(p.x * 0.4 + p.y, p.y) * vec2(0.9, 0.87);
                }
            }
            col *= 0.64 + 0.29 * voronoi;	// Mix voronoi effect and default shadertoy gradient
            col += smoothstep(0.99, 1.05, 1.0 - abs(bestDistance - lastBestDistance)) * 0.9;			// Outline
            col += smoothstep(0.95, 1.05, 1.0 - abs(bestDistance - lastBestDistance)) * 0.2 * col;		// Outline fade border
            col += (voronoi) * 0.1 * smoothstep(0.5, 1.0, 1.0 - abs(bestDistance - lastBestDistance));	// Bloom
        }
        
        // https://www.shadertoy.com/view/3lfyDB
        vec4 sampleDyColor(vec2 uv, float time) {
            // Time varying pixel color
            //vec3 col = 0.5 + 0.5*cos(time+uv.xyx+vec3(0,2,4));
            
            // Effect looks nice on this uv scaling
            //voronoi(uv * 2.0 - 1.0, col); 
        
            // Output to screen
            return vec4(0.0, 0.0, 0.0, 1.0);
        }
        
        vec4 fixTransparency2White(vec4 color) {
            if (color.r + color.g + color.b + color.a - 0.0 < 0.01) {
                return vec4(1.0, 1.0, 1.0, 1.0);
            } else {
                return color;
            }
        }
        
        void main() {
            vec4 colorful = sampleDyColor(textureCoordinate, iTime);
            
            vec2 pixelSize = vec2(qrLength, qrLength) / vec2(meshCount, meshCount);
            vec2 realResolution = vec2(qrLength, qrLength + textRegionHeight);
            vec2 fragCoord = textureCoordinate * realResolution;
        
            if (radius < 1.0) {
                vec2 centerXy = (floor(fragCoord.xy / pixelSize) + vec2(0.5)) * pixelSize;
                float borderX = pixelSize.x * 8.0;
                float borderY = pixelSize.y * 8.0;
                if ((centerXy.x <= borderX && centerXy.y <= borderY) // left top
                    || (centerXy.x <= borderX && centerXy.y >= (realResolution.y - textRegionHeight - borderY) && centerXy.y <= realResolution.y - textRegionHeight) // left bottom
                    || centerXy.y <= borderY && (centerXy.x >= realResolution.x - borderX)
                    || centerXy.y > realResolution.y - textRegionHeight 
                ) {
                    vec4 borderColor = fixTransparency2White(texture2D(inputImageTexture0, textureCoordinate));
                    gl_FragColor = mix(colorful, borderColor, borderColor.r);
                    return;
                }
        
                vec2 centerUv = centerXy / realResolution;
        
                vec4 color = fixTransparency2White(texture2D(inputImageTexture0, centerUv));
                if (color.r == 1.0) {
                    gl_FragColor = color;
                } else {
                    vec2 grid = floor(fragCoord.xy / pixelSize);
                    float scale = 0.2 * cos(SPEED*iTime + grid.y * meshCount + grid.x) + 0.8;
                    vec4 bg = vec4(1.0, 1.0, 1.0, 1.0);
//                    vec4 bg = fixTransparency2White(texture2D(inputImageTexture0, textureCoordinate));
                    vec4 spot = circle(fragCoord.xy, centerXy, pixelSize.x / 2.0 * radius * scale, color.rgb);
                    gl_FragColor = mix(colorful, bg, spot.a);
                }
            } else {
                gl_FragColor = fixTransparency2White(texture2D(inputImageTexture0, textureCoordinate));
            }
         }"""

        /**
         * Pass that copies the offscreen result to the screen. The first pass already flips y, so
         * this one samples without flipping.
         */
        var screenCmd: RenderCommand? = null

        /**
         * Start time; iTime is the number of seconds since this renderer was created.
         */
        var time = android.os.SystemClock.elapsedRealtime()

        var qrTexture: Texture2D? = null
        /**
         * True only after the current bitmap has been uploaded; setQRBitmap clears it for each new
         * bitmap.
         */
        var qrTextureReady = false

        var bitmap: Bitmap? = null

        var glFrameBuffer: GLFrameBuffer? = null

        /**
         * Cleanup queued by release, run at the start of a frame because GL objects must be freed
         * on the GL thread.
         */
        private var pendingRunnable: Runnable? = null

        /**
         * Shares the renderer's lock with release, so a queued runnable cannot be replaced while
         * it is being read.
         */
        @Synchronized
        override fun onDrawFrame(gl: GL10?) {
            if (pendingRunnable != null) {
                pendingRunnable?.run()
                pendingRunnable = null
            }
            // Until the surface exists, or after the release runnable ran, nothing is built or
            // drawn.
            if (!inited) {
                return
            }
            // Both commands are built lazily here, not in the constructor, because compiling
            // shaders needs a current GL context.
            if (qrCmd == null) {
                qrCmd = RenderCommand(vertexShader, fragShader,
                        RenderVertices(floatArrayOf(
                                -1.0f, -1.0f,  // 0 bottom left
                                1.0f, -1.0f,  // 1 bottom right
                                -1.0f, 1.0f,  // 2 top left
                                1.0f, 1.0f   // 3 top right
                        ), floatArrayOf(
                                0.0f, 0.0f,  // 0 bottom left
                                1.0f, 0.0f,  // 1 bottom right
                                0.0f, 1.0f,  // 2 top left
                                1.0f, 1.0f   // 3 top right
                        ), null, RenderVertices.Type.RECTANGLE))
            }

            if (screenCmd == null) {
                screenCmd = RenderCommand("""
            attribute vec4 position;
            attribute vec2 inputTextureCoordinate;
            varying vec2 textureCoordinate;
            void main() {
              textureCoordinate = inputTextureCoordinate;
               gl_Position = position;
            }""",
                        """
            precision mediump float;
            uniform sampler2D inputImageTexture0;
            varying vec2 textureCoordinate;
            void main(){
               gl_FragColor = texture2D(inputImageTexture0, textureCoordinate);
            }""",
                        RenderVertices(floatArrayOf(
                                -1.0f, -1.0f,  // 0 bottom left
                                1.0f, -1.0f,  // 1 bottom right
                                -1.0f, 1.0f,  // 2 top left
                                1.0f, 1.0f   // 3 top right
                        ), floatArrayOf(
                                0.0f, 0.0f,  // 0 bottom left
                                1.0f, 0.0f,  // 1 bottom right
                                0.0f, 1.0f,  // 2 top left
                                1.0f, 1.0f   // 3 top right
                        ), null, RenderVertices.Type.RECTANGLE))
            }


            // Uploads a pending bitmap once and drops the reference, so later frames reuse
            // qrTexture.
            bitmap?.apply {
                qrTexture = Texture2D.bitmapToTexture(this)
                qrCmd?.addInputTexture(qrTexture!!)
                bitmap = null
                qrTextureReady = true
            }



            // width and height are the outer view's size; drawing is skipped before layout.
            if (qrTextureReady && width > 0 && height > 0) {
                // render to buffer
                if (glFrameBuffer == null) {
                    // Created once, at the size of the first bitmap drawn.
                    glFrameBuffer = GLFrameBuffer()
                    glFrameBuffer?.activityFrameBuffer(resultBitmapWidth, resultBitmapHeight, 10)
                }
                // The viewport matches the bitmap size, so one cell spans pixelSize framebuffer
                // pixels.
                GLES20.glViewport(0, 0, resultBitmapWidth, resultBitmapHeight)
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, glFrameBuffer!!.frameBufferId)
                val bufferStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
                // An incomplete framebuffer throws on the GL thread instead of drawing to it.
                if (bufferStatus != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                    throw RuntimeException(this.toString() + ": Failed to set up render buffer with status " + bufferStatus + " and error " + GLES20.glGetError())
                }
                GLES20.glClearColor(1f, 1f, 1f, 1f)
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
                // A radius of 0.95 is below 1, so the shader always takes the dot path here.
                qrCmd?.setUniform("qrLength", resultBitmapWidth.toFloat())
                qrCmd?.setUniform("iTime", ((android.os.SystemClock.elapsedRealtime() - time) / 1000.0).toFloat())
                qrCmd?.setUniform("meshCount", meshCount.toFloat())
                qrCmd?.setUniform("textRegionHeight", textRegionHeight.toFloat())
                qrCmd?.setUniform("radius", 0.95f)
                qrCmd?.draw()

                // render to screen
                val screenWidth = (height.toFloat() * resultBitmapWidth / resultBitmapHeight).toInt()
                // Fits the bitmap's aspect to the view height and centres it. Example: a 1080 x
                // 1200 view and a 260 x 325 bitmap give screenWidth 1200 * 260 / 325 = 960 and an
                // x offset of 60.
                GLES20.glViewport((width - screenWidth) / 2, 0, screenWidth, height)
                // Binding 0 returns drawing to the view's own surface.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
                GLES20.glClearColor(1f, 1f, 1f, 1f)
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
                screenCmd?.addInputTexture(Texture2D(glFrameBuffer!!.textureOut, screenWidth, height))
                screenCmd?.draw()
            }

        }

        /**
         * A new surface sets inited again, so commands and the framebuffer are rebuilt lazily
         * after a release.
         */
        override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
            inited = true
        }

        @Synchronized
        fun release() {
            // Replaces any earlier queued runnable. It frees the texture, both commands and the
            // framebuffer, then clears inited so frames stop until a new surface is created.
            pendingRunnable = Runnable {
                if (inited) {
                    qrTexture?.release()
                    qrCmd?.destroy()
                    qrCmd = null
                    screenCmd?.destroy()
                    screenCmd = null
                    if (glFrameBuffer != null) {
                        glFrameBuffer?.destroyBuffer()
                        glFrameBuffer = null
                    }
                    inited = false
                }
            }
        }
    }
}
