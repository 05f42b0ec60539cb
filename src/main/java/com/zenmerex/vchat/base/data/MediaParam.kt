/*
 * Bundles a photo or video's path, pixel size and source flags into a Parcelable; only
 * isFromMainCamera and showPublishGuide can change later.
 */
package com.zenmerex.vchat.base.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MediaParam(
  val isPhoto: Boolean = false,
  val isLocalMedia: Boolean = false,
  val from: String = "",
  var isFromMainCamera: Boolean = false,
  val path: String = "",
  val width: Int = 0,
  val height: Int = 0,
  var showPublishGuide: Boolean = false
) : Parcelable
