/*
 * Carries an error code, message and arbitrary payload; the message also becomes the exception's
 * message.
 */
package com.zenmerex.vchat.base.bean.result

class CommonException(val ec: Int, val em: String, val data: Any?) : Exception(em)
