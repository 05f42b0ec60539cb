package com.zenmerex.vchat

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.util.AppContextHolder
import com.tencent.mmkv.MMKV
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.moment.dialog.MomentLocationDialog
import com.zenmerex.vchat.stub.server.StubServer
import com.zenmerex.vchat.utils.LocationHelper
import com.zenmerex.vchat.utils.SDKInitHelper
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** Gives the test device's active network internet, which the app checks before each call to its backend. */
fun markOnline(app: Application) {
    val cm = app.getSystemService(ConnectivityManager::class.java)!!
    val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, internet)
}

/** What the app's start does first, for tests under a plain application: the context holder and MMKV. */
fun startApp(app: Application) {
    AppContextHolder.init(app)
    MMKV.initialize(app.filesDir.absolutePath + "/mmkv")
}

/** The app started and online, with the backend stand-in running. */
fun startOnline(app: Application) {
    startApp(app)
    markOnline(app)
    StubServer.start()
}

/** The content providers of the app's manifest created, as Android does as the app's process starts (Robolectric creates none). */
@Suppress("UNCHECKED_CAST")
fun startProviders(app: Application) = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
    .forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }

/** Under XApplication: its providers, the agreement accepted and the SDKs started as the app then does, online, with the backend stand-in running. */
fun startAgreedOnline(app: Application) {
    startProviders(app)
    MMKVDefault().encode("app.agreement", 1)
    SDKInitHelper.doInit(app)
    markOnline(app)
    StubServer.start()
}

/** Signs up or in at the backend stand-in and signs the app in as that account. */
fun signInAs(phone: String, name: String, gender: String): AccountUser {
    val token = StubServer.signIn(phone, name, gender)
    val user = AccountUser(token = token, userInfo = UserInfoBean(id = StubServer.userIdOfToken(token), name = name, gender = gender))
    AccountManager.login(user, "im")
    return user
}

/** A new account [name] and the account of [myToken] each apply, as each side's app would: two applications make friends. Gives its id. */
fun befriend(myToken: String, name: String): String {
    val token = StubServer.signIn("139" + (10_000_000..99_999_999).random(), name, "M")
    val apply = { from: String, to: String ->
        OkHttpClient().newCall(Request.Builder().url(StubServer.baseUrl() + "/v1/relation/action/apply")
            .header("Cookie", "viewchat_access_token=$from")
            .post("remoteid=$to".toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()).execute().close()
    }
    apply(token, StubServer.userIdOfToken(myToken))
    apply(myToken, StubServer.userIdOfToken(token))
    return StubServer.userIdOfToken(token)
}

/** Posts [fields] to the backend stand-in's [path] as the account of [token]; gives the answer's data. */
fun post(token: String, path: String, vararg fields: Pair<String, String>) =
    post(token, path, FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build())

fun post(token: String, path: String, body: RequestBody): JSONObject =
    OkHttpClient().newCall(Request.Builder().url(StubServer.baseUrl() + path)
        .header("Cookie", "viewchat_access_token=$token").post(body).build()).execute()
        .use { JSONObject(it.body!!.string()).getJSONObject("data") }

/** Whether the backend stand-in lists [id] among the friends of the account of [token]. */
fun isFriend(token: String, id: String) = post(token, "/v1/relation/friend/lists").getJSONArray("list").toString().contains("\"$id\"")

/** The first value [live] holds that is neither [before] nor Loading, idling the main looper for at most 60 s (a safety budget: a loaded machine is slow). */
fun <T> next(live: LiveData<T>, before: T?): T {
    val end = System.currentTimeMillis() + 60_000
    while ((live.value === before || live.value is WResult.Loading) && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return live.value!!
}

/** Taps [view] as a user does, a second after the last tap: the app's buttons take one tap per 800 ms. */
fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    view.performClick()
}

/** Taps the window of [root] (its decor view) where [view] lies on screen, as a user does, a second after the last tap: what lies on top there takes it; a press [held] that long. */
fun tapOver(root: View, view: View, held: Duration = Duration.ZERO) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val (at, origin) = IntArray(2).also(view::getLocationOnScreen) to IntArray(2).also(root::getLocationOnScreen)
    val x = at[0] - origin[0] + view.width / 2f
    val y = at[1] - origin[1] + view.height / 2f
    val now = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
    if (!held.isZero) shadowOf(Looper.getMainLooper()).idleFor(held)
    root.dispatchTouchEvent(MotionEvent.obtain(now, now + held.toMillis() + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Idles the main looper (its clock moved on by [tick] each round, if given) until [condition] holds, failing after [millis] ms (a safety budget: a loaded machine is slow). */
fun await(what: String, millis: Long = 60_000, tick: Duration? = null, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!condition()) {
        val looper = shadowOf(Looper.getMainLooper())
        if (tick == null) looper.idle() else looper.idleFor(tick)
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** Taps [row] on [screen] by a fresh fix, picks the first place of the location dialog it opens and waits for it on the form; gives the dialog. */
fun pickFirstPlace(screen: FragmentActivity, row: Int, tick: Duration? = null): MomentLocationDialog {
    LocationHelper.mapData = LocationBean("", 39.90882, 116.39747)
    LocationHelper.lastMapTime = System.currentTimeMillis()
    screen.findViewById<View>(row).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val dialog = screen.supportFragmentManager.fragments.filterIsInstance<MomentLocationDialog>().single()
    val places = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerview)
    await("the places around", tick = tick) { places.childCount > 0 }
    places.getChildAt(0).performClick()
    await("the place on the form", tick = tick) { screen.findViewById<TextView>(R.id.tvLocation).text == "当前位置" }
    return dialog
}

/** The intent [from] started for a result, as [what] opens, waited for. */
fun startedForResult(from: Activity, what: String): Intent {
    var started: Intent? = null
    await(what) { shadowOf(from).nextStartedActivityForResult?.intent?.also { started = it } != null }
    return started!!
}

/** The intent [from] started for the screen [cls], waited for among all it started. */
fun opened(from: Activity, cls: Class<*>): Intent {
    var found: Intent? = null
    await(cls.simpleName, 10_000) { found = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }; found != null }
    return found!!
}

/** The text view in [root] (a window's decor view, or any view of it) that reads [text], once drawn. */
fun textIn(root: View, text: String) = root.allViews.firstOrNull { it is TextView && it.text == text }

/** The names a share sheet's platform list [platforms] shows. */
fun platformNames(platforms: RecyclerView) =
    (0 until platforms.adapter!!.itemCount).map { platforms.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.text).text.toString() }

/** The text the system share sent, through the chooser the app started. */
fun sharedText(): String {
    val chooser = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
    val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    assertEquals(Intent.ACTION_SEND, send.action)
    return send.getStringExtra(Intent.EXTRA_TEXT)!!
}

/** A device's provider that the app only queries (its media store, its phone book): each test's own answers its query. */
abstract class QueryOnlyProvider : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
