/*
 * Holds the state of the moment-publishing screen and runs its server actions. Each action method
 * starts a coroutine in viewModelScope through launchX, calls one use case and sends the WResult
 * to a LiveData; failures go to the shared errorLiveData, and Loading or None results are ignored.
 * The mood, privacy and location edits only set LiveData values, and publishMoment reads none of
 * them, so the caller must pass them in as arguments. The mood list is shared through one MMKV
 * key: init and the error path of getMoodList read the cached JSON, and a successful getMoodList
 * rewrites it.
 */
package com.zenmerex.vchat.match.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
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
import com.zenmerex.vchat.base.domain.feed.MomentLikeUseCase
import com.zenmerex.vchat.base.domain.feed.MomentMoodListUseCase
import com.zenmerex.vchat.base.domain.feed.MomentPublishUseCase
import com.zenmerex.vchat.base.domain.feed.MomentUnlikeUseCase
import com.zenmerex.vchat.base.domain.feed.UpdateUserLocation
import com.zenmerex.vchat.base.domain.media.UploadImageUseCase
import com.zenmerex.vchat.base.domain.media.UploadVideoUseCase
import com.zenmerex.vchat.base.domain.profile.ProfileRepository
import com.zenmerex.vchat.base.domain.profile.PublishMomentParam
import com.zenmerex.vchat.base.domain.profile.UserOnlineStatusUseCase
import com.zenmerex.vchat.base.util.LiveDataEvent
import com.zenmerex.vchat.base.util.MutableLiveDataEvent
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.feed.viewmodel.SingleFeedViewModel
import com.zenmerex.vchat.feed.viewmodel.uploadMomentMedia
import com.zenmerex.vchat.utils.MediaStoreHelper

