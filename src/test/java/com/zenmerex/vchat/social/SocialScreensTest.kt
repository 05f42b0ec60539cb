package com.zenmerex.vchat.social

import android.Manifest
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.ContactsContract
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.await
import com.zenmerex.vchat.base.PERMISSION_RECORD
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.account.AppSettingConfigManager
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.create.VoteResultDialog
import com.zenmerex.vchat.databinding.BindingInflateTest
import com.zenmerex.vchat.follow.view.FansListFragment
import com.zenmerex.vchat.follow.view.FollowFeedListActivity
import com.zenmerex.vchat.follow.view.FriendActivity
import com.zenmerex.vchat.friend.contacts.ContactsActivity
import com.zenmerex.vchat.friend.contacts.itemmodel.ContactsRegisterItemModel
import com.zenmerex.vchat.friend.contacts.itemmodel.ContactsUnregisterItemModel
import com.zenmerex.vchat.moment.view.MomentDetailActivity
import com.zenmerex.vchat.moment.view.MomentReplyActivity
import com.zenmerex.vchat.profile.itemmodel.CommonFriendItemModel
import com.zenmerex.vchat.profile.view.CommonFriendActivity
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.signInAs
import com.zenmerex.vchat.startOnline
import com.zenmerex.vchat.stub.server.StubServer
import com.zenmerex.vchat.QueryOnlyProvider
import com.zenmerex.vchat.post
import com.zenmerex.vchat.tap
import com.zenmerex.vchat.wallet.WalletActivity
import com.zenmerex.vchat.wallet.item.WalletTitleItemModel
import com.zenmerex.vchat.wallet.item.WithdrawEmptyItemModel
import com.zenmerex.vchat.wallet.item.WithdrawEndItemModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBitmapFactory

