/*
 * Exception carrying an arbitrary payload together with its message text.
 */
package com.zenmerex.vchat.base.bean.result

class FailException(val data: Any?,msg: String) : Exception(msg)
