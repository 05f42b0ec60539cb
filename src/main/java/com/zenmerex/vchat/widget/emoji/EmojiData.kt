/*
 * One emoji's bracketed name with its static and animated resource ids.
 */
package com.zenmerex.vchat.widget.emoji

class EmojiData(val nameChars:String,val resourceId:Int,val animationResourceId:Int)
