/*
 * Adds photo capture to RecorderViewModel: it launches in viewModelScope and hands the path and a
 * TakePhotoListener to recorder.startEncoding.
 */
package com.zenmerex.vchat.recorder

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.camera.Recorder

fun RecorderViewModel.takePhoto(
    recorder: Recorder, photoPath: String,
    stillPreview: Boolean
) {
    viewModelScope.launch {
        recorder.startEncoding(photoPath, stillPreview, TakePhotoListener(this@takePhoto, photoPath))
    }
}
