/*
 * Exercises the per-user Room database that AppDatabase.init opens under a user name, writing
 * through IMDBHelper and reading through KAKAUserCache. Most work runs on Dispatchers.IO through
 * io. Each test opens its own database name. tearDown closes the database and empties the
 * in-memory cache, so no test sees another's rows or cached profiles. The cases cover users,
 * groups and friend requests read back from tables, a cache that answers after its row is gone, a
 * LiveData profile following table updates, and opening a version-15 file.
 */
package com.zenmerex.vchat.base.data.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import app.util.AppContextHolder
import com.zenmerex.vchat.await
import com.zenmerex.vchat.base.bean.Deny
import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.bean.UserImgDes
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.UserPhoto
import com.zenmerex.vchat.base.bean.network.RequestUserBean
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.im.IMDBHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The per-user Room database as IMDBHelper and KAKAUserCache use it (off the main thread, as Room requires). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Filled with nested values (photo, an image list, deny), so the equality checks below also
     * cover how those fields are stored and read back. friendStatus 3 is the only difference that
     * puts Ann, and not Bob, in findAllFriendList's answer.
     */
    private val ann = UserInfoBean(
        id = "a", name = "Ann", friendStatus = 3, photo = UserPhoto("t", "o", "m"),
        imgDes = mutableListOf(UserImgDes("g", "u")), deny = Deny("no")
    )
    private val bob = UserInfoBean(id = "b", name = "Bob")

    @Before
    fun setUp() {
        // No network capability here, so a profile missing locally is not fetched from a server.
        AppContextHolder.init(app)
    }

    @After
    fun tearDown() {
        // Closing first lets the next test's init open a fresh database. Clearing the cache then
        // drops profiles held from this one.
        AppDatabase.close()
        KAKAUserCache.clearCache()
    }

    /**
     * Runs the block on an IO thread and blocks the test until it ends, so Room queries never run
     * on the main thread.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun profilesAndGroupsComeBackFromTheDatabase() = io {
        AppDatabase.init(app, "user1")
        IMDBHelper.saveUserList(listOf(ann, bob))
        // Empties the cache so getUser has to read the row back from the table.
        KAKAUserCache.clearCache()
        assertEquals(ann, KAKAUserCache.getUser("a"))
        assertEquals(listOf("a"), IMDBHelper.findAllFriendList()!!.map { it.id })

        IMDBHelper.saveGroupProfile(GroupInfoBean(gid = "g1", owner = ann, memberList = mutableListOf(ann, bob), memberIds = listOf("a", "b")))
        KAKAUserCache.clearCache()
        val group = KAKAUserCache.getGroup("g1")!!
        assertEquals("Ann", group.owner.name)
        assertEquals(listOf(ann, bob), group.memberList)
        // Members are stored as ids; one found neither in the cache nor in the table reads as null.
        assertEquals(listOf(bob, null), Converters().toUserInfoBean("b,x"))

        // A friend request keeps only its user's id and reads the profile back from the user table.
        val requests = AppDatabase.getInstance()!!.requestUserDao()
        requests.insert(RequestUserBean(time = 5, msg = "hi", user = bob))
        // The request was stored with only Bob's id, so equality here shows the full profile came
        // back from the user table.
        assertEquals(listOf(RequestUserBean(time = 5, msg = "hi", user = bob)), requests.findAll2())
    }

    @Test
    fun theUserCacheAnswersUntilCleared() = io {
        AppDatabase.init(app, "user2")
        IMDBHelper.saveUserList(listOf(ann))
        // The row is deleted behind the cache's back. The cache still answers until it is cleared,
        // and after that getUser finds nothing in the table.
        AppDatabase.getInstance()!!.userProfileDao().delete(ann)
        assertEquals(ann, KAKAUserCache.getUser("a"))
        KAKAUserCache.clearCache()
        assertNull(KAKAUserCache.getUser("a"))
    }

    @Test
    fun aLiveProfileFollowsTheTable() {
        // Not wrapped in io, because the LiveData observer is added on the test's own thread; only
        // the writes go through io.
        AppDatabase.init(app, "user4")
        io { IMDBHelper.saveUserList(listOf(bob)) }
        val names = mutableListOf<String?>()
        KAKAUserCache.getLiveUser("b").observeForever { names.add(it?.name) }
        // Polls until the LiveData has delivered the saved row.
        await("Bob listed") { "Bob" in names }
        io { IMDBHelper.saveUserList(listOf(bob.copy(name = "Robert"))) }
        // Saving the same id again with a new name must reach the same observer.
        await("Robert listed") { "Robert" in names }
    }

    @Test
    fun aVersion15DatabaseOpensWithItsUsersKept() = io {
        // Creates the file Room will open for "user3", making its directory first. The tables
        // match the version-15 schema, and user_info has no likeStatus column.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("user3").apply { parentFile!!.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE `user_info` (`id` TEXT NOT NULL, `oid` TEXT NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `school` TEXT NOT NULL, `job` TEXT NOT NULL, `imgDes` TEXT NOT NULL, `instruction` TEXT NOT NULL, `friendStatus` INTEGER NOT NULL, `remark` TEXT NOT NULL, `photo` TEXT NOT NULL, `isBlock` INTEGER NOT NULL, `gender` TEXT NOT NULL, `jobTitle` TEXT NOT NULL, `deny` TEXT, `status` INTEGER NOT NULL, `official` INTEGER NOT NULL, `officialDesc` TEXT NOT NULL, `company` TEXT NOT NULL, `city` TEXT NOT NULL, `birthday` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `group_info` (`gid` TEXT NOT NULL, `gname` TEXT NOT NULL, `avatar` TEXT NOT NULL, `memberCount` INTEGER NOT NULL, `owner` TEXT NOT NULL, `memberList` TEXT NOT NULL, `remarkList` TEXT NOT NULL, `colorList` TEXT NOT NULL, `memberIds` TEXT NOT NULL, `code` TEXT NOT NULL, `inviteToggle` INTEGER NOT NULL, PRIMARY KEY(`gid`))")
            db.execSQL("CREATE TABLE `friend_req` (`time` INTEGER NOT NULL, `msg` TEXT NOT NULL, `user` TEXT NOT NULL, `id` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `gif_info` (`id` TEXT NOT NULL, `groupId` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `rangeIndex` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // One user with city 'Rome' and a NULL deny. The migration must keep both.
            db.execSQL("INSERT INTO user_info VALUES ('a', 'k1', 'Ann', '', '', '', '[]', '', 3, '', '{}', 0, '', '', NULL, 0, 0, '', '', 'Rome', 0)")
            // Marking the file as version 15 makes AppDatabase.init upgrade it rather than create
            // it.
            db.version = 15
        }
        AppDatabase.init(app, "user3")
        val user = IMDBHelper.getUserProfile2("a")!!
        assertEquals("Rome", user.city)
        // The migrated row keeps its city and gets likeStatus "NONE".
        assertEquals("NONE", user.likeStatus)
    }
}
