/*
 * Callback for an offer-number result, which may be null, with a code.
 */
package com.zenmerex.vchat.login.view

import com.galravan.authbase.OfferNumberResult

interface OfferNumberListener {
    fun onOfferNumberResult(result: OfferNumberResult?, code: Int)
}
