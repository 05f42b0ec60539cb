/*
 * Marker interface with no members, implemented by FeedOneTwoItemModel.
 */
package com.zenmerex.vchat.square.item

interface IOneTwoItemModel
