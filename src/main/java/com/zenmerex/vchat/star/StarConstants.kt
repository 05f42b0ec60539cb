/*
 * Shared string keys and values for the star feature: like actions, media types, the widget click
 * marker, remote switch keys, the sources that trigger a feed pull, and local storage keys.
 */
package com.zenmerex.vchat.star

object StarConstants {
    //Extra data key
    const val TYPE_LIKE = "like"
    const val TYPE_UNLIKE = "cancel"
    const val STAR_TYPE_IMG = "1"
    const val STAR_TYPE_VIDEO = "2"

    //Widget click data key
    const val CLICK_WIDGET = "click_widget"

    /**
     * 控制Feed是否展示点赞、下载按钮
     */
    const val KEY_FEED_INTERACT_SWITCH = "key_feed_interact_switch"

    /**
     * 后台拉取接口时间间隔
     */
    const val KEY_SERVICE_PULL_INTERVAL = "key_service_pull_interval"

    /**
     * 后台拉取服务类型
     */
    const val PULL_NEW_FEED_FROM_PAGE_CHANGE = "pagechange"
    const val PULL_NEW_FEED_FROM_PUSH = "push"
    const val PULL_NEW_FEED_FROM_ALARM = "alarm"
    const val PULL_NEW_FEED_FROM_SERVICE = "service"
    const val PULL_NEW_FEED_FROM_WIDGET = "widget"

    /**
     * 本地存储数据 -- start
     */
    const val WIDGET_COUNT = "widget_count"
    const val LATEST_FEED_ID = "latest_feed_id"
    /**
     * StarInitHelper and StarViewModel write STAR_LOGIN and LATEST_FEED_ID to MMKVDefault, and
     * StarViewModel reads STAR_LOGIN to decide whether to fetch at all.
     */
    const val STAR_LOGIN = "star_login"
    const val WIDGET_DATA_LAST_FETCHED_TIME = "widget_data_last_fetched_time"
    const val WIDGET_CUR_SHOW_URL = "widget_cur_show_url"
    /**本地存储数据 -- end*/

}
