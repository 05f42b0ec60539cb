/*
 * Declares the app's data-access contract as one interface of suspend functions grouped under
 * feature banners, so every call must come from a coroutine or another suspend function. Inputs
 * are dedicated params classes, bare Strings, Unit or Unit?, a Map (operatorLogin), a cursor plus
 * size (getMatchList), or an OkHttp MultipartBody.Part for the direct uploads. Results are typed
 * beans, EmptyData for calls that send data back without a payload, raw Strings for several group,
 * friend and logout actions, or a Map keyed by String from userOnlineStatus. Threading, caching
 * and error handling are not expressed here; they belong to whatever class implements it.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.bean.ChatSessionListWrap
import com.zenmerex.vchat.base.bean.CheckRegisterResult
import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.UserInfoBeanWrap
import com.zenmerex.vchat.base.bean.network.AccountUser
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

/**
 * Holds no properties and no default bodies, so an implementation must supply every function. The
 * two withdraw overloads are told apart only by parameter type: WithdrawMoneyParams yields
 * WithdrawResultBean, while WithdrawParams yields EmptyData. Members taking Unit? (getHtmlLink,
 * getKVConfig, getFriendList, getContactList, deleteAccount, getRecommendList, getRequestList,
 * getWebSession) accept null or Unit. chatBubbleList and chatDynamicBubbleList take non-null Unit,
 * so callers must pass Unit there.
 */
interface IRepository {

    /*****************app************************/

    /**
     * 拉取端内升级信息
     */
    suspend fun innerUpgrade(versionCode: String): AppUpGradeBean

    /**
     * 文件上传
     */
    suspend fun uploadImage(filePart: MultipartBody.Part): ImgUploadResult

    /**
     * 文件上传
     */
    suspend fun uploadVideo(filePart: MultipartBody.Part): VideoUploadResult

    /**
     * 获取IM token
     */
    suspend fun getImToken(): IMRegisterTokenBean

    /**
     * 退到后台接口
     */
    suspend fun enterBackground(): EmptyData

    /**
     * 回到前台接口
     */
    suspend fun enterForeground(): EmptyData


    /**
     * 上传联系人接口
     */
    suspend fun uploadContact(payload: UploadContact): EmptyData

    /**
     * 查询分享码
     */
    suspend fun checkCode(code: String): ShareCodeBean

    /**
     * 获取认证结果
     */
    suspend fun checkCertifyResult(): AccountInfo

    /**
     * 登陆注册相关，获取验证码
     */
    suspend fun getPhoneCode(param: LoginParam): EmptyData

    /**
     * 校验手机验证码
     */
    suspend fun verifyPhoneCode(param: LoginParam): AccountUser

    /**
     * 运营商登录
     */
    suspend fun operatorLogin(params: Map<String, String>): AccountUser

    /**
     * 获取支付宝的认证信息
     */
    suspend fun getAlipayAuthInfo(): AlipayAuthInfo

    /**
     * 获取支付宝认证的验证信息
     */
    suspend fun getAliCertifyVerifyToken(): AliCertifyVerifyToken

    /**
     * 检查是否已经注册
     */
    suspend fun checkRegisterUserInfo(param: LoginParam): CheckRegisterResult

    /**
     * 提交用户信息
     */
    suspend fun submitUserInfo(param: LoginParam): UserInfoBeanWrap

    /**
     * 获取H5的链接
     */
    suspend fun getHtmlLink(params: Unit?): HtmlBean

    /**
     * 获取配置表
     */
    suspend fun getKVConfig(params: Unit?): String

    /**
     * 聊天提示检查
     */
    suspend fun chatPromptCheck(params: ChatPromptCheckParams): ChatPromptCheckInfo

    /**
     * 获取特效配置
     */
    suspend fun getEffectConfig(): String

    /**
     * 获取设置跳转列表
     */
    suspend fun getSettingGoto(): SettingListBean

    /**
     * 标记设置跳转已读
     */
    suspend fun readSettingGoto(id: String, type: Int): EmptyData

    /**
     * 第三方登录
     */
    suspend fun thirdLogin(params: ThirdLoginParams): ThirdLoginResult

    /**
     * 绑定第三方账号
     */
    suspend fun bindThird(params: BindThirdParams): AccountInfo

    /**
     * 解绑第三方登录
     */
    suspend fun unbindThird(type: String): EmptyData

