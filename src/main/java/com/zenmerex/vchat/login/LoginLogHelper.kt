/*
 * Sends analytics events for the phone login, one-click login, phone binding and profile
 * completion screens. Every method creates a fresh GIOBuilder, names the event with track, adds
 * zero or more string attributes and calls build, so no state is kept between calls and each call
 * reports one event. Event and attribute names are assembled from this object's constants with
 * string templates or written as literals. Boolean states are sent as the strings "true" or
 * "false".
 */
package com.zenmerex.vchat.login

import com.zenmerex.vchat.base.util.json.GIOBuilder

/**
 * Holds no mutable state, so its methods can be called from any screen without setup or ordering.
 */
object LoginLogHelper {

    const val Sign_in_phone = "Sign_in_phone"
    const val Sign_in_one = "Sign_in_one"
    const val Phone_number_bind = "Phone_number_bind"
    /**
     * phone and onClick are the prefixes for in-page events; Sign_in_phone and Sign_in_one lack
     * the _Page suffix and are used for page-view events and some attribute keys.
     */
    const val phone = "Sign_in_phone_Page"
    const val onClick = "Sign_in_one_Page"
    const val Phone_number_bind_one = "Phone_number_bind_one"
    const val weChat = "Wechat"
    const val Other = "Other"


    /**
     * With phone expanded, the event name is Sign_in_phone_Page_InputNumber.
     */
    fun clickInputPhoneInPhone() {
        GIOBuilder()
            .track("${phone}_InputNumber")
            .build()
    }

    /**
     * Bind-page events use literal names rather than the constants, so changing Phone_number_bind
     * does not change what is sent here.
     */
    fun clickInputPhoneInPhoneBind() {
        GIOBuilder()
            .track("PhoneN_bind_Page_InputNumber")
            .build()
    }

    fun clickCodeInputInPhoneBind() {
        GIOBuilder()
            .track("PhoneN_bind_Page_InputVC")
            .build()
    }


    /**
     * Differs from clickGetCodeInPhoneBind only by names: this one sends event ..._SendOutVC_J
     * with the result under ..._SendOutVC_State, that one sends ..._SendOutVC with the
     * input-number state.
     */
    fun getCodeStateInBind(isValid: Boolean) {
        GIOBuilder()
            .track("PhoneN_bind_Page_SendOutVC_J")
            .withAttributeToString("PhoneN_bind_Page_SendOutVC_State", isValid.toString())
            .build()
    }

    fun clickGetCodeInPhoneBind(isValid: Boolean) {
        GIOBuilder()
            .track("PhoneN_bind_Page_SendOutVC")
            .withAttributeToString("PhoneN_bind_Page_InputNumberState", isValid.toString())
            .build()
    }

    fun clickCompleteInPhoneBind(isValid: Boolean) {
        GIOBuilder()
            .track("PhoneN_bind_Page_Complete")
            .withAttributeToString("PhoneN_bind_Page_InputVCState", isValid.toString())
            .build()
    }

    fun clickChangeInPhoneBind() {
        GIOBuilder()
            .track("PhoneN_bind_Page_Change")
            .build()
    }

    fun clickInputCodeInPhone() {
        GIOBuilder()
            .track("${phone}_InputVC")
            .build()
    }

    /**
     * Phone-page counterpart of getCodeStateInBind: the event becomes
     * Sign_in_phone_Page_SendOutVC_J and the attribute key Sign_in_phone_Page_SendOutVC_State.
     */
    fun getCodeState(isValid: Boolean) {
        GIOBuilder()
            .track("${phone}_SendOutVC_J")
            .withAttributeToString("${phone}_SendOutVC_State", isValid.toString())
            .build()
    }

    fun clickGetCodeInPhone(isValid: Boolean) {
        GIOBuilder()
            .track("${phone}_SendOutVC")
            .withAttributeToString("${phone}_InputNumberState", isValid.toString())
            .build()
    }


    fun clickOnClickInPhone() {
        GIOBuilder()
            .track("${phone}_SignClick")
            .build()
    }

    fun clickWeChatInPhone(isValid: Boolean) {
        GIOBuilder()
            .track("${phone}_WechatClick")
            .withAttributeToString("${phone}_AgreementState", isValid.toString())
            .build()
    }

    fun clickAgreementInPhone() {
        GIOBuilder()
            .track("${phone}_AgreementClick")
            .build()
    }

    /**
     * One event carries two attributes, isValid under the InputVCState key and isCheck under
     * AgreementState, so passing (true, false) records a valid code with the agreement unchecked.
     */
    fun clickLoginInPhone(isValid: Boolean, isCheck: Boolean) {
        GIOBuilder()
            .track("${phone}_PhoneClick")
            .withAttributeToString("${phone}_InputVCState", isValid.toString())
            .withAttributeToString("${phone}_AgreementState", isCheck.toString())
            .build()
    }

    fun clickAvatarInSubmitInfo() {
        GIOBuilder()
            .track("UserInformation_Page_PhotoClick")
            .build()
    }

    fun clickNameInSubmitInfo() {
        GIOBuilder()
            .track("UserInformation_Page_NameClick")
            .build()
    }

