/*
 * Fills the local IM profile store from network use cases and keeps the group-notice state in
 * sync. Group and user checks run on appScope's IO dispatcher, ask the DAO whether the id is
 * stored, and fetch from the API only when it is not. Fetched profiles are saved through
 * IMDBHelper. A group fetch merges locally stored member profiles with one batched friends-info
 * request for the missing ids, then gives each member a colour index before saving. The notice
 * methods post the count to groupNoticeNumLiveData, store the latest notice as JSON in MMKV under
 * "groupnotice", and broadcast it through EventBus.
 */
package com.zenmerex.vchat.base.im

import android.text.TextUtils
import com.galravan.photon.im.PhotonIMDatabase
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.GroupNoticeBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.data.UserParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.data.db.AppDatabase
import com.zenmerex.vchat.base.domain.im.GetGroupNoticeNumUseCase
import com.zenmerex.vchat.base.domain.login.ImRegisterUseCase
import com.zenmerex.vchat.base.domain.profile.FriendsInfoUseCase
import com.zenmerex.vchat.base.domain.profile.GroupInfoUseCase
import com.zenmerex.vchat.base.domain.profile.ProfileRepository
import com.zenmerex.vchat.base.domain.profile.UserInfoUseCase
import com.zenmerex.vchat.base.groupNoticeNumLiveData
import com.zenmerex.vchat.base.im.event.AudioFileCompleteEvent
import com.zenmerex.vchat.base.util.KaDownloadUtil
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.appScope
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.storage.AppIoConfigs
import com.squareup.moshi.Types
import java.io.File
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

object IMExtraInfoManager {


    /**
     * This call returns at once and does its work in the background. If the database or DAO is
     * null, the check is not true, so the group is still fetched and saved with isCheckInGroup
     * left false.
     */
    fun checkGroupProfileIsExists(id: String) {
        appScope.launchX(Dispatchers.IO) {
            val groupProfileDao = AppDatabase.getInstance()?.groupProfileDao()
            if (groupProfileDao?.isExists(id) != true) {
                getGroupProfileForApi(id)
            }
        }
    }

    /**
     * This works like the group check. The work is done by getUserProfileForApi, which saves only
     * when the request succeeds.
     */
    fun checkUserProfileIsExists(id: String) {
        appScope.launchX(Dispatchers.IO) {
            val userProfileDao = AppDatabase.getInstance()?.userProfileDao()
            if (userProfileDao?.isExists(id) != true) {
                getUserProfileForApi(id)
            }
        }
    }


    private val imRegisterUseCase = ImRegisterUseCase(WRepository)
    private val userInfoUseCase = UserInfoUseCase(WRepository)
    private val groupInfoUseCase = GroupInfoUseCase(WRepository)
    private val getGroupNoticeNumUseCase = GetGroupNoticeNumUseCase()
    private val repository = ProfileRepository()
    /**
     * friendsInfoUseCase takes the user ids joined with commas. It returns JSON text that
     * json2UserBean turns into a map keyed by user id.
     */
    private val friendsInfoUseCase = FriendsInfoUseCase(repository = repository)

    /**
     * On success, the access token is first stored in AccountManager and then handed to
     * IMSdkHelper with userid. Any other result is ignored, so this call leaves the stored token
     * unchanged.
     */
    fun registerIm(userid:String) {
        appScope.launchX {
            when (val result = imRegisterUseCase.executeNow(null)) {
                is WResult.Success -> {
                    AccountManager.setLoginImToken(result.data.accessToken)
                    IMSdkHelper.refreshImToken(userid,result.data.accessToken)
                }
                else -> {}
            }
        }
    }

