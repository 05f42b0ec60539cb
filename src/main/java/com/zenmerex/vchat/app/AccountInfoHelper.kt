/*
 * Holds one process-wide, mutable AccountInfo; both login and logout replace it with a fresh empty
 * instance, which drops any certification goto data stored earlier.
 */
package com.zenmerex.vchat.app

import com.zenmerex.vchat.base.bean.network.certification.CertificationGotoBean

object AccountInfoHelper {

    var accountInfo = AccountInfo()

    private fun reset() {
        accountInfo = AccountInfo()
    }

    class AccountInfo {
        var certificationGotoBean: CertificationGotoBean? = null
    }

    fun login() {
        reset()
    }

    fun logout() {
        reset()
    }

    fun updateCertificationGoto(data: CertificationGotoBean?) {
        accountInfo.certificationGotoBean = data
    }

}
