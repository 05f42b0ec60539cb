/*
 * Maps each server operation the app uses to one suspend method that implements IRepository on top
 * of BaseRepository. Each method passes its argument unchanged to a function in
 * com.zenmerex.vchat.base.data, or, for publishFeed, to WRetrofitClient.service, and returns what
 * the wrapping call yields. Every method whose declared result is String goes through
 * apiCallString, and every other method goes through apiCall with its typed result. Several
 * methods take a Unit or Unit? argument that is never forwarded. No fields are declared in the
 * object itself.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.BaseRepository
import com.zenmerex.vchat.base.api.WRetrofitClient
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
 * Single shared instance for the whole process, so it must hold no per-call state. Every method
 * only forwards to the one-function calls of this package and wraps the call in apiCall or apiCallString from
 * BaseRepository. Keep that wrapping when adding endpoints, so all requests get the same result
 * and failure handling.
 */
object WRepository: BaseRepository(), IRepository {

    override suspend fun addFriendByCode(code: String): EmptyData {
        // The package prefix is required. Inside this object, an unqualified addFriendByCode(code)
        // would resolve to this member, because members of the implicit receiver are chosen before
        // top-level functions, and the method would call itself with no end. The same applies to
        // every forward below whose target has the same name as the method.
        return apiCall { com.zenmerex.vchat.base.data.addFriendByCode(code) }
    }

    override suspend fun agreeJoinGroup(groupId: String): String {
        // The declared result is String, so this call uses apiCallString instead of apiCall. The
        // groupId is passed on as given, and an empty string is not checked here.
        return apiCallString { com.zenmerex.vchat.base.data.agreeJoinGroup(groupId) }
    }

    override suspend fun agreeRequest(contentId: String): String {
        // This method takes the same kind of contentId as refuseRequest further down. Both pass it
        // on unchanged and return the String produced by apiCallString.
        return apiCallString { com.zenmerex.vchat.base.data.agreeRequest(contentId) }
    }

    override suspend fun applyFriend(applyParam: ApplyParam): ApplyFriendBean {
        // The whole ApplyParam object reaches the called function as one argument. Unlike
        // addFriendByCode, which returns EmptyData, this method gives back an ApplyFriendBean.
        return apiCall { com.zenmerex.vchat.base.data.applyFriend(applyParam) }
    }

    override suspend fun applyGroup(params: ApplyGroupParams): String {
        // This method returns a String through apiCallString. In contrast, joinGroup, which takes
        // GroupParams, returns a typed GroupInfoBean through apiCall.
        return apiCallString { com.zenmerex.vchat.base.data.applyGroup(params) }
    }

    override suspend fun bindThird(params: BindThirdParams): AccountInfo {
        // Binding returns AccountInfo, while unbindThird takes only a thirdType String and returns
        // EmptyData. A caller that needs account data after unbinding has to request it
        // separately, for example with getAccountInfo.
        return apiCall { com.zenmerex.vchat.base.data.bindThird(params) }
    }

    override suspend fun blockUser(userId: String): String {
        // Paired with unblockUser near the end. Both take the bare userId and return String
        // through apiCallString.
        return apiCallString { com.zenmerex.vchat.base.data.blockUser(userId) }
    }

    override suspend fun changeInviteSetting(params: InvitationCodeParams): EmptyData {
        // InvitationCodeParams is also the input of resetGroupCode. The same object type therefore
        // reaches two different called functions, and which one runs depends only on the method
        // chosen here.
        return apiCall { com.zenmerex.vchat.base.data.changeInviteSetting(params) }
    }

    override suspend fun chatBubbleList(unit: Unit): ChatBubbleListBean {
        // The unit argument exists only to match the declared signature. It is never forwarded,
        // and the called function takes no arguments.
        return apiCall { com.zenmerex.vchat.base.data.chatBubbleList() }
    }

    override suspend fun chatDynamicBubbleList(unit: Unit): ChatDynamicBubbleListBean {
        // Works like chatBubbleList: the Unit argument is dropped, and only the typed result of
        // the no-argument call is returned.
        return apiCall { com.zenmerex.vchat.base.data.chatDynamicBubbleList() }
    }

