/*
 * Opens the chat screen and gates features behind runtime permissions. The chat launchers read a
 * boolean from MMKVDefault under "app.useImV6", defaulting to true, to choose ChatActivity or
 * SplitChatActivity. They store the Args parcelable under that class's toString() as the key. Each
 * permission helper asks Dexter for a fixed permission set using AppContextHolder's context.
 * KaAllPermissionListener runs onSuccess from its first callback; its second callback shows a
 * KaDialog whose right button calls gotoSetting to open this app's system settings page. Dexter
 * errors go to CommonErrorListener.
 */
package com.zenmerex.vchat.utils.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.PERMISSION_AUDIO
import com.zenmerex.vchat.base.PERMISSION_LOCATION
import com.zenmerex.vchat.base.PERMISSION_RECORD
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.permission.CommonErrorListener
import com.zenmerex.vchat.base.util.permission.KaAllPermissionListener
import com.zenmerex.vchat.chat.ui.ChatActivity
import com.zenmerex.vchat.chat.ui.SplitChatActivity
import com.zenmerex.vchat.utils.KaDialog
import app.util.AppContextHolder

/**
 * Sends the user to the system app-details screen so permissions can be granted by hand. The
 * "package" URI built from packageName selects this app, and any exception from startActivity is
 * logged rather than thrown.
 */
private fun gotoSetting(context: Context) {
    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
    val uri: Uri = Uri.fromParts(
        "package", context.packageName, null
    )
    intent.data = uri
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        WowoLog.e(e)
    }
}

fun Context.startChatActivity(arg: Args) {
    if (MMKVDefault().getBoolean("app.useImV6",true)) {
        val intent = Intent(this, ChatActivity::class.java)
        // A context that is not an Activity, such as the application, has no task to launch into,
        // so Android needs FLAG_ACTIVITY_NEW_TASK. An Activity context launches into its own task
        // instead.
        if (this !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val bundle = Bundle()
        // The key is the class's toString(), for example "class
        // com.zenmerex.vchat.chat.ui.ChatActivity". The receiving screen must read the extra with
        // the same expression.
        bundle.putParcelable(ChatActivity::class.java.toString(), arg)
        intent.putExtras(bundle)
        startActivity(intent)
    } else {
        val intent = Intent(this, SplitChatActivity::class.java)
        if (this !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val bundle = Bundle()
        bundle.putParcelable(SplitChatActivity::class.java.toString(), arg)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}

/**
 * The request itself uses the application context, so the activity is needed only to host the
 * denial dialog.
 */
fun withAudioRecordPermission(activity: FragmentActivity, onSuccess: () -> Unit) {
    Dexter.withContext(AppContextHolder.appContext)
        .withPermissions(*PERMISSION_AUDIO)
        .withListener(KaAllPermissionListener(
            {
                onSuccess()
            },
            {
                KaDialog.showNormalDialog(activity,
                    "提醒",
                    "咔咔需要开启麦克风权限，允许后才可以发送语音消息和录制有声视频",
                    "取消", "去设置", false,
                    onRightClick = { gotoSetting(activity) })
            }))
        .withErrorListener(CommonErrorListener)
        .check()
}


/**
 * A null prompt becomes "" through orEmpty, which the full overload treats as "use the default
 * text". No onFail callback is passed.
 */
fun FragmentActivity.withCameraRecordPermission(prompt: String? = null, onSuccess: () -> Unit) =
    withCameraRecordPermission(this, prompt.orEmpty(), null, onSuccess)

fun withCameraRecordPermission(activity: FragmentActivity,prompt:String = "", onFail:(()->Unit)? = null, onSuccess: () -> Unit) {
    Dexter.withContext(AppContextHolder.appContext)
        .withPermissions(*PERMISSION_RECORD.toTypedArray())
        .withListener(KaAllPermissionListener(
            {
                onSuccess()
            },
            {
                KaDialog.showNormalDialog(activity,
                    "提醒",
                    prompt.ifEmpty { "咔咔需要开启相机权限和麦克风权限，允许后才可以拍摄照片和视频，以及使用扫一扫功能" },
                    "取消", "去设置", false,
                    onRightClick = { gotoSetting(activity) },
                    onLeftClick = { onFail?.invoke() })
            }))
        .withErrorListener(CommonErrorListener)
        .check()
}

/**
 * JvmName gives this extension a distinct JVM name. Without it, it would clash with the top-level
 * withLocationPermission(FragmentActivity, () -> Unit), because the receiver compiles to the same
 * first parameter.
 */
@JvmName("withLocationPermissionOf")
fun FragmentActivity.withLocationPermission(onSuccess: () -> Unit) =
    withLocationPermission(this, onSuccess)

fun withLocationPermission(activity: FragmentActivity, onSuccess: () -> Unit) {
    Dexter.withContext(AppContextHolder.appContext)
        .withPermissions(*PERMISSION_LOCATION.toTypedArray())
        .withListener(KaAllPermissionListener(
            {
                onSuccess()
            },
            {
                KaDialog.showNormalDialog(activity,
                    "提醒",
                    "咔咔需要开启位置权限，允许后才可以发送地理位置",
                    "取消", "去设置", false,
                    onRightClick = { gotoSetting(activity) }
                )
            }))
        .withErrorListener(CommonErrorListener)
        .check()
}


fun withReadExternalStoragePermission(activity: FragmentActivity, onSuccess: () -> Unit) {
    Dexter.withContext(AppContextHolder.appContext)
        .withPermissions("android.permission.READ_EXTERNAL_STORAGE")
        .withListener(KaAllPermissionListener(
            {
                onSuccess()
            },
            {
                KaDialog.showNormalDialog(activity,
                    "提醒",
                    "咔咔需要开启存储权限，允许后才可以使用和发送相册里的图片或视频",
                    "取消", "去设置", false,
                    onRightClick = { gotoSetting(activity) })
            }))
        .withErrorListener(CommonErrorListener)
        .check()
}


fun withWriteExternalStoragePermission(activity: FragmentActivity, onSuccess: () -> Unit) {
    Dexter.withContext(AppContextHolder.appContext)
        .withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        .withListener(KaAllPermissionListener(
            {
                onSuccess()
            },
            {
                KaDialog.showNormalDialog(activity,
                    "提醒",
                    "咔咔需要开启存储权限，允许后才可以使用和发送相册里的图片或视频",
                    "取消", "去设置", false,
                    onRightClick = { gotoSetting(activity) })
            }))
        .withErrorListener(CommonErrorListener)
        .check()
}

/**
 * Builds the intent from the host activity and starts it through the fragment. No NEW_TASK flag is
 * added here, and only ChatArgs are accepted, unlike the Context variant.
 */
fun Fragment.startChatActivity(arg: Args.ChatArgs) {
    if (MMKVDefault().getBoolean("app.useImV6",true)) {
        val intent = Intent(this.activity, ChatActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable(ChatActivity::class.java.toString(), arg)
        intent.putExtras(bundle)
        startActivity(intent)
    } else {
        val intent = Intent(this.activity, SplitChatActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable(SplitChatActivity::class.java.toString(), arg)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
