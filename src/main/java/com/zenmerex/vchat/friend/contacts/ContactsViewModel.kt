package com.zenmerex.vchat.friend.contacts

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.account.AppSettingConfigManager
import com.zenmerex.vchat.base.bean.network.ContactBean
import com.zenmerex.vchat.base.bean.network.ContactListBean
import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.UploadContact
import com.zenmerex.vchat.base.domain.friend.GetContactListUseCase
import com.zenmerex.vchat.base.domain.friend.UploadContactUseCase
import com.zenmerex.vchat.base.domain.profile.OpenContactRecommendUseCase
import com.zenmerex.vchat.base.domain.profile.ProfileRepository
import com.zenmerex.vchat.base.friendStateChangeLiveData
import com.zenmerex.vchat.base.util.BaseDeviceUtils
import com.zenmerex.vchat.base.util.MD5Utils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.contacts.ContactsHelper
import com.zenmerex.vchat.base.util.encrpt.AESUtil
import com.zenmerex.vchat.base.util.ext.launchX
import com.squareup.moshi.Types
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers

class ContactsViewModel : ViewModel() {
    private val _uploadResult = MutableLiveData<WResult<EmptyData>>()
    private val _contactListResult = MutableLiveData<WResult<ContactListBean>>()

    private val uploadContact = UploadContactUseCase()

    private val getContactList = GetContactListUseCase()

    var colorIndex = 0
    val colorList = listOf(
        R.drawable.shape_00d381_corner_30,
        R.drawable.shape_45e972_corner_30,
        R.drawable.shape_00d2d3_corner_30,
        R.drawable.shape_88d300_corner_30
    )

    private val openContactRecommendUseCase = OpenContactRecommendUseCase(ProfileRepository())

    fun getContactList() {
        viewModelScope.launchX {
            getContactList(Unit, _contactListResult)
        }
        openContactRecommend()
    }

    fun loadAndUploadContacts() {
        MMKVUser()?.encode("user.has.uploaded.contacts", true)
        viewModelScope.launchX(Dispatchers.IO) {
            val contacts = ContactsHelper.getContacts().map { contact ->
                contact.toContactBean()
            }
            try {
                val contactsJson = WowoKit.moshi
                    .adapter<List<ContactBean>>(Types.newParameterizedType(List::class.java, ContactBean::class.java))
                    .toJson(contacts)

                // The AES key is the MD5 of the login token followed by the user agent
                val md5String: String = MD5Utils.getMD5(AccountManager.getLoginToken() + BaseDeviceUtils.getUserAgent())
                val md5Bytes: ByteArray = md5String.toByteArray(Charsets.UTF_8)

                // 生成随机的 16 字节 IV
                val ivBytes = ByteArray(16)
                SecureRandom().nextBytes(ivBytes)

                //加密JSON字符串
                val encryptedDocBase64 =
                    AESUtil.encryptAndBase64Encode(contactsJson.toByteArray(), md5Bytes, ivBytes)

                if (encryptedDocBase64 != null) {
                    uploadContact(
                        UploadContact(
                            String(encryptedDocBase64),
                            String(Base64.encode(ivBytes, Base64.DEFAULT))
                        ), _uploadResult
                    )
                }
            } catch (e: Exception) {
                WowoLog.w(e)
            }
        }
    }

    fun getContactListResult(): LiveData<WResult<ContactListBean>> {
        return _contactListResult
    }

    fun getUploadResult(): LiveData<WResult<EmptyData>> {
        return _uploadResult
    }

    fun openContactRecommend(switch: Boolean = true) {
        viewModelScope.launchX {
            val state = if (switch) 1 else 0
            openContactRecommendUseCase.executeNow(state).apply {
                if (this is WResult.Loading) {

                } else if (this is WResult.Success) {
                    AppSettingConfigManager.setOpenContactRecommend(switch)
                    friendStateChangeLiveData.increase()
                } else if (this is WResult.Error) {

                }
            }
        }
    }
}
