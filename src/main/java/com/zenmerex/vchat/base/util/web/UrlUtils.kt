package com.zenmerex.vchat.base.util.web

import com.zenmerex.vchat.base.util.WowoLog
import java.net.URI

object UrlUtils {
    fun addGotoParams(url: String, params: Map<String, String>): String {
        try {
            val origin = URI(url)
            var query = origin.query
            params.forEach {
                // A "url" key is never appended. Pairs are added as given, so query "a=1" plus
                // {b:2} gives "a=1&b=2".
                if (it.key != "url") {
                    query = query?.let { qstring -> "${qstring}&${it.key}=${it.value}" } ?: "${it.key}=${it.value}"
                }
            }
            val to = URI(origin.scheme, origin.authority, origin.path, query, origin.fragment)
            return to.toString()
        } catch (e: Exception) {
            // On any parse failure the input url is returned unchanged.
            WowoLog.i(e)
        }

        return url
    }
}
