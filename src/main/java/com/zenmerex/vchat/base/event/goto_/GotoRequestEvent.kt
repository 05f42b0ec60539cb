/*
 * Empty marker class with no fields, so only its type carries meaning.
 */
package com.zenmerex.vchat.base.event.goto_

class GotoRequestEvent {
}
