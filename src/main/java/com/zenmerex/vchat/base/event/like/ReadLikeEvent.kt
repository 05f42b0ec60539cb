/*
 * Empty marker class whose instances carry no data beyond their type.
 */
package com.zenmerex.vchat.base.event.like

class ReadLikeEvent {
}