    /**
     * 获取视频上传信息
     */
    suspend fun chatUploadVideo(params: CommonUploadParams): VideoUploadResult

    /**
     * 获取图片上传信息
     */
    suspend fun chatUploadImage(params: CommonUploadParams): ImgUploadResult

    /**
     * 获取聊天气泡列表
     */
    suspend fun chatBubbleList(params: Unit): ChatBubbleListBean

    /**
     * 获取动态气泡列表
     */
    suspend fun chatDynamicBubbleList(params: Unit): ChatDynamicBubbleListBean

    /**
     * 获取语音上传信息
     */
    suspend fun chatUploadAudio(params: CommonUploadParams): AudioUploadResult

    /**
     * 获取验证信息
     */
    suspend fun getValidateInfo(params: ValidateInfoParams): String

    /**
     * 获取图片上传信息
     */
    suspend fun chatUploadBlockImage(params: CommonUploadParams): ImgUploadResult

    /**
     * 获取图片上传信息
     */
    suspend fun uploadBlockImage(params: CommonUploadParams): ImgUploadResult

    /**
     * 获取私密图片上传信息
     */
    suspend fun uploadBlockPrivateImage(params: CommonUploadParams): ImgUploadResult

    /**
     * 获取视频上传信息
     */
    suspend fun chatUploadBlockVideo(params: CommonUploadParams): VideoUploadResult

    /**
     * 获取视频上传信息
     */
    suspend fun uploadBlockVideo(params: CommonUploadParams): VideoUploadResult

    /**
     * 图片敏感数据上报
     */
    suspend fun uploadImageSpamLog(params: ImageSpamLogParams): EmptyData

    /**
     * 上报阅读深度
     */
    suspend fun uploadReadDepth(params: ReadDepthParams): EmptyData

    /*****************account and user*************************/

    /**
     * 拉取账号资料
     */
    suspend fun getAccountInfo(): AccountInfo

    /**
     * 根据ID拉取指定用户名片
     */
    suspend fun getUserProfile(params: UserParams): UserInfoBeanWrap

    /**
     * 设置用户备注
     */
    suspend fun remarkUser(params: RemarkUserParam): UserInfoBean

    /**
     * 关注用户
     */
    suspend fun followUser(params: FollowUserParams): EmptyData

    /**
     * 取消关注用户
     */
    suspend fun unfollowUser(params: UnfollowUserParams): EmptyData

    /**
     * 移除粉丝
     */
    suspend fun unfans(params: UnfansParams): EmptyData

    /**
     * 拉取粉丝列表
     */
    suspend fun getFansList(params: FansListParams): FansUserList

    /**
     * 拉取用户钱包信息
     */
    suspend fun getWalletInfo(): WalletInfoBean

    /**
     * 拉取钱包流水
     */
    suspend fun getFundList(params: FundListParams): FundListBean

    /**
     * 关注列表
     */
    suspend fun getFollowList(params: FollowListParams): FollowUserList

    /**
     * 粉丝状态
     */
    suspend fun getFansState(): FansState

    /**
     * 推荐关注列表
     */
    suspend fun getFollowRecommendList(): List<FollowRecommendBean>

    /**
     * 确认提现
     */
    suspend fun withdraw(params: WithdrawMoneyParams): WithdrawResultBean

    /**
     * 获取通知的配置
     */
    suspend fun getNotifyState(): NotifyBean

    /**
     * 上报开关状态
     */
    suspend fun reportPushSwitch(params: ReportPushSwitchParams): EmptyData

    /**
     * Returns EmptyData, so nothing comes back to inspect; star content is read separately through
     * getStarCover and getStarDetail, which both return StarContentBean.
     */
    suspend fun reportStar(params: ReportStarParams): EmptyData

    /**
     * Takes the screen type as a bare String rather than a params class, so which values are
     * allowed is not enforced by this signature.
     */
    suspend fun reportScreen(type: String): EmptyData

    /**
     * Takes no arguments and returns the same StarContentBean type as getStarDetail, so both
     * results can be handled through one model type.
     */
    suspend fun getStarCover(): StarContentBean

    /**
     * Parameterised counterpart of getStarCover: the request is narrowed through StarDetailParams,
     * and the result type matches the cover call.
     */
    suspend fun getStarDetail(params: StarDetailParams): StarContentBean

    /*****************glance*************************/

    /**
     * 获取附近动态列表
     */
    suspend fun getNearbyFeedList(params: GetNearbyFeedListParams): NearbyFeedListBean

