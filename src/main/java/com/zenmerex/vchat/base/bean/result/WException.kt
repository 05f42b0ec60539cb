package com.zenmerex.vchat.base.bean.result

import com.zenmerex.vchat.base.bean.ErrorCommand

/**
 * 自定义异常，抛出自定义异常就可直接用自定义异常内容
 */
class WException(val ecmd: ErrorCommand) : Exception(ecmd.message)
