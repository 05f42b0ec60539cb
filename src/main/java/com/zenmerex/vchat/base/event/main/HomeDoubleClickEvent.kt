/*
 * Empty marker class with no fields or behaviour, so only its type matters.
 */
package com.zenmerex.vchat.base.event.main

class HomeDoubleClickEvent{}