    /**
     * 附近动态曝光上报
     */
    suspend fun nearbyFeedExposure(params: NearbyFeedExposureParams): EmptyData

    /*****************blind date*************************/

    /**
     * 获取配对数量
     */
    suspend fun getMatchCount(): MatchCountBean

    /**
     *获取匹配条件
     */
    suspend fun getMatchConfig(): MatchConfigBean

    /**
     * 匹配内容
     */
    suspend fun getMatchList(cursor: Long, size: Int): FeedListBean

    /**
     * 结束配对
     */
    suspend fun quitMatch(): EmptyData

    /**
     * 喜欢
     */
    suspend fun likeMatch(id: String): MatchLikeBean

    /**
     * 不喜欢
     */
    suspend fun dislikeMatch(id: String): EmptyData


    /*****************chat*************************/

    /**
     *获取会话列表
     */
    suspend fun getChatSessionList(page: Int): ChatSessionListWrap

    /**
     * 判断用户关系
     */
    suspend fun userCommon(params: UserCommonParams): PeopleCommonBean

    /**
     * 拉取好友列表
     */
    suspend fun getFriendList(params: Unit?): UserListBean

    /**
     * 搜索用户
     */
    suspend fun searchUser(params: SearchUserParam): SearchUserBean

    /**
     * 获取用户在线状态
     */
    suspend fun userOnlineStatus(params: String): Map<String, UserOnlineStatusBean>

    /**
     * 搜索群聊
     */
    suspend fun searchGroup(keyword: String): GroupInfoBean

    /**
     * 搜索地点
     */
    suspend fun searchPoi(params: LocationParams): PoiListBean

    /**
     * 获取附近地点列表
     */
    suspend fun getPoiList(params: LocationParams): PoiListBean

    /**
     * 申请添加好友
     */
    suspend fun applyFriend(params: ApplyParam): ApplyFriendBean

    /**
     * 通讯录好友
     */
    suspend fun getContactList(params: Unit?): ContactListBean

    /**
     * Shares LocationParams with searchPoi and getPoiList, so one location object can drive all
     * three calls; only this one returns a LocationMapBean instead of a PoiListBean.
     */
    suspend fun getLocationMap(params: LocationParams): LocationMapBean

    /**
     * Takes a single String argument and returns GroupInfoBean, the same type produced by
     * searchGroup, createGroup, editGroup and joinGroup.
     */
    suspend fun getGroupProfile(params: String): GroupInfoBean

    /**
     * Forms a pair with unCollectGif: both take one String and return EmptyData, so toggling is
     * done by choosing which function to call rather than passing a flag.
     */
    suspend fun collectGif(params: String): EmptyData

    /**
     * Takes the same String argument form as collectGif and, like it, returns no payload.
     */
    suspend fun unCollectGif(params: String): EmptyData

    /**
     * Fetches the list from a String argument, whereas createGif and moveGifIndex each use their
     * own params class.
     */
    suspend fun getGifList(params: String): GifListBean

    /**
     * Returns the created GifInfoBean rather than EmptyData, so the caller receives the new entry
     * directly from this call.
     */
    suspend fun createGif(params: CreateGifParams): GifInfoBean

    /**
     * Returns EmptyData, so any local ordering shown from a getGifList result must be updated by
     * the caller or reloaded after the move.
     */
    suspend fun moveGifIndex(params: GifOrderParams): EmptyData

    /**
     * Unlike reportScreen, which takes a bare String, this report call wraps its input in
     * ReportChatParams.
     */
    suspend fun reportChat(params: ReportChatParams): EmptyData

    /**
     * Implementations override this by its exact name, creatorVote, so renaming it changes every
     * implementing class and call site.
     */
    suspend fun creatorVote(params: CreateVoteParams): CreateVoteBean

    /**
     * Takes one String argument; ChatTranslateResultBean is returned by no other member of this
     * interface.
     */
    suspend fun translateAudio(params: String): ChatTranslateResultBean

    /**
     * Creates from a single String argument, while editGroup needs a full EditGroupParam; both
     * return the same GroupInfoBean type.
     */
    suspend fun createGroup(params: String): GroupInfoBean

    /**
     * Returns the updated GroupInfoBean, so a group held from getGroupProfile can be replaced with
     * this result.
     */
    suspend fun editGroup(params: EditGroupParam): GroupInfoBean

