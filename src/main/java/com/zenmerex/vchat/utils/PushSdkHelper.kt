/*
 * Connects the app to the push SDK and binds the push token to the logged-in account on the
 * server. init runs once: it creates the default notification channel, installs a receiver and
 * requests registration. The receiver's onToken saves the token and, for a logged-in user, calls
 * login, which sends the alias through setAlias. Before a notification is shown, it is put on the
 * default channel if it has none. It is then reported as handled if it belongs to the chat in
 * chatId; otherwise it is offered to the registered subscribers.
 */
package com.zenmerex.vchat.utils

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import com.galravan.photon.push.PhotonPushManager
import com.galravan.photon.push.PushMessageReceiver
import com.galravan.photon.push.msg.MoMessage
import com.galravan.photon.push.notification.MoNotify
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.AliasParams
import com.zenmerex.vchat.base.domain.app.UCSetAlias
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.appScope
import com.zenmerex.vchat.base.util.delegate.MMKVDelegate
import com.zenmerex.vchat.base.util.ext.launchX

object PushSdkHelper {

    const val NOTIFICATION_CHANNEL_ID_DEFAULT = "com.zenmerex.vchat.default"
    /**
     * While non-null, any notification whose action contains the URL-encoded "chat_id%3D<id>" is
     * reported as handled in onNotificationShow.
     */
    var chatId: String? = null

    fun init(context: Application) {
        // 防止重入
        if (isInit) {
            return
        }
        // The flag is set before any SDK work, so a second call returns at once, even while the
        // first is still running.
        isInit = true
        PhotonPushManager.CHANNEL_MODE = true
        // 8.0以上需要设置Channel
        createDefaultChannel(context)
        PhotonPushManager.getInstance()
                .init(context, "YOUR_APP_ID", object : PushMessageReceiver() {
                    override fun onToken(result: Int, token: String, message: String) {
                        // Writing both copies makes them equal, which is the condition login
                        // checks before it sends the alias.
                        cacheToken = token
                        tokenInMemory = token
                        val userId = AccountManager.loginUserId
                        if (AccountManager.isLogin() && userId != null && userId.isNotBlank()) {
                            login(userId = userId)
                        }
                    }

                    override fun onCommand(type: Int, result: Int, message: String) {

                    }


                    override fun onNotificationMessageClicked(notify: MoNotify?): Boolean {
                        return super.onNotificationMessageClicked(notify)
                    }

                    override fun onNotificationShow(notify: MoNotify): Boolean {

                        // 强制绑定渠道
                        if (notify.channelId.isNullOrEmpty()) {
                            notify.channelId = NOTIFICATION_CHANNEL_ID_DEFAULT
                        }

                        val chatIdLocal = chatId

                        // Example: with chatId "42", an action containing "chat_id%3D42" returns
                        // true here, so neither the subscribers nor the default handling see it.
                        if (null != chatIdLocal && notify.action.contains("chat_id%3D$chatIdLocal")) {
                            return true
                        }

                        // The first subscriber that returns true ends the loop; HashMap has no
                        // fixed order, so the order in which subscribers are asked is not defined.
                        observers.forEach {
                            if (it.value.onPushReceive(notify)) {
                                return true
                            }
                        }

                        return super.onNotificationShow(notify)
                    }

                    override fun onReceivePassThroughMessage(message: MoMessage?) {
                        super.onReceivePassThroughMessage(message)
                    }


                    override fun getSmallIcon(channelId: String?): Int {
                        return R.mipmap.ic_notification
                    }

                    // Of the five vendor channel switches below, four return true and one returns
                    // false.
                    override fun isHuaweiPushOpen(): Boolean {
                        return true
                    }

                    override fun isMeizuPushOpen(): Boolean {
                        return false
                    }

                    override fun isMiPushOpen(): Boolean {
                        return true
                    }

                    override fun isOppoPushOpen(): Boolean {
                        return true
                    }

                    override fun isVivoPushOpen(): Boolean {
                        return true
                    }


                })
        // Requests a token, which comes back through onToken above.
        PhotonPushManager.getInstance().register()
    }

    fun login(userId: String) {
        // tokenInMemory is set only in onToken, so it differs from the persisted cacheToken until
        // a token arrives in this process. In that case the code registers again, and onToken
        // calls login once more. If both copies are empty, they match, and setAlias returns early
        // on the blank token.
        if (tokenInMemory != cacheToken) {
            PhotonPushManager.getInstance().register()
            return
        }
        setAlias(true)
    }

    fun logout(userId: String) {
        setAlias(false)
    }

    /**
     * Keyed by type, so adding a subscriber under an existing type replaces the old one.
     */
    private val observers = HashMap<String, PushSubscriber>()

    fun addObserver(type: String, subscriber: PushSubscriber) {
        observers[type] = subscriber
    }

    @Volatile
    var isInit = false
    var cacheToken: String by MMKVDelegate("app.push.token.cache", "", false)
    var tokenInMemory: String = ""


    private fun createDefaultChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = NOTIFICATION_CHANNEL_ID_DEFAULT
        // An existing channel is left unchanged, so its settings are not reset on each init.
        var channel = notificationManager.getNotificationChannel(channelId)
        if (null != channel) {
            return
        }
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        channel = NotificationChannel(channelId, "默认通知", importance)
        channel.description = "消息推送默认通知类别"
        channel.enableLights(true)
        channel.lightColor = Color.BLUE
        channel.enableVibration(true)
        // Waits 50 ms, then vibrates for 100 ms.
        channel.vibrationPattern = longArrayOf(50, 100)

        notificationManager.createNotificationChannel(channel)
    }


    private fun setAlias(isAlias: Boolean = false) {
        // The token is read once before the launch, so the request uses the token current at call
        // time; a blank token sends nothing.
        val tokenLocal = cacheToken
        if (tokenLocal.isBlank()) {
            return
        }
        appScope.launchX {
            when (val result = UCSetAlias().executeNow(AliasParams(isAlias, tokenLocal))) {
                is WResult.Error -> {
                    WowoLog.e(result.exception)
                }
                is WResult.Success -> {
                }
                else -> {}
            }
        }
    }

    fun removeObserver(type: String) {
        observers.remove(type)
    }

    /**
     * Returning true marks the notification as consumed and stops it from reaching later
     * subscribers and the default handling.
     */
    interface PushSubscriber {
        // 返回是否已经完成消费
        fun onPushReceive(notify: MoNotify?) : Boolean
    }


}
