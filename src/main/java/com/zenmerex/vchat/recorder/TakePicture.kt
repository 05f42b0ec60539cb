package com.zenmerex.vchat.recorder

import com.talvetra.moment.listener.PhotoListener
import kotlinx.coroutines.suspendCancellableCoroutine
import media.camera.Recorder
import kotlin.coroutines.resume

/**
 * Takes a photo into path through the recorder's encoder; resumes with whether it was written.
 * stillPreview goes in the slot the dead takePhoto helper fills with it.
 */
suspend fun Recorder.takePicture(path: String, stillPreview: Boolean): Boolean =
    suspendCancellableCoroutine { cont ->
        startEncoding(path, stillPreview, PhotoListener { _, e ->
            if (cont.isActive) cont.resume(e == null)
        })
    }
