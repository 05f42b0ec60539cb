/*
 * Backs a chat-detail screen by turning actions on a single or group chat into use-case calls and
 * exposing the outcomes as LiveData. Each public method starts its own coroutine on viewModelScope
 * through launchX, so calls do not wait on each other and may finish in any order. Remote work
 * goes through use cases built over WRepository. Local state in AppSettingConfigManager,
 * IMDBHelper and IMExtraInfoManager is mostly updated only after a WResult.Success. Errors reach
 * ErrorDialogHelper only in methods that take an IContextWrap.
 */
package com.zenmerex.vchat.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.account.AppSettingConfigManager
import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.EditGroupParam
import com.zenmerex.vchat.base.data.GroupParams
import com.zenmerex.vchat.base.data.GroupRemarkParams
import com.zenmerex.vchat.base.data.InvitationCodeParams
import com.zenmerex.vchat.base.data.ReportChatParams
import com.zenmerex.vchat.base.data.SetMessageQuietParam
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.friend.CreateGroupUseCase
import com.zenmerex.vchat.base.domain.im.ChangeInviteSettingUseCase
import com.zenmerex.vchat.base.domain.im.DeleteGroupMemberUseCase
import com.zenmerex.vchat.base.domain.im.EditGroupUseCase
import com.zenmerex.vchat.base.domain.im.GroupRemarkUseCase
import com.zenmerex.vchat.base.domain.im.JoinGroupUseCase
import com.zenmerex.vchat.base.domain.im.QuitGroupUseCase
import com.zenmerex.vchat.base.domain.im.ReportChatUseCase
import com.zenmerex.vchat.base.domain.im.SetMessageQuietUseCase
import com.zenmerex.vchat.base.domain.profile.BlockUserUseCase
import com.zenmerex.vchat.base.domain.profile.UnblockUserUseCase
import com.zenmerex.vchat.base.friendStateChangeLiveData
import com.zenmerex.vchat.base.im.IMDBHelper
import com.zenmerex.vchat.base.im.IMExtraInfoManager
import com.zenmerex.vchat.base.im.event.AddToBlackListEvent
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.profile.viewmodel.BaseUserProfileViewModel
import app.util.DebugLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class ChatDetailViewModel : BaseUserProfileViewModel() {

    /**
     * Each use case is created once per ViewModel and shares the WRepository object;
     * createGroupUseCase is the only one built without it.
     */
    private  val setMessageQuietUseCase = SetMessageQuietUseCase(WRepository)
    private val editGroupUseCase = EditGroupUseCase(WRepository)
    /**
     * Despite its name, this is the quit-group use case, and only quitGroup calls it.
     */
    private val quietUseCase = QuitGroupUseCase(WRepository)
    private val joinGroupUseCase = JoinGroupUseCase(WRepository)
    private val createGroupUseCase = CreateGroupUseCase()
    private val deleteGroupMemberUseCase = DeleteGroupMemberUseCase(WRepository)
    private val reportUserUseCase = ReportChatUseCase(WRepository)
    private val groupRemarkUseCase = GroupRemarkUseCase(WRepository)
    private val changeInviteSettingUseCase = ChangeInviteSettingUseCase(WRepository)
    private val blockUserUseCase = BlockUserUseCase(WRepository)
    private val unblockUserUseCase = UnblockUserUseCase(WRepository)

    /**
     * These flags hold the chat's local mute and pin state, filled by init and not refreshed by
     * the setters below.
     */
    val isQuietUser = MutableLiveData<Boolean>()
    val isQuietGroup = MutableLiveData<Boolean>()
    val isSticky = MutableLiveData<Boolean>()

    val setQuietResult = MutableLiveData<WResult<String>>()
    val editGroupResult = MutableLiveData<WResult<GroupInfoBean>>()
    val quitGroupResult = MutableLiveData<WResult<String>>()
    /**
     * Unlike the WResult fields, joinGroupResult and groupRemarkResult carry plain data, so their
     * observers only ever see successes.
     */
    val joinGroupResult = MutableLiveData<GroupInfoBean>()
    val createGroupResult = MutableLiveData<WResult<GroupInfoBean>>()
    val groupRemarkResult = MutableLiveData<String>()
    val changeInviteLiveData = MutableLiveData<WResult<EmptyData>>()
    val deleteGroupMemberResult = MutableLiveData<WResult<EmptyData>>()

    /**
     * Reads the stored flags on the IO dispatcher and uses postValue, because the LiveData is
     * updated off the main thread. A chatType of 1 fills isQuietUser and 2 fills isQuietGroup. Any
     * other value fills neither, but isSticky is posted in every case.
     */
    fun init(chatType: Int, chatWith: String) {
        viewModelScope.launchX(Dispatchers.IO) {
            when (chatType) {
                1 -> {
                    isQuietUser.postValue(AppSettingConfigManager.isQuietUser(chatWith))
                }
                2 -> {
                    isQuietGroup.postValue(AppSettingConfigManager.isQuietGroup(chatWith))
                }
            }
            isSticky.postValue(IMDBHelper.isSessionSticky(chatType, chatWith))
        }
    }

    fun createGroup(remoteIds: String) {
        viewModelScope.launchX {
            // The result LiveData is passed into the use case's invoke call rather than set here;
            // the same pattern is used in quitGroup, deleteGroupMember and changeInvite.
            createGroupUseCase(remoteIds, createGroupResult)
        }
    }

    fun joinGroup(contextWrap: IContextWrap, params: GroupParams) {
        viewModelScope.launchX {
            val result = joinGroupUseCase.executeNow(params)
            when (result) {
                is WResult.Success -> {
                    joinGroupResult.value = result.data
                }
                is WResult.Error -> {
                    // The lambda re-runs joinGroup with the same params, so each retry from the
                    // dialog starts a new coroutine. Result kinds other than Success and Error are
                    // ignored.
                    ErrorDialogHelper.dealWithError(contextWrap, result, {
                        joinGroup(contextWrap, params)
                    })
                }
                else -> {

                }
            }
        }
    }

    fun setQuiet(contextWrap: IContextWrap, params: SetMessageQuietParam) {
        viewModelScope.launchX {
            val result = setMessageQuietUseCase.executeNow(params)
            // The raw result is posted before either branch runs, so observers get errors too, not
            // only successes.
            setQuietResult.postValue(result)
            if (result is WResult.Error) {
                ErrorDialogHelper.dealWithError(contextWrap, result)
            }
            if (result is WResult.Success) {
                // Any nonzero switch counts as quiet: switch=1 gives true and switch=0 gives
                // false. Both the settings cache and the session database get the same boolean, so
                // they stay consistent after a success.
                AppSettingConfigManager.updateSessionQuiet(
                    params.chatType,
                    params.remoteid,
                    params.switch != 0
                )
                withContext(Dispatchers.IO) {
                    IMDBHelper.updateSessionIgnoreAlert(
                        params.chatType,
                        params.remoteid,
                        params.switch != 0
                    )
                }
            }
        }
    }

    fun unBlockUser(contextWrap: IContextWrap, chatWith: String) {
        viewModelScope.launchX {
            val result = unblockUserUseCase.executeNow(chatWith)
            if (result is WResult.Success) {
                DebugLogger.log("操作成功")
                // Bumping the shared counter tells other observers that a friend relation changed.
                // A non-Error failure does nothing.
                friendStateChangeLiveData.increase()
            } else if (result is WResult.Error) {
                ErrorDialogHelper.dealWithError(contextWrap, result)
            }
        }
    }

    fun modifyGName(editGroupParam: EditGroupParam) {
        viewModelScope.launchX(Dispatchers.IO) {
            val result = editGroupUseCase.executeNow(editGroupParam)
            // The result is posted whether or not it succeeded. Only a success writes the returned
            // GroupInfoBean into the local group profile.
            editGroupResult.postValue(result)
            if (result is WResult.Success) {
                IMExtraInfoManager.saveGroupProfile(result.data)
            }
        }
    }

    fun modifyRemark(contextWrap: IContextWrap, groupRemarkParams: GroupRemarkParams) {
        viewModelScope.launchX(Dispatchers.IO) {
            val result = groupRemarkUseCase.executeNow(groupRemarkParams)
            if (result is WResult.Success) {
                // On success the posted value is the remark that was sent, not one read back from
                // the server.
                groupRemarkResult.postValue(groupRemarkParams.remark)
            } else if (result is WResult.Error) {
                ErrorDialogHelper.dealWithError(contextWrap, result)
            }
        }
    }

    fun quitGroup(gid: String) {
        viewModelScope.launchX {
            quietUseCase(gid, quitGroupResult)
        }
    }

    fun refreshGroup(gid: String) {
        // NonCancellable is given to launchX as the coroutine context. The fetched profile is not
        // stored here, so this call only matters for what IMExtraInfoManager does with it.
        viewModelScope.launchX(NonCancellable) {
            IMExtraInfoManager.getGroupProfileForApi(gid)
        }
    }

    /**
     * isClearChatMessage is forwarded unchanged to IMDBHelper.deleteSession, which decides whether
     * stored messages are removed along with the session.
     */
    fun deleteGroupSession(chatType:Int, chatWith:String, isClearChatMessage:Boolean){
        viewModelScope.launchX{
            IMDBHelper.deleteSession(chatType, chatWith, isClearChatMessage)
        }
    }

    fun deleteGroupMember(params: GroupParams) {
        viewModelScope.launchX {
            deleteGroupMemberUseCase(params, deleteGroupMemberResult)
        }
    }

    fun saveGroupInfo(groupInfoBean: GroupInfoBean) {
        viewModelScope.launchX(Dispatchers.IO) {
            IMExtraInfoManager.saveGroupProfile(groupInfoBean)
        }
    }

    fun reportUser(params: ReportChatParams) {
        viewModelScope.launchX {
            // Only success is acted on: no dialog is shown and no LiveData is updated when the
            // report fails.
            val result = reportUserUseCase.executeNow(params)
            if (result is WResult.Success) {
                DebugLogger.log("投诉成功")
            }
        }
    }

    /**
     * Only the session database is written; the isSticky LiveData above keeps its old value until
     * init runs again.
     */
    fun setSticky(chatType: Int, chatWith: String, isSticky: Boolean) {
        viewModelScope.launchX(Dispatchers.IO) {
            IMDBHelper.updateSessionSticky(chatType, chatWith, isSticky)
        }
    }

    fun blockUser(contextWrap:IContextWrap, chatWith: String) {
        // The tracking event is built before the request is made, so it is recorded even when the
        // block fails.
        GIOBuilder().track("block_user").withAttributeToString("user_id", chatWith).build()
        viewModelScope.launchX {
            val result = blockUserUseCase.executeNow(chatWith)
            if (result is WResult.Success) {
                DebugLogger.log("操作成功")
                // remove the single chat session with the blocked user before announcing the block
                IMDBHelper.deleteSession(1, chatWith, false)
                // Steps run in a fixed order: the session row is deleted, then subscribers get
                // AddToBlackListEvent with chat type 1, then the friend-state counter changes, so
                // listeners already find the session gone.
                EventBus.getDefault().post(AddToBlackListEvent(1, chatWith))
                friendStateChangeLiveData.increase()
            } else if (result is WResult.Error) {
                ErrorDialogHelper.dealWithError(contextWrap, result)
            }
        }
    }

    fun changeInvite(invitationCodeParams: InvitationCodeParams) {
        viewModelScope.launchX {
            changeInviteSettingUseCase(invitationCodeParams, changeInviteLiveData)
        }
    }
}
