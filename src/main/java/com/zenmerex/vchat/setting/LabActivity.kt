/*
 * A developer lab screen that shows the build version and the logged-in user id, opens several
 * test screens, and lets the tester change recording settings and feature switches kept in
 * key-value stores. initView copies stored booleans into the switches, and initEvent adds
 * listeners that write each switch back under the same key it was read from. Numeric settings are
 * typed into text dialogs and saved only when the text parses. A filter test loop also lives here:
 * processImage fills the filter list, and image renders one filter at a time, each success posting
 * the next index to the main thread.
 */
package com.zenmerex.vchat.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import androidx.core.view.isVisible
import ui.mainthread.MainThreadPoster
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.util.BaseDeviceUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.storage.LocalPathUtil
import com.zenmerex.vchat.databinding.ActivityLabBinding
import com.zenmerex.vchat.recorder.RecorderViewModel
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog
import com.dorviria.mcamera.filtermanager.MMPresetFilter
import app.util.DebugLogger
import media.camera.ImageProcessor
import media.camera.RecorderFactory
import java.io.File
import project.android.imageprocessing.FastImageGLTextureView

class LabActivity : BaseImplActivity<ActivityLabBinding>() {
    private val url = "file:///android_asset/jsbridge/demo.html"
    private val onlineTest = "https://test.example/fep/app/h5-logout/report.html?type=2&chat_type=user&chat_id=user_000000000000"
    /**
     * Replaced with a new texture view on every image call, so it only ever refers to the render
     * for the current index.
     */
    var fastImage: FastImageGLTextureView? = null
    /**
     * Filters for the test loop. It is only appended to and never cleared, so calling processImage
     * again adds the same filters a second time.
     */
    val list = mutableListOf<MMPresetFilter>()

