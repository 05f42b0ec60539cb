/*
 * Declares the app's HTTP API as a Retrofit service: each suspend method names one POST endpoint,
 * and Retrofit turns its annotated parameters into a form-encoded body, a multipart body or an
 * empty body. Most methods let the converter read the JSON reply into WResponse around a bean
 * type, while a few hand the raw body back as a String for the caller to parse. The calls share no
 * state and need no particular order; each request is built only from its own arguments and
 * defaults. The companion's constants supply field keys that several endpoints reuse.
 */
package com.zenmerex.vchat.base.api

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.ChatSessionListWrap
import com.zenmerex.vchat.base.bean.CheckRegisterResult
import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.UserInfoBeanWrap
import com.zenmerex.vchat.base.bean.WResponse
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.bean.network.AppInnerUpDataInfoListBean
import com.zenmerex.vchat.base.bean.network.ApplyFriendBean
import com.zenmerex.vchat.base.bean.network.AudioUploadResult
import com.zenmerex.vchat.base.bean.network.ChatPromptCheckInfo
import com.zenmerex.vchat.base.bean.network.ContactListBean
import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.bean.network.FeedListBean
import com.zenmerex.vchat.base.bean.network.GifInfoBean
import com.zenmerex.vchat.base.bean.network.GifListBean
import com.zenmerex.vchat.base.bean.network.GroupNoticeListBean
import com.zenmerex.vchat.base.bean.network.GroupNoticeNumBean
import com.zenmerex.vchat.base.bean.network.HtmlBean
import com.zenmerex.vchat.base.bean.network.IMRegisterTokenBean
import com.zenmerex.vchat.base.bean.network.ImgUploadResult
import com.zenmerex.vchat.base.bean.network.LocationMapBean
import com.zenmerex.vchat.base.bean.network.MatchLikeBean
import com.zenmerex.vchat.base.bean.network.MessageSettingAllBean
import com.zenmerex.vchat.base.bean.network.PoiListBean
import com.zenmerex.vchat.base.bean.network.RecommendFriendListBean
import com.zenmerex.vchat.base.bean.network.RequestListBean
import com.zenmerex.vchat.base.bean.network.SearchUserBean
import com.zenmerex.vchat.base.bean.network.SettingListBean
import com.zenmerex.vchat.base.bean.network.UserListBean
import com.zenmerex.vchat.base.bean.network.UserOnlineStatusBean
import com.zenmerex.vchat.base.bean.network.VideoUploadResult
import com.zenmerex.vchat.base.bean.network.account.AccountInfo
import com.zenmerex.vchat.base.bean.network.account.ThirdLoginResult
import com.zenmerex.vchat.base.bean.network.alipay.AliCertifyVerifyToken
import com.zenmerex.vchat.base.bean.network.alipay.AlipayAuthInfo
import com.zenmerex.vchat.base.bean.network.app.AppUpGradeBean
import com.zenmerex.vchat.base.bean.network.app.WebSessionBean
import com.zenmerex.vchat.base.bean.network.banner.BannerListBean
import com.zenmerex.vchat.base.bean.network.chat.ChatBubbleListBean
import com.zenmerex.vchat.base.bean.network.chat.ChatDynamicBubbleListBean
import com.zenmerex.vchat.base.bean.network.chat.ChatTranslateResultBean
import com.zenmerex.vchat.base.bean.network.create.CreateVoteBean
import com.zenmerex.vchat.base.bean.network.feed.CommentBean
import com.zenmerex.vchat.base.bean.network.feed.FeedCommentListBean
import com.zenmerex.vchat.base.bean.network.feed.FeedLikeListBean
import com.zenmerex.vchat.base.bean.network.feed.FeedMatchListBean
import com.zenmerex.vchat.base.bean.network.feed.FeedMatchRecommendBean
import com.zenmerex.vchat.base.bean.network.feed.FeedMatchUnreadCount
import com.zenmerex.vchat.base.bean.network.feed.LikeOrCommentFeedListBean
import com.zenmerex.vchat.base.bean.network.feed.SquareFeedListBean
import com.zenmerex.vchat.base.bean.network.feed.TopicFeedListBean
import com.zenmerex.vchat.base.bean.network.follow.FansUserList
import com.zenmerex.vchat.base.bean.network.follow.FollowRecommendBean
import com.zenmerex.vchat.base.bean.network.follow.FollowUserFeedList
import com.zenmerex.vchat.base.bean.network.follow.FollowUserList
import com.zenmerex.vchat.base.bean.network.invite.InviteConfigBean
import com.zenmerex.vchat.base.bean.network.invite.InvitePicBean
import com.zenmerex.vchat.base.bean.network.invite.InviteResultBean
import com.zenmerex.vchat.base.bean.network.label.LabelBeanList
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.bean.network.label.LabelFeedListBean
import com.zenmerex.vchat.base.bean.network.label.LabelGuideListBean
import com.zenmerex.vchat.base.bean.network.label.UserProfileLabelBean
import com.zenmerex.vchat.base.bean.network.like.CardBean
import com.zenmerex.vchat.base.bean.network.like.CardListBean
import com.zenmerex.vchat.base.bean.network.like.LikeCardListBean
import com.zenmerex.vchat.base.bean.network.match.MatchConfigBean
import com.zenmerex.vchat.base.bean.network.match.MatchCountBean
import com.zenmerex.vchat.base.bean.network.match.MatchPeopleResultBean
import com.zenmerex.vchat.base.bean.network.match.TopicListBean
import com.zenmerex.vchat.base.bean.network.nearby.NearbyFeedListBean
import com.zenmerex.vchat.base.bean.network.notify.FansState
import com.zenmerex.vchat.base.bean.network.notify.NotifyBean
import com.zenmerex.vchat.base.bean.network.share.ShareCodeBean
import com.zenmerex.vchat.base.bean.network.share.ShareListBean
import com.zenmerex.vchat.base.bean.network.star.StarContentBean
import com.zenmerex.vchat.base.bean.network.user.PeopleCommonBean
import com.zenmerex.vchat.base.bean.network.wallet.FundListBean
import com.zenmerex.vchat.base.bean.network.wallet.WalletInfoBean
import com.zenmerex.vchat.base.bean.network.wallet.WithdrawResultBean