    /**
     * Returns a raw String rather than a bean, so interpreting the response text is left to the
     * caller.
     */
    suspend fun deleteUser(params: String): String

    /**
     * blockUser and unblockUser share the String-in, String-out shape, so a block toggle switches
     * between the two functions.
     */
    suspend fun blockUser(params: String): String

    /**
     * Same argument and result types as blockUser.
     */
    suspend fun unblockUser(params: String): String

    /**
     * Takes no arguments and returns a String; deleteAccount is a separate call taking Unit? and
     * returning EmptyData.
     */
    suspend fun logout(): String

    /**
     * Takes a String and returns String, whereas joinGroup takes GroupParams and returns
     * GroupInfoBean, so leaving and joining differ in both types.
     */
    suspend fun quitGroup(params: String): String

    /**
     * GroupParams is shared with deleteGroupMember, so one params object shape addresses both
     * calls.
     */
    suspend fun joinGroup(params: GroupParams): GroupInfoBean

    /**
     * Returns EmptyData, while joinGroup, given the same GroupParams type, returns a
     * GroupInfoBean.
     */
    suspend fun deleteGroupMember(params: GroupParams): EmptyData

    /**
     * Returns a String rather than EmptyData; messageSetting is the separate no-argument call
     * returning MessageSettingAllBean.
     */
    suspend fun setMessageQuiet(params: SetMessageQuietParam): String

    /**
     * Shares GetLikeCardListParams and LikeCardListBean with getMyLikeCardList, so both lists are
     * requested and parsed the same way and differ only in which function is called.
     */
    suspend fun getLikeMeCardList(params: GetLikeCardListParams): LikeCardListBean

    /**
     * Returns the CardListBean wrapper; likeCard and dislikeCard return EmptyData, so they do not
     * hand back a refreshed list.
     */
    suspend fun getCardList(params: CardListParams): CardListBean

    /**
     * Each card action has its own params class: LikeCardParams here, DislikeCardParams for
     * dislikeCard.
     */
    suspend fun likeCard(params: LikeCardParams): EmptyData

    /**
     * Returns no payload, matching likeCard.
     */
    suspend fun dislikeCard(params: DislikeCardParams): EmptyData

    /**
     * Accepts null or Unit, so it carries no request data.
     */
    suspend fun deleteAccount(params: Unit?): EmptyData

    /**
     * Returns EmptyData, so the caller keeps its own copy of what it sent if that must be shown
     * afterwards.
     */
    suspend fun poke(params: PokeParams): EmptyData

    /**
     * Uses AliasParams, distinct from RemarkUserParam used by remarkUser, which returns the
     * updated UserInfoBean instead of EmptyData.
     */
    suspend fun setAlias(params: AliasParams): EmptyData

    /**
     * Takes no arguments and returns a single CardBean rather than the CardListBean wrapper from
     * getCardList.
     */
    suspend fun getMyCard(): CardBean

    /*****************tab home navigation*************************/

    /**
     * 获取首页banner
     */
    suspend fun getBanner(): BannerListBean

    //---------------------------------推荐页------------------------------------

    /**
     * 获取推荐用户列表
     */
    suspend fun getRecommendList(params: Unit?): RecommendFriendListBean

    /**
     * Takes Unit?, so it carries no request data; agreeRequest and refuseRequest then each act on
     * one String argument and return String.
     */
    suspend fun getRequestList(params: Unit?): RequestListBean

    /**
     * Same String-in, String-out shape as refuseRequest, so call sites choose between them by the
     * user's action.
     */
    suspend fun agreeRequest(params: String): String

    /**
     * Mirror of agreeRequest in argument and result types.
     */
    suspend fun refuseRequest(params: String): String

    /**
     * Returns EmptyData, so any account state changed by the submission is not returned by this
     * call.
     */
    suspend fun submitStudentPapers(params: SubmitPapersParams): EmptyData

    /**
     * Takes Unit? and returns WebSessionBean, so the request carries no data of its own.
     */
    suspend fun getWebSession(params: Unit?): WebSessionBean

    //---------------------------------分享页面------------------------------------

    suspend fun getSquareFeedList(params: SquareFeedParams): SquareFeedListBean

    /**
     * Sits beside getSquareFeedList; like nearbyFeedExposure and exposureFeedMatch it returns
     * EmptyData, each taking its own params class.
     */
    suspend fun squareFeedExposure(params: SquareFeedExposureParams): EmptyData

