// Stands for me.jessyan:progressmanager (ProgressManager), which no registry here serves. The app
// registers no progress listeners, so the builder is handed back as it came.
package me.jessyan.progressmanager

import okhttp3.OkHttpClient

class ProgressManager private constructor() {

    /**
     * Hands back the builder unchanged, unlike the library, which adds its progress-reporting
     * network interceptor to it.
     */
    fun with(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder

    companion object {
        private val instance = ProgressManager()

        @JvmStatic
        fun getInstance(): ProgressManager = instance
    }
}