import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * Retrofit builds the implementation from these annotations at runtime, so each method's path,
 * HTTP verb and form keys make up the wire contract: renaming a Kotlin parameter changes nothing
 * that is sent, while editing a key string does. Kotlin default arguments are filled in before the
 * proxy sees the call, so defaults such as WowoKit.getDeviceId() or the System.getProperty URL
 * lookup are evaluated again on every call. A null field value is dropped from the form body, but
 * an empty-string default is still sent, so chatPromptCheck() posts type=&remote_id= with both
 * values empty.
 */
interface WService {


    /**
     * Sends the target under the shared remoteid key and the optional message under msg. Because
     * msg defaults to null and Retrofit skips null form fields, applyFriend("42") posts only
     * remoteid=42, while applyFriend("42", "hi") posts remoteid=42&msg=hi. The remoteIds parameter
     * is a single String, so if several targets are sent together, the caller must combine them
     * into that one value; this method neither splits nor joins anything. The reply is parsed into
     * WResponse<ApplyFriendBean>.
     */
    @POST("/v1/relation/action/apply")
    @FormUrlEncoded
    suspend fun applyFriend(@Field(REMOTE_ID) remoteIds: String,@Field("msg") msg:String?=null): WResponse<ApplyFriendBean>

    /**
     * Returns the response body as a plain String instead of a WResponse, so the caller receives
     * the unparsed reply and must read any status or error code from it itself. Because the
     * declared type is the body and not Retrofit's Response wrapper, an HTTP error status surfaces
     * as a thrown HttpException and a connection failure as an IOException, both raised from the
     * suspending call. The same holds for every other method in this interface, so callers need
     * their own exception handling around each call.
     */
    @POST("/v1/relation/block/index")
    @FormUrlEncoded
    suspend fun blockUser(@Field(REMOTE_ID) remoteIds: String): String

    /**
     * Posts two caller-prepared strings under the keys d and iv, and both are required. The method
     * passes them through unchanged and Retrofit only form-encodes them, so characters such as +,
     * / or = in either value are percent-escaped on the wire. The caller must not escape them
     * beforehand, or they would be escaped twice. The reply is modelled as WResponse<EmptyData>,
     * so success can only be judged from the wrapper's own fields.
     */
    @POST("/v1/contact/upload")
    @FormUrlEncoded
    suspend fun uploadContact(@Field("d") data: String, @Field("iv") ivStr: String): WResponse<EmptyData>

    /**
     * Counterpart of blockUser. It uses the same remoteid key and returns the same raw String
     * reply, so one piece of handling code can serve both calls. The remoteIds value is sent
     * exactly as the caller provides it, under the same key that blockUser uses.
     */
    @POST("/v1/relation/block/unblock")
    @FormUrlEncoded
    suspend fun unblockUser(@Field(REMOTE_ID) remoteIds: String): String

    /**
     * 检查H5页面
     */
    @POST("/v1/app/h5/page")
    suspend fun getH5Link(): WResponse<HtmlBean>

    /**
     * 获取第三方配置信息
     */
    @POST("/v1/app/config/kv")
    suspend fun getKVConfig(): String

    /**
     * 获取动态气泡获取
     */
    @POST("/v1/app/config/dynamicbubble")
    suspend fun chatDynamicBubbleList(): WResponse<ChatDynamicBubbleListBean>

    /**
     * 获取聊天气泡
     */
    @POST("/v1/app/config/bubble")
    suspend fun chatBubbleList(): WResponse<ChatBubbleListBean>

    /**
     * 获取广告列表
     */
    @POST("/v1/app/config/banner")
    suspend fun getBanner(): WResponse<BannerListBean>

    /**
     * 聊天顶部提示检查
     */
    @POST("/v1/app/check/topbar")
    @FormUrlEncoded
    suspend fun chatPromptCheck(
        @Field("type") type: String = "",
        @Field("remote_id") remoteId: String = "",
    ): WResponse<ChatPromptCheckInfo>

    /**
     * 音频转文字
     */
    @POST("/v1/audio/transform/check")
    @FormUrlEncoded
    suspend fun translateAudio(@Field("audio_url") audioUrl: String = ""): WResponse<ChatTranslateResultBean>

    /**
     * 屏闭聊天内容
     */
    @POST("/v1/im/action/screen")
    @FormUrlEncoded
    suspend fun reportScreen(@Field("json") msg: String = ""): WResponse<EmptyData>

    /**
     * 获取互动资料
     */
    @POST("/v1/app/config/sticker")
    suspend fun getEffectConfig(): String

    /**
     * 检测app接口
     */
    @POST("v1/tool/getResource")
    @FormUrlEncoded
    suspend fun checkAppUpGrade(@Field("type") type: String = ""): WResponse<AppUpGradeBean>

    /**
     * 内部包检测
     * @param projectName w_wowo,w_wowo_inter
     */
    @FormUrlEncoded
    @POST
    suspend fun checkUpgradeInner(
        @Url url: String = System.getProperty("vchat.update.url", "https://api.update-host.example") + "/h5/office/package/listcommon",
        @Field("project_name") projectName: String
    ): WResponse<AppInnerUpDataInfoListBean>

    /**
     * 注册im
     */
    @POST("/v1/im/login/register")
    suspend fun registerIM(): WResponse<IMRegisterTokenBean>


    @POST("/v1/contact/list")
    suspend fun getContactList(): WResponse<ContactListBean>


    /**
     * IM 别名设置
     */
    @POST("/v1/im/action/alias")
    @FormUrlEncoded
    suspend fun setAlias(
        @Field("opt_type") optType: String = "",
        @Field("token") token: String = "",
    ): WResponse<EmptyData>


    /**
     * 修改自身信息
     */
    @POST("/v1/user/index/submitUserInfo")
    @FormUrlEncoded
    suspend fun submitUserInfo(@FieldMap params: Map<String, String>): WResponse<UserInfoBeanWrap>


    /**
     *
     * 检验当前邀请码
     * @param code  String 邀请码
     * @return 错误，或者成功与否
     */
    @POST("/v1/app/share/codecheck")
    @FormUrlEncoded
    suspend fun checkCode(@Field("code") code: String = ""): WResponse<ShareCodeBean>

    /**
     *
     * 提交邀请码，暴露可分享接口
     * @param code String 邀请码
     *
     */
    @POST("/v1/app/share/add")
    @FormUrlEncoded
    suspend fun addFriendByCode(@Field("code") code: String = ""): WResponse<EmptyData>

