package com.zenmerex.vchat.login.view

/**
 * This is a marker base for phone-code login screens, with all behaviour inherited.
 */
abstract class BasePhoneLoginActivity<T : g.l.a> : ThirdLoginActivity<T>()