/** Moment detail, contacts, common friends and the wallet: each screen opened and used against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BindingInflateTest.App::class, instrumentedPackages = ["com.zenmerex.vchat.stub"])
class SocialScreensTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        startOnline(app)
        ApplicationViewModelFactory.init(app)
        // A new sign-in starts with fresh per-user view models, as a logout leaves them.
        ApplicationViewModelFactory.userViewModelStore.clear()
        signInAs("13900000011", "Ann", "F")
    }

    private fun waitFor(what: String, done: () -> Boolean) = await(what, condition = done)

    private inline fun <reified A : AppCompatActivity> open(args: Args): A {
        val intent = Intent(RuntimeEnvironment.getApplication(), A::class.java)
            .putExtras(Bundle().apply { putParcelable(A::class.java.toString(), args) })
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    private fun models(activity: AppCompatActivity, list: Int) =
        (activity.findViewById<RecyclerView>(list).adapter as CementAdapter).getDataList()

    /** Bob's public moment: a photo with the text "sunset". */
    private fun bobsMoment(): String {
        val bob = StubServer.signIn("13900000012", "Bob", "M")
        val photo = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "a.jpg", ByteArray(64).toRequestBody("image/jpeg".toMediaType())).build()
        val guid = post(bob, "/v1/tool/index/uploadImg", photo).getString("guid")
        return post(bob, "/v4/user/feed/create", "title" to "sunset", "guids" to guid, "status" to "1").getJSONObject("feed").getString("feed_id")
    }

    @Test
    fun aLikeOnAMomentIsKeptByTheServer() {
        val feedId = bobsMoment()
        val activity = open<MomentDetailActivity>(Args.MomentDetailArgs("other", feedId, null))
        val like = activity.findViewById<View>(R.id.feed_card_like_icon)
        waitFor("detail shown") { activity.findViewById<TextView>(R.id.tv_moment_content)?.text?.toString() == "sunset" }
        tap(like)
        val token = AccountManager.getLoginToken()!!
        waitFor("like stored") { post(token, "/v1/user/feed/detail", "feed_id" to feedId).getInt("like_status") == 1 }
    }

    @Test
    fun aMomentsWhiteTextSitsOnADarkCardUntilItsPhotoLoads() {
        // The stand-in's photo is no image, so it never loads and the card keeps its placeholder.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val activity = open<MomentDetailActivity>(Args.MomentDetailArgs("other", bobsMoment(), null))
        waitFor("detail shown") { activity.findViewById<TextView>(R.id.tv_moment_content)?.text?.toString() == "sunset" }
        val placeholder = activity.findViewById<ImageView>(R.id.content_album).drawable as ColorDrawable
        assertTrue(Color.luminance(placeholder.color) < 0.2f)
    }

    @Test
    fun aMomentOpenedForAVoteCountsTheVoteAndShowsItsResult() {
        val feedId = bobsMoment()
        val activity = open<MomentDetailActivity>(Args.MomentDetailArgs("vote", feedId, null))
        waitFor("detail shown") { activity.findViewById<TextView>(R.id.tv_moment_content)?.text?.toString() == "sunset" }
        tap(activity.findViewById(R.id.vote_container))
        waitFor("vote counted") { activity.findViewById<TextView>(R.id.tv_vote_count).text.toString() == "已投1票" }
        val result = activity.supportFragmentManager.fragments.filterIsInstance<VoteResultDialog>().single().requireView()
        assertEquals(listOf("投票结果", "投票成功", "已有 1 人投票", "知道了"),
            result.allViews.filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList())
        waitFor("its picture") { result.findViewById<ImageView>(R.id.image).drawable != null }
    }

    @Test
    fun aMomentReplysCameraPreviewComesBackAfterAPause() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PERMISSION_RECORD.toTypedArray())
        val intent = Intent(app, MomentReplyActivity::class.java)
            .putExtras(Bundle().apply { putParcelable(MomentReplyActivity::class.java.toString(), Args.MomentDetailArgs("other", bobsMoment(), null)) })
        val controller = Robolectric.buildActivity(MomentReplyActivity::class.java, intent).setup()
        val capture = controller.get().momentReplyCaptureFragment
        waitFor("capture shown") { capture.isResumed }
        val surface = capture.requireView().findViewById<SurfaceView>(R.id.surfaceView)
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(capture.viewModel.isPreview)

        // Paused and resumed with its surface kept, as when another window comes over it and goes.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(capture.viewModel.isPreview)
    }

    class PhoneBook : QueryOnlyProvider() {
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf<Any>(1L, "鲍勃", "139 0000 0013"))
                addRow(arrayOf<Any>(2L, "张三", "137-0000-0000"))
            }
    }

    @Test
    fun contactsShowWhoIsRegisteredAndSortTheRestByPinyin() {
        val bob = StubServer.userIdOfToken(StubServer.signIn("13900000013", "Bob", "M"))
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        AppSettingConfigManager.loadConfig()
        waitFor("settings loaded") { AppSettingConfigManager.getOpenContactRecommend() }

        val activity = Robolectric.buildActivity(ContactsActivity::class.java).setup().get()
        waitFor("contacts listed") { models(activity, R.id.recyclerview).any { it is ContactsRegisterItemModel } }
        val rows = models(activity, R.id.recyclerview)
        assertEquals(listOf(bob), rows.filterIsInstance<ContactsRegisterItemModel>().map { it.user.id })
        assertEquals(listOf("ZHANGSAN"), rows.filterIsInstance<ContactsUnregisterItemModel>().map { it.user.alphabet })
    }

    @Test
    fun commonFriendsOfAnotherUserAreListed() {
        val bob = StubServer.signIn("13900000014", "Bob", "M")
        val carl = StubServer.signIn("13900000015", "Carl", "M")
        val carlId = StubServer.userIdOfToken(carl)
        val annToken = AccountManager.getLoginToken()!!
        for (token in listOf(annToken, bob)) {
            post(token, "/v1/relation/action/apply", "remoteid" to carlId, "msg" to "hi")
            post(carl, "/v1/relation/action/agree", "remoteid" to StubServer.userIdOfToken(token))
        }

        val activity = open<CommonFriendActivity>(Args.UserIdArgs(userId = StubServer.userIdOfToken(bob)))
        waitFor("common friends listed") { models(activity, R.id.recycler_view).any { it is CommonFriendItemModel } }
        assertEquals(listOf(carlId), models(activity, R.id.recycler_view).filterIsInstance<CommonFriendItemModel>().map { it.user.id })
    }

    @Test
    fun theWalletKeepsItsBalanceAndEmptyRowsWhenItsFundListArrives() {
        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        waitFor("the fund list's end row") { models(activity, R.id.recyclerView).any { it is WithdrawEndItemModel } }
        assertEquals(listOf(WalletTitleItemModel::class, WithdrawEmptyItemModel::class, WithdrawEndItemModel::class),
            models(activity, R.id.recyclerView).map { it::class })
    }

    @Test
    fun anotherUsersProfileOffersAFollowThatReachesTheServer() {
        val bob = StubServer.signIn("13900000016", "Bob", "M")
        val activity = open<UserProfileActivity>(Args.UserIdArgs(userId = StubServer.userIdOfToken(bob)))
        val follow = activity.findViewById<View>(R.id.btnAddFriend)
        waitFor("follow offered") { follow.isShown }
        tap(follow)
        waitFor("Bob has a fan") { post(bob, "/v1/relation/fans/state").getInt("num") == 1 }
    }

    @Test
    fun myFansPageTurnedStillOffersAFollowBack() {
        val bob = StubServer.signIn("13900000019", "Bob", "M")
        post(bob, "/v1/relation/action/follow", "user_id" to AccountManager.getLoginUserId()!!)
        val screen = Robolectric.buildActivity(FriendActivity::class.java).setup()
        fun followBackShown(): Boolean {
            val shown = ArrayList<View>()
            screen.get().supportFragmentManager.fragments.filterIsInstance<FansListFragment>().single().requireView()
                .findViewsWithText(shown, "回关", View.FIND_VIEWS_WITH_TEXT)
            return shown.any { it.isShown }
        }
        tap(screen.get().findViewById(R.id.tv_follow_fans_tab))
        waitFor("Bob's follow-back") { followBackShown() }

        // Turned, as a phone is: the app came up through its start screen, so the pages keep their state.
        WowoKit.splash = true
        screen.recreate()
        tap(screen.get().findViewById(R.id.tv_follow_fans_tab))
        waitFor("Bob's follow-back again") { followBackShown() }
    }

    @Test
    fun theFollowFeedWithNoFeedsShowsWhomToFollow() {
        StubServer.signIn("13900000017", "Bob", "M")
        val activity = Robolectric.buildActivity(FollowFeedListActivity::class.java).setup().get()
        val shown = ArrayList<View>()
        await("Bob recommended", tick = Duration.ofMillis(20)) {
            activity.window.decorView.findViewsWithText(shown, "Bob", View.FIND_VIEWS_WITH_TEXT)
            shown.isNotEmpty()
        }
    }
}