    /**
     *
     * 分享页面渲染参数
     *
     */
    @POST("/v1/app/share/config")
    @FormUrlEncoded
    suspend fun getShareConfig(
        @Field("type") type: String = "",
        @Field("id") id: String = "",
    ): WResponse<ShareListBean>

    /**
     * 获取会话列表
     *
     */
    @POST("/v1/im/session/list")
    @FormUrlEncoded
    suspend fun getChatSessionList(
        @Field("is_new_install") isNewInstall: Int = 1,
    ): WResponse<ChatSessionListWrap>

    /**
     * 注册信息后，做信息验证
     *
     */
    @POST("/v1/user/index/submitCheck")
    @FormUrlEncoded
    suspend fun checkRegisterInfo(@FieldMap params: Map<String, String>): WResponse<CheckRegisterResult>

    /**
     *提交学生相关照片
     */
    @POST("/v1/app/verify/submit")
    @FormUrlEncoded
    suspend fun submitStudentPapers(@Field("guid") guid: String): WResponse<EmptyData>


    /**
     * 手机号登录
     */
    @POST("/v2/app/signin/signIn")
    @FormUrlEncoded
    suspend fun verifyPhoneCodeLogin(
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("wechat_id") wechatInfo: String,
    ): WResponse<AccountUser>

    /**
     * 第三方登录
     *
     * @param type  类型
     * @param code  拉起对应平台，返回的code
     */
    @POST("/v1/app/signin/thirdLogin")
    @FormUrlEncoded
    suspend fun thirdLogin(
        @Field("type") type: String,
        @Field("code") code: String
    ): WResponse<ThirdLoginResult>

    /**
     * Takes no arguments and sends an empty POST body, so nothing passed from this side can change
     * the result; the reply is parsed into WResponse<NotifyBean>. As a suspend function, it must
     * be called from a coroutine. Retrofit runs the network exchange on OkHttp's own threads, so
     * calling it from the main dispatcher suspends the coroutine without blocking the main thread.
     */
    @POST("/v1/user/notify/state")
    suspend fun getNotifyState(): WResponse<NotifyBean>

    /**
     * 阿里实人认证验证 token 获取
     *
     * @return 获取token
     */
    @POST("/v1/app/account/getVerifyToken")
    suspend fun getAliCertifyVerifyToken(
    ):
            WResponse<AliCertifyVerifyToken>

    /**
     * 实名认证状态检查
     *
     * @return 是否成功
     */
    @POST("/v1/app/account/checkVerifyResult")
    suspend fun checkCertifyResult():
            WResponse<AccountInfo>

    /**
     * 阿里实人认证-自有方案的认证状态检查
     *
     * @return 是否成功
     */
    @POST("/v1/app/account/alipayAuthInfo")
    suspend fun getAlipayAuthInfo():
            WResponse<AlipayAuthInfo>


    /**
     * 第三方信息绑定
     *
     * @param type  类型
     * @param code  拉起对应平台，返回的code
     * @return 是否成功
     */
    @POST("/v1/app/account/bind")
    @FormUrlEncoded
    suspend fun bindThird(
        @Field("type") type: String,
        @Field("code") code: String
    ): WResponse<AccountInfo>


    /**
     * 第三方信息解除绑定
     *
     * @return 是否成功
     */
    @POST("/v1/app/account/unbind")
    @FormUrlEncoded
    suspend fun unbindThird(
        @Field("type") type: String,
    ):
            WResponse<EmptyData>


    /**
     * 获取个人信息
     *
     * @return 返回用户信息
     */
    @POST("/v1/app/account/info")
    suspend fun getAccountInfo():
            WResponse<AccountInfo>


    /**
     * 基础邀请配置接口
     *
     * @return 邀请帖文案，海报，邀请码
     */
    @POST("/v1/app/invite/config")
    suspend fun getInviteConfig():
            WResponse<InviteConfigBean>


    /**
     * The path has no leading slash, unlike most paths here. Retrofit resolves it against the base
     * URL the way a relative link is resolved. If the base URL ends in a path segment such as
     * api/, this call goes to api/v1/app/wallet/info under that host, whereas a path that starts
     * with / drops that segment and begins at the host root. With a base URL that has no path,
     * both forms reach the same place. The reply is parsed into WResponse<WalletInfoBean>.
     */
    @POST("v1/app/wallet/info")
    suspend fun getWalletInfo():
            WResponse<WalletInfoBean>

    /**
     * Offset paging: index is the start position and count is the page size, and both are sent as
     * decimal text, so getFundList(0, 20) posts index=0&count=20. Nothing here decides whether
     * index counts items or pages. The keys match INDEX and COUNT in the companion but are written
     * inline, so editing those constants does not change this request. As with getWalletInfo, the
     * path has no leading slash, so where the request goes depends on the base URL's path.
     */
    @POST("v1/app/wallet/fundList")
    @FormUrlEncoded
    suspend fun getFundList(
        @Field("index") index: Int,
        @Field("count") count: Int
    ): WResponse<FundListBean>

    /**
     * 钱包提现
     */
    @POST("v1/app/wallet/withdraw")
    @FormUrlEncoded
    suspend fun withdraw(
        @Field("id") id: String
    ): WResponse<WithdrawResultBean>


    /**
     * 获取分享图片接口
     *
     * @return 返回html和邀请码
     */
    @POST("/v1/app/invite/sharePic")
    suspend fun sharePic(): WResponse<InvitePicBean>


    /**
     * 分享邀请码关系绑定
     *
     * @param code 邀请码
     * @return 是否可领取奖励
     */
    @POST("/v2/app/invite/submitCode")
    @FormUrlEncoded
    suspend fun submitInviteCode(@Field("code") code: String): WResponse<InviteResultBean>


    /**
     * 滑动验证相关
     *
     * @param geeToken 滑动验证标记。客户端之前获取的返回
     * @param geetestChallenge 挑战（chanllenge），即滑动验证组件返回的客户端一次性验证码参数值。
     * @param geetestValidate 滑动验证组件返回的客户端一次性验证码验证结果。
     * @param geetestSeccode geetestValidate+'|jordan'
     *
     * @return 是否通过验证
     */
    @POST("/v1/gee/validate")
    @FormUrlEncoded
    suspend fun getValidateInfo(
        @Field("gee_token") geeToken: String = "",
        @Field("geetest_challenge") geetestChallenge: String = "",
        @Field("geetest_validate") geetestValidate: String = "",
        @Field("geetest_seccode") geetestSeccode: String = ""
    ): String

