/*
 * Backs the moment screens: each server action has its own use case, runs in viewModelScope
 * through launchX, and its WResult becomes a value on a LiveData or LiveDataEvent that the UI
 * observes. Most failures go to the shared errorLiveData. Paging state (momentIndex, momentLv) and
 * the getMomentProcessing flag carry over between getMomentList calls. A refresh resets the paging
 * state, and a call made while a load is running returns at once. Exposed feed ids collect in
 * exposureList and go to the server as one comma-joined batch once no new id has arrived for a
 * second. The mood list is cached in MMKV under one key, so init can show it before getEmojiList
 * answers.
 */
package com.zenmerex.vchat.moment.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.FeedListBean
import com.zenmerex.vchat.base.bean.network.FeedPrivacyBean
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.network.MoodBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.bean.result.event.WEvent
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.feed.DeleteFeedUseCase
import com.zenmerex.vchat.base.domain.feed.FeedDetailUseCase
import com.zenmerex.vchat.base.domain.feed.MomentChangePrivacyUseCase
import com.zenmerex.vchat.base.domain.feed.MomentExposureUseCase
import com.zenmerex.vchat.base.domain.feed.MomentGuideUseCase
import com.zenmerex.vchat.base.domain.feed.MomentLikeUseCase
import com.zenmerex.vchat.base.domain.feed.MomentListUseCase
import com.zenmerex.vchat.base.domain.feed.MomentMoodListUseCase
import com.zenmerex.vchat.base.domain.feed.MomentMoreListUseCase
import com.zenmerex.vchat.base.domain.feed.MomentReadUseCase
import com.zenmerex.vchat.base.domain.feed.MomentUnlikeUseCase
import com.zenmerex.vchat.base.domain.feed.UpdateUserLocation
import com.zenmerex.vchat.base.domain.media.UploadImageUseCase
import com.zenmerex.vchat.base.domain.media.UploadVideoUseCase
import com.zenmerex.vchat.base.domain.profile.FeedListParam
import com.zenmerex.vchat.base.domain.profile.ProfileRepository
import com.zenmerex.vchat.base.domain.profile.UserOnlineStatusUseCase
import com.zenmerex.vchat.base.event.feed.FeedDeleteSuccessEvent
import com.zenmerex.vchat.base.event.feed.FeedLikeEvent
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.LiveDataEvent
import com.zenmerex.vchat.base.util.MutableLiveDataEvent
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.feed.viewmodel.SingleFeedViewModel
import com.zenmerex.vchat.profile.bean.ShowListBean
import com.zenmerex.vchat.utils.MediaStoreHelper
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.util.Collections

class MomentViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        /**
         * 有效期内的动态
         */
        const val MOMENT_VALID = 1

        /**
         * 过期
         */
        const val MOMENT_MORE = 2
        /**
         * Third list type. getMomentList sends it to getMomentReadListUseCase, and momentExposure
         * reports it as already_read.
         */
        const val MOMENT_READ = 3

        /**
         * Page size sent with every list request. The index still advances by the count the server
         * returns, not by this value.
         */
        const val COUNT: Int = 20
    }

    /**
     * Resolved lazily from the store that ApplicationViewModelFactory supplies, not from this
     * ViewModel's own owner.
     */
    private val singleFeedViewModel by ViewModelLazy(
        SingleFeedViewModel::class,
        { ApplicationViewModelFactory.getApplicationViewModelStore() },
        { ApplicationViewModelFactory.getViewModelFactory() }
    )
    /**
     * These three use cases are built on WRepository. The feed use cases below share the single
     * ProfileRepository instead.
     */
    private val uploadVideoUseCase = UploadVideoUseCase(WRepository)
    private val uploadImageUseCase = UploadImageUseCase(WRepository)
    private val userOnlineStatusUseCase = UserOnlineStatusUseCase(WRepository)

    /**
     * One instance shared by every feed use case created below.
     */
    private val repository = ProfileRepository()

    private val getMomentListUseCase = MomentListUseCase(repository)

    private val getMomentMoreListUseCase = MomentMoreListUseCase(repository)
    private val getMomentReadListUseCase = MomentReadUseCase(repository)
    private val momentMoodListUseCase = MomentMoodListUseCase(repository)
    private val momentLikeUseCase = MomentLikeUseCase(repository)
    private val momentUnlikeUseCase = MomentUnlikeUseCase(repository)
    private val momentGuideUseCase = MomentGuideUseCase(repository)
    private val momentExposureUseCase = MomentExposureUseCase(repository)


    private val updateUserLocation = UpdateUserLocation(repository)
    private val momentDetailUseCase = FeedDetailUseCase(repository)
    private val momentChangePrivacyUseCase = MomentChangePrivacyUseCase(repository)
    private val deleteFeedUseCase = DeleteFeedUseCase(repository)

    /**
     * getMomentList reads back the ShowListBean held here and mutates it on every page, so the
     * list object lives across loads.
     */
    private val _momentListLiveData = MutableLiveDataEvent<ShowListBean<FeedDetailBean>>()
    val momentListLiveData: LiveDataEvent<ShowListBean<FeedDetailBean>> = _momentListLiveData

    private val _publishMomentLiveData = MutableLiveData<WResult<FeedDetailBean>>()
    val publishMomentLiveData: LiveData<WResult<FeedDetailBean>> = _publishMomentLiveData

    /**
     * 录制完成后的结果
     */
    private val _momentCaptureLiveData = MutableLiveData<WEvent<Args.MediaParam>>()
    val momentCaptureLiveData: LiveData<WEvent<Args.MediaParam>> = _momentCaptureLiveData

    /**
     * 点击查看图片
     */
    private val _momentPictureLiveData = MutableLiveData<String>()
    val momentPictureLiveData: LiveData<String> = _momentPictureLiveData

    /**
     * 动态心情列表
     */
    private val _momentMoodListLiveData = MutableLiveData<List<MoodBean>>()
    val momentMoodListLiveData: LiveData<List<MoodBean>> = _momentMoodListLiveData

    /**
     * Feed id paired with 1 after a like or 0 after an unlike.
     */
    private val _momentLikeLiveData = MutableLiveDataEvent<Pair<String, Int>>()
    val momentLikeLiveData: LiveDataEvent<Pair<String, Int>> = _momentLikeLiveData

    private val _momentDetailLiveData: MutableLiveDataEvent<FeedDetailBean> =
        MutableLiveDataEvent()
    val momentDetailLiveData: LiveDataEvent<FeedDetailBean>
        get() = _momentDetailLiveData

    /**
     * Set to true only by deleteMoment. deleteFeed reports success through EventBus instead.
     */
    private val _deleteFeedSuccessLiveData: MutableLiveDataEvent<Boolean> = MutableLiveDataEvent()
    val deleteFeedSuccessLiveData: LiveDataEvent<Boolean>
        get() = _deleteFeedSuccessLiveData

    /**
     * Receives the status that changeMomentPrivacyUseCase sent, not a value read back from the
     * server.
     */
    private val _momentStatusSuccessLiveData: MutableLiveDataEvent<Int> = MutableLiveDataEvent()
    val momentStatusSuccessLiveData: LiveDataEvent<Int>
        get() = _momentStatusSuccessLiveData

    private val _momentGuideListLiveData = MutableLiveData<FeedListBean>()
    val momentGuideListLiveData: LiveData<FeedListBean> = _momentGuideListLiveData

    /**
     * The pending batch-report coroutine. Each new exposure cancels it and starts a fresh
     * one-second wait.
     */
    private var exposureJob: Job? = null
    /**
     * Set inside the load coroutine and cleared when it ends. While it is true, new getMomentList
     * calls are dropped rather than queued.
     */
    private var getMomentProcessing: Boolean = false

    /**
     * 全局的错误状态
     */
    private val _errorLiveData = MutableLiveDataEvent<WResult.Error>()
    val errorLiveData: LiveDataEvent<WResult.Error> = _errorLiveData

    private val _backEditToCaptureLiveData = MutableLiveData<WEvent<Boolean>>()
    val backEditToCaptureLiveData: LiveData<WEvent<Boolean>> = _backEditToCaptureLiveData

    private val _closePublishMomentLiveData = MutableLiveData<WEvent<Boolean>>()
    val closePublishMomentLiveData: LiveData<WEvent<Boolean>> = _closePublishMomentLiveData

    private val _changePublishMomentLiveData = MutableLiveData<WEvent<Boolean>>()
    val changePublishMomentLiveData: LiveData<WEvent<Boolean>> = _changePublishMomentLiveData

    /**
     * 通知刷新广场动态的列表
     */
    private val _changeMomentListLiveData = MutableLiveData<WEvent<Boolean>>()
    val changeMomentListLiveData: LiveData<WEvent<Boolean>> = _changeMomentListLiveData

    /**
     * 选中的位置
     */
    private val _momentLocationLiveData = MutableLiveData<WEvent<LocationBean?>>()
    val momentLocationLiveData: LiveData<WEvent<LocationBean?>> = _momentLocationLiveData

    /**
     * 动态设置隐私
     */
    private val _momentPrivacyLiveData = MutableLiveData<Boolean>()
    val momentPrivacyLiveData: LiveData<Boolean> = _momentPrivacyLiveData

    /**
     * 发布时编辑动态的心情
     */
    private val _momentMoodLiveData = MutableLiveData<MoodBean>()
    val momentMoodLiveData: LiveData<MoodBean> = _momentMoodLiveData

    /**
     * 修改动态状态
     */
    private val _momentStatusLiveData = MutableLiveData<Pair<String, Int>>()
    val momentStatusLiveData: LiveData<Pair<String, Int>> = _momentStatusLiveData

    /**
     * Offset sent with the next list request. It grows by the count each successful page returns.
     */
    private var momentIndex = 0
    /**
     * Value returned by the server with each page and sent back on the next request. It is empty
     * after a refresh.
     */
    private var momentLv = ""

    /**
     * 待上报曝光的动态 id，停止新增 1 秒后批量上报
     */
    private val exposureList: MutableSet<String> = Collections.synchronizedSet(linkedSetOf())

    init {
        // 先用本地缓存的心情列表
        viewModelScope.launchX {
            // Moshi needs a parameterized List<MoodBean> type to build an adapter for a generic
            // list.
            val listType = Types.newParameterizedType(List::class.java, MoodBean::class.java)
            val adapter = WowoKit.moshi.adapter<List<MoodBean>>(listType)
            // The empty default means nothing is cached, and parsing is skipped.
            val decodeString = MMKVDefault().decodeString("app.moment.mood.list", "")
            if (decodeString.isNotEmpty()) {
                // Parsing runs on the IO dispatcher, so the result is handed over with postValue.
                // setValue is only allowed on the main thread.
                withContext(Dispatchers.IO) {
                    adapter.fromJson(decodeString)?.let {
                        _momentMoodListLiveData.postValue(it)
                    }
                }
            }
        }
    }


    /**
     * 通知刷新动态列表
     */
    fun changeMomentList() {
        // Assigning value has to happen on the main thread, so callers must invoke this from the
        // UI.
        _changeMomentListLiveData.value = WEvent(true)
    }


    fun changeMomentPrivacyUseCase(feedId: String, status: Int) {
        viewModelScope.launchX {
            // Sends the feed id and requested status together as a FeedPrivacyBean. None and
            // Loading leave every LiveData untouched.
            when (val result =
                momentChangePrivacyUseCase.executeNow(FeedPrivacyBean(feedId, status))) {
                is WResult.None -> {}
                is WResult.Loading -> {}
                is WResult.Success -> {
                    _momentStatusSuccessLiveData.setValue(status)
                }

                is WResult.Error -> {
                    _errorLiveData.setValue(result)
                }

            }

        }
    }

    /**
     * 取消编辑动态
     */
    fun changePublishMoment() {
        _changePublishMomentLiveData.value = WEvent(true)
    }

    /**
     * 关闭编辑动态
     */
    fun closeEditMoment() {
        _backEditToCaptureLiveData.value = WEvent(true)
    }

    /**
     * 关闭编辑动态
     */
    fun closePublishMoment() {
        _closePublishMomentLiveData.value = WEvent(true)
    }


    fun deleteFeed(feedId: String) {
        viewModelScope.launchX {
            // Success shows a toast and posts FeedDeleteSuccessEvent on the default EventBus for
            // any subscriber. Errors produce no signal at all.
            when (deleteFeedUseCase.executeNow(feedId)) {
                is WResult.None -> {}
                is WResult.Success -> {
                    base.kit.common.ui.Toaster.show("删除成功")
                    EventBus.getDefault()
                        .post(FeedDeleteSuccessEvent(feedId))
                }

                is WResult.Error -> {

                }

                is WResult.Loading -> {}
            }

        }

    }

    fun deleteMoment(feedId: String) {
        viewModelScope.launchX {
            // Same delete call as deleteFeed, but the result goes to this ViewModel's own LiveData
            // and errors reach errorLiveData.
            when (val result = deleteFeedUseCase.executeNow(feedId)) {
                is WResult.None -> {}
                is WResult.Loading -> {}
                is WResult.Success -> {
                    _deleteFeedSuccessLiveData.setValue(true)
                }

                is WResult.Error -> {
                    _errorLiveData.setValue(result)
                }

            }

        }
    }

    /**
     * 编辑心情
     */
    fun editMomentMood(moodBean: MoodBean?) {
        // Null is passed through, so observers must handle a cleared mood.
        _momentMoodLiveData.value = moodBean
    }

    /**
     * 编辑可见性
     */
    fun editMomentPrivacy(privacy: Boolean) {
        // Only stores the choice for the publish screen; no request is sent here.
        _momentPrivacyLiveData.value = privacy
    }

    fun getEmojiList() {
        viewModelScope.launchX {
            val listType = Types.newParameterizedType(List::class.java, MoodBean::class.java)
            val adapter = WowoKit.moshi.adapter<List<MoodBean>>(listType)
            // On success the fresh list replaces the LiveData value and overwrites the cache. On
            // error the cached list is shown, if any, and the error is still reported.
            val moodBeanListWR = momentMoodListUseCase.executeNow(Unit)
            when (moodBeanListWR) {
                is WResult.None -> {}
                is WResult.Loading -> {}
                is WResult.Success -> {
                    _momentMoodListLiveData.value = moodBeanListWR.data.list
                    // Writes under the same key that init and the error branch read, so the next
                    // launch starts from this list.
                    MMKVDefault().encode(
                        "app.moment.mood.list",
                        adapter.toJson(moodBeanListWR.data.list)

                    )
                }

                is WResult.Error -> {
                    val decodeString =
                        MMKVDefault().decodeString("app.moment.mood.list", "")
                    if (decodeString.isNotEmpty()) {
                        withContext(Dispatchers.IO) {
                            adapter.fromJson(decodeString)?.let {
                                _momentMoodListLiveData.postValue(it)
                            }
                        }

                    }
                    // Sent after the cached fallback, so the UI can show cached moods together
                    // with the error.
                    _errorLiveData.setValue(moodBeanListWR)
                }

            }

        }
    }

    fun getFeedDetail(feedId: String) {
        viewModelScope.launchX {
            // Two requests in sequence: the detail first, then the author's online status. A
            // failed status lookup still lets the detail through, without onlineStatus.
            val momentDetailWR = momentDetailUseCase.executeNow(feedId)
            when (momentDetailWR) {
                is WResult.None -> {}
                is WResult.Error -> {
                    _errorLiveData.setValue(momentDetailWR)
                }

                is WResult.Loading -> {}
                is WResult.Success -> {
                    val feedDetail = momentDetailWR.data
                    // With no user the lookup is still made with an empty id. Its result is then
                    // ignored, because the let below is skipped.
                    val uId = feedDetail.user?.id ?: ""
                    val onlineWR = userOnlineStatusUseCase.executeNow(uId)
                    if (onlineWR is WResult.Success) {
                        feedDetail.user?.let { user ->
                            user.onlineStatus = onlineWR.data[user.id]
                        }
                    }
                    // Emitted only after the status step has finished, so observers see the detail
                    // with its status already filled in.
                    _momentDetailLiveData.setValue(feedDetail)
                }
            }


        }
    }


    fun getIndexGuideMomentList() {
        viewModelScope.launchX {
            val guide = momentGuideUseCase.executeNow(Unit)
            when (guide) {
                is WResult.Success -> {
                    // Only Success and Error change state; every other result is ignored.
                    _momentGuideListLiveData.value = guide.data
                }

                is WResult.Error -> {
                    _errorLiveData.setValue(guide)
                }

                else -> {}
            }

        }
    }


    /**
     * 加载动态
     */
    fun getMomentList(refresh: Boolean, type: Int) {
        // A refresh requested during a running load is dropped too, along with its reset of index
        // and lv.
        if (getMomentProcessing) {
            return
        }
        // Resets the paging state before the request. Example: refresh sends index 0 and an empty
        // lv; if 20 items come back, the next load-more sends index 20 with the lv that page
        // returned.
        if (refresh) {
            momentLv = ""
            momentIndex = 0
        }
        viewModelScope.launchX {

            getMomentProcessing = true
            // An unknown type yields Loading, which the branch below ignores, so paging state and
            // LiveData stay unchanged.
            val result = when (type) {
                MOMENT_VALID -> getMomentListUseCase.executeNow(
                    FeedListParam(
                        index = momentIndex,
                        count = COUNT,
                        lv = momentLv
                    )
                )

                MOMENT_MORE -> getMomentMoreListUseCase.executeNow(
                    FeedListParam(
                        index = momentIndex,
                        count = COUNT,
                        lv = momentLv
                    )
                )

                MOMENT_READ -> getMomentReadListUseCase.executeNow(
                    FeedListParam(
                        index = momentIndex,
                        count = COUNT,
                        lv = momentLv
                    )
                )

                else -> WResult.Loading()
            }
            when (result) {
                is WResult.None -> {}
                is WResult.Loading -> {}
                is WResult.Success -> {
                    // Stored before the online-status call, so the next page uses it even though
                    // it is not yet emitted.
                    momentLv = result.data.lv
                    // The held ShowListBean is reused so pages build on one object. Only a refresh
                    // empties its list.
                    val showListBean = _momentListLiveData.value ?: ShowListBean()
                    if (refresh) {
                        showListBean.list.clear()
                    }
                    // One batched status request covers every author on the page, with ids joined
                    // by commas. Feeds without a user are skipped.
                    val uidStr = result.data.list.mapNotNull { it.user?.id }.joinToString(",")
                    val onlineWR = userOnlineStatusUseCase.executeNow(uidStr)
                    if (onlineWR is WResult.Success) {
                        result.data.list.forEach { feedDetail ->
                            feedDetail.user?.let { user ->
                                user.onlineStatus = onlineWR.data[user.id]
                            }
                        }
                    }
                    // loadMoreList holds only this page. hasMoreData comes from the server's
                    // hasMore().
                    showListBean.loadMoreList = result.data.list
                    showListBean.hasMoreData = result.data.hasMore()
                    showListBean.refresh = refresh
                    showListBean.loadDataFail = false
                    _momentListLiveData.setValue(showListBean)
                    //  按本次返回的数量推进 index
                    momentIndex += result.data.count
                }

                is WResult.Error -> {
                    _errorLiveData.setValue(result)
                    // The existing list is kept; only the failure flag changes, so the UI can show
                    // an error without losing loaded items.
                    val showListBean = _momentListLiveData.value ?: ShowListBean()
                    showListBean.loadDataFail = true
                    _momentListLiveData.setValue(showListBean)
                }
            }
            // Reached after both Success and Error, so the next call is allowed again.
            getMomentProcessing = false
        }

    }

    /**
     * 动态页面点赞动态
     */
    fun likeMoment(
        id: String,
        like: Boolean,
        source: String,
        feedSourceUid: String
    ) {
        viewModelScope.launchX {
            // like true calls the like use case and false calls unlike. The flag decides the
            // request; it is not toggled from any current state.
            val likeWR = if (!like) {
                momentUnlikeUseCase.executeNow(id)
            } else {
                momentLikeUseCase.executeNow(id)
            }
            when (likeWR) {
                is WResult.Success -> {
                    // Emitted only on success. FeedLikeEvent carries the same id and flag to other
                    // screens.
                    _momentLikeLiveData.setValue(id to if (like) 1 else 0)
                    EventBus.getDefault().post(FeedLikeEvent(id, like))
                }

                is WResult.Error -> {
                    _errorLiveData.setValue(likeWR)
                }

                else -> {}
            }
            // The analytics event is sent whatever the result, with reaction_id fixed to NA.
            GIOBuilder()
                .track("feed_reaction").withAttributeToString(
                    "feed_id", id
                ).withAttributeToString("source", source)
                .withAttributeToString("reaction_id", "NA")
                .withAttributeToString("feed_uid", feedSourceUid)
                .build()
        }


    }


    /**
     * 动态曝光
     */
    fun momentExposure(feedId: String, currentMomentType: Int, position: Int) {
        // Debounce. Example: A is added at 0 s and B at 0.5 s. The first job is cancelled, and the
        // second sends "A,B" at 1.5 s, then empties the set.
        exposureList.add(feedId)
        exposureJob?.cancel()
        exposureJob = viewModelScope.launchX {
            withContext(Dispatchers.IO) {
                delay(1000)
            }
            val joinToString = exposureList.joinToString(",")
            // Cleared right after joining, so the next window starts empty.
            exposureList.clear()
            when (val rs = momentExposureUseCase.executeNow(joinToString)) {
                is WResult.Error -> _errorLiveData.setValue(rs)
                else -> {}
            }
        }
        // Both analytics events fire on every call, immediately and unbatched, unlike the server
        // report above.
        GIOBuilder().track("exposure_feed")
            .withAttributeToString("feed_id", feedId)
            .withAttributeToString("source", "square")
            .build()
        GIOBuilder().track("feed_read")
            .withAttributeToString("index", position)
            .withAttributeToString(
                "type",
                when (currentMomentType) {
                    MOMENT_VALID -> {
                        "in_six"
                    }

                    MOMENT_MORE -> {
                        "out_six"
                    }

                    MOMENT_READ -> {
                        "already_read"
                    }

                    else -> {
                        "NA"
                    }
                }
            )
            .build()
    }

    /**
     * 录制动态完成后的回调
     */
    fun onRecordSuccess(param: Args.MediaParam) {
        // Photos pass through unchanged. For a video, videoCover is filled from the file path
        // first, so observers receive the param with its cover already set.
        viewModelScope.launchX {
            //  视频的缩略图
            if (!param.isPhoto) {
                param.videoCover = MediaStoreHelper.getCoverForVideo(param.path)
            }
            _momentCaptureLiveData.value = WEvent(param)
        }
    }

    fun selectLocation(location: LocationBean?) {
        _momentLocationLiveData.value = WEvent(location)
    }

    /**
     * @param momentStatus -1 时不处理
     */
    fun updateMomentStatus(feedId: String, momentStatus: Int) {
        // Only values of 0 or more are emitted; -1 and anything lower are ignored.
        if (momentStatus > -1) {
            _momentStatusLiveData.value = feedId to momentStatus
        }
    }


    fun updateUserLocation(lat: Double, lng: Double) {
        viewModelScope.launchX {
            // Fire-and-forget: the result is discarded and no LiveData changes.
            updateUserLocation.executeNow(Pair(lat, lng))
        }
    }
}
