/*
 * Marker interface with no members, implemented by FeedOneThirdItemModel.
 */
package com.zenmerex.vchat.square.item

interface IOneThirdItemModel