    /**
     * 上传图片
     *
     */
    @Multipart
    @POST("/v1/tool/index/uploadImg")
    suspend fun uploadAvatar(@Part part: MultipartBody.Part): WResponse<ImgUploadResult>

    /**
     * 上传视频
     *
     */
    @Multipart
    @POST
    suspend fun uploadVideo(@Url url: String, @Part part: MultipartBody.Part): WResponse<VideoUploadResult>

    /**
     * 上传视频
     *
     */
    @Multipart
    @POST("/v1/tool/index/uploadVideo")
    suspend fun uploadVideo(@Part part: MultipartBody.Part): WResponse<VideoUploadResult>

    /**
     * 上传音频
     *
     */
    @Multipart
    @POST("/v1/tool/index/uploadAudio")
    suspend fun uploadAudio(@Part part: MultipartBody.Part): WResponse<AudioUploadResult>

    /**
     * 聊天 poke
     *
     */
    @FormUrlEncoded
    @POST("/v1/im/action/poke")
    suspend fun poke(
        @FieldMap map: Map<String, String>,
    ): WResponse<EmptyData>

    /**
     * 登出
     *
     */
    @POST("/v1/app/signin/signOut")
    suspend fun logout(): String

    /**
     * IM, 添加好友同意
     *
     */
    @POST("/v1/relation/action/agree")
    @FormUrlEncoded
    suspend fun agreeRequest(@Field("remoteid") remoteId: String): String

    /**
     * add contact
     * 好友申请列表
     */
    @FormUrlEncoded
    @POST("/v1/relation/friend/waiting")
    suspend fun getFriendRequestList(
        @Field("deviceId") deviceId: String = WowoKit.getDeviceId()
    ): WResponse<RequestListBean>

    /**
     * 好友列表
     */
    @FormUrlEncoded
    @POST("/v1/relation/friend/lists")
    suspend fun getFriendList(
        @Field("deviceId") deviceId: String = WowoKit.getDeviceId()
    ): WResponse<UserListBean>


    /**
     * 获取好友推荐列表
     */
    @POST("/v1/user/index/recommend")
    @FormUrlEncoded
    suspend fun getRecommendList(@Field("deviceId") deviceId: String = WowoKit.getDeviceId()): WResponse<RecommendFriendListBean>

    /**
     * IM, 好友备注
     */
    @FormUrlEncoded
    @POST("/v1/relation/remark/index")
    suspend fun remarkUser(
        @Field("remoteid") remoteId: String,
        @Field("name") nickName: String
    ): WResponse<UserInfoBean>

    /**
     * Sends a single id under the shared remoteid key. The parameter name is singular here, unlike
     * blockUser's remoteIds, but the key on the wire is the same. The caller must parse the raw
     * String reply, and HTTP failures arrive as exceptions rather than inside a wrapper.
     */
    @POST("/v1/relation/action/del")
    @FormUrlEncoded
    suspend fun deleteUser(@Field(REMOTE_ID) remoteId: String): String

    /**
     * Declines a pending request by posting remoteid through the REMOTE_ID constant. agreeRequest
     * above writes the key as the literal "remoteid", which produces the same form field, so
     * accept and decline send their target under the same name. The reply is an unparsed String.
     */
    @POST("/v1/relation/action/refuse")
    @FormUrlEncoded
    suspend fun refuseRequest(@Field(REMOTE_ID) remoteId: String): String


    /**
     * IM, 拒绝入群申请
     */
    @POST("/v1/group/action/reject")
    @FormUrlEncoded
    suspend fun refuseJoinGroup(@Field("msg_id") msgId: String = ""): String

    /**
     * IM, 拉群
     */
    @POST("/v1/group/action/create")
    @FormUrlEncoded
    suspend fun createGroup(
        @Field("remoteids") groupMembers: String
    ): WResponse<GroupInfoBean>

    /**
     * IM, 加群搜索群
     */
    @POST("/v1/group/profile/search")
    @FormUrlEncoded
    suspend fun searchGroup(@Field("code") groupCode: String): WResponse<GroupInfoBean>

    /**
     * IM, 加群
     */
    @POST("/v1/group/action/pullJoin")
    @FormUrlEncoded
    suspend fun joinGroup(
        @Field("gid") groupId: String,
        @Field("remoteids") groupMembers: String
    ): WResponse<GroupInfoBean>

    /**
     * IM, 同意加群
     */
    @POST("/v1/group/action/agree")
    @FormUrlEncoded
    suspend fun agreeJoinGroup(@Field("msg_id") msgId: String = ""): String

    /**
     * IM, 获取群资料
     */
    @POST("/v1/group/profile/index")
    @FormUrlEncoded
    suspend fun getGroupProfile(@Field("gid") groupId: String): WResponse<GroupInfoBean>

    /**
     * IM, 退群
     */
    @POST("/v1/group/action/quit")
    @FormUrlEncoded
    suspend fun quitGroup(@Field("gid") groupId: String): String

    /**
     * IM, 申请加群
     */
    @POST("/v1/group/action/apply")
    @FormUrlEncoded
    suspend fun applyGroup(@Field("code") groupCode: String, @Field("reason") reason: String): String

    /**
     * IM, 群消息通知
     */
    @POST("/v1/group/msg/status")
    suspend fun getGroupNoticeStatus(): WResponse<GroupNoticeNumBean>

    /**
     * IM, 群消息通知列表
     */
    @POST("/v1/group/msg/list")
    @FormUrlEncoded
    suspend fun groupNoticeList(
        @Field("index") index: Int = 0,
        @Field("count") count: Int = 0
    ): WResponse<GroupNoticeListBean>

    /**
     * IM, 编辑群资料
     */
    @POST("/v1/group/action/edit")
    @FormUrlEncoded
    suspend fun editGroup(
        @FieldMap map: Map<String, String>,
    ): WResponse<GroupInfoBean>

    /**
     * IM, 群备注
     */
    @POST("/v1/group/action/remark")
    @FormUrlEncoded
    suspend fun groupRemark(
        @Field("gid") gid: String = "",
        @Field("remark") remark: String = ""
    ): WResponse<EmptyData>

    /**
     * IM, 消息撤回
     */
    @POST("/v1/im/action/withdraw")
    @FormUrlEncoded
    suspend fun msgWithdraw(
        @FieldMap map: Map<String, String>,
    ): WResponse<EmptyData>

