/*
 * Common base for phone-code login screens; it adds no members to ThirdLoginActivity.
 */
package com.zenmerex.vchat.login.view

import androidx.viewbinding.ViewBinding

abstract class BasePhoneLoginActivity<T : ViewBinding> : ThirdLoginActivity<T>()
