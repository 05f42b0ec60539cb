/*
 * Builds values for profile screens: a QR code bitmap whose dark modules are tinted with a colour
 * gradient, short forms of large counts, pipe-separated job and school summaries, and
 * gender-specific drawables. The functions share no state and can be called in any order. The QR
 * builder returns null for bad input or any failure, and both gender helpers switch on the string
 * codes "1", "2" and "3".
 */
package com.zenmerex.vchat.profile.util

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.util.WowoLog

import java.util.Hashtable

object ProfileUtil {

    /**
     * Encodes the code into a BitMatrix and then builds one ARGB pixel per matrix cell. Set cells
     * get a colour between the start and end colours, chosen by j, and unset cells stay
     * transparent.
     */
    fun createQRGradientImage(
        userVideoCode: String?,
        QR_WIDTH: Int,
        QR_HEIGHT: Int,
        startColorStr: Int,
        endColorStr: Int
    ): Bitmap? {
        var bitmap: Bitmap?

        if (TextUtils.isEmpty(userVideoCode) || QR_WIDTH <= 0 || QR_HEIGHT <= 0) {
            return null
        }

        // The QR version is fixed at 8 with level H, so content too large for that version makes
        // encode throw, and the catch below turns that into null.
        try {
            //创建哈希映射
            val hints = Hashtable<EncodeHintType, Any>()
            //指定字符编码格式
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            //指定二维码的纠错等级
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            //指定二维码的版本
            hints[EncodeHintType.QR_VERSION] = 8
            //设置二维码边的空度
            hints[EncodeHintType.MARGIN] = 0
            //生成QR_WIDTH*QR_HEIGHT的二维码矩阵

            val bitMatrix: BitMatrix = QRCodeWriter().encode(
                userVideoCode,
                BarcodeFormat.QR_CODE,
                QR_WIDTH,
                QR_HEIGHT,
                hints
            )
            val pixels = IntArray(QR_WIDTH * QR_HEIGHT)

            //拆分颜色通道，透明度移位后为负时按255处理
            var startA = (startColorStr and 0xFF000000.toInt()) shr 24
            val startR = (startColorStr and 0x00FF0000) shr 16
            val startG = (startColorStr and 0x0000FF00) shr 8
            val startB = startColorStr and 0x000000FF
            // A colour whose alpha byte is 0x80 or more keeps its sign bit through shr, so startA
            // comes out negative. For example, 0xFF336699 gives -1, which becomes 255. Alphas
            // below 0x80 pass through unchanged.
            if (startA < 0) {
                startA = 255
            }

            var endA = (endColorStr and 0xFF000000.toInt()) shr 24
            val endR = (endColorStr and 0x00FF0000) shr 16
            val endG = (endColorStr and 0x0000FF00) shr 8
            val endB = endColorStr and 0x000000FF
            // Applies the same sign correction to the end colour's alpha.
            if (endA < 0) {
                endA = 255
            }

            for (i in 0 until QR_WIDTH) {//循环，将二维码图片的信息转换成一个数组
                for (j in 0 until QR_HEIGHT) {
                    //非二维码点使用透明白色
                    var pixel = 0xFFFFFF
                    if (bitMatrix.get(i, j)) {
                        //进行线性插值渐变
                        val a: Int = startA + (endA - startA) * (j + 1) / QR_HEIGHT
                        // Each channel moves (j + 1) / QR_HEIGHT of the way from start to end
                        // using integer division, so the last j lands exactly on the end colour.
                        // For example, with QR_HEIGHT 100, startR 0, endR 200 and j 49, the result
                        // is 0 + 200 * 50 / 100 = 100.
                        val r: Int = startR + (endR - startR) * (j + 1) / QR_HEIGHT
                        val g: Int = startG + (endG - startG) * (j + 1) / QR_HEIGHT
                        val b: Int = startB + (endB - startB) * (j + 1) / QR_HEIGHT
                        pixel = Color.argb(a, r, g, b)

                    }
                    pixels[i * QR_HEIGHT + j] = pixel
                }
            }
            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT)
        } catch (e: Exception) {
            // Any encoding or bitmap failure is logged and turned into a null result instead of
            // being thrown to the caller.
            WowoLog.e(e)
            bitmap = null
        }
        return bitmap
    }

    /**
     * Counts below 10000 are returned as digits. Counts up to 999999 become tens of thousands with
     * one decimal, so 12345 gives "1.2w". Larger counts are truncated by integer division, so
     * 1234567 gives "123w". Negative counts take the first branch.
     */
    fun getCountString(count: Long): String {
        if (count < 10000) {
            return count.toString()
        }
        return if (count < 1000000) {
            // String.format uses the default locale, so the decimal separator may be a comma.
            String.format("%.1f", count / 10000f) + "w"
        } else {
            (count / 10000).toString() + "w"
        }

    }

    /**
     * Appends a labelled "| label: value " segment for each non-empty field, in the order job,
     * title, company, school. With only job "A" and school "B" set, the result is "职业: A | 学校: B "
     * with a trailing space.
     */
    fun getDescText(userInfo: UserInfoBean): String {
        var desc = ""
        if (!TextUtils.isEmpty(userInfo.job)) {
            desc = desc + "| 职业: " + userInfo.job + " "
        }
        if (!TextUtils.isEmpty(userInfo.jobTitle)) {
            desc = desc + "| 职位: " + userInfo.jobTitle + " "
        }
        if (!TextUtils.isEmpty(userInfo.company)) {
            desc = desc + "| 公司: " + userInfo.company + " "
        }
        if (!TextUtils.isEmpty(userInfo.school)) {
            desc = desc + "| 学校: " + userInfo.school + " "
        }
        if (!TextUtils.isEmpty(desc)) {
            // Drops the leading "| " of the first segment. When every field is empty, the empty
            // string is returned unchanged.
            desc = desc.substring(2)
        }
        return desc
    }

    /**
     * Uses the same segment layout and trimming as getDescText, but without labels, so job "A" and
     * school "B" give "A | B ".
     */
    fun getProfileDescText(userInfo: UserInfoBean): String {
        var desc = ""
        if (!TextUtils.isEmpty(userInfo.job)) {
            desc = desc + "| " + userInfo.job + " "
        }
        if (!TextUtils.isEmpty(userInfo.jobTitle)) {
            desc = desc + "| " + userInfo.jobTitle + " "
        }
        if (!TextUtils.isEmpty(userInfo.company)) {
            desc = desc + "| " + userInfo.company + " "
        }
        if (!TextUtils.isEmpty(userInfo.school)) {
            desc = desc + "| " + userInfo.school + " "
        }
        if (!TextUtils.isEmpty(desc)) {
            desc = desc.substring(2)
        }
        return desc
    }

    /**
     * Any code other than "1", "2" or "3" returns 0, which callers must treat as "no drawable".
     */
    fun getSexResource(gender: String): Int {
        return when (gender) {
            "1" -> R.drawable.bg_male
            "2" -> R.drawable.bg_female
            "3" -> R.drawable.bg_rainbow
            else -> 0
        }
    }

    fun setSexResource(gender: String, imageView: ImageView) {

        // The else branch only clears the image, so a background set by an earlier call on the
        // same view stays in place.
        when (gender) {
            "1" -> {
                imageView.setImageResource(R.drawable.ic_match_male)
                imageView.setBackgroundResource(R.drawable.bg_beee8f5_circle)
            }
            "2" -> {
                imageView.setImageResource(R.drawable.ic_match_female)
                imageView.setBackgroundResource(R.drawable.bg_ffc3d6_circle)
            }
            "3" -> {
                imageView.setImageResource(R.drawable.ic_match_rainbow)
                imageView.setBackgroundResource(R.drawable.bg_d2efaa_circle)
            }
            else -> imageView.setImageResource(0)
        }

    }
}