    /**
     * IM, 在线状态查询
     */
    @POST("/v1/im/check/online")
    @FormUrlEncoded
    suspend fun userOnlineStatus(
        @Field("userids") userIds: String
    ): WResponse<Map<String, UserOnlineStatusBean>>

    /**
     * IM, 群删除成员
     */
    @POST("/v1/group/action/kick")
    @FormUrlEncoded
    suspend fun deleteGroupMember(
        @Field("gid") gid: String,
        @Field("remoteids") groupMembers: String
    ): WResponse<EmptyData>

    /**
     * IM, 群邀请开关
     */
    @POST("/v1/group/action/changeInviteSetting")
    @FormUrlEncoded
    suspend fun changeInviteSetting(
        @Field("gid") gid: String = "",
        @Field("toggle") toggle: String = "",
    ): WResponse<EmptyData>

    /**
     * IM, 群重置二维码
     */
    @POST("/v1/group/action/resetGroupCode")
    @FormUrlEncoded
    suspend fun resetGroupCode(
        @Field("gid") gid: String = "",
    ): WResponse<EmptyData>

    /**
     * 获取用户个人资料
     */
    @POST("/v1/user/index/profile")
    @FormUrlEncoded
    suspend fun getUserProfile(
        @Field("user_id") userId: String,
        @Field("source") source: String,
    ): WResponse<UserInfoBeanWrap>

    /**
     * IM，设置
     * 根据接口的 type 决定
     */
    @POST("/v1/setting/message/quiet")
    @FormUrlEncoded
    suspend fun setMessageQuiet(
        @FieldMap map: Map<String, String>,
    ): String


    /**
     * IM，设置
     * 分组
     */
    @POST("/v1/setting/message/all")
    suspend fun messageSettingAll(): WResponse<MessageSettingAllBean>

    /**
     * IM，设置 二级设置
     */
    @POST("/v1/app/check/settinggoto")
    suspend fun getSettingGoto(): WResponse<SettingListBean>

    /**
     * IM，设置 二级设置
     */
    @POST("/v1/app/read/settinggoto")
    @FormUrlEncoded
    suspend fun readSettingGoto(
        @Field("key") key: String = "",
        @Field("version") version: Int = 0
    ): WResponse<EmptyData>

    /**
     * IM，设置 推送通知返回结果
     */
    @POST("/v1/setting/privacy/push")
    @FormUrlEncoded
    suspend fun reportPushSwitch(@Field("switch") result: Int): WResponse<EmptyData>

    /**
     * IM 设置 小组件灵动岛入口提醒开关
     */
    @POST("/v1/setting/starwidget/toggle")
    @FormUrlEncoded
    suspend fun reportStar(@Field("switch") switch: Int): WResponse<EmptyData>

    /**
     * IM，设置 查询个数
     */
    @POST("/v1/relation/fans/state")
    suspend fun getFansState(): WResponse<FansState>

    /**
     *  关注列表
     */
    @POST("/v1/relation/list/followList")
    @FormUrlEncoded
    suspend fun getFollowList(
        @Field("user_id") userId: String,
        @Field("index") index: Int,
        @Field("count") count: Int
    ): WResponse<FollowUserList>

    /**
     *  粉丝列表
     */
    @POST("/v1/relation/list/fansList")
    @FormUrlEncoded
    suspend fun getFansList(
        @Field("user_id") userId: String,
        @Field("index") index: Int,
        @Field("count") count: Int
    ): WResponse<FansUserList>


    /**
     *  关注列表
     *
     *  @param score 渲染出动态的最后一条 score
     */
    @POST("/v1/user/feed/followList")
    @FormUrlEncoded
    suspend fun getFollowFeedList(
        @Field("score") score: String? = null,
        @Field("count") count: Int,
        @Field("is_skip_owner") isSkipOwner: Int
    ): WResponse<FollowUserFeedList>

    /**
     *  关注列表添加/取消关注
     *
     * @param userId 好友id
     */
    @POST("/v1/relation/action/follow")
    @FormUrlEncoded
    suspend fun followUser(
        @Field("user_id") userId: String,
    ): WResponse<EmptyData>

    /**
     *  关注列表添加/取消关注
     *
     * @param userId 好友id
     */
    @POST("/v1/relation/action/unfollow")
    @FormUrlEncoded
    suspend fun unfollowUser(
        @Field("user_id") userId: String,
    ): WResponse<EmptyData>

    /**
     *  添加/取消关注好友
     *
     * @param userId 好友id
     */
    @POST("/v1/relation/action/unfans")
    @FormUrlEncoded
    suspend fun unfans(
        @Field("user_id") userId: String,
    ): WResponse<EmptyData>

    /**
     *  关注推荐
     *
     * @return 返回推荐列表
     */
    @POST("/v1/relation/list/recommendFollow")
    suspend fun getFollowRecommendList(): WResponse<List<FollowRecommendBean>>

    /**
     * 获取匹配场景配置接口
     * @param matchGender 匹配的性别
     * @return 返回配置相关数据
     */
    @POST("/v3/user/match/config")
    @FormUrlEncoded
    suspend fun getMatchConfig(@Field("match_gender") matchGender: Int): WResponse<MatchConfigBean>

    /**
     * 获取剩余匹配次数
     */
    @POST("/v3/user/match/residue")
    suspend fun getMatchCount(): WResponse<MatchCountBean>


    /**
     * 获取匹配卡片流
     * @param lat 纬度
     * @param lng 经度
     * @param gender 匹配性别
     * @param score 卡片索引
     * @return 返回卡片
     */
    @POST("v1/user/card/list")
    @FormUrlEncoded
    suspend fun getCardList(
        @Field(LAT) lat: String? = null,
        @Field(LNG) lng: String? = null,
        @Field(GENDER) gender: Int? = null,
        @Field(SCORE) score: String
    ):
            WResponse<CardListBean>


    /**
     * 获取身边动态
     * @param score 滑动的索引
     * @param count 数量
     * @param lat 现在的纬度
     * @param lng 现在的经度
     */
    @POST("/v3/user/feed/nearbyList")
    @FormUrlEncoded
    suspend fun getNearbyFeedList(
        @Field(COUNT) count: Int,
        @Field(SCORE) score: String,
        @Field(LAT) lat: String,
        @Field(LNG) lng: String
    ): WResponse<NearbyFeedListBean>


