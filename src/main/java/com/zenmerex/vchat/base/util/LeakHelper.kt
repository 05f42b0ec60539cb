/*
 * Clears references the InputMethodManager holds to views of a given context, stepping through
 * every declared field of the manager's class and nulling those holding a View from that context.
 */
package com.zenmerex.vchat.base.util

import android.content.Context
import android.content.Context.INPUT_METHOD_SERVICE
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.lang.reflect.Field

object LeakHelper {

    fun fixInputMethod(context: Context?) {
        val context1 = context ?: return
        var field1: Field?
        val imm: InputMethodManager //获取输入法管理对象
        try {
            imm = context1.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        } catch (t:Throwable){
            t.printStackTrace()
            return
        }
        val fields = imm.javaClass.declaredFields

        for (field in fields) {
            try {
                if (!field.isAccessible) {
                    field.isAccessible = true
                }
                field1 = field
                val obj = field1[imm]  //从imm对象中获取field1在imm中的引用
                if (obj is View) {
                    //引用的View不属于本Context时不再继续处理
                    if (obj.context != context1) {
                        return
                    }
                    field1[imm] = null
                }

            } catch (t:Throwable) {
                // A field that cannot be read or written is skipped and the loop goes on.
                t.printStackTrace()
            }
        }
    }
}