    /**
     * The count is posted before the serialization step. The LiveData therefore updates even if
     * the JSON or MMKV step throws. When latest is null, nothing is stored and no event is posted.
     */
    suspend fun getGroupNotice() {
        when (val result = getGroupNoticeNumUseCase.executeNow(Unit)) {
            is WResult.Success -> {
                groupNoticeNumLiveData.postValue(result.data.num)
                try {
                    result.data.latest?.let { bean_->
                        val json = WowoKit.moshi.adapter(GroupNoticeBean::class.java).toJson(bean_)
                        MMKVUser()?.putString("groupnotice", json);
                        // num is set after serialization. The stored JSON keeps the bean's own
                        // num, while the bean posted on EventBus carries the total count from the
                        // result.
                        bean_.num = result.data.num
                        EventBus.getDefault().post(bean_)
                    }
                } catch (e: Exception) {
                    WowoLog.d(e)
                }
            }
            is WResult.Error -> {

            }
            else -> {}
        }
    }

    /**
     * This runs the same fetch, store and post steps as getGroupNotice, using the count and latest
     * notice returned by the server.
     */
    suspend fun clearGroupNotice(){
        when (val result = getGroupNoticeNumUseCase.executeNow(Unit)) {
            is WResult.Success -> {
                groupNoticeNumLiveData.postValue(result.data.num)
                try {
                    result.data.latest?.let { bean_->
                        val json = WowoKit.moshi.adapter(GroupNoticeBean::class.java).toJson(bean_)
                        MMKVUser()?.putString("groupnotice", json);
                        bean_.num = result.data.num
                        EventBus.getDefault().post(bean_)
                    }
                } catch (e: Exception) {
                    WowoLog.d(e)
                }
            }
            is WResult.Error -> {

            }
            else -> {}
        }
    }

    /**
     * This stores the given bean as the latest notice but posts no event. num is set after
     * serialization from the LiveData's current value, or 0 when it is unset. So num changes only
     * the bean in memory, not the stored JSON.
     */
    fun refreshGroupNotice(noticeBean:GroupNoticeBean) {
        appScope.launchX{
            val json = WowoKit.moshi.adapter(GroupNoticeBean::class.java).toJson(noticeBean)
            MMKVUser()?.putString("groupnotice", json);
            noticeBean.num = groupNoticeNumLiveData.value?:0
        }
    }


    fun getUserProfileId(id: String) {
        appScope.launchX(Dispatchers.IO) {
            getUserProfileForApi(id)
        }
    }

    /**
     * Only a successful result is saved. Errors are dropped without logging.
     */
    suspend fun getUserProfileForApi(id: String) {
        when (val result = userInfoUseCase.executeNow(UserParams(id))) {
            is WResult.Success -> {
                IMDBHelper.saveUserProfile(result.data.userInfo)
            }
            else -> {}
        }
    }

    fun downLoadAudioFile(chatType: Int, chatWith: String, msgId: String, url: String) {
        appScope.launchX(Dispatchers.IO) {
            // The file name is the current time in milliseconds, inside the IM audio directory.
            val file = File(AppIoConfigs.getIMAudioDir(), System.currentTimeMillis().toString())
            KaDownloadUtil.get().download(url, file.absolutePath, object :KaDownloadUtil.OnDownloadListener{
                override fun onDownloadSuccess() {
                    // The path is written into the message's extra values under "local_file"
                    // before the event is posted. Listeners that react to AudioFileCompleteEvent
                    // can therefore read it from the database. Progress and failure callbacks do
                    // nothing.
                    PhotonIMDatabase.getInstance().setMessageExtraValue(chatType,chatWith,msgId,"local_file",file.absolutePath)
                    EventBus.getDefault().post(AudioFileCompleteEvent(msgId, file.absolutePath))
                }

                override fun onDownloading(progress: Int) {
                }

                override fun onDownloadFailed(e: Exception?) {
                }

            })

        }
    }


