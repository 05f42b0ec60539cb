package com.zenmerex.vchat.base.im

import i.l.a.g_2
import i.l.a.i_2

/**
 * Built only from the whole custom payload of kind 20005. Missing keys leave these fields as empty
 * strings.
 */
@i_2(generateAdapter = true)
class SecretaryMsg {
    var title = ""
    @g_2(name = "background_image_url")
    var bgUrl = ""
    var subtitle = ""
    @g_2(name = "subtitle_color")
    var subtitleColor = ""
    @g_2(name = "title_color")
    var titleColor = ""
    @g_2(name = "background_color")
    var backgroundColor = ""
    /**
     * Starts empty, so callers can iterate it without a null check.
     */
    var actions: List<Action> = ArrayList()

    @i_2(generateAdapter = true)
    class Action {
        @g_2(name = "title_color")
        var titleColor = ""
        var title = ""
        var goto = ""
        @g_2(name = "background_style")
        var bgStyle = ""
    }
}
