package com.zenmerex.vchat.base.util.go

import androidx.appcompat.app.AppCompatActivity

/**
 * Contract for running navigation commands; each method returns whether the command was handled.
 */
abstract interface IGotoExecutor {
    fun executeGoto(activity: AppCompatActivity, gotoString: String): Boolean
    fun isGotoValid(gotoKeys: String): Boolean
    fun executeGotoWithParams(activity: AppCompatActivity, gotoKeys: String, map: Map<String, String>?,isAppGoto:Boolean): Boolean
}