    override suspend fun chatPromptCheck(params: ChatPromptCheckParams): ChatPromptCheckInfo {
        return apiCall { com.zenmerex.vchat.base.data.chatPromptCheck(params) }
    }

    override suspend fun chatUploadAudio(params: CommonUploadParams): AudioUploadResult {
        // The chat upload methods and the upload methods near the end all take CommonUploadParams.
        // Which called function receives the data is decided only by which method is invoked, not
        // by anything inside the params here.
        return apiCall { com.zenmerex.vchat.base.data.chatUploadAudio(params) }
    }

    override suspend fun chatUploadBlockImage(params: CommonUploadParams): ImgUploadResult {
        // The block and non-block image variants differ only in the function they forward to. The
        // params object passes through both in the same way.
        return apiCall { com.zenmerex.vchat.base.data.chatUploadBlockImage(params) }
    }

    override suspend fun chatUploadBlockVideo(params: CommonUploadParams): VideoUploadResult {
        // Has the same shape as chatUploadVideo below; only the target function differs. Both
        // return VideoUploadResult.
        return apiCall { com.zenmerex.vchat.base.data.chatUploadBlockVideo(params) }
    }

    override suspend fun chatUploadImage(params: CommonUploadParams): ImgUploadResult {
        return apiCall { com.zenmerex.vchat.base.data.chatUploadImage(params) }
    }

    override suspend fun chatUploadVideo(params: CommonUploadParams): VideoUploadResult {
        return apiCall { com.zenmerex.vchat.base.data.chatUploadVideo(params) }
    }

    override suspend fun checkCertifyResult(): AccountInfo {
        return apiCall { com.zenmerex.vchat.base.data.checkCertifyResult() }
    }

    override suspend fun checkCode(code: String): ShareCodeBean {
        // The code string is forwarded as given, with no trimming or case change here, so any
        // formatting of the code is up to the caller.
        return apiCall { com.zenmerex.vchat.base.data.checkCode(code) }
    }

    override suspend fun checkRegisterUserInfo(loginParam: LoginParam): CheckRegisterResult {
        // LoginParam is also the input of getPhoneCode, verifyPhoneCode and submitUserInfo. Each
        // of them forwards the object unchanged, so if a caller reuses one instance, every filled
        // field reaches each of those functions.
        return apiCall { com.zenmerex.vchat.base.data.checkRegisterUserInfo(loginParam) }
    }

    override suspend fun collectGif(gifId: String): EmptyData {
        // Paired with unCollectGif further down. Both take the bare gifId and use apiCall with
        // EmptyData as the typed result.
        return apiCall { com.zenmerex.vchat.base.data.collectGif(gifId) }
    }

    override suspend fun commentFeed(params: CommentFeedParams): CommentBean {
        // Returns a CommentBean for the created comment. deleteComment takes a separate
        // DeleteCommentParams type, so a CommentBean cannot be passed there directly.
        return apiCall { com.zenmerex.vchat.base.data.commentFeed(params) }
    }

    override suspend fun createGif(params: CreateGifParams): GifInfoBean {
        return apiCall { com.zenmerex.vchat.base.data.createGif(params) }
    }

    override suspend fun createGroup(groupName: String): GroupInfoBean {
        // Only the group name string is sent from here. The GroupInfoBean that comes back is the
        // only source this object offers for the new group's data.
        return apiCall { com.zenmerex.vchat.base.data.createGroup(groupName) }
    }

    override suspend fun creatorVote(params: CreateVoteParams): CreateVoteBean {
        return apiCall { com.zenmerex.vchat.base.data.creatorVote(params) }
    }

    override suspend fun deleteAccount(unit: Unit?): EmptyData {
        // The parameter type is Unit?, so null is accepted as well. Either value is ignored,
        // because the called function takes no arguments.
        return apiCall { com.zenmerex.vchat.base.data.deleteAccount() }
    }

