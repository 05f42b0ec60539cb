/*
 * Keeps a fixed catalogue of emoticons and turns an emoticon name into a drawable resource id.
 * Each entry pairs a drawable name with the bracketed text token shown in chat. getAllEmoticon
 * returns that catalogue as a list. getDisPlayRes resolves any name at runtime through the
 * application context, under the package name WowoKit reports.
 */
package com.zenmerex.vchat.utils

import android.content.Context
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.GifBean
import app.util.AppContextHolder

/**
 *@Description  表情详细管理
 */
object EmoticonUtil {
    /**
     * 表情详细列表
     */
    fun getAllEmoticon(): MutableList<GifBean> {
        // A new list is built on every call, so a caller can change it without affecting others;
        // its 17 entries keep the order added here.
        val list = ArrayList<GifBean>()
        list.add(GifBean("cute", "[萌]"))
        list.add(GifBean("laugh", "[开心]"))
        list.add(GifBean("shy", "[害羞]"))
        list.add(GifBean("laughcry", "[哭笑]"))
        list.add(GifBean("blowkiss", "[亲吻]"))
        list.add(GifBean("sad", "[伤心]"))
        list.add(GifBean("vomiting", "[吐]"))
        list.add(GifBean("kiss", "[亲亲]"))
        list.add(GifBean("angry", "[怒]"))
        list.add(GifBean("cool", "[酷]"))
        list.add(GifBean("awkward", "[尴尬]"))
        list.add(GifBean("smile", "[微笑]"))
        list.add(GifBean("fear", "[惊恐]"))
        list.add(GifBean("nosepicking", "[抠鼻]"))
        list.add(GifBean("anthomaniac", "[花痴]"))
        list.add(GifBean("zan", "[赞]"))
        list.add(GifBean("despise", "[鄙视]"))
        return list
    }


    /**
     * 根据名称获取当前表情图标R值
     * @param id 表情名称
     */
    fun getDisPlayRes(id: String): Int {
        val context: Context = AppContextHolder.getContext()
        // getIdentifier returns 0 when no drawable has this name, for example a name that is not
        // in the catalogue above.
        return context.resources.getIdentifier(
            id, "drawable",
            WowoKit.getPackageName()
        )
    }
}
