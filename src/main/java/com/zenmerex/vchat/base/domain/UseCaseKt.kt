/*
 * Holds shared helpers: a MIME type lookup by file name, and no-argument invoke shortcuts for use
 * cases that take Unit.
 */
@file:JvmName("UseCaseKt")

package com.zenmerex.vchat.base.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenmerex.vchat.base.bean.result.WResult

import java.net.URLConnection

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

fun guessMimeType(path: String): MediaType {
    val fileNameMap = URLConnection.getFileNameMap()
    // '#' is stripped before the lookup, and an unknown name such as "a.xyz" falls back to
    // application/octet-stream.
    val contentType = fileNameMap.getContentTypeFor(path.replace("#", ""))
    return (contentType ?: "application/octet-stream").toMediaType()
}

suspend operator fun <R> UseCase<in Unit, R>.invoke(): LiveData<WResult<R>> = invoke(Unit)
suspend operator fun <R> UseCase<in Unit, R>.invoke(result: MutableLiveData<WResult<R>>) = invoke(Unit, result)