    /**
     * 管理消息列表曝光数据上报
     *
     * @param feedIds 消息id列表多个使用逗号隔开
     */
    @POST("/v3/user/feed/nearbyFeedExposure")
    @FormUrlEncoded
    suspend fun nearbyFeedExposure(
        @Field("feed_ids") feedIds: String
    ):
            WResponse<EmptyData>


    /**
     * 广场消息上报曝光数据
     *
     * @param feedIds 消息id列表多个使用逗号隔开
     */
    @POST("/v3/user/feed/squareFeedExposure")
    @FormUrlEncoded
    suspend fun squareFeedExposure(
        @Field("feed_ids") feedIds: String
    ):
            WResponse<EmptyData>


    /**
     * 获取广场内容
     * @param count 数量
     * @param score 最后一个的
     */
    @POST("/v3/user/feed/squareItemList")
    @FormUrlEncoded
    suspend fun getSquareFeedList(
        @Field(COUNT) count: Int,
        @Field(SCORE) score: String,
        @Field("read_feeds") readFeeds: String
    ): WResponse<SquareFeedListBean>


    /**
     * 获取搜索对象
     * @param keyword 搜索的关键词
     * @return 返回匹配列表
     */
    @POST("/v1/user/index/searchV2")
    @FormUrlEncoded
    suspend fun searchUser(
        @Field("keyword") keyword: String
    ): WResponse<SearchUserBean>

    /**
     * 获取匹配列表
     *
     * @param distance 匹配的距离
     */
    @POST("/v3/user/feed/match")
    @FormUrlEncoded
    suspend fun getMatchList(
        @Field("distance") distance: String = "",
        @Field("gender") gender: String = ""
    ): WResponse<FeedListBean>


    /**
     * 赞或不喜欢
     *
     * @param feedId feed 的id
     */
    @POST("/v3/user/feed/dislike")
    @FormUrlEncoded
    suspend fun dislikeMatch(
        @Field("feed_id") feedId: String
    ): WResponse<EmptyData>


    /**
     * 点赞卡片
     *
     * @param userId 用户id
     */
    @POST("v1/user/card/like")
    @FormUrlEncoded
    suspend fun likeCard(
        @Field("user_id") userId: String
    ): WResponse<EmptyData>


    /**
     * 不喜欢卡片
     *
     * @param userId 用户id
     */
    @POST("v1/user/card/dislike")
    @FormUrlEncoded
    suspend fun dislikeCard(
        @Field("user_id") userId: String
    ): WResponse<EmptyData>


    /**
     * 获取匹配结果
     *
     * @param feedId feed 的id
     */
    @POST("/v3/user/feed/like")
    @FormUrlEncoded
    suspend fun likeMatch(
        @Field("feed_id") feedId: String
    ): WResponse<MatchLikeBean>


    /**
     * 相似度匹配人
     *
     * @param matchGender 匹配的性别
     */
    @POST("/v3/user/match/userlist")
    @FormUrlEncoded
    suspend fun matchPeople(
        @Field("match_gender") matchGender: Int
    ): WResponse<MatchPeopleResultBean>


    /**
     * 相似度匹配人 共同点
     *
     * @param remoteUserId 可能匹配到的人id
     */
    @POST("/v3/user/match/common")
    @FormUrlEncoded
    suspend fun userCommon(
        @Field("remote_user_id") remoteUserId: String
    ): WResponse<PeopleCommonBean>


    /**
     * 主题匹配接口
     */
    @POST("/v3/user/feed/topiclist")
    suspend fun getTopicList(
    ): WResponse<TopicListBean>


    /**
     * 相似度匹配人，退出匹配
     */
    @POST("/v3/user/feed/quit")
    suspend fun quitMatch(
    ): WResponse<EmptyData>


    /**
     * 相似度匹配人，删除匹配记录
     * @param id 用户匹配到的id
     */
    @POST("/v3/user/match/del")
    @FormUrlEncoded
    suspend fun deleteFeedMatch(
        @Field("id") id: String
    ): WResponse<EmptyData>

    /**
     * 相似匹配人，足迹
     *
     * @param id 用户匹配到的id
     */
    @POST("/v3/user/match/read")
    @FormUrlEncoded
    suspend fun exposureFeedMatch(
        @Field("id") id: String
    ): WResponse<EmptyData>

    /**
     * 相似度匹配人，匹配记录列表
     *
     * @param score 下拉索引
     */
    @POST("/v3/user/match/list")
    @FormUrlEncoded
    suspend fun getFeedMatchList(
        @Field(SCORE) score: String
    ): WResponse<FeedMatchListBean>

    /**
     * 相似度匹配人，获取其他场景是否有可匹配的
     */
    @POST("/v3/user/match/state")
    suspend fun getRecommendFeedMatch(
    ): WResponse<FeedMatchRecommendBean>


    /**
     * 匹配点赞的未读消息
     */
    @POST("/v2/user/feed/test")
    suspend fun getFeedMatchUnreadCount(
    ): WResponse<FeedMatchUnreadCount>

    /**
     * 点赞列表
     * @param feedId feed 的id
     */
    @POST("/v1/user/feed/likeList")
    @FormUrlEncoded
    suspend fun getLikeList(
        @Field("feed_id") feedId: String,
        @Field(INDEX) index: Int,
        @Field(COUNT) count: Int,
    ): WResponse<FeedLikeListBean>

    /**
     * 赞到的列表接口
     *
     * @param score 下拉索引
     * @param count 每次拉取的数量
     */
    @POST("v1/user/card/getLikeUsers")
    @FormUrlEncoded
    suspend fun getMyLikeCardList(
        @Field(COUNT) count: Int,
        @Field(SCORE) score: String,
    ): WResponse<LikeCardListBean>


    /**
     * 喜欢我的接口列表
     *
     * @param score 下拉索引
     * @param count 每次拉取的数量
     */
    @POST("v1/user/card/getBeLikedUsers")
    @FormUrlEncoded
    suspend fun getLikeMeCardList(
        @Field(COUNT) count: Int,
        @Field(SCORE) score: String,
    ): WResponse<LikeCardListBean>


    /**
     * 获取我的卡片信息
     */
    @POST("v1/user/card/info")
    suspend fun getMyCard(
    ): WResponse<CardBean>

