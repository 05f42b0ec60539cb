/*
 * Gathers the IM codes as compile-time constants. There are numeric push-channel codes mostly in
 * the 3xxxx range, and VC_MSG_* message types. There are also CHAT_ITEM_TYPE_* list item kinds and
 * string keys for extra data kept with messages. The rest are page and source tags and session
 * change kinds. VC_MSG_* and CHAT_ITEM_TYPE_* are separate numbering schemes, and no mapping
 * between them is defined here. Because these are const val, Kotlin inlines them into callers at
 * compile time, so changing one needs every user recompiled.
 */
package com.zenmerex.vchat.base.im

/**
 * Values are unique within a group but not across groups. For example, 1 is both
 * CHAT_ITEM_TYPE_IMG and SESSION_CHANGE_UPDATE. A value therefore only means something together
 * with the field it was read from.
 */
object IMConstants {

    // ---------base ---------
    // IM账号被踢
    const val ACCOUNT_EXCEPTION = 30009

    // 好友新的请求(BizFriendModule)
    const val FRIEND_NEW_REQUEST = 30001

    // 关注的Feed有新回复(BizFeedModule)
    const val FEED_NEW_NOTIFY = 30002

    // 好友状态改变(BizFriendModule)
    const val FRIEND_STATE_CHANGE = 30003

    // 你关注的嘎友 发布了新的Feed(BizFriendModule)
    const val FEED_NEW = 30004

    /**
     * 你关注的好友有了新分组时的推送
     */
    const val CHANNEL_FRIEND_TAG_CHANGE = 30012
    // 被Feed匹配
    const val CHANNEL_FEED_MATCH = 30014
    // 被点赞
    const val CHANNEL_BE_LIKE = 30015
    // 新关注我的人
    const val CHANNEL_FANS = 30016
    // 被钦点，根据星座属性被触发的匹配推荐
    const val CHANNEL_STAR = 30017

    // socket 脏消息
    const val MESSAGE_LIST = "message_list"

    /**
     * 嘎友被删除的推送。不要根据这个通知的 session id做任何操作，对方只是被判定已删除，而此时这两个用户
     * 之间还是可以正常聊天的。如果用户想删除跟嘎友的已有聊天，需要调用删除消息接口自行删除。
     */
    const val CHANNEL_FRIEND_FEED_DELETE = 300013

    // 你关注的Feed被批量移除出了聚合列表
    const val MOVE_OUT_GROUP = 30006

    // 更新群组信息(例如群组人数变化)
    const val UPDATE_GROUP_INFO = 30007

    // 修改插件设置
    const val MESSAGE_SETTING_UPDATE = 30008

    // 群规更新消息
    const val GROUP_NOTICE = 30010

    // 匹配后客户端tag
    const val NEW_MESSAGE = "new_message"

    // 文本消息item
    const val CHAT_ITEM_TYPE_TEXT = 0

    // 图片消息
    const val CHAT_ITEM_TYPE_IMG = 1

    // 视频消息
    const val CHAT_ITEM_TYPE_VIDEO = 2

    // 语音消息
    const val CHAT_ITEM_TYPE_AUDIO = 3

    // 消息撤回类型
    const val CHAT_ITEM_TYPE_NOTICE = 5

    // 位置消息
    const val CHAT_ITEM_TYPE_LOCATION = 6

    // 小秘书
    const val CHAT_ITEM_TYPE_SECRETARY = 7

    // 名片
    const val CHAT_ITEM_TYPE_BUSINESS_CARD = 8

    // 安全提示
    const val CHAT_ITEM_TYPE_VIOLATION = 9

    // 自定义动态表情
    const val CHAT_ITEM_TYPE_CUSTOM_GIF = 10

    // 专属交换名片
    const val CHAT_ITEM_TYPE_EXCLUSIVE_CARD = 11

    // 拍拍
    const val CHAT_ITEM_TYPE_POKE = 12

    // 匹配成功
    const val CHAT_ITEM_TYPE_MATCH = 13

    // 每日约会邀约
    const val CHAT_ITEM_TYPE_DAILY_RECOMMEND = 14

    // 每日约会邀约简单版
    const val CHAT_ITEM_TYPE_DAILY_RECOMMEND_SIMPLE = 15

    // 回复聊天
    const val CHAT_ITEM_TYPE_REPLY_FEED = 16

    // feed匹配hello
    const val CHAT_ITEM_TYPE_FEED_MATCH_HELLO = 17

    // 双向喜欢卡片
    const val CHAT_ITEM_TYPE_BOTH_LIKE = 18

    // 未知类型
    const val CHAT_ITEM_TYPE_UNKNOWN = -1

    // 图片消息
    const val VC_MSG_IMAGE = 10001