import com.squareup.moshi.Types

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PublishViewModel : ViewModel() {


    /**
     * Built lazily from the store and factory that ApplicationViewModelFactory returns, not from
     * this ViewModel's owner. ViewModelLazy keeps the first instance it resolves, so every
     * getSingleFeedViewModel call returns that same object.
     */
    private val singleFeedViewModelDelegate = ViewModelLazy(
        SingleFeedViewModel::class,
        { ApplicationViewModelFactory.getApplicationViewModelStore() },
        { ApplicationViewModelFactory.getViewModelFactory() })
    /**
     * These use cases share the WRepository object. The use cases below share the single
     * ProfileRepository created here.
     */
    private val uploadVideoUseCase = UploadVideoUseCase(WRepository)
    private val uploadImageUseCase = UploadImageUseCase(WRepository)
    private val userOnlineStatusUseCase = UserOnlineStatusUseCase(WRepository)

    private val repository = ProfileRepository()
    private val momentMoodListUseCase = MomentMoodListUseCase(repository)
    private val momentLikeUseCase = MomentLikeUseCase(repository)
    private val momentUnlikeUseCase = MomentUnlikeUseCase(repository)
    private val updateUserLocation = UpdateUserLocation(repository)

    private val momentDetailUseCase = FeedDetailUseCase(repository)
    private val momentChangePrivacyUseCase = MomentChangePrivacyUseCase(repository)
    private val deleteFeedUseCase = DeleteFeedUseCase(repository)
    private val publishMomentUseCase = MomentPublishUseCase(repository)

    /**
     * Receives both upload failures and publish results. Because it is a plain LiveData, an
     * observer that attaches later is given the last result again.
     */
    private val _publishMomentLiveData = MutableLiveData<WResult<FeedDetailBean>>()
    val publishMomentLiveData: LiveData<WResult<FeedDetailBean>> = _publishMomentLiveData

    private val _momentCaptureLiveData = MutableLiveData<WEvent<Args.MediaParam>>()
    val momentCaptureLiveData: LiveData<WEvent<Args.MediaParam>> = _momentCaptureLiveData

    private val _momentPictureLiveData = MutableLiveData<String>()
    val momentPictureLiveData: LiveData<String> = _momentPictureLiveData

    private val _momentMoodListLiveData = MutableLiveData<List<MoodBean>>()
    val momentMoodListLiveData: LiveData<List<MoodBean>> = _momentMoodListLiveData

    private val _validMomentLiveData = MutableLiveData<FeedDetailBean>()
    val validMomentLiveData: LiveData<FeedDetailBean> = _validMomentLiveData

    /**
     * Holds the feed id paired with 1 after a successful like, or 0 after a successful unlike.
     */
    private val _momentLikeLiveData = MutableLiveDataEvent<Pair<String, Int>>()
    val momentLikeLiveData: LiveDataEvent<Pair<String, Int>> = _momentLikeLiveData


    private val _momentDetailLiveData = MutableLiveDataEvent<FeedDetailBean>()
    val momentDetailLiveData: LiveDataEvent<FeedDetailBean> = _momentDetailLiveData


    private val _deleteFeedSuccessLiveData = MutableLiveDataEvent<Boolean>()
    val deleteFeedSuccessLiveData: LiveDataEvent<Boolean> = _deleteFeedSuccessLiveData

    private val _momentStatusSuccessLiveData = MutableLiveDataEvent<Int>()
    /**
     * Emits the status value the caller asked for, not a value read back from the server.
     */
    val momentStatusSuccessLiveData: LiveDataEvent<Int> = _momentStatusSuccessLiveData

    private val _momentGuideListLiveData = MutableLiveData<FeedListBean>()
    val momentGuideListLiveData: LiveData<FeedListBean> = _momentGuideListLiveData


    private val _errorLiveData = MutableLiveDataEvent<WResult.Error>()
    val errorLiveData: LiveDataEvent<WResult.Error> = _errorLiveData


    /**
     * The location is nullable, so choosing no location is still delivered as an event carrying
     * null.
     */
    private val _momentLocationLiveData = MutableLiveData<WEvent<LocationBean?>>()
    val momentLocationLiveData: LiveData<WEvent<LocationBean?>> = _momentLocationLiveData


    private val _momentPrivacyLiveData = MutableLiveData<Boolean>()
    val momentPrivacyLiveData: LiveData<Boolean> = _momentPrivacyLiveData

    private val _momentMoodLiveData = MutableLiveData<MoodBean>()
    val momentMoodLiveData: LiveData<MoodBean> = _momentMoodLiveData

    private val _momentStatusLiveData = MutableLiveData<Pair<String,Int>>()
    val momentStatusLiveData: LiveData<Pair<String,Int>> = _momentStatusLiveData


    init {
        // Show the cached mood list until a fresh one is loaded
        launchX(viewModelScope) {

            // Moshi needs an explicit parameterized Type for List<MoodBean>, because the element
            // type is erased at runtime.
            val moodListType = Types.newParameterizedType(List::class.java, MoodBean::class.java)
            val adapter = WowoKit.moshi.adapter<List<MoodBean>>(moodListType)
            // The empty default means a missing key skips parsing altogether.
            val cache = MMKVDefault().decodeString("app.moment.mood.list","")
            if (cache.isNotEmpty()) {
                // Parsing runs on the IO dispatcher, so the list is delivered with postValue
                // rather than setValue. A null parse result posts nothing.
                withContext(Dispatchers.IO){
                    val st =  adapter.fromJson(cache)
                    st?.let { _momentMoodListLiveData.postValue(it) }
                }
            }

        }
    }

    fun changeMomentPrivacyUseCase(feedId: String, status: Int) {
        launchX(viewModelScope) {
            when (val result =
                momentChangePrivacyUseCase.executeNow(FeedPrivacyBean(feedId, status))) {
                is WResult.Success -> {
                    // Only the requested status is emitted. The feed id is not included, so
                    // observers must already know which feed it refers to.
                    _momentStatusSuccessLiveData.setValue(status)
                }
                is WResult.Loading, is WResult.None -> {}
                is WResult.Error -> {
                    _errorLiveData.setValue(result)
                }

            }
        }

    }


    fun deleteMoment(feedId: String) {
        launchX(viewModelScope) {
            when (val result = deleteFeedUseCase.executeNow(feedId)) {
                is WResult.Success -> {
                    _deleteFeedSuccessLiveData.setValue(true)
                }
                is WResult.Loading, is WResult.None -> {}
                is WResult.Error -> {
                    _errorLiveData.setValue(result)
                }

            }
        }
    }

    fun editMomentMood(moodBean: MoodBean?) {
        _momentMoodLiveData.setValue(moodBean)
    }

    fun editMomentPrivacy(privacy: Boolean) {
        _momentPrivacyLiveData.setValue(privacy)
    }

    fun getFeedDetail(feedId: String) {
        launchX(viewModelScope) {

            when (val result = momentDetailUseCase.executeNow(feedId)) {
                is WResult.Success -> {
                    val feedDetail = result.data


                    // A feed with no user still makes this call, using an empty id. A failed
                    // status lookup does not block the detail, which is emitted either way.
                    val onlineStatus =
                        userOnlineStatusUseCase.executeNow(feedDetail.user?.id ?: "")

                    if (onlineStatus is WResult.Success) {
                        feedDetail.user?.let {
                            // Looks up the status in the returned map by the user's id and writes
                            // it into the bean before the bean is emitted.
                            it.onlineStatus = onlineStatus.data[it.id]
                        }
                    }

                    _momentDetailLiveData.setValue(feedDetail)


                }
                is WResult.Loading, is WResult.None -> {}
                is WResult.Error -> {
                    _errorLiveData.setValue(result)
                }

            }
        }
    }

    fun likeMoment(id: String, like: Boolean, source: String) {
        launchX(viewModelScope) {
            // The like flag picks which use case runs. Both return a WResult that is handled the
            // same way.
            val result = if (like) {
                momentLikeUseCase.executeNow(id)
            } else {
                momentUnlikeUseCase.executeNow(id)
            }
            if (result is WResult.Success) {
                _momentLikeLiveData.setValue(Pair(id, if (like) 1 else 0))
            } else if (result is WResult.Error) {
                _errorLiveData.setValue(result)
            }
            // The analytics event is built after every outcome, failures included, and reaction_id
            // is always the fixed "NA".
            GIOBuilder()
                .track("feed_reaction")
                .withAttributeToString("feed_id", id)
                .withAttributeToString("source", source)
                .withAttributeToString("reaction_id", "NA")
                .build()
        }
    }

    fun getSingleFeedViewModel(): SingleFeedViewModel {
        return singleFeedViewModelDelegate.value
    }

    fun onRecordSuccess(param: Args.MediaParam) {
        launchX(viewModelScope) {
            // Only videos get a cover, taken from MediaStoreHelper for the file at param.path.
            // Photos pass through unchanged. The param object itself is changed before it is
            // wrapped and emitted.
            if (!param.isPhoto) {
                param.videoCover = MediaStoreHelper.getCoverForVideo(param.path)
            }
            _momentCaptureLiveData.setValue(WEvent(param))
        }

    }


    /**
     * Uploads the captured media, then publishes it as a moment. A failed upload posts its error
     * and nothing is published.
     */
    fun publishMoment(param: Args.MediaParam, content: String, locationBean: LocationBean?, mood: MoodBean?, limit: Int) {
        launchX(viewModelScope) {
            // The upload result decides the guids. On Success its data is used. On Error the error
            // is posted and return@launchX ends the coroutine before anything is published. A
            // Loading or None result falls through to an empty string, so the moment is published
            // without media.
            val guids = when (val media = uploadMomentMedia(param, uploadImageUseCase, uploadVideoUseCase)) {
                is WResult.Success -> media.data
                is WResult.Error -> {
                    _publishMomentLiveData.value = media
                    return@launchX
                }
                else -> ""
            }
            // The location is serialized to a JSON string and sent as poi. With no location, poi
            // is null.
            val poi = locationBean?.let { WowoKit.moshi.adapter(LocationBean::class.java).toJson(it) }
            // Only the mood's id is sent. On success the response's feedDetailBean is wrapped in a
            // new Success, so observers of publishMomentLiveData get a FeedDetailBean. For
            // example, a post with no mood sends mood = null together with the given limit.
            when (val result = publishMomentUseCase.executeNow(PublishMomentParam(title = content, guids = guids, poi = poi, mood = mood?.id, limit = limit))) {
                is WResult.Success -> _publishMomentLiveData.value = WResult.Success(result.data.feedDetailBean)
                is WResult.Error -> _publishMomentLiveData.value = result
                is WResult.Loading, is WResult.None -> {}
            }
        }
    }

    fun selectLocation(location: LocationBean?) {
        _momentLocationLiveData.setValue(WEvent(location))
    }

    fun updateUserLocation(lat: Double, lng: Double) {
        launchX(viewModelScope) {
            // Latitude and longitude are passed as a Pair in that order. The result is not sent to
            // any LiveData.
            val result = updateUserLocation.executeNow(Pair(lat, lng))
            if (result is WResult.Success) {
            } else if (result is WResult.Error) {
            }
        }
    }

    fun getMoodList() {
        launchX(viewModelScope) {
            val moodListType = Types.newParameterizedType(List::class.java, MoodBean::class.java)
            val adapter = WowoKit.moshi.adapter<List<MoodBean>>(moodListType)
            when (val result = momentMoodListUseCase.executeNow(Unit)) {
                is WResult.Success -> {
                    // The fresh list is shown first and then written to the same MMKV key that
                    // init reads. This means the next ViewModel can start from the latest
                    // successful list.
                    _momentMoodListLiveData.setValue(result.data.list)

                    MMKVDefault().encode("app.moment.mood.list",adapter.toJson(result.data.list))

                }
                is WResult.Loading, is WResult.None -> {}
                is WResult.Error -> {
                    // Fall back to the cached mood list
                    val cache = MMKVDefault().decodeString("app.moment.mood.list","")
                    // An empty or missing cache skips the fallback, and only the error is
                    // reported.
                    if (cache.isNotEmpty()) {
                        withContext(Dispatchers.IO){
                            val st = adapter.fromJson(cache)
                            st?.let { _momentMoodListLiveData.postValue(it) }
                        }
                    }
                    // The error is reported even when a cached list was restored. That list was
                    // delivered through postValue, so it can reach observers after this error
                    // does.
                    _errorLiveData.setValue(result)
                }

            }
        }
    }
}
