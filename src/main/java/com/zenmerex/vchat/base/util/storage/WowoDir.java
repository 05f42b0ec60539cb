/*
 * Names each storage area as a constant holding a relative directory path, and toString returns
 * that path so a constant can stand in where a path string is expected. Entries under users hold a
 * %s placeholder that callers must fill with a per-user value before the path is usable.
 */
package com.zenmerex.vchat.base.util.storage;

public enum WowoDir {

    /**
     * 根路径对象储存
     */
    imwowo("kaka"),
    imwowo_avatar("avatar"),
    imwowo_cache("cache"),

    /**
     * Shares the path kaka with imwowo, so both constants point to the same directory.
     */
    imwowo_wowo("kaka"),
    imwowo_emotes("emotes"),
    imwowo_story("story"),
    imwowo_event("event"),
    imwowo_log2("log2"),
    imwowo_profileGif("profile"),
    imwowo_filter("filterData"),
    imwowo_temp("temp"),
    imwowo_users("users"),
    imwowo_stickers("stickers"),
    imwowo_recorder("recorder"),
    imwowo_music("music"),
    imwowo_star("star"),

    /*
     * ==========================================
     * cache
     * ==========================================
     */
    imwowo_cache_photos("cache/photos"),

    /*
     * ==========================================
     * users
     * ==========================================
     */
    imwowo_users_current_audio2("users/%s/audio2"),
    imwowo_users_current_cache("users/%s/cache"),
    imwowo_users_current_large("users/%s/large"),
    imwowo_users_current_log2("users/%s/log2"),
    imwowo_users_current_map("users/%s/map"),
    imwowo_users_current_thumb("users/%s/thumb"),
    imwowo_users_current_video("users/%s/video"),
    /**
     * Sits inside the video directory, so it nests under that path rather than beside it.
     */
    imwowo_users_current_video_temp("users/%s/video/temp"),
    /**
     * Resolves to users/%s/cover, a sibling of video rather than a child of it.
     */
    imwowo_users_current_video_cover("users/%s/cover"),
    imwowo_users_current_apk_download("users/%s/apkdownload"),
    imwowo_users_current_videodraft("users/%s/videodraft"),
    imwowo_users_current_feedVideo("users/%s/feedvideo"),
    imwowo_users_current_momentvideo("users/%s/momentvideo"),
    imwowo_users_current_photo("users/%s/photo"),
    imwowo_users_current_edit_image("users/%s/edit_image"),
    imwowo_users_sign_up_image("users/%s/sign_up_image"),
    imwowo_users_current_downloaded_story("users/%s/story"),
    imwowo_users_current_gif("users/%s/gif"),
    imwowo_users_current_video_cache("users/%s/videoCahce"),
    ;
    /**
     * Set once per constant by the constructor and never changed.
     */
    private final String address;

    WowoDir(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        // Returns the stored pattern unformatted, so any %s is still present.
        return address;
    }
}