    override suspend fun deleteComment(params: DeleteCommentParams): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.deleteComment(params) }
    }

    override suspend fun deleteFeedMatch(params: DeleteFeedMatchParams): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.deleteFeedMatch(params) }
    }

    override suspend fun deleteGroupMember(params: GroupParams): EmptyData {
        // GroupParams is shared with joinGroup. The same object type reaches both called
        // functions, and this one returns EmptyData where joinGroup returns GroupInfoBean.
        return apiCall { com.zenmerex.vchat.base.data.deleteGroupMember(params) }
    }

    override suspend fun deleteUser(userId: String): String {
        // Unlike most delete operations here, this one returns String through apiCallString, not
        // EmptyData through apiCall.
        return apiCallString { com.zenmerex.vchat.base.data.deleteUser(userId) }
    }

    override suspend fun dislikeCard(params: DislikeCardParams): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.dislikeCard(params) }
    }

    override suspend fun dislikeMatch(userId: String): EmptyData {
        // likeMatch takes the same userId but returns a MatchLikeBean, whereas this method returns
        // only EmptyData.
        return apiCall { com.zenmerex.vchat.base.data.dislikeMatch(userId) }
    }

    override suspend fun editGroup(params: EditGroupParam): GroupInfoBean {
        return apiCall { com.zenmerex.vchat.base.data.editGroup(params) }
    }

    override suspend fun enterBackground(): EmptyData {
        // Takes no arguments, and neither does enterForeground. This object imposes no order
        // between the two calls and keeps no record of which one ran last.
        return apiCall { com.zenmerex.vchat.base.data.enterBackground() }
    }

    override suspend fun enterForeground(): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.enterForeground() }
    }

    override suspend fun exposureFeedMatch(params: ExposureFeedMatchParams): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.exposureFeedMatch(params) }
    }

    override suspend fun followUser(params: FollowUserParams): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.followUser(params) }
    }

    override suspend fun getAccountInfo(): AccountInfo {
        return apiCall { com.zenmerex.vchat.base.data.getAccountInfo() }
    }

    override suspend fun getAliCertifyVerifyToken(): AliCertifyVerifyToken {
        return apiCall { com.zenmerex.vchat.base.data.getAliCertifyVerifyToken() }
    }

    override suspend fun getAlipayAuthInfo(): AlipayAuthInfo {
        return apiCall { com.zenmerex.vchat.base.data.getAlipayAuthInfo() }
    }

    override suspend fun getBanner(): BannerListBean {
        return apiCall { com.zenmerex.vchat.base.data.getBanner() }
    }

    override suspend fun getCardList(params: CardListParams): CardListBean {
        // The CardListParams object is forwarded whole. dislikeCard and likeCard take their own
        // parameter types instead of card entries from this list.
        return apiCall { com.zenmerex.vchat.base.data.getCardList(params) }
    }

    override suspend fun getChatSessionList(type: Int): ChatSessionListWrap {
        // The type value is passed on without a range check. A value the called function rejects
        // shows up through apiCall's failure handling, not through a check in this method.
        return apiCall { com.zenmerex.vchat.base.data.getChatSessionList(type) }
    }

    override suspend fun getContactList(unit: Unit?): ContactListBean {
        return apiCall { com.zenmerex.vchat.base.data.getContactList() }
    }

    override suspend fun getEffectConfig(): String {
        // Returns the raw String from apiCallString. No parsing into a typed config happens in
        // this method.
        return apiCallString { com.zenmerex.vchat.base.data.getEffectConfig() }
    }

    override suspend fun getFansList(params: FansListParams): FansUserList {
        return apiCall { com.zenmerex.vchat.base.data.getFansList(params) }
    }

    override suspend fun getFansState(): FansState {
        return apiCall { com.zenmerex.vchat.base.data.getFansState() }
    }

    override suspend fun getFeedCommentList(params: FeedCommentParams): FeedCommentListBean {
        return apiCall { com.zenmerex.vchat.base.data.getFeedCommentList(params) }
    }

    override suspend fun getFeedMatchList(params: FeedMatchListParams): FeedMatchListBean {
        return apiCall { com.zenmerex.vchat.base.data.getFeedMatchList(params) }
    }

    override suspend fun getFeedMatchUnreadCount(): FeedMatchUnreadCount {
        return apiCall { com.zenmerex.vchat.base.data.getFeedMatchUnreadCount() }
    }

    override suspend fun getFollowFeedList(params: FollowFeedListParams): FollowUserFeedList {
        return apiCall { com.zenmerex.vchat.base.data.getFollowFeedList(params) }
    }

    override suspend fun getFollowList(params: FollowListParams): FollowUserList {
        return apiCall { com.zenmerex.vchat.base.data.getFollowList(params) }
    }

    override suspend fun getFollowRecommendList(): List<FollowRecommendBean> {
        // The result type is a List, so apiCall is instantiated with List<FollowRecommendBean>
        // rather than with a wrapper bean.
        return apiCall { com.zenmerex.vchat.base.data.getFollowRecommendList() }
    }

    override suspend fun getFriendList(unit: Unit?): UserListBean {
        // The Unit? argument, null included, is discarded. The called function takes nothing.
        return apiCall { com.zenmerex.vchat.base.data.getFriendList() }
    }

    override suspend fun getFundList(params: FundListParams): FundListBean {
        return apiCall { com.zenmerex.vchat.base.data.getFundList(params) }
    }

    override suspend fun getGifList(params: String): GifListBean {
        // Although named params, the argument is a single String and is forwarded exactly as
        // given.
        return apiCall { com.zenmerex.vchat.base.data.getGifList(params) }
    }

    override suspend fun getGroupNoticeStatus(): GroupNoticeNumBean {
        return apiCall { com.zenmerex.vchat.base.data.getGroupNoticeStatus() }
    }

    override suspend fun getGroupProfile(groupId: String): GroupInfoBean {
        // searchGroup further down returns the same GroupInfoBean type, but from a keyword instead
        // of a groupId.
        return apiCall { com.zenmerex.vchat.base.data.getGroupProfile(groupId) }
    }

    override suspend fun getHtmlLink(unit: Unit?): HtmlBean {
        return apiCall { com.zenmerex.vchat.base.data.getHtmlLink() }
    }

    override suspend fun getImToken(): IMRegisterTokenBean {
        return apiCall { com.zenmerex.vchat.base.data.getImToken() }
    }

    override suspend fun getInviteConfig(): InviteConfigBean {
        return apiCall { com.zenmerex.vchat.base.data.getInviteConfig() }
    }

    override suspend fun getKVConfig(unit: Unit?): String {
        // A Unit? input that is ignored, combined with a String output through apiCallString. The
        // config arrives unparsed.
        return apiCallString { com.zenmerex.vchat.base.data.getKVConfig() }
    }

    override suspend fun getLabelDetail(params: GetLabelDetailParams): LabelDetailBean {
        return apiCall { com.zenmerex.vchat.base.data.getLabelDetail(params) }
    }

    override suspend fun getLabelFeedList(params: GetLabelFeedListParams): LabelFeedListBean {
        return apiCall { com.zenmerex.vchat.base.data.getLabelFeedList(params) }
    }

    override suspend fun getLabelGuideList(): LabelGuideListBean {
        return apiCall { com.zenmerex.vchat.base.data.getLabelGuideList() }
    }

    override suspend fun getLabelList(params: GetLabelListParams): LabelBeanList {
        return apiCall { com.zenmerex.vchat.base.data.getLabelList(params) }
    }

    override suspend fun getLikeList(params: LikeListParams): FeedLikeListBean {
        return apiCall { com.zenmerex.vchat.base.data.getLikeList(params) }
    }

    override suspend fun getLikeMeCardList(params: GetLikeCardListParams): LikeCardListBean {
        return apiCall { com.zenmerex.vchat.base.data.getLikeMeCardList(params) }
    }

    override suspend fun getLikeOrCommentFeedList(params: LikeOrCommentParams): LikeOrCommentFeedListBean {
        return apiCall { com.zenmerex.vchat.base.data.getLikeOrCommentFeedList(params) }
    }

    override suspend fun getLocationMap(params: LocationParams): LocationMapBean {
        // LocationParams is shared with getPoiList and searchPoi. One instance can be passed to
        // all three, and the method chosen decides which called function receives it.
        return apiCall { com.zenmerex.vchat.base.data.getLocationMap(params) }
    }

    override suspend fun getMatchConfig(): MatchConfigBean {
        return apiCall { com.zenmerex.vchat.base.data.getMatchConfig() }
    }

    override suspend fun getMatchCount(): MatchCountBean {
        return apiCall { com.zenmerex.vchat.base.data.getMatchCount() }
    }

    /**
     * The first argument is a Long named params, forwarded together with count in the same order
     * the service method declares them. Swapping or retyping them must match
     * com.zenmerex.vchat.base.data.getMatchList.
     */
    override suspend fun getMatchList(params: Long, count: Int): FeedListBean {
        return apiCall { com.zenmerex.vchat.base.data.getMatchList(params, count) }
    }

    override suspend fun getMyCard(): CardBean {
        // Takes no arguments and returns a single CardBean. The card lists above need parameter
        // objects instead.
        return apiCall { com.zenmerex.vchat.base.data.getMyCard() }
    }

    override suspend fun getMyLikeCardList(params: GetLikeCardListParams): LikeCardListBean {
        return apiCall { com.zenmerex.vchat.base.data.getMyLikeCardList(params) }
    }

    override suspend fun getNearbyFeedList(params: GetNearbyFeedListParams): NearbyFeedListBean {
        return apiCall { com.zenmerex.vchat.base.data.getNearbyFeedList(params) }
    }

    override suspend fun getNotifyState(): NotifyBean {
        return apiCall { com.zenmerex.vchat.base.data.getNotifyState() }
    }

    override suspend fun getPhoneCode(loginParam: LoginParam): EmptyData {
        // Returns EmptyData for the same LoginParam that verifyPhoneCode turns into an
        // AccountUser. Nothing from this call's result is carried over by this object.
        return apiCall { com.zenmerex.vchat.base.data.getPhoneCode(loginParam) }
    }

    override suspend fun getPoiList(params: LocationParams): PoiListBean {
        return apiCall { com.zenmerex.vchat.base.data.getPoiList(params) }
    }

    override suspend fun getRecommendFeedMatch(): FeedMatchRecommendBean {
        return apiCall { com.zenmerex.vchat.base.data.getRecommendFeedMatch() }
    }

    override suspend fun getRecommendList(unit: Unit?): RecommendFriendListBean {
        return apiCall { com.zenmerex.vchat.base.data.getRecommendList() }
    }

    override suspend fun getRequestList(unit: Unit?): RequestListBean {
        return apiCall { com.zenmerex.vchat.base.data.getRequestList() }
    }

    override suspend fun getSettingGoto(): SettingListBean {
        return apiCall { com.zenmerex.vchat.base.data.getSettingGoto() }
    }

    override suspend fun getShareConfig(params: ShareConfigParams): ShareListBean {
        return apiCall { com.zenmerex.vchat.base.data.getShareConfig(params) }
    }

    override suspend fun getSquareFeedList(params: SquareFeedParams): SquareFeedListBean {
        return apiCall { com.zenmerex.vchat.base.data.getSquareFeedList(params) }
    }

    override suspend fun getStarCover(): StarContentBean {
        return apiCall { com.zenmerex.vchat.base.data.getStarCover() }
    }

    override suspend fun getStarDetail(params: StarDetailParams): StarContentBean {
        return apiCall { com.zenmerex.vchat.base.data.getStarDetail(params) }
    }

    override suspend fun getTopicFeedList(params: TopicFeedParams): TopicFeedListBean {
        return apiCall { com.zenmerex.vchat.base.data.getTopicFeedList(params) }
    }

    override suspend fun getTopicList(): TopicListBean {
        return apiCall { com.zenmerex.vchat.base.data.getTopicList() }
    }

    override suspend fun getUserProfile(params: UserParams): UserInfoBeanWrap {
        // submitUserInfo returns the same UserInfoBeanWrap type, so callers can handle the results
        // of both methods the same way.
        return apiCall { com.zenmerex.vchat.base.data.getUserProfile(params) }
    }

    override suspend fun getUserProfileLabel(params: GetUserProfileLabelParams): UserProfileLabelBean {
        return apiCall { com.zenmerex.vchat.base.data.getUserProfileLabel(params) }
    }

    override suspend fun getValidateInfo(validateInfoParams: ValidateInfoParams): String {
        // The ValidateInfoParams object is forwarded whole, and the String result comes back
        // through apiCallString without parsing.
        return apiCallString { com.zenmerex.vchat.base.data.getValidateInfo(validateInfoParams) }
    }

    override suspend fun getWalletInfo(): WalletInfoBean {
        return apiCall { com.zenmerex.vchat.base.data.getWalletInfo() }
    }

    override suspend fun getWebSession(unit: Unit?): WebSessionBean {
        return apiCall { com.zenmerex.vchat.base.data.getWebSession() }
    }

    override suspend fun groupNoticeList(params: ListParams): GroupNoticeListBean {
        // Takes the generic ListParams type, not a type specific to notices, and returns
        // GroupNoticeListBean.
        return apiCall { com.zenmerex.vchat.base.data.groupNoticeList(params) }
    }

    override suspend fun groupRemark(params: GroupRemarkParams): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.groupRemark(params) }
    }

    override suspend fun innerUpgrade(version: String): AppUpGradeBean {
       // The version string is forwarded as is. No comparison with the running version happens in
       // this method.
       return apiCall { com.zenmerex.vchat.base.data.innerUpgrade(version) }
    }

    override suspend fun joinGroup(params: GroupParams): GroupInfoBean {
        return apiCall { com.zenmerex.vchat.base.data.joinGroup(params) }
    }

    override suspend fun likeCard(params: LikeCardParams): EmptyData {
        // The like and dislike operations for cards take different parameter types (LikeCardParams
        // and DislikeCardParams), and both return EmptyData.
        return apiCall { com.zenmerex.vchat.base.data.likeCard(params) }
    }

    override suspend fun likeMatch(userId: String): MatchLikeBean {
        return apiCall { com.zenmerex.vchat.base.data.likeMatch(userId) }
    }

    override suspend fun logout(): String {
        // Returns a String through apiCallString. This object clears no local state, because it
        // holds none of its own.
        return apiCallString { com.zenmerex.vchat.base.data.logout() }
    }

    override suspend fun matchPeople(params: MatchPeopleParams): MatchPeopleResultBean {
        return apiCall { com.zenmerex.vchat.base.data.matchPeople(params) }
    }

    override suspend fun messageSetting(): MessageSettingAllBean {
        return apiCall { com.zenmerex.vchat.base.data.messageSetting() }
    }

    override suspend fun moveGifIndex(params: GifOrderParams): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.moveGifIndex(params) }
    }

    override suspend fun nearbyFeedExposure(params: NearbyFeedExposureParams): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.nearbyFeedExposure(params) }
    }

    override suspend fun operatorLogin(map: Map<String, String>): AccountUser {
        // The map is forwarded unchanged. No keys are added, removed or checked here, and the
        // result is an AccountUser, the same type verifyPhoneCode returns.
        return apiCall { com.zenmerex.vchat.base.data.operatorLogin(map) }
    }

    override suspend fun poke(params: PokeParams): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.poke(params) }
    }

    override suspend fun quitGroup(groupId: String): String {
        return apiCallString { com.zenmerex.vchat.base.data.quitGroup(groupId) }
    }

    override suspend fun quitMatch(): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.quitMatch() }
    }

    override suspend fun readSettingGoto(userId: String, type: Int): EmptyData {
        // Both arguments are forwarded in their declared order. Because userId is a String and
        // type is an Int, swapping them would fail to compile rather than go unnoticed.
        return apiCall { com.zenmerex.vchat.base.data.readSettingGoto(userId, type) }
    }

    override suspend fun refuseJoinGroup(groupId: String): String {
        return apiCallString { com.zenmerex.vchat.base.data.refuseJoinGroup(groupId) }
    }

    override suspend fun refuseRequest(contentId: String): String {
        return  apiCallString { com.zenmerex.vchat.base.data.refuseRequest(contentId) }
    }

    override suspend fun remarkUser(remarkParam: RemarkUserParam): UserInfoBean {
        // Returns UserInfoBean, while setAlias below takes AliasParams and returns EmptyData. The
        // two look similar but reach different functions with different result types.
        return apiCall { com.zenmerex.vchat.base.data.remarkUser(remarkParam) }
    }

    override suspend fun reportChat(params: ReportChatParams): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.reportChat(params) }
    }

    override suspend fun reportPushSwitch(params: ReportPushSwitchParams): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.reportPushSwitch(params) }
    }

    override suspend fun reportScreen(screenId: String): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.reportScreen(screenId) }
    }

    override suspend fun reportStar(params: ReportStarParams): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.reportStar(params) }
    }

    override suspend fun resetGroupCode(params: InvitationCodeParams): EmptyData {
        // Uses the same InvitationCodeParams type as changeInviteSetting but a different called
        // function.
        return apiCall { com.zenmerex.vchat.base.data.resetGroupCode(params) }
    }

    override suspend fun searchGroup(keyword: String): GroupInfoBean {
        // The keyword produces a single GroupInfoBean, not a list, so this method has no way to
        // return several matches.
        return apiCall { com.zenmerex.vchat.base.data.searchGroup(keyword) }
    }

    override suspend fun searchPoi(params: LocationParams): PoiListBean {
        // Shares LocationParams with getLocationMap and getPoiList, and returns the same
        // PoiListBean type as getPoiList.
        return apiCall { com.zenmerex.vchat.base.data.searchPoi(params) }
    }

    override suspend fun searchUser(searchUserParam: SearchUserParam): SearchUserBean {
        return apiCall { com.zenmerex.vchat.base.data.searchUser(searchUserParam) }
    }

    override suspend fun setAlias(remarkParam: AliasParams): EmptyData {
        // The parameter is named remarkParam, but its type is AliasParams. Only the type decides
        // which function is reached.
        return apiCall { com.zenmerex.vchat.base.data.setAlias(remarkParam) }
    }

    override suspend fun setMessageQuiet(setMessageQuietParam: SetMessageQuietParam): String {
        // The setting object is forwarded whole, and the String result comes back from
        // apiCallString.
        return apiCallString { com.zenmerex.vchat.base.data.setMessageQuiet(setMessageQuietParam) }
    }

    override suspend fun sharePic(): InvitePicBean {
        return apiCall { com.zenmerex.vchat.base.data.sharePic() }
    }

    override suspend fun squareFeedExposure(params: SquareFeedExposureParams): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.squareFeedExposure(params) }
    }

    override suspend fun submitInviteCode(params: SubmitInviteParams): InviteResultBean {
        return apiCall { com.zenmerex.vchat.base.data.submitInviteCode(params) }
    }

    override suspend fun submitStudentPapers(params: SubmitPapersParams): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.submitStudentPapers(params) }
    }

    override suspend fun submitUserInfo(loginParam: LoginParam): UserInfoBeanWrap {
        return apiCall { com.zenmerex.vchat.base.data.submitUserInfo(loginParam) }
    }

    override suspend fun thirdLogin(params: ThirdLoginParams): ThirdLoginResult {
        return apiCall { com.zenmerex.vchat.base.data.thirdLogin(params) }
    }

    override suspend fun translateAudio(audioUrl: String): ChatTranslateResultBean {
       // Only the URL string is passed on. This method does not fetch or read the audio itself.
       return apiCall { com.zenmerex.vchat.base.data.translateAudio(audioUrl) }
    }

    override suspend fun unCollectGif(gifId: String): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.unCollectGif(gifId) }
    }

    override suspend fun unbindThird(thirdType: String): EmptyData {
        // Removes a binding by a thirdType String alone. Contrast this with bindThird, which needs
        // a full BindThirdParams.
        return apiCall { com.zenmerex.vchat.base.data.unbindThird(thirdType) }
    }

    override suspend fun unblockUser(userId: String): String {
        return apiCallString { com.zenmerex.vchat.base.data.unblockUser(userId) }
    }

    override suspend fun unfans(params: UnfansParams): EmptyData {
        // Removing a fan and unfollowing take different parameter types (UnfansParams and
        // UnfollowUserParams), so an object built for one cannot be passed to the other.
        return apiCall { com.zenmerex.vchat.base.data.unfans(params) }
    }

    override suspend fun unfollowUser(params: UnfollowUserParams): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.unfollowUser(params) }
    }

    override suspend fun uploadBlockImage(params: CommonUploadParams): ImgUploadResult {
        return apiCall { com.zenmerex.vchat.base.data.uploadBlockImage(params) }
    }

    override suspend fun uploadBlockPrivateImage(params: CommonUploadParams): ImgUploadResult {
        return apiCall { com.zenmerex.vchat.base.data.uploadBlockPrivateImage(params) }
    }

    override suspend fun uploadBlockVideo(params: CommonUploadParams): VideoUploadResult {
        return apiCall { com.zenmerex.vchat.base.data.uploadBlockVideo(params) }
    }

    override suspend fun uploadContact(contact: UploadContact): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.uploadContact(contact) }
    }

    override suspend fun uploadImage(file: MultipartBody.Part): ImgUploadResult {
        // The caller builds the okhttp MultipartBody.Part, including its form name and body. It
        // reaches the called function exactly as given.
        return apiCall { com.zenmerex.vchat.base.data.uploadImage(file) }
    }

    override suspend fun uploadImageSpamLog(params: ImageSpamLogParams): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.uploadImageSpamLog(params) }
    }

    override suspend fun uploadReadDepth(params: ReadDepthParams): EmptyData {
        return apiCall { com.zenmerex.vchat.base.data.uploadReadDepth(params) }
    }

    override suspend fun uploadVideo(file: MultipartBody.Part): VideoUploadResult {
        // Takes a caller-built MultipartBody.Part, like uploadImage, but returns
        // VideoUploadResult.
        return apiCall { com.zenmerex.vchat.base.data.uploadVideo(file) }
    }

    override suspend fun userCommon(params: UserCommonParams): PeopleCommonBean {
        return apiCall { com.zenmerex.vchat.base.data.userCommon(params) }
    }

    override suspend fun userOnlineStatus(userIds: String): Map<String, UserOnlineStatusBean> {
        // All ids travel in one String, so how they are joined is left to the caller and the
        // called function. In the returned Map, a key absent from the response gives null on
        // lookup.
        return apiCall { com.zenmerex.vchat.base.data.userOnlineStatus(userIds) }
    }

    override suspend fun verifyPhoneCode(loginParam: LoginParam): AccountUser {
        // The target's name, verifyPhoneCodeLogin, differs from this method's name, so a search
        // for verifyPhoneCode alone will not find the function this calls.
        return apiCall { com.zenmerex.vchat.base.data.verifyPhoneCodeLogin(loginParam) }
    }

    override suspend fun withdraw(params: WithdrawParams): EmptyData {
        // This is one of two withdraw overloads, and Kotlin picks between them by the argument's
        // static type. A WithdrawParams always lands here, reaches msgWithdraw and returns
        // EmptyData.
        return apiCall { com.zenmerex.vchat.base.data.msgWithdraw(params) }
    }

    override suspend fun withdraw(params: WithdrawMoneyParams): WithdrawResultBean {
        // A WithdrawMoneyParams reaches the package's withdraw function and returns
        // WithdrawResultBean. Without the package prefix, the call would bind back to this
        // overload itself.
        return apiCall { com.zenmerex.vchat.base.data.withdraw(params) }
    }

    override suspend fun publishFeed(param: PublishFeedParam): EmptyData {
        // Unlike every other method here, this one calls WRetrofitClient.service directly, passing
        // the title and guids of PublishFeedParam as separate arguments in that order, and still
        // wraps the call in apiCall. If PublishFeedParam's fields change, this call has to change
        // with them.
        return apiCall { WRetrofitClient.service.publishFeed(param.title, param.guids) }
    }
}
