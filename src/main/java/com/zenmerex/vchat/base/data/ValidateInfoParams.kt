package com.zenmerex.vchat.base.data

/**
 * Holds a token plus geetest challenge, validate and seccode strings; each defaults to empty when
 * not supplied.
 */
data class ValidateInfoParams(val geeToken : String = "", val geetestChallenge: String = "",val geetestValidate: String = "",val geetestSeccode: String = "")
