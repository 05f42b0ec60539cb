/*
 * Moshi model for the payload that MessageHelper parses under arg1 20005. @Json maps the
 * snake_case keys onto these fields, and each Action holds its own title, title colour, goto and
 * background style.
 */
package com.zenmerex.vchat.base.im

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SecretaryMsg {
    var title = ""
    @Json(name = "background_image_url")
    var bgUrl = ""
    var subtitle = ""
    @Json(name = "subtitle_color")
    var subtitleColor = ""
    @Json(name = "title_color")
    var titleColor = ""
    @Json(name = "background_color")
    var backgroundColor = ""
    var actions: List<Action> = ArrayList()

    @JsonClass(generateAdapter = true)
    class Action {
        @Json(name = "title_color")
        var titleColor = ""
        var title = ""
        var goto = ""
        @Json(name = "background_style")
        var bgStyle = ""
    }
}
