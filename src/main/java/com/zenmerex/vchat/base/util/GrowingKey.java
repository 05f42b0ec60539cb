/*
 * Hold the string names sent as analytics data: EVENT lists event-type names and PARAMS lists the
 * attribute keys that go with those events. Neither group has methods or state. Each field is a
 * compile-time String constant, so the compiler copies its literal into every class that reads it,
 * and a changed literal reaches callers only once they are recompiled. The literal, not the Java
 * identifier, is what leaves the app, and several identifiers differ from their literals, so
 * search by literal when matching recorded data.
 */
package com.zenmerex.vchat.base.util;

/**
 * A class implementing GrowingKey inherits the member interfaces EVENT and PARAMS, so it may write
 * EVENT.x, but the constants themselves are not inherited and always need a qualifier.
 */
public interface GrowingKey {
    /**
     * Members of an interface are implicitly public and static, and its fields are public static
     * final, so every entry here is a shared constant with no instance. The literals mix
     * snake_case and CamelCase forms, and each must be kept character for character because the
     * literal is the event name itself.
     */
    interface EVENT{
        /*
         * 事件type
         * */
        String active_popup_exposure ="active_popup_exposure";
        String active_popup_btn="active_popup_btn";
        String popup_banner_exposure= "popup_banner_exposure";
        String popup_banner_btn="popup_banner_btn";
        String menu_bar="menu_bar";
        String profile_like_slip_card="profile_like_slip_card";
        /**
         * The identifier reads feedExposure but the literal puts the words the other way round,
         * exposure_feed, so any filter over recorded events must use the literal.
         */
        String feedExposure = "exposure_feed";//feed曝光
        String feedRead = "feed_read";//浏览评论等行为
        String feedReaction = "feed_reaction";//点赞 回复评论等行为
        String scan_it_click="scan_it_click";
        String square_head_bar="square_head_bar";
        String ins_square_page="ins_square_page";
        String user_match="user_match";//feed里的matchcard曝光
        String user_match_card="user_match_card";//matchcard点击
        String match_bar="match_bar";
        String save_img="save_img";//保存邀请卡按钮
        String ins_square_banner_btn="ins_square_banner_btn";
        String ins_square_banner_exposure="ins_square_banner_exposure";
        String withdraw_btn="withdraw_btn";
        String creator_share="creator_share";
        String creator_share_btn="creator_share_btn";
        String creator_vote_btn="creator_vote_btn";
        String commentFeed="comment_feed";
        String share_channe_btn="share_channe_btn";
        String slip_card="slip_card";
        String slip_card_my_card="slip_card_my_card";
        String slip_card_banner_exposure="slip_card_banner_exposure";
        String slip_card_banner_clike="slip_card_banner_clike";
        String ins_square_refresh="ins_square_refresh";
        String follow_feed_page="follow_feed_page";
        String invite_code_enter="invite_code_enter";
        String invite_code_submit="invite_code_submit";
        String invite_code_enter_click="invite_code_enter_click";
        String write_invite_code_page="write_invite_code_page";
        String invite_friends_enter="invite_friends_enter";
        String invite_friends_enter_click="invite_friends_enter_click";
        String publishFeed="publish_feed";
        String publish_feed_success="publish_feed_success";
        String slip_card_publish_feed_enter="slip_card_publish_feed_enter";
        String account_bind="account_bind";
        /**
         * From here through PhoneN_bind_one_Page_AgreementClick each literal repeats its
         * identifier exactly, naming the sign-up, profile-completion and phone-binding page events
         * one by one. PARAMS declares keys with the same prefixes.
         */
        String Sign_in_one_PageView = "Sign_in_one_PageView";//注册页面一
        String Sign_in_one_Page_SignClick = "Sign_in_one_Page_SignClick";//点击注册按钮
        String Sign_in_one_Page_WechatClick = "Sign_in_one_Page_WechatClick";//点击微信注册按钮
        String Sign_in_one_Page_PhoneClick = "Sign_in_one_Page_PhoneClick";//点击手机注册按钮
        String Sign_in_one_Page_AgreementClick = "Sign_in_one_Page_AgreementClick";//点击用户协议按钮
        String Sign_in_phone_PageView = "Sign_in_phone_PageView";//注册页面二
        String Sign_in_phone_Page_SignClick = "Sign_in_phone_Page_SignClick";//点击注册按钮
        String Sign_in_phone_Page_WechatClick = "Sign_in_phone_Page_WechatClick";//点击微信注册按钮
        String Sign_in_phone_Page_PhoneClick = "Sign_in_phone_Page_PhoneClick";//点击手机注册按钮
        String Sign_in_phone_Page_InputNumber = "Sign_in_phone_Page_InputNumber";//点击输入手机号按钮
        String Sign_in_phone_Page_SendOutVC = "Sign_in_phone_Page_SendOutVC";//点击发出验证码按钮
        String Sign_in_phone_Page_SendOutVC_J = "Sign_in_phone_Page_SendOutVC_J";//点击发出验证码（聚态）按钮
        String Sign_in_phone_Page_InputVC = "Sign_in_phone_Page_InputVC";//点击输入验证码按钮
        String Sign_in_phone_Page_AgreementClick = "Sign_in_phone_Page_AgreementClick";//点击用户协议按钮
        String UserInformation_PageView = "UserInformation_PageView";//完善信息页面
        String UserInformation_Page_PhotoClick = "UserInformation_Page_PhotoClick";//点击头像按钮
        String UserInformation_Page_NameClick = "UserInformation_Page_NameClick";//点击名字按钮
        String UserInformation_Page_BirthdayClick = "UserInformation_Page_BirthdayClick";//点击生日按钮
        String UserInformation_Page_GenderClick = "UserInformation_Page_GenderClick";//点击男女选择按钮
        String UserInformation_Page_CompleteClick = "UserInformation_Page_CompleteClick";//点击完成按钮
        String PhoneN_bind_PageView = "PhoneN_bind_PageView";//绑定手机页面
        String PhoneN_bind_Page_SendOutVC = "PhoneN_bind_Page_SendOutVC";//点击发出验证码按钮
        String PhoneN_bind_Page_SendOutVC_J = "PhoneN_bind_Page_SendOutVC_J";//点击发出验证码（聚态）按钮
        String PhoneN_bind_Page_InputVC = "PhoneN_bind_Page_InputVC";//点击输入验证码按钮
        String PhoneN_bind_Page_InputNumber = "PhoneN_bind_Page_InputNumber";//点击输入手机号按钮
        String PhoneN_bind_Page_Change = "PhoneN_bind_Page_Change";//点击切换按钮
        String PhoneN_bind_Page_Complete = "PhoneN_bind_Page_Complete";//点击完成按钮
        /**
         * Because the _one_ names differ from the PhoneN_bind_Page_ names above, events from this
         * dialog and from the regular binding page never share a name.
         */
        String PhoneN_bind_one_PageView = "PhoneN_bind_one_PageView";//绑定手机页面一，（双弹出弹窗专用）
        String PhoneN_bind_one_Page_BindClick = "PhoneN_bind_one_Page_BindClick";//点击绑定按钮，（双弹出弹窗专用）
        String PhoneN_bind_one_Page_ChangeClick = "PhoneN_bind_one_Page_ChangeClick";//点击切换按钮，（双弹出弹窗专用）
        String PhoneN_bind_one_Page_AgreementClick = "PhoneN_bind_one_Page_AgreementClick";//点击用户协议按钮，（双弹出弹窗专用）
        String slip_card_toggle_feed="slip_card_toggle_feed";
        String REPLY_HELLO="reply_hello";
        String SELECT_TOPIC="select_topic_btn";
        String SEND_MESSAGE_BTN="send_message_btn";
        String MEDIA_CAPTURE="media_capture";
        String DAILY_MATCH="daily_match";
        String DAILY_MATCH_MESSAGE="daily_match_message";
        /**
         * From here on, identifiers are upper-case or camelCase while literals stay snake_case,
         * and some differ in wording. This one says REAL_SHOT_SQUARE while its literal says
         * ins_square.
         */
        String REAL_SHOT_SQUARE_EXPOSURE="ins_square_exposure";//ins广场曝光
        String REAL_SHOT_SQUARE_PUBLISH_BTN="real_shot_square_publish_btn";//发布按钮的点击次数
        String RETAKE_BTN="retake_btn";//重拍按钮的点击次数
        String CHANGE_BTN="change_btn";//换一个按钮的点击次数
        String HIGH_FIVE_BTN="high_five_btn";
        String CLICK_FEED="click_feed";//每日匹配推荐到的Feed被点击次数
        String DAILY_MATCH_HI_BTN="daily_match_hi_btn";//每日匹配“Hi”被点击的次数
        String HEY_HELLO="hey_hello";//hey hello被点击多少次
        /**
         * startChat and HEY_HELLO produce different literals, hey_hello_btn versus hey_hello, so
         * they record two distinct events.
         */
        String startChat="hey_hello_btn";
        String blockUser="block_user";//拉黑对方
        String sendFriendRequest="send_friend_request";//发送好友申请
        String becomeFriends="become_friends";//成为好友
        String signUpSuccess="sign_up_success";//注册成功
        String sendMsg="send_message";
        String messagesCardBtn="messages_card_btn";//发送消息卡上的按钮点击
        String MESSAGE_FRAME_PUBLISH_FEED_BTN="message_frame_publish_feed_btn";//消息框里的publish的点击按钮
        /**
         * Refer to this constant as SING_IN_BTN; its literal is sign_in_btn.
         */
        String SING_IN_BTN="sign_in_btn";//登录页面的登录按钮被点击
        String send_hey="send_hey";//点击send hey
        String reply_hey="reply_hey";//点击Reply Hey
        String share_enter="share_enter";//点击share_enter
        /**
         * Last entry in EVENT. A new event name goes in this interface, and its literal must not
         * equal another EVENT literal, because two constants with one literal cannot be told apart
         * once sent.
         */
        String wcMode="wc_mode";//切换语聊房还是直播模式
    }
    /**
     * PARAMS holds attribute keys rather than event names, so a literal here may repeat one in
     * EVENT without conflict. The codes that some keys carry, listed in the trailing comments, are
     * not checked anywhere in this type, so callers alone keep values in those ranges.
     */
    interface PARAMS{
        String write_channel="write_channel";//笔迹选择（画笔）
        String reply_feed_comment_uid ="reply_feed_comment_uid";//回复feed评论传递user_id
        String place ="place";//回复feed评论的按钮位置 0：feed  1：评论页
        String slip_card_uid="slip_card_uid";//点击的用户id
        String refresh_manner="refresh_manner";//用户刷新的方式 0 swipe 1 slide
        String opposite_user_id="opposite_user_id";
        String source="source";//消息来源，1是推荐来的，2是关注来的，3是好友来的，4是本地聊天记录来的，不限制只记录第一次发送
        String signUpType="sign_up_type";//男女注册
        String LoginStyle="login_style";
        String feedMoodId="feed_mood_id";//feed_mood_id
        String menu_name="menu_name";
        String like_btn="like_btn";
        String feedUid="feed_uid";
        String feedId="feed_id";
        String becomeFriendsType="become_friends_type";
        String bar_name="bar_name";
        String banner_id="banner_id";
        String conversationType = "conversation_type";
        String popup_style="popup_style";
        String invite_code_style="invite_code_style";
        String slide_direction="slide_direction";//滑动方向
        String btn_style="btn_style";
        String save_style="save_style";
        String share_channel="share_channel";
        String creator_vote="creator_vote";
        String buttonId="button_id";
        String feed_otal="feed_otal";
        String browse_proportion="browse_proportion";
        String feedMediaCount= "feed_media_count";//feed多张图片的精确张数
        String messageMediaType = "message_media_type";
        String feedMood= "feed_mood";
        String messageMediaSource = "message_media_source";
        String signInBtnStyle = "sign_in_btn_style";
        String messageType = "message_type";//消息类型
        String messageSource = "message_source";// '0-视频match，1-视频列表,2-聊天记录,3-hello列表,4-快速推荐,5-查找好友,6-其他',
        String feedType = "feed_type";//feed类型
        String feedMediaSource = "feed_media_source";//feed的源头
        String feedHasText = "feed_has_text";//feed是否有文字
        String feedCommentIsReply="feed_comment_is_reply";

