/*
 * Lazily created singleton registry that maps string keys to progress callbacks. Adding a key
 * again replaces its callback, and a null callback is ignored.
 */
package com.zenmerex.vchat.base.image.okhttp

class DownloadProcessManager {

    companion object {
        val instance: DownloadProcessManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DownloadProcessManager()
        }
    }

    private constructor()

    private val mapProcess= mutableMapOf<String,ImageDownloadProcess>()

    fun addProcessCallBack(key:String,process:ImageDownloadProcess?){
        process?.let {
            mapProcess[key] = it
        }
    }

    /**
     * Returns null for keys that were never added or have been removed.
     */
    fun getProcessCallback(key:String):ImageDownloadProcess?{
        return mapProcess[key]
    }

    fun removeProcess(key:String){
        mapProcess.remove(key)
    }

    fun clear(){
        mapProcess.clear()
    }

}