    fun clickBirthdayInSubmitInfo() {
        GIOBuilder()
            .track("UserInformation_Page_BirthdayClick")
            .build()
    }

    fun clickGenderInSubmitInfo() {
        GIOBuilder()
            .track("UserInformation_Page_GenderClick")
            .build()
    }

    /**
     * The three Boolean states go out as "true"/"false" while fillGender is passed through
     * unchanged, so an empty string is sent as-is.
     */
    fun submitInSubmitInfo(isAvatar: Boolean, isName: Boolean, isBirthday: Boolean, fillGender: String) {
        GIOBuilder()
            .track("UserInformation_Page_CompleteClick")
            .withAttributeToString("UserInformation_Page_PhotoState", isAvatar.toString())
            .withAttributeToString("UserInformation_Page_NameState", isName.toString())
            .withAttributeToString("UserInformation_Page_BirthdayState", isBirthday.toString())
            .withAttributeToString("UserInformation_Page_GenderStyle", fillGender)
            .build()
    }

    // onClick login page

    fun clickOnClickBtn(isValid: Boolean) {
        // The attribute key is built from Sign_in_one rather than onClick, giving
        // Sign_in_one__Page_AgreementState, while the event is Sign_in_one_Page_SignClick;
        // clickWeChatInOnClick reuses the same key.
        GIOBuilder()
            .track("${onClick}_SignClick")
            .withAttributeToString("${Sign_in_one}__Page_AgreementState", isValid.toString())
            .build()
    }

    fun clickWeChatInOnClick(isValid: Boolean) {
        GIOBuilder()
            .track("${onClick}_WechatClick")
            .withAttributeToString("${Sign_in_one}__Page_AgreementState", isValid.toString())
            .build()
    }

    fun clickAgreementInOnClick() {
        GIOBuilder()
            .track("${onClick}_AgreementClick")
            .build()
    }

    fun clickPhoneInOnClick() {
        GIOBuilder()
            .track("${onClick}_PhoneClick")
            .build()
    }

    // one_click_bind page

    fun clickAgreementInOneClickBind() {
        GIOBuilder()
            .track("PhoneN_bind_one_Page_AgreementClick")
            .build()
    }

    fun clickChangeInOneClickBind() {
        GIOBuilder()
            .track("PhoneN_bind_one_Page_ChangeClick")
            .build()
    }

    fun clickBindInOneClickBind(isChecked: Boolean) {
        GIOBuilder()
            .track("PhoneN_bind_one_Page_BindClick")
            .withAttributeToString("PhoneN_bind_one_Page_AgreementState", isChecked.toString())
            .build()
    }

    /**
     * startPage and loginChannel pass through unchanged and isFromChange goes under the ..._Change
     * key; the three-argument showOnClickPage sends the same shape for the one-click bind page.
     */
    fun showPhoneBind(startPage: String, isFromChange: Boolean, loginChannel: String) {
        GIOBuilder()
            .track("PhoneN_bind_PageView")
            .withAttributeToString("PhoneN_bind_Page_Source", startPage)
            .withAttributeToString("PhoneN_bind_Page_Change", isFromChange.toString())
            .withAttributeToString("PhoneN_bind_Page_SignStyle", loginChannel)
            .build()
    }

    /**
     * Here the Source attribute carries isFromChange as "true"/"false", whereas showPhoneBind
     * sends startPage under its Source key.
     */
    fun showPhonePage(isFromChange: Boolean) {
        GIOBuilder()
            .track("${Sign_in_phone}_PageView")
            .withAttributeToString("${Sign_in_phone}_Page_Source", isFromChange.toString())
            .build()
    }

    /**
     * Despite sharing its name with the one-argument showOnClickPage, this overload reports the
     * one-click bind page view, PhoneN_bind_one_PageView; Kotlin picks the overload from the
     * argument list.
     */
    fun showOnClickPage(startPage: String, isFromChange: Boolean, loginChannel: String) {
        GIOBuilder()
            .track("PhoneN_bind_one_PageView")
            .withAttributeToString("PhoneN_bind_one_Page_Source", startPage)
            .withAttributeToString("PhoneN_bind_one_Page_Change", isFromChange.toString())
            .withAttributeToString("PhoneN_bind_one_Page_SignStyle", loginChannel)
            .build()
    }

    /**
     * All three attributes are strings passed through without changes, so empty values are sent as
     * they are.
     */
    fun showSubmitInfoPage(startPage: String, loginChannel: String, bindChanel: String) {
        GIOBuilder()
            .track("UserInformation_PageView")
            .withAttributeToString("UserInformation_Page_Source", startPage)
            .withAttributeToString("UserInformation_Page_SignStyle", loginChannel)
            .withAttributeToString("UserInformation_Page_PhoneBindStyle", bindChanel)
            .build()
    }

    /**
     * One-argument overload: reports Sign_in_one_PageView, the one-click login page, with
     * isFromChange sent as its Source attribute.
     */
    fun showOnClickPage(isFromChange: Boolean) {
        GIOBuilder()
            .track("${Sign_in_one}_PageView")
            .withAttributeToString("${Sign_in_one}_Page_Source", isFromChange.toString())
            .build()
    }
}