    /**
     * 获取标签位置
     *
     * @param lng X轴
     * @param lat Y轴
     * @param width宽度
     * @param height高度
     */
    @POST("/v1/user/location/map")
    @FormUrlEncoded
    suspend fun getLocationMap(
        @Field(LNG) lng: Double,
        @Field(LAT) lat: Double,
        @Field("width") width: Int,
        @Field("height") height: Int

    ): WResponse<LocationMapBean>

    /**
     * 查询标签位置列表
     *
     * @param lng X轴
     * @param lat Y轴
     * @param index index
     * @param count 数量
     */
    @POST("/v1/user/location/site")
    @FormUrlEncoded
    suspend fun getPoiList(
        @Field(LNG) lng: Double,
        @Field(LAT) lat: Double,
        @Field(INDEX) index: Int,
        @Field(COUNT) count: Int

    ): WResponse<PoiListBean>

    /**
     * 根据关键字 查询标签位置列表
     *
     * @param lng X轴
     * @param lat Y轴
     * @param keyword 标签
     * @param index index
     * @param count 数量
     */
    @POST("/v1/user/location/search")
    @FormUrlEncoded
    suspend fun searchPoiList(
        @Field(LNG) lng: Double,
        @Field(LAT) lat: Double,
        @Field("keyword") keyword: String,
        @Field(INDEX) index: Int,
        @Field(COUNT) count: Int

    ): WResponse<PoiListBean>

    /**
     * 获取话题相关动态
     *
     * @param userId 用户id
     * @param topicId 话题id
     */
    @POST("/v2/user/feed/topicFeeds")
    @FormUrlEncoded
    suspend fun getTopicFeedList(
        @Field("user_id") userId: String,
        @Field("topic_id") topicId: String,
    ): WResponse<TopicFeedListBean>


    /**
     *  个人主页 动态 -标语列表
     */
    @POST("/v2/user/feed/collectList")
    @FormUrlEncoded
    suspend fun getLikeOrCommentFeedList(
        @Field(INDEX) index: Int,
        @Field(COUNT) count: Int,
    ): WResponse<LikeOrCommentFeedListBean>

    /**
     *  个人主页 获取更多评论
     *
     * @param feedId 用户的feedid
     */
    @POST("/v1/user/feed/getMoreComment")
    @FormUrlEncoded
    suspend fun getFeedCommentList(
        @Field(INDEX) index: Int,
        @Field(COUNT) count: Int,
        @Field("feed_id") feedId: String,
    ): WResponse<FeedCommentListBean>


    /**
     *  个人主页 标语添加评论
     *
     * @param feedId 用户的feedid
     * @param reCommentId 评论id
     * @param content 文字内容
     */
    @POST("/v1/user/feed/createComment")
    @FormUrlEncoded
    suspend fun commentFeed(
        @Field("feed_id") feedId: String,
        @Field("re_comment_id") reCommentId: String,
        @Field("content") content: String,
    ): WResponse<CommentBean>

    /**
     *  个人主页 标语删除评论
     *
     * @param feedId 用户的feedid
     * @param commentId 评论id
     */
    @POST("/v1/user/feed/delComment")
    @FormUrlEncoded
    suspend fun deleteComment(
        @Field("feed_id") feedId: String,
        @Field("comment_id") commentId: String,
    ): WResponse<EmptyData>

    /**
     *  创作者投票
     */
    @POST("v1/activity/maker/vote")
    @FormUrlEncoded
    suspend fun creatorVote(
        @Field("feed_id") feedId: String,
    ): WResponse<CreateVoteBean>

    /**
     * Web信息获取
     */
    @POST("/v1/app/transfer/websession")
    suspend fun getWebSession(): WResponse<WebSessionBean>

    /**
     * 进入前台
     */
    @POST("/v1/user/index/active")
    suspend fun enterForeground(): WResponse<EmptyData>

    /**
     * 进入后台
     */
    @POST("/v1/user/index/inactive")
    suspend fun enterBackground(): WResponse<EmptyData>

    /**
     * 获取 star 封面
     */
    @POST("/v1/user/star/cover")
    suspend fun getStartCover(): WResponse<StarContentBean>

    /**
     * 获取 star 详情
     */
    @POST("/v1/user/star/detail")
    @FormUrlEncoded
    suspend fun getStarDetail(
        @Field("id") id: String
    ): WResponse<StarContentBean>

    /**
     * Cursor paging rather than offset paging: score is the same cursor key used by the other
     * score-based lists, and count limits the page size. Since score is a non-null String with no
     * default, even a first-page call must supply a starting value. The path has no leading slash,
     * so it is resolved relative to the base URL's path, as described at getWalletInfo.
     */
    @POST("v1/user/label/labelFeeds")
    @FormUrlEncoded
    suspend fun getLabelFeedList(
        @Field("user_id") userId: String,
        @Field("label_id") labelId: String,
        @Field(SCORE) score: String,
        @Field(COUNT) count: Int,
    ): WResponse<LabelFeedListBean>

    /**
     * 获取注销手机号
     */
    @POST("/v1/app/signin/sendMsg")
    @FormUrlEncoded
    suspend fun getPhoneCode(@Field("phone") phone: String): WResponse<EmptyData>


    /**
     * 删除当前账号
     */
    @POST("/v1/app/signin/destroy")
    @FormUrlEncoded
    suspend fun deleteAccount(
        @Field("phone") phone: String = "",
        @Field("code") code: String = ""
    ): WResponse<EmptyData>

    /**
     * 添加到群组
     */
    @POST("/v1/gif/create2")
    @FormUrlEncoded
    suspend fun createGif(
        @Field("guid") guid: String = "",
        @Field("width") width: Int = 0,
        @Field("height") height: Int = 0,
        @Field("name") name: String = ""
    ): WResponse<GifInfoBean>


    /**
     * 收藏表情
     */
    @POST("/v1/gif/collect")
    @FormUrlEncoded
    suspend fun collectGif(
        @Field("gif_id") gifId: String = ""
    ): WResponse<EmptyData>

    /**
     * 取消收藏表情
     */
    @POST("/v1/gif/unCollect")
    @FormUrlEncoded
    suspend fun unCollectGif(
        @Field("gif_id") gifId: String = ""
    ): WResponse<EmptyData>

    /**
     * 收藏群列表
     */
    @POST("/v1/gif/collectList")
    @FormUrlEncoded
    suspend fun getGifList(
        @Field("group_id") groupId: String = ""
    ): WResponse<GifListBean>


