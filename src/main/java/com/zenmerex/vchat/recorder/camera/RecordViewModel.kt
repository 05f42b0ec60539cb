/*
 * A record-screen view model; all behaviour is inherited from RecorderViewModel.
 */
package com.zenmerex.vchat.recorder.camera

import com.zenmerex.vchat.recorder.RecorderViewModel

class RecordViewModel : RecorderViewModel()
