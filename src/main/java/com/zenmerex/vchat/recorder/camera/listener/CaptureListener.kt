/*
 * Declares callbacks for a capture control: still shots with an optional held preview, timed
 * recording start, end and error, and continuous shooting.
 */
package com.zenmerex.vchat.recorder.camera.listener

import android.content.Context

interface CaptureListener {
    fun takePictures(recording : Boolean ,context: Context)
    fun takePictures(recording : Boolean ,context: Context,stillPreview: Boolean)
    fun recordStart(maxProgress : Long, context: Context)
    fun recordEnd(time : Long)
    fun recordError()
    fun doContinuousShooting()
}