    /**
     * 移动顺序
     */
    @POST("/v1/gif/move")
    @FormUrlEncoded
    suspend fun moveGifIndex(
        @Field("gif_id") gifId: String = "",
        @Field("index") index: Int = 0
    ): WResponse<EmptyData>


    /**
     * 验证oppenId
     */
    @POST("/v2/app/signin/ssoLogin")
    @FormUrlEncoded
    suspend fun operatorLogin(
        @FieldMap map: Map<String, String>?
    ): WResponse<AccountUser>

    /**
     * 上报问题
     */
    @POST("/v1/app/report/chat")
    @FormUrlEncoded
    suspend fun reportChat(
        @Field("chatid") chatId: String = "",
        @Field("type") type: String = "",
        @Field("reason") reason: String = "",
        @Field("last_chat_count") lastChatCount: String = "",
    ): WResponse<EmptyData>

    /**
     * 上报图片审核结果
     */
    @POST("/v1/log/uploadAuditResult")
    @FormUrlEncoded
    suspend fun uploadImageSpamLog(
        @Field("scene") scene: String = "",
        @Field("type") type: String = "",
        @Field("guid") guid: String = "",
        @Field("result") result: String = "",
    ): WResponse<EmptyData>

    /**
     * 上报阅读深度
     */
    @POST("v1/log/uploadReadDepth")
    @FormUrlEncoded
    suspend fun uploadReadDepth(
        @Field("session_id") sessionId: String,
        @Field("read_depth") readDepth: Int,
        @Field("type") type: String,
    ): WResponse<EmptyData>


    /**
     * 获取标签库(完全匹配)
     */
    @POST("v1/user/label/list")
    @FormUrlEncoded
    suspend fun getLabelList(
        @Field("user_id") userId: String
    ): WResponse<LabelBeanList>


    /**
     * 获取标签详情
     */
    @POST("v1/user/label/detail")
    @FormUrlEncoded
    suspend fun getLabelDetail(
        @Field("user_id") userId: String,
        @Field("label_id") labelId: String
    ): WResponse<LabelDetailBean>


    /**
     * 获取我的标签/添加删除
     */
    @POST("v1/user/label/group")
    @FormUrlEncoded
    suspend fun getUserProfileLabel(
        @Field("user_id") userId: String
    ): WResponse<UserProfileLabelBean>

    /**
     * 获取新手引导标签查询
     */
    @POST("v1/user/label/guideList")
    suspend fun getLabelGuideList(): WResponse<LabelGuideListBean>

    /**
     * 发布动态（旧发布页）：只带文案和媒体，走与发布 moment 相同的接口
     */
    @FormUrlEncoded
    @POST("/v4/user/feed/create")
    suspend fun publishFeed(@Field("title") title: String, @Field("guids") guids: String): WResponse<EmptyData>

    companion object {
        // Standard MIME type for plain text. The upload methods in this interface take a
        // MultipartBody.Part that is already built, so a media type like this one is attached when
        // the caller creates the part, not by Retrofit here.
        const val TYPE_TEXT = "text/plain"
        // Standard MIME type for JPEG images. Like TYPE_TEXT, it has an effect only if a caller
        // uses it when building the part passed to an upload method such as uploadAvatar.
        const val TYPE_IMAGE_JPG = "image/jpeg"
        // Form key for the other party's id, shared by applyFriend, blockUser, unblockUser,
        // deleteUser and refuseRequest. Changing it renames the field for all five, but not for
        // agreeRequest and remarkUser, which write the same text inline. chatPromptCheck uses
        // remote_id, a different key, so the two cannot be swapped.
        const val REMOTE_ID = "remoteid"
        // Within this interface only getCardList uses it, and there the gender argument is a
        // nullable Int that defaults to null, so a null leaves the field out of the body.
        // getMatchList writes its own gender key inline and sends a String whose default is empty.
        const val GENDER = "gender"
        // Matches the phone key that verifyPhoneCodeLogin, getPhoneCode and deleteAccount write
        // inline. Those methods do not reference this constant, so changing its value leaves their
        // requests unchanged.
        const val PHONE = "phone"
        // Same text as the code key written inline by the login, binding, invite, share-code and
        // group methods. Like PHONE, those annotations carry their own literal, so this constant
        // controls none of the requests in this interface.
        const val CODE = "code"
        // Equals the msg key that applyFriend writes inline for its optional message. The group
        // methods use a different key, msg_id.
        const val MSG = "msg"
        // Paging cursor key used by getCardList, getNearbyFeedList, getSquareFeedList,
        // getFeedMatchList, getMyLikeCardList, getLikeMeCardList and getLabelFeedList.
        // getFollowFeedList writes the same key inline and is the only method here whose score may
        // be null, in which case the field is omitted.
        const val SCORE = "score"
        // Longitude key. getCardList and getNearbyFeedList send it as a String, and getCardList
        // accepts null to drop it. The location lookups send a Double, which Retrofit writes with
        // toString, so 116.4 goes out as lng=116.4, while a value as small as 0.0001 becomes
        // lng=1.0E-4 in scientific notation.
        const val LNG = "lng"
        // Latitude key, used by the same methods as LNG. Parameter order differs between methods:
        // getLocationMap, getPoiList and searchPoiList declare lng before lat, while getCardList
        // and getNearbyFeedList declare lat first, so positional calls must follow each signature
        // or the coordinates are swapped.
        const val LAT = "lat"
        // Equals the deviceId key that getFriendRequestList, getFriendList and getRecommendList
        // write inline. Each of them defaults the value to WowoKit.getDeviceId(), evaluated at
        // call time, and none refers to this constant.
        const val DEVICE_ID = "deviceId"
        // Equals the wechat_id key in verifyPhoneCodeLogin, where the value is a required String.
        // That method writes the key inline rather than through this constant.
        const val WECHAT_ID = "wechat_id"
        // Start-position key for offset paging, used through this constant by getLikeList,
        // getPoiList, searchPoiList, getLikeOrCommentFeedList and getFeedCommentList. getFundList,
        // getFollowList, getFansList, groupNoticeList and moveGifIndex write the same text inline.
        const val INDEX = "index"
        // Page-size key, sent as the decimal text of an Int. It is used through this constant by
        // the INDEX methods plus getNearbyFeedList, getSquareFeedList, getMyLikeCardList,
        // getLikeMeCardList and getLabelFeedList. groupNoticeList defaults both index and count to
        // 0, so a bare groupNoticeList() posts index=0&count=0.
        const val COUNT = "count"
    }
}
