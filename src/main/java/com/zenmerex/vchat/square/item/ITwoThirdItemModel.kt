/*
 * Marker interface with no members, implemented by FeedTwoThirdItemModel.
 */
package com.zenmerex.vchat.square.item

interface ITwoThirdItemModel