    /**
     * One processor shared across all iterations. image releases it before starting each new
     * photo.
     */
    val imageProcess = RecorderFactory.createImageProcessor()
    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        // Shows the version name, then the outer and inner version codes in parentheses, separated
        // by a slash.
        val strVersion = "Version: ${BaseDeviceUtils.getVersionName()} (${BaseDeviceUtils.getOutVersionCode()} / ${BaseDeviceUtils.getInnerVersionCode()})"
        val strUserId = "UserId: ${AccountManager.getLoginUserId()}"
        binding.tvVersion.text = strVersion
        binding.tvSoBit.text = "是否是64位：false"
        binding.tvUserId.text = strUserId
        // Returning true consumes the long press, so copying the id does not also count as a
        // click.
        binding.tvUserId.setOnLongClickListener {
            WowoKit.setClipboardText(strUserId)
            true
        }
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.tvWebTest.setSafeOnClickListener {
            val context: Context = this
            val intent = Intent(this, WebTestActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        binding.tvJSTest.setSafeOnClickListener {
            // Opens the fixed online test page through WebNavigation rather than starting an
            // activity directly.
            WebNavigation.navigateWebActivity(onlineTest, this)
        }
        binding.tvVideoTest.setSafeOnClickListener {
            val context: Context = this
            val intent = Intent(this, TestVideoActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        binding.tvLottieTest.setSafeOnClickListener {
            val context: Context = this
            val intent = Intent(this, TestLottieActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        binding.tvBitRate.setSafeOnClickListener {
            // The hint shows the stored value, or 4 when none is stored. Text that is not an
            // integer, such as "4.5", makes toInt throw; the catch then logs and leaves the stored
            // value unchanged.
            KaDialog.showEditTextDialog(this, "设置录制码率", "", "当前码率:${MMKVDefault().decodeInt("app.default.bit.rate", 4)}MB", confirmClick = { dialog, text ->
                try {
                    MMKVDefault().encode("app.default.bit.rate", text.toInt())
                } catch (e: Exception) {
                    DebugLogger.log("填数字")
                }
            })
        }
        binding.tvCompressBitRate.setSafeOnClickListener {
            KaDialog.showEditTextDialog(this, "设置压缩码率", "", "当前码率:${MMKVDefault().decodeInt("app.default.compress.bit.rate", 4)}MB", confirmClick = { dialog, text ->
                try {
                    MMKVDefault().encode("app.default.compress.bit.rate", text.toInt())
                } catch (e: Exception) {
                    DebugLogger.log("填数字")
                }
            })
        }

        binding.tvFPS.setSafeOnClickListener {
            KaDialog.showEditTextDialog(this, "设置帧率(目前最高30，待优化)", "", "当前设置帧率:${MMKVDefault().decodeInt("app.default.fps", 20)}", confirmClick = { dialog, text ->
                try {
                    MMKVDefault().encode("app.default.fps", text.toInt())
                } catch (e: Exception) {
                    DebugLogger.log("填数字")
                }
            })
        }

        binding.tvBeauty.setSafeOnClickListener {
            KaDialog.showEditTextDialog(this, "设置美颜参数", "", "当前参数:${MMKVDefault().decodeFloat("app.defaultFilterDensity", 0.2f)}", confirmClick = { dialog, text ->
                try {
                    // The range is inclusive at both ends, so 0 and 1 are stored, while 1.5 is
                    // only logged. A parse failure is logged with the same message.
                    if (text.toFloat() in 0.0f..1.0f) {
                        MMKVDefault().encode("app.defaultFilterDensity", text.toFloat())
                    } else {
                        DebugLogger.log("参数范围(0.1~1.0)")
                    }
                } catch (e: Exception) {
                    DebugLogger.log("参数范围(0.1~1.0)")
                }
            })
        }

        // The two upgrade-channel flags go to the user store, and the switches below use the
        // default store. initView reads each key back from the matching store.
        binding.innerUpdate.setOnCheckedChangeListener { _, isChecked ->
            MMKVUser()?.putBoolean("user.is.beta.up.grade.channel", isChecked)
        }

        binding.innerQAUpdate.setOnCheckedChangeListener { _, isChecked ->
            MMKVUser()?.putBoolean("user.is.qa.beta.up.grade.channel", isChecked)
        }

        binding.use1080P.setOnCheckedChangeListener { _, isChecked ->
            MMKVDefault()?.putBoolean("user.use1080P", isChecked)
        }
        binding.useImV6.setOnCheckedChangeListener { _, isChecked ->
            MMKVDefault()?.putBoolean("app.useImV6", isChecked)
        }
        binding.useFeedTime.setOnCheckedChangeListener { _, isChecked ->
            MMKVDefault()?.putBoolean("app.useFeedTime", isChecked)
        }
        binding.useWebDebug.setOnCheckedChangeListener { _, isChecked ->
            MMKVDefault()?.putBoolean("app.web.debug", isChecked)
        }
    }

    /**
     * Only a true argument does anything. It copies the filters of a new RecorderViewModel into
     * list and then starts the render loop at index 0.
     */
    private fun processImage(isChecked: Boolean) {
        if (isChecked) {
            RecorderViewModel().filters.forEach { filter ->
                list.add(filter)
            }
            image(0)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // MMKVUser() can return null here, so the elvis operator falls back to false.
        val isUpgradeChannel = MMKVUser()?.getBoolean("user.is.beta.up.grade.channel", false)
                ?: false
        val isQAUpgradeChannel = MMKVUser()?.getBoolean("user.is.qa.beta.up.grade.channel", false)
                ?: false

        binding.innerQAUpdate.isChecked = isQAUpgradeChannel

        // Hiding the QA switch does not skip loading its state. It still shows the stored value if
        // it becomes visible.
        binding.innerQAUpdate.isVisible = AccountManager.isDebugUser()

        binding.innerUpdate.isChecked = isUpgradeChannel
        binding.use1080P.isChecked = MMKVDefault().getBoolean("user.use1080P", false)
        // These two flags default to true when nothing is stored, while the other switches default
        // to false.
        binding.useImV6.isChecked = MMKVDefault().getBoolean("app.useImV6", true)
        binding.useFeedTime.isChecked = MMKVDefault().getBoolean("app.useFeedTime", true)
        binding.useWebDebug.isChecked = MMKVDefault().getBoolean("app.web.debug", false)
    }


    override fun observeData() {
    }

    override fun load() {
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityLabBinding = ActivityLabBinding::inflate

    // Renders the filter at the given index onto a test image, then moves on to the next one
    fun image(index:Int){
        // Ends the loop once every filter has been tried. With an empty list, the first call
        // returns at once.
        if(index >= list.size){
            WowoLog.i("labtest:list.size:" + list.size)

            WowoLog.i("labtest:return")

            return
        }

        // 获取输入的图片或者是原始图片
        val resources = BitmapFactory.decodeResource(resources, R.drawable.test)
        // The name joins the current time in milliseconds with the filter name, so repeated runs
        // of the same filter get distinct files.
        val outputFile = File(LocalPathUtil.getFeedVideoCache(),System.currentTimeMillis().toString() +  list.get(index).getName()+".jpg")
        // Frees whatever the previous iteration set up before this index starts a new photo.
        imageProcess.release()
        fastImage = FastImageGLTextureView(this)

        imageProcess.processPhoto(this,resources, fastImage!!, outputFile.absolutePath)


        // The whole list is passed on every iteration, and adjustFilter then receives the current
        // index.
        imageProcess.setFilters(list);

        imageProcess.setIntensity(1f);
        imageProcess.adjustFilter(index,false,0.0f);

        // A new 120×120 ARGB bitmap is made per call, and its size matches the width and height
        // passed to blendImages.
        val sourceBitmap: Bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)
        // The callback is set before blendImages runs, so completion for this index reaches the
        // callback that knows this index.
        imageProcess.setProcessCallback( object : ImageProcessor.ProcessCallback {
            override fun onProcessCompleted(path: String) {
                WowoLog.i("labtest:" + path)
                // Each success posts the next index as a new main-thread task instead of
                // recursing, so each render starts only after the previous one reports completion.
                MainThreadPoster.post(Runnable {
                    image(index + 1)
                })

            }

            // A failure only logs. No next index is posted, so the loop stops at the failed
            // filter.
            override fun onProcessFailed() {
                WowoLog.i("labtest:onProcessFailed")
            }
        })
        WowoLog.i("labtest:startImageProcess")
        // Starts the render for this index. The rest of the loop continues only through the
        // callback above.
        imageProcess.blendImages(sourceBitmap, null, 120, 120)

    }
}