    /**
     * 用户关注Feed流
     */
    suspend fun getFollowFeedList(params: FollowFeedListParams): FollowUserFeedList

    /**
     * 点赞/评论动态列表
     */
    suspend fun getLikeOrCommentFeedList(params: LikeOrCommentParams): LikeOrCommentFeedListBean

    /**
     * 匹配曝光上报
     */
    suspend fun exposureFeedMatch(params: ExposureFeedMatchParams): EmptyData

    /**
     * 获取推荐匹配
     */
    suspend fun getRecommendFeedMatch(): FeedMatchRecommendBean

    /**
     * 获取匹配未读数
     */
    suspend fun getFeedMatchUnreadCount(): FeedMatchUnreadCount

    /**
     * 获取匹配列表
     */
    suspend fun getFeedMatchList(params: FeedMatchListParams): FeedMatchListBean

    /**
     * 删除匹配
     */
    suspend fun deleteFeedMatch(params: DeleteFeedMatchParams): EmptyData


    //-------------------------------- 发现 ------------------------------------
    //发现页一级标签
    suspend fun getLabelList(params: GetLabelListParams): LabelBeanList

    //标签详情
    suspend fun getLabelDetail(params: GetLabelDetailParams): LabelDetailBean

    //标签下的动态列表
    suspend fun getLabelFeedList(params: GetLabelFeedListParams): LabelFeedListBean

    //匹配用户
    suspend fun matchPeople(params: MatchPeopleParams): MatchPeopleResultBean

    //话题列表
    suspend fun getTopicList(): TopicListBean

    //话题动态列表
    suspend fun getTopicFeedList(params: TopicFeedParams): TopicFeedListBean

    //群通知红点
    suspend fun getGroupNoticeStatus(): GroupNoticeNumBean

    //群通知列表
    suspend fun groupNoticeList(params: ListParams): GroupNoticeListBean

    //申请加入
    suspend fun applyGroup(params: ApplyGroupParams): String

    //同意加入群
    suspend fun agreeJoinGroup(params: String): String

    //拒绝加入
    suspend fun refuseJoinGroup(params: String): String

    //重置群邀请码
    suspend fun resetGroupCode(params: InvitationCodeParams): EmptyData

    //开启关闭群邀请码
    suspend fun changeInviteSetting(params: InvitationCodeParams): EmptyData

    //获取用户资料标签
    suspend fun getUserProfileLabel(params: GetUserProfileLabelParams): UserProfileLabelBean

    //标签引导列表
    suspend fun getLabelGuideList(): LabelGuideListBean

    //群备注
    suspend fun groupRemark(params: GroupRemarkParams): EmptyData

    //获取我的点赞
    suspend fun getLikeList(params: LikeListParams): FeedLikeListBean

    //删除评论
    suspend fun deleteComment(params: DeleteCommentParams): EmptyData

    //获取分享配置
    suspend fun getShareConfig(params: ShareConfigParams): ShareListBean

    //获取评论列表
    suspend fun getFeedCommentList(params: FeedCommentParams): FeedCommentListBean

    //评论
    suspend fun commentFeed(params: CommentFeedParams): CommentBean

    /**
     * Same params and result types as getLikeMeCardList.
     */
    suspend fun getMyLikeCardList(params: GetLikeCardListParams): LikeCardListBean

    /**
     * Takes no arguments and returns MessageSettingAllBean, separate from setMessageQuiet, which
     * returns a String.
     */
    suspend fun messageSetting(): MessageSettingAllBean

    /*****************charge*************************/

    /**
     * 提现接口
     */
    suspend fun withdraw(params: WithdrawParams): EmptyData

    //邀请码分享图片
    suspend fun sharePic(): InvitePicBean
    /**
     * Returns an InviteResultBean built from SubmitInviteParams, while addFriendByCode takes a
     * bare String and returns EmptyData.
     */
    suspend fun submitInviteCode(params: SubmitInviteParams): InviteResultBean
    /**
     * No-argument fetch of InviteConfigBean; sharePic is the other no-argument invite call.
     */
    suspend fun getInviteConfig(): InviteConfigBean
    /**
     * Takes one String argument and returns EmptyData, unlike applyFriend, which takes ApplyParam
     * and returns ApplyFriendBean.
     */
    suspend fun addFriendByCode(params: String): EmptyData

    /** 发布动态：文案和已上传媒体的 JSON 列表 */
    suspend fun publishFeed(param: PublishFeedParam): EmptyData
}
