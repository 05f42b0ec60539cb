/*
 * Draws a watermark image that shows an ID and stamps it near the bottom-left corner of bitmaps,
 * and rotates decoded photos according to their EXIF orientation. getShareWatermark inflates the
 * watermark layout and renders it to a bitmap through createBitmapByView. getBitmapWithWatermark
 * and mergeBitmap scale that watermark by the target width divided by the screen width and draw it
 * offset by the scaled margins.
 */
package com.zenmerex.vchat.base.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.media.ExifInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.WowoKit
import java.io.IOException

object WaterMarkUtil {
    /**
     * Renders an already laid-out view into a new transparent ARGB_8888 bitmap of the given size,
     * or returns null if the view or the requested size is not positive.
     */
    private fun createBitmapByView(
            v: View,
            width: Int,
            height: Int
    ): Bitmap? {
        var newBitmap: Bitmap? = null
        //得到view的宽
        val viewWidth = v.width
        val viewHeight = v.height
        if (viewWidth > 0 && viewHeight > 0 && width > 0 && height > 0) {
            newBitmap = Bitmap.createBitmap(
                width, height,
                Bitmap.Config.ARGB_8888
            ) //按给定宽高创建位图
            val cv = Canvas(newBitmap)
            //清空画布，保持背景透明
            cv.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR)
            v.draw(cv)
            //解除canvas与位图的关联
            cv.setBitmap(null)
        }
        return newBitmap
    }

    /**
     * Produces a blank w×h bitmap that holds only the scaled watermark, placed like in
     * mergeBitmap.
     */
    fun getBitmapWithWatermark(
        text: String,
        w: Int,
        h: Int,
        marginStart: Int,
        marginBottom: Int
    ): Bitmap {
        val bitmap: Bitmap =
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) //创建w*h的空白位图
        val waterMarkView = getShareWatermark(text, WowoKit.app)
        // The watermark is designed at screen width, so a 540 px wide target on a 1080 px screen
        // gives a ratio of 0.5.
        val waterMarkRatio = w.toFloat()/ UIUtils.getScreenWidth()
        val zoomWaterMark = ImageUtil.zoomBitmap(waterMarkView, waterMarkRatio)
        // With h 960, a scaled watermark 15 px high and marginBottom 40, the top is 960 - 15 - 20
        // = 925.
        val top = h.toFloat() - zoomWaterMark.height - marginBottom * waterMarkRatio
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(zoomWaterMark, marginStart * waterMarkRatio, top, null)
        return bitmap
    }
    /**
     * Formats the id as "ID <id>" in the layout's text view and renders the layout to a bitmap.
     */
    fun getShareWatermark(id:String, context: Context): Bitmap? {
        val selfId = String.format("ID %s", id)
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_water_mark, null)
        inflate.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Fixing the bounds to 130×30 dp gives the view the width and height that
        // createBitmapByView needs to be non-zero.
        inflate.layout(
                    0,
                    0,
               UIUtils.dipToPx(130f),
                    UIUtils.dipToPx(30f)

        )
        inflate.findViewById<TextView>(R.id.water_text).text = selfId
        return createBitmapByView(inflate, inflate.width, inflate.height)
    }

    fun mergeBitmap(
        backBitmap: Bitmap?,
        frontBitmap: Bitmap?,
        marginStart: Int,
        marginBottom: Int
    ): Bitmap? {
        // Either bitmap missing or already recycled yields null instead of a merged image.
        if (backBitmap == null || backBitmap.isRecycled || frontBitmap == null || frontBitmap.isRecycled) {
            return null
        }
        val waterMarkRatio = backBitmap.width.toFloat()/ UIUtils.getScreenWidth()
        val zoomWaterMark = ImageUtil.zoomBitmap(frontBitmap, waterMarkRatio)
        // Drawing on a mutable copy leaves the caller's background bitmap untouched.
        val bitmap = backBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val top = backBitmap.height.toFloat() - zoomWaterMark.height - marginBottom * waterMarkRatio
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(zoomWaterMark, marginStart * waterMarkRatio, top, null)
        return bitmap
    }
    @Throws(IOException::class)
    fun rotateBitmap(path: String): Bitmap {
        val exifInterface = ExifInterface(path)
        // A file without an orientation tag reads as 1, the normal orientation.
        val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
        val angle = UIUtils.getDispalyRotation(orientation)
        var bitmapTmp = BitmapFactory.decodeFile(path)
        // Angles of 0 and -1 keep the decoded bitmap as it is.
        if (angle != 0 && angle != -1) {
            val matrix = Matrix()
            matrix.setRotate(angle.toFloat())
            bitmapTmp = Bitmap.createBitmap(
                    bitmapTmp,
                    0,
                    0,
                    bitmapTmp!!.width,
                    bitmapTmp.height,
                    matrix,
                    true
            )
        }
        return bitmapTmp
    }
}
