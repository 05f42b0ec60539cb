/*
 * Pairs a message id with a file path in one immutable value that compares equal by content.
 */
package com.zenmerex.vchat.base.im.event

data class AudioFileCompleteEvent(val msgId: String, val filePath: String)