        /**
         * userId is the generic user key. slip_card_uid, opposite_user_id, feedUid and
         * reply_feed_comment_uid are separate keys, so the same user can appear under different
         * names depending on which constant the caller picks.
         */
        String userId="user_id";
        String index = "index";//点击位置
        String reactionId = "reaction_id";//0点赞，1评论 2回复:
        String topicId = "topic_id";//话题id
        String type ="type";//0自己点赞 1对方点赞
        /**
         * Each declaration from here to Sign_in_phone_Page_AgreementState is wrapped over three
         * lines but is still one String constant, and its literal repeats the identifier exactly.
         * The PhoneN_bind_, Sign_in_ and UserInformation_ prefixes match the page events in EVENT.
         */
        String
                PhoneN_bind_Page_SignStyle
                        ="PhoneN_bind_Page_SignStyle";//绑定手机号-点击注册按钮方式

        String
                PhoneN_bind_Page_Source
                        ="PhoneN_bind_Page_Source";//绑定手机号-点击手机注册方式
        String
                PhoneN_bind_Page_SendOutVC_State
                        ="PhoneN_bind_Page_SendOutVC_State";//绑定手机号-点击发出验证码状态（正常/聚态）
        String
                PhoneN_bind_Page_InputVCState
                        ="PhoneN_bind_Page_InputVCState";//绑定手机号-点击输入验证码状态（重复/正常）
        String
                PhoneN_bind_Page_InputNumberState
                        ="PhoneN_bind_Page_InputNumberState";//绑定手机号-点击输入手机号状态（重复/正常）
        /**
         * EVENT declares a constant with the same name and the same literal,
         * PhoneN_bind_Page_Change. Always qualify it as EVENT or PARAMS, since static-importing
         * both by simple name does not compile and on-demand imports of both make a bare reference
         * ambiguous.
         */
        String
                PhoneN_bind_Page_Change
                        ="PhoneN_bind_Page_Change";//绑定手机号-点击切换按钮
        String
                PhoneN_bind_one_Page_SignStyle
                        ="PhoneN_bind_one_Page_SignStyle";//（双弹出弹窗专用）绑定手机号-点击绑定按钮
        String
                PhoneN_bind_one_Page_Source
                        ="PhoneN_bind_one_Page_Source";//（双弹出弹窗专用）绑定手机号-绑定
        String
                PhoneN_bind_one_Page_Change
                        ="PhoneN_bind_one_Page_Change";//（双弹出弹窗专用）绑定手机号-切换
        String
                PhoneN_bind_one_Page_AgreementState
                        ="PhoneN_bind_one_Page_AgreementState";//（双弹出弹窗专用）点击同意user agreement状态
        String
                Sign_in_phone_Page_Source
                        ="Sign_in_phone_Page_Source";//注册部分-点击手机注册按钮
        String
                Sign_in_phone_Page_SendOutVC_State
                        ="Sign_in_phone_Page_SendOutVC_State";//注册-点击发出验证码状态（正常/聚态）
        String
                UserInformation_Page_SignStyle
                        ="UserInformation_Page_SignStyle";//注册信息完善-点击完成按钮
        String
                Sign_in_one_Page_Source
                        ="Sign_in_one_Page_Source";//注册部分-点击register按钮
        String
                Sign_in_phone_Page_InputNumberState
                        ="Sign_in_phone_Page_InputNumberState";//注册部分-点击输入手机号状态（重复/正常）
        String
                Sign_in_phone_Page_InputVCState
                        ="Sign_in_phone_Page_InputVCState";//注册部分-点击输入验证码状态（重复/正常）
        String
                UserInformation_Page_Source
                        ="UserInformation_Page_Source";//注册信息完善-点击头像按钮
        String
                UserInformation_Page_PhoneBindStyle
                        ="UserInformation_Page_PhoneBindStyle";//注册信息完善-点击绑定手机按钮
        String
                UserInformation_Page_BirthdayState
                        ="UserInformation_Page_BirthdayState";//注册信息完善-点击生日状态（异常/正常）
        String
                UserInformation_Page_PhotoState
                        ="UserInformation_Page_PhotoState";//注册信息完善-点击头像状态（空/正常）
        String
                UserInformation_Page_NameState
                        ="UserInformation_Page_NameState";//注册信息完善-点击名字状态（空/正常）
        String
                UserInformation_Page_GenderStyle
                        ="UserInformation_Page_GenderStyle";//注册信息完善-点击男女选择按钮
        /**
         * Both the identifier and the literal contain a double underscore after one, unlike
         * Sign_in_phone_Page_AgreementState below, so take the key from this constant rather than
         * typing it again.
         */
        String
                Sign_in_one__Page_AgreementState
                        ="Sign_in_one__Page_AgreementState";//注册-点击同意user agreement状态
        String
                Sign_in_phone_Page_AgreementState
                        ="Sign_in_phone_Page_AgreementState";//注册-点击同意user agreement状态
        /**
         * The literal is only switch, with no prefix, so the wc mode meaning shows in the
         * identifier and not in the recorded key.
         */
        String wcModeSwitch="switch";
        String feed_topic_id="feed_topic_id";//feed_话题id
        String feed_manual_tag="feed_manual_tag";//feed点击状态
        String feedStatus="feed_status";//feed的格式
        /**
         * Match recorded data against the literal ins_feed_sytle rather than the identifier
         * InsFeedStyle.
         */
        String InsFeedStyle="ins_feed_sytle";
        /**
         * feedLabelUid carries the literal feed_tag_id, so the key mentions a tag id while the
         * identifier mentions a label uid.
         */
        String feedLabelUid="feed_tag_id";//被标记的人
        String bind_status="bind_status";//账号绑定的状态
        /**
         * Last PARAMS key. New keys go here and, like every field above, need no instance or
         * initialization order because all are constants resolved at compile time.
         */
        String bind_function="bind_function";//功能类型
    }


}