    // 视频消息
    const val VC_MSG_VIDEO = 10002

    // 音频消息
    const val VC_MSG_AUDIO = 10003

    // 位置消息
    const val VC_MSG_LOCATION = 10005

    // 回复消息
    const val VC_MSG_REPLY = 10006

    // 推荐名片消息
    const val VC_MSG_BUSINESS_CARD = 10007

    // 自定义动态表情
    const val VC_MSG_CUSTOM_GIF = 10008

    // 自定义打招呼
    const val VC_MSG_CUSTOM_POKE = 10009

    // 每日推荐
    const val VC_MSG_DAILY_RECOMMEND = 10010

    // 匹配成功
    const val VC_MSG_MATCH = 10011

    // feed回复聊天
    const val VC_MSG_REPLY_FEED = 10012

    // feed匹配hello
    const val VC_MSG_FEED_MATCH_HELLO = 10013

    // 双向喜欢
    const val VC_MSG_BOTH_LIKE = 10014

    // 警告消息
    const val VC_MSG_VIOLATION = 40002

    // 撤回消息
    const val VC_MSG_WITHDRAW = 40001

    // 非业务消息开始
    const val VC_MSG_NO_BUSINESS = 20000

    // 群主修改群名称
    const val VC_MSG_MODIFY_GNAME = 20001

    // 新人加入
    const val VC_MSG_JOIN_GROUP = 20002

    // 退出群组
    const val VC_MSG_LEAVE_GROUP = 20004

    // 小秘书分享回复通知
    const val VC_MSG_SECRETARY = 20005
    // 小秘书专属聊天心动卡片 20006
    const val VC_MSG_EXCLUSIVE_CARD = 20006

    // 非业务消息结束
    const val VC_MSG_NO_BUSINESS_MAX = 22000

    // 非业务消息范围起始
    const val VC_MSG_NO_BUSINESS_MIN = 21000

    // 气泡展示样式
    const val DISPLAY_STYLE_BUBBLE = "bubble"

    // 消息未知提示文案
    const val DISPLAY_UNKNOWN_TEXT = "暂不支持此消息类型，请升级客户端"

    // 气泡id
    const val IM_EXTRA_KEY_BUBBLE_ID = "kaka.bubble_id"

    // 气泡url
    const val IM_EXTRA_KEY_BUBBLE_URL = "kaka.bubble_url"

    // 语音播放
    const val IM_EXTRA_KEY_AUDIO_IS_PLAY = "audio_is_play"

    // 草稿
    const val IM_EXTRA_KEY_DRAFT = "kaka.draft"

    // 气泡颜色
    const val IM_EXTRA_KEY_BUBBLE_COLOR = "kaka.bubble_color"

    // 自定义字体大小
    const val IM_EXTRA_KEY_TEXT_SIZE = "kaka.text_font_size"

    // 是否忽略未知消息类型
    const val IM_EXTRA_KEY_IGNORE_UNKNOWN_CONTENT = "kaka.ignores-unknown-content"

    // 本地文件
    const val IM_EXTRA_KEY_LOCAL_FILE = "local_file"

    // 本地缩略图
    const val IM_EXTRA_KEY_LOCAL_THUMBNAIL_FILE = "local_thumbnail_file"

    // 来源
    const val IM_EXTRA_KEY_SOURCE = "kaka.source"

    // 删除会话
    const val SESSION_CHANGE_DEL = 2

    /**
     * Screen and source tags like this one are strings, not numbers, so they cannot clash with the
     * numeric codes. Matching on them is exact string equality.
     */
    const val PROFILE = "profile"

    const val SLIP_CARD = "slip_card"

    // 群组
    const val GROUP = "group"


    const val HEY_HELLO_PAGE = "hey_hello_page"

    const val FEED_DETAIL = "feed_detail"

    /**
     * This and MEDIA_SOURCE_CAMERA are the source values used by
     * FeedReplyMessage.ReplyContent.mediaSource, which defaults to the camera one.
     */
    const val MEDIA_SOURCE_LIBRARY = "library"

    const val MEDIA_SOURCE_CAMERA = "camera"

    // 更新会话
    const val SESSION_CHANGE_UPDATE = 1

    /**
     * USER_MATCH, FEED_MATCH_POPUP and FEED_MATCH are all distinct strings, so a check against one
     * never matches another.
     */
    const val USER_MATCH = "user_match"

    const val FEED_MATCH_POPUP = "feed_match_popup"

    const val FEED_MATCH = "feed_match"

    // 添加会话
    const val SESSION_CHANGE_ADD = 0

    /**
     * Declared as Int, so code that compares it with Long values must convert it first.
     */
    const val TIME_VISIBLE_INTERVAL = 300000
}
