/*
 * Declares goto calls that take an activity and a key string, optionally with a string map and an
 * app flag, plus a check that keys are valid.
 */
package com.zenmerex.vchat.base.util.go

import androidx.appcompat.app.AppCompatActivity

abstract interface IGotoExecutor {
    fun goto(activity: AppCompatActivity, gotoString: String): Boolean
    fun isGotoValid(gotoKeys: String): Boolean
    fun goto(activity: AppCompatActivity, gotoKeys: String, map: Map<String, String>,isAppGoto:Boolean): Boolean
}
