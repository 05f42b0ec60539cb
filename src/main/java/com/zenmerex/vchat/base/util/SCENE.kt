/*
 * The scenes where an image is used. value is the string matched against the enabled list in
 * LocalImageJustice.isSceneEnable.
 */
package com.zenmerex.vchat.base.util

/** Where an uploaded image is used; the value goes to the server with it. */
enum class SCENE(val value: String) {
    SCENE_NONE(""),
    SCENE_ADD("add"),
    SCENE_CHAT("chat"),
    SCENE_FEED("feed"),
    SCENE_GROUP("group"),
    SCENE_MEME("meme"),
    SCENE_PROFILE("profile"),
    STUDENT_CERTIFY("student_certify")
}
