package com.zenmerex.vchat

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.journeyapps.barcodescanner.BarcodeResult
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.ui.dialog.list.TListDialog
import com.zenmerex.vchat.base.util.storage.AppIoConfigs
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.friend.AddFriendActivity
import com.zenmerex.vchat.friend.itemmodel.AddFriendInviteItemModel
import com.zenmerex.vchat.invite.view.FillInviteActivity
import com.zenmerex.vchat.invite.view.InviteResultDialog
import com.zenmerex.vchat.label.view.MyLabelListActivity
import com.zenmerex.vchat.label.view.ProfileLabelFragment
import com.zenmerex.vchat.label.view.ProfileLabelNotLightItemModel
import com.zenmerex.vchat.like.view.LikeCardListActivity
import com.zenmerex.vchat.location.LocationActivity
import com.zenmerex.vchat.location.LocationPoiItemModel
import com.zenmerex.vchat.login.view.OneClickBindActivity
import com.zenmerex.vchat.profile.dialog.UserSettingDialog
import com.zenmerex.vchat.profile.util.QrCodeManager
import com.zenmerex.vchat.profile.view.MyProfileFragment
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.profile.view.UserQrCodeDetectActivity
import com.zenmerex.vchat.profile.view.UserQrCodeDialog
import com.zenmerex.vchat.session.SessionFragment
import com.zenmerex.vchat.stub.server.StubServer
import com.zenmerex.vchat.wallet.WalletActivity
import com.zenmerex.vchat.wallet.item.WalletTitleItemModel
import com.zenmerex.vchat.wallet.item.WalletWithdrawItemModel
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Tools reached from the Me tab, the add-friend page and the chat: the settings' wallet entry, the card scanner and its invite result, the card's save, the add-friend page's share sheet, the location picker; the back squares of my labels, who liked me and the one-click bind. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra package names no class): the application's listeners stay in it.
@Config(application = XApplication::class, instrumentedPackages = ["com.zenmerex.vchat.stub", "sandbox.tool.screens"], qualifiers = "w360dp-h640dp-xhdpi")
class ToolScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startAgreedOnline(app)
        loginWithIm(StubServer.signIn("139" + (10_000_000..99_999_999).random(), "Ann", "F"), "Ann")
    }

    @After
    fun tearDown() = endIm()

    // The app's buttons take one tap per 800 ms.
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSettingsWalletEntryOpensTheWalletWhoseWithdrawAsksToBindAlipay() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtras(Bundle().apply { putParcelable(MainActivity::class.java.toString(), Args.MainArgs(3)) })).setup().get()
        val me = main.supportFragmentManager.fragments.filterIsInstance<MyProfileFragment>().single()
        tap(me.requireView().findViewById(R.id.ivSetting))
        val settings = me.parentFragmentManager.fragments.filterIsInstance<UserSettingDialog>().single().requireView()
        val entry = { settings.allViews.filterIsInstance<TextView>().firstOrNull { it.text == "我的钱包" } }
        await("the wallet entry") { entry() != null }
        tap(generateSequence(entry()!!.parent) { it.parent }.filterIsInstance<RecyclerView>().first().findContainingItemView(entry()!!)!!)
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, opened(main, WalletActivity::class.java)).setup().get()
        await("the withdraw options") { wallet.walletTitleItemModel?.data?.withdrawBeanList?.isNotEmpty() == true }
        shadowOf(Looper.getMainLooper()).idle()
        val title = wallet.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0) as WalletTitleItemModel.ViewHolder
        tap((title.binding.withdrawItemList.findViewHolderForAdapterPosition(0) as WalletWithdrawItemModel.ViewHolder).binding.itemWithdraw)
        // No Alipay account is bound, so the withdraw starts binding one, which the Alipay stand-in never authorises.
        await("the binding's end") { ShadowToast.showedToast("绑定失败") }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBackSquaresOfMyLabelsWhoLikedMeAndTheOneClickBindCloseTheirScreens() {
        repeat(3) { post(AccountManager.loginToken!!, "/v4/user/feed/create", "title" to "dinner $it", "label_id" to "l1") } // 美食家 lights: my labels show
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtras(Bundle().apply { putParcelable(MainActivity::class.java.toString(), Args.MainArgs(3)) })).setup().get()
        val more = { textIn(main.window.decorView, "我的更多标签") }
        await("my labels on the Me tab") { more() != null }
        tap(more()!!)
        val labels = Robolectric.buildActivity(MyLabelListActivity::class.java, opened(main, MyLabelListActivity::class.java)).setup().get()
        tap(main.findViewById(R.id.my_be_like_click))
        val likedMe = Robolectric.buildActivity(LikeCardListActivity::class.java, opened(main, LikeCardListActivity::class.java)).setup().get()
        // As the WeChat sign-in opens it for a new WeChat account, with the number the carrier offers.
        val bind = Robolectric.buildActivity(OneClickBindActivity::class.java, Intent(app, OneClickBindActivity::class.java).putExtras(Bundle().apply {
            putParcelable(OneClickBindActivity::class.java.toString(), Args.OneClickBindArgs(0, "139****1303", "wx-ann", "Sign_in_phone_Page", "Wechat"))
        })).setup().get()
        for (screen in listOf(labels, likedMe, bind)) {
            tapOver(screen.window.decorView, screen.findViewById(R.id.ivBack))
            assertTrue(screen.javaClass.simpleName, screen.isFinishing)
        }
    }

    @Test
    fun aScannedCardOpensTheProfileOfItsOwner() {
        val her = StubServer.signIn("139" + (10_000_000..99_999_999).random(), "Bea", "F")
        val oid = JSONObject(OkHttpClient().newCall(Request.Builder().url(StubServer.baseUrl() + "/v1/app/account/info")
            .header("Cookie", "viewchat_access_token=$her").post(FormBody.Builder().build()).build()).execute().body!!.string())
            .getJSONObject("data").getString("oid")
        val scanner = Robolectric.buildActivity(UserQrCodeDetectActivity::class.java, Intent(app, UserQrCodeDetectActivity::class.java)).setup().get()
        // What the camera's decoder hands the scanner for her card (UserQrCodeDialog's content).
        val capture = UserQrCodeDetectActivity::class.java.getDeclaredField("capture").apply { isAccessible = true }.get(scanner) as QrCodeManager
        capture.resultBlock!!(BarcodeResult(Result("https://id.sample-app.example/$oid", null, null, BarcodeFormat.QR_CODE), null))

        val profile = opened(scanner, UserProfileActivity::class.java)
        assertEquals(StubServer.userIdOfToken(her), profile.getParcelableExtra<Args.UserIdArgs>(UserProfileActivity::class.java.toString())!!.userId)
    }

    /** The platform list of the share sheet [activity] opened, once it shows them. */
    private fun shareSheet(activity: AppCompatActivity): RecyclerView {
        val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<TListDialog>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        await("the platforms") { sheet()?.let { it.adapter!!.itemCount > 0 && it.findViewHolderForAdapterPosition(it.adapter!!.itemCount - 1) != null } == true }
        return sheet()!!
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAddFriendInviteRowsSheetListsThePlatformsAndItsSystemShareStartsTheChooserWithTheCopiedText() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtras(Bundle().apply { putParcelable(MainActivity::class.java.toString(), Args.MainArgs(2)) })).setup().get()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<SessionFragment>().single().requireView()
        tap(tab.findViewById(R.id.ivActionMore))
        tap(tab.findViewById(R.id.addFriendLayout))
        val page = Robolectric.buildActivity(AddFriendActivity::class.java, opened(main, AddFriendActivity::class.java)).setup().get()
        val rows = page.findViewById<RecyclerView>(R.id.recyclerview)
        val invite = { rows.allViews.firstOrNull { it.parent == rows && rows.getChildViewHolder(it) is AddFriendInviteItemModel.ItemHolder } }
        await("the invite row") { invite() != null }
        tap(invite()!!)

        val platforms = shareSheet(page)
        assertEquals(listOf("微信", "朋友圈", "QQ", "QQ空间", "更多"), platformNames(platforms))
        assertEquals("取消", platforms.rootView.findViewById<TextView>(R.id.tvCancel).text.toString())
        tap(platforms.findViewHolderForAdapterPosition(4)!!.itemView)
        // The system share sends the platform's link, which it keeps as the copied text.
        val link = post(AccountManager.loginToken!!, "/v1/app/share/config", "type" to "invite").getJSONArray("platforms").getJSONObject(4).getString("link_url")
        assertEquals(link, sharedText())
        assertEquals(link, MMKVUser()!!.decodeString("user.share.copy.text"))
    }

    @Test
    fun theMeTabTurnedStillOffersMyLabelsToLight() {
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtras(Bundle().apply { putParcelable(MainActivity::class.java.toString(), Args.MainArgs(3)) })).setup()
        fun labelsToLight() = screen.get().supportFragmentManager.fragments.filterIsInstance<MyProfileFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<ProfileLabelFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.profile_label_recycler_view).let { it.adapter as CementAdapter }.getDataList()
            .filterIsInstance<ProfileLabelNotLightItemModel>()
        await("my labels to light") { labelsToLight().isNotEmpty() }

        // Turned, as a phone is: the app came up through its start screen, so the pages keep their state.
        WowoKit.splash = true
        screen.recreate()
        await("my labels to light again") { labelsToLight().isNotEmpty() }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMeTabsCardSaveStoresTheCardPicture() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtras(Bundle().apply { putParcelable(MainActivity::class.java.toString(), Args.MainArgs(3)) })).setup().get()
        val me = main.supportFragmentManager.fragments.filterIsInstance<MyProfileFragment>().single()
        tap(me.requireView().findViewById(R.id.tvQrCode))
        val card = me.parentFragmentManager.fragments.filterIsInstance<UserQrCodeDialog>().single().requireView()
        val oid = post(AccountManager.loginToken!!, "/v1/app/account/info").getString("oid")
        val picture = File(AppIoConfigs.getGalleryDir(), "$oid.jpg")
        // Written in full when the app asks the media scanner to index it.
        var scanned: Uri? = null
        app.registerReceiver(object : BroadcastReceiver() { override fun onReceive(context: Context, intent: Intent) { scanned = intent.data } },
            IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply { addDataScheme("file") })
        tap(card.findViewById(R.id.iv_save))
        await("the saved card") { scanned == Uri.fromFile(picture) }
        // The card as the share layout draws it, 375x667 dp.
        val saved = BitmapFactory.decodeFile(picture.path)
        assertEquals(750 to 1334, saved.width to saved.height)
        // Its code holds what the on-screen card holds, which the app's scanner reads back as this account.
        val pixels = IntArray(saved.width * saved.height).also { saved.getPixels(it, 0, saved.width, 0, 0, saved.width, saved.height) }
        val code = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(saved.width, saved.height, pixels))))
        assertEquals("https://id.sample-app.example/$oid", code.text)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aScannedInviteCodesResultButtonInvitesMoreThroughTheShareSheet() {
        val her = StubServer.signIn("139" + (10_000_000..99_999_999).random(), "Bea", "F")
        val scanner = Robolectric.buildActivity(UserQrCodeDetectActivity::class.java, Intent(app, UserQrCodeDetectActivity::class.java)).setup().get()
        val capture = UserQrCodeDetectActivity::class.java.getDeclaredField("capture").apply { isAccessible = true }.get(scanner) as QrCodeManager
        capture.resultBlock!!(BarcodeResult(Result("V" + StubServer.userIdOfToken(her), null, null, BarcodeFormat.QR_CODE), null))
        val fill = Robolectric.buildActivity(FillInviteActivity::class.java, opened(scanner, FillInviteActivity::class.java)).setup().get()
        // The page stays open on the config's answer and shows its tips.
        val tips = fill.findViewById<TextView>(R.id.invite_info_content)
        await("the invite config") { tips.text.isNotEmpty() || fill.isFinishing }
        assertFalse("填写邀请码 closed", fill.isFinishing)
        assertEquals("填写好友的邀请码，你们将成为好友", tips.text.toString().trim())
        tap(fill.findViewById(R.id.invite_submit))
        val result = { fill.supportFragmentManager.fragments.filterIsInstance<InviteResultDialog>().firstOrNull()?.view }
        await("the invite result") { result() != null }
        assertTrue(isFriend(her, StubServer.userIdOfToken(AccountManager.loginToken!!)))
        val button = result()!!.findViewById<TextView>(R.id.invite_result_btn)
        assertEquals("继续邀请", button.text.toString())

        tap(button)
        assertEquals(listOf("微信", "朋友圈", "QQ", "QQ空间", "更多"), platformNames(shareSheet(fill)))
    }

    @Test
    fun theLocationPickerListsPlacesAroundTheDevicesPosition() {
        System.setProperty("vchat.location", "31.2304,121.4737")
        try {
            val picker = Robolectric.buildActivity(LocationActivity::class.java, Intent(app, LocationActivity::class.java)).setup().get()
            val places = picker.findViewById<RecyclerView>(R.id.recyclerview).adapter as CementAdapter
            await("the places around", 10_000, Duration.ofMillis(100)) { places.itemCount > 0 }
            val place = (places.getModel(0) as LocationPoiItemModel).locationBean
            assertEquals(31.2304, place.lat, 1e-6)
            assertEquals(121.4737, place.lng, 1e-6)
        } finally {
            System.clearProperty("vchat.location")
        }
    }
}