    /**
     * This returns null for empty input or when parsing throws. Otherwise it returns the parsed
     * map, keyed by user id.
     */
    fun json2UserBean(s:String):Map<String, UserInfoBean>?{
        if (TextUtils.isEmpty(s)) return null
        val newMapType = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            UserInfoBean::class.java
        )
        val moshiAdapter = WowoKit.moshi.adapter<Map<String, UserInfoBean>>(newMapType)
        try {
            return moshiAdapter.fromJson(s)
        }catch (e:Exception){
            WowoLog.e(e)
            return null
        }
    }

    suspend fun saveGroupProfile(bean: GroupInfoBean){
        // Members are fetched only when memberList is null or empty. They are collected in
        // memberIds order, and ids missing from the response are skipped. For example, with
        // memberIds [a, b, c] and a response holding a and c, the list is [a, c]. If the request
        // fails, memberList stays as it was.
        if (bean.memberList.isNullOrEmpty()){
            val uidList = bean.memberIds.joinToString(",")
            when (val result_ = friendsInfoUseCase.executeNow(uidList)) {
                is WResult.Success -> {
                    val result=ArrayList<UserInfoBean>()
                    withContext(Dispatchers.IO) {
                        json2UserBean(result_.data)?.let { data ->
                            bean.memberIds.forEach {
                                data[it]?.let { userBean ->
                                    result.add(userBean)
                                }
                            }
                        }
                    }
                    bean.memberList=result
                }
                else -> {}
            }
        }
        // The bean is saved whether or not the member lookup ran or succeeded.
        IMDBHelper.saveGroupProfile(bean)
    }


    /**
     * 获取群详细信息
     */
    suspend fun getGroupProfileForApi(id: String,isCheckInGroup: Boolean=false):GroupInfoBean? {
        // Any result other than success falls through and returns null.
        when (val result = groupInfoUseCase.executeNow(id)) {
            is WResult.Success -> {
                val bean = result.data
                val userResult = ArrayList<UserInfoBean>()
                val userList = ArrayList<String>()
                // Profiles from the local database go in first. The network results added later
                // with putAll replace any entry that has the same id.
                val userHasMap = LinkedHashMap<String, UserInfoBean>()
                withContext(Dispatchers.IO) {
                    IMDBHelper.getUserProfileList(bean.memberIds)?.let {
                        for (item in it) {
                            userHasMap[item.id] = item
                        }
                    }
                    for (k in bean.memberIds) {
                        if (!userHasMap.containsKey(k)) {
                            userList.add(k)
                        }
                    }
                }
                // At most one network request is made, and only for ids that have no local
                // profile.
                if (userList.isNotEmpty()) {
                    val uidList = userList.joinToString(",")
                    when (val result_ = friendsInfoUseCase.executeNow(uidList)) {
                        is WResult.Success -> {
                            withContext(Dispatchers.IO) {
                                json2UserBean(result_.data)?.let { data ->
                                    userHasMap.putAll(data)
                                }
                            }
                        }
                        else -> {}
                    }
                }

                // The member list is rebuilt in memberIds order. Ids found neither locally nor
                // remotely are left out.
                withContext(Dispatchers.IO) {
                    for (k in bean.memberIds) {
                        userHasMap[k]?.let {
                            userResult.add(it)
                        }
                    }
                    bean.memberList = userResult
                    // Colours already stored are kept. Each member without a colour draws an
                    // index, without replacement, from the pool 0 until groupColor.size. The pool
                    // refills once it is empty, so a colour repeats only after every colour has
                    // been used. For example, with 3 colours and 4 new members, the first three
                    // get different indices and the fourth draws from a refilled pool.
                    val colorList = IMDBHelper.getGroupColorList(id).toMutableMap()
                    val colorRandom = ArrayList<Int>()
                    for (k in bean.memberIds){
                        // The login user never gets a new colour; only an existing entry is kept.
                        if (k==AccountManager.loginUserId){
                            continue
                        }
                        if (colorList[k].isNullOrEmpty()){
                            if (colorRandom.isEmpty()){
                                for (i in 0 until ChatColorsData.groupColor.size){
                                    colorRandom.add(i)
                                }
                            }
                            val randomPos = Random().nextInt(colorRandom.size)
                            colorList[k]=colorRandom.removeAt(randomPos).toString()
                        }
                    }
                    bean.colorList=colorList
                    // When isCheckInGroup is true, saving is skipped if isMoveOutGroup() returns
                    // true. The bean is still returned to the caller.
                    if (isCheckInGroup){
                        if (!bean.isMoveOutGroup()){
                            IMDBHelper.saveGroupProfile(bean)
                        }
                    }else{
                        IMDBHelper.saveGroupProfile(bean)
                    }
                }
                return bean
            }
            else -> {}
        }
        return null
    }

}
