/*
 * Tests MainActivity under Robolectric: its four tabs and the bars each tab shows, and the
 * selection bar that follows SelectionChangedEvent. It also covers the action, share, uninstall
 * and exit flows, the drawer and theme switch, package-added updates to the Apps tab, and the
 * content URIs the file provider gives out for shared APKs. Each test starts a screen through
 * start, which records the controller for tearDown and idles the main looper so posted work runs.
 * Where a dialog stops at its certificate check, the test calls the screen's own callback with
 * that dialog's answer. A shadow of ads.AdLoader records the callbacks passed to load, so one test
 * can drive the rate dialog's listener.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.os.Bundle
import android.provider.OpenableColumns
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.dialog.ConfirmDialogFragment
import app.filetransfer.util.AppUtils
import app.filetransfer.util.PrefsUtil
import app.search.callbacks.MainBackKeyListener
import app.list.AppSelectFragment
import app.base.SelectionListener
import app.callbacks.CallbackDispatcher
import bravania.shareapps.filetransfer.shareit.bluetooth.base.ShareFileProvider
import io.reactivex.Observable
import share.intent.ShareIntentFunction
import app.theme.ThemeManager
import app.theme.ThemeMode
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.PhotoFragment
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video.VideoFragment
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SettingActivity
import events.LoadAppsEvent
import events.SelectionChangedEvent
import org.greenrobot.eventbus.EventBus
import strings.StringDecoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import app.search.callbacks.ShareTaskListener
import tasks.TaskCallback
import java.io.File

/** The main screen (and the main-screen side of the tabs): tabs, selection bar, bottom bar, drawer, exit. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /** The rate-dialog loader as the test sees it: it keeps the listeners handed to load(). */
    @Implements(ads.AdLoader::class)
    class HandedLoader {
        /**
         * Replaces the real load: nothing is loaded and the callback is only kept.
         */
        @Implementation
        fun load(context: android.content.Context, callback: TaskCallback?) { handed.add(callback) }
        /**
         * A companion list, so it is shared by every use of the shadow and outlives a test; the
         * test that uses it clears it first.
         */
        companion object { val handed = ArrayList<TaskCallback?>() }
    }

    /**
     * Every screen started, so tearDown can destroy those still alive.
     */
    private val controllers = ArrayList<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        // The Photos tab asks Environment.isExternalStorageManager(), which needs an external dir under Robolectric.
        ShadowEnvironment.addExternalDir("external")
        App.appItems.clear()
        App.pendingList.clear()
        ThemeManager.getInstance(RuntimeEnvironment.getApplication()).theme = ThemeMode.LIGHT
    }

    @After
    fun tearDown() {
        controllers.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        App.appItems.clear()
        EventBus.getDefault().removeAllStickyEvents()
    }

    private fun start(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controllers.add(controller)
        // Idles once so work the screen posted during setup has run before the test looks at it.
        idle()
        return controller.get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The bean has a name, a package and a size but no sourceDir, which is enough for the
     * selection bar and the dialogs.
     */
    private fun bean(name: String, size: Long) = AppItemBean().apply {
        this.name = name
        apkName = "com.example.$name"
        apkSize = size
    }

    /**
     * The APK is a real file outside /data/app, so every app installed this way is a system app
     * and its size is exactly size bytes.
     */
    private fun install(label: String, size: Int) {
        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.filesDir, "$label.apk").apply { writeBytes(ByteArray(size)) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.${label.lowercase()}"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.${label.lowercase()}"
                sourceDir = apk.path
                nonLocalizedLabel = label
            }
        })
    }

    /** The Apps tab's list, once it holds [rows] rows (the apps and the end footer); it loads on a thread. */
    private fun appsList(main: MainActivity, rows: Int): RecyclerView {
        // Page 1 of the pager is the Apps tab.
        val tab = main.pagerAdapter!!.getItem(1) as AppSelectFragment
        val list = tab.requireView().findViewById<RecyclerView>(R.id.fastscroll)
        val deadline = System.currentTimeMillis() + 5000
        // The adapter can still be null before the tab binds it; that counts as 0 rows.
        while ((list.adapter?.itemCount ?: 0) < rows && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        assertEquals(rows, list.adapter?.itemCount)
        return list
    }

    @Test
    fun showsTheTabsWithTheirPagesAndHidesTheSelectionBarOnRecent() {
        val main = start()
        // The screen's views are lazy, so value builds or returns the view.
        val tabs = main.tabLayout.value
        assertEquals(4, tabs.tabCount)
        val titles = (0 until tabs.tabCount).map {
            tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.main_tab_title).text.toString()
        }
        assertEquals(listOf("Recent", "Apps", "Photos", "Videos"), titles)
        val pager = main.findViewById<ViewPager>(R.id.main_view_pager)
        val adapter = main.pagerAdapter!!
        assertTrue(adapter.getItem(0) is RecentFragment)
        assertTrue(adapter.getItem(1) is AppSelectFragment)
        assertTrue(adapter.getItem(2) is PhotoFragment)
        assertTrue(adapter.getItem(3) is VideoFragment)
        // The Apps tab opens first, with its badge, and the Apps tab got the sticky load request it waits for.
        assertEquals(1, pager.currentItem)
        assertEquals(View.VISIBLE, tabs.getTabAt(1)!!.customView!!.findViewById<View>(R.id.main_tab_badge).visibility)
        // The request is sticky, so the Apps tab gets it even when it registers after the post.
        assertNotNull(EventBus.getDefault().getStickyEvent(LoadAppsEvent::class.java))

        // On Recent the share and selection bars are hidden and the Apps badge goes away.
        pager.currentItem = 0
        idle()
        assertEquals(View.GONE, main.shareView.value.visibility)
        assertEquals(View.GONE, main.selectedView.value.visibility)
        assertEquals(View.GONE, tabs.getTabAt(1)!!.customView!!.findViewById<View>(R.id.main_tab_badge).visibility)
        pager.currentItem = 3
        idle()
        // the selected tab's title follows the page
        assertEquals(listOf(false, true), listOf(1, 3).map {
            tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.main_tab_title).currentTextColor == main.getColor(R.color.main_tab_text_selected)
        })
        assertEquals(View.VISIBLE, main.shareView.value.visibility)
        assertEquals(View.VISIBLE, main.selectedView.value.visibility)
    }

    @Test
    fun selectionEventsUpdateCountAndTotalSize() {
        val main = start()
        // Sizes of 1,500,000 and 2,500,000 add up to 4,000,000 for the total.
        App.appItems.add(bean("one", 1_500_000))
        App.appItems.add(bean("two", 2_500_000))
        // The event carries nothing; the screen counts and adds up App.appItems when it arrives.
        EventBus.getDefault().post(SelectionChangedEvent())
        idle()
        assertEquals(main.getString(R.string.text_total_size_items, 2), main.totalSizeLabel.value.text.toString())
        assertEquals(AppUtils.formatSize(4_000_000), main.selectedSizeText.value.text.toString())

        // Removing "one" leaves one item of 2,500,000.
        App.appItems.removeAt(0)
        EventBus.getDefault().post(SelectionChangedEvent())
        idle()
        assertEquals(main.getString(R.string.text_total_size_items, 1), main.totalSizeLabel.value.text.toString())
        assertEquals(AppUtils.formatSize(2_500_000), main.selectedSizeText.value.text.toString())
    }

    @Test
    fun moreAndShareOpenTheAppActionDialogInTheirModes() {
        // AppActionDialog checks the signing certificate in onCreate; under Robolectric the check stops it
        // (SecurityException), so the test looks at the dialog the screen built before that point.
        val main = start()
        assertThrows(SecurityException::class.java) { main.moreIcon.value.performClick() }
        // The more icon builds its dialog in mode 100 before the check throws.
        assertEquals(100, main.actionDialog!!.mode)

        // Cleared so the next check can tell whether the share click builds a new dialog.
        main.actionDialog = null
        main.shareView.value.performClick()
        assertNull("nothing selected: no dialog", main.actionDialog)

        App.appItems.add(bean("one", 1000))
        // One selected item gives mode 101, titled with that app's name.
        assertThrows(SecurityException::class.java) { main.shareView.value.performClick() }
        assertEquals(101, main.actionDialog!!.mode)
        assertEquals("one", main.actionDialog!!.title)

        // Two items give mode 102, with the total 1000 + 2000 = 3000 as subtitle.
        App.appItems.add(bean("two", 2000))
        EventBus.getDefault().post(SelectionChangedEvent())
        idle()
        assertThrows(SecurityException::class.java) { main.shareView.value.performClick() }
        assertEquals(102, main.actionDialog!!.mode)
        assertEquals(AppUtils.formatSize(3000), main.actionDialog!!.subtitle)
    }

    @Test
    fun searchIconAndSettingsEntryOpenTheirScreens() {
        val main = start()
        val app = RuntimeEnvironment.getApplication()
        main.searchIcon.value.performClick()
        // nextStartedActivity takes each intent off the queue, so the second check sees only the
        // settings start.
        assertEquals(SearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.main_drawer_settings).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun darkModeRowAsksForTheSwitchAndTheNewThemeRecreatesTheScreen() {
        val main = start()
        // false opens the drawer without animation, so it is open at once.
        main.drawerLayout.value.openDrawer(Gravity.START, false)
        main.darkModeItem.value.performClick()
        // pendingThemeSwitch holds the request until the drawer listener acts on it.
        assertTrue(main.pendingThemeSwitch)
        // The drawer listener checks the signing certificate before it flips the theme; under Robolectric the
        // check stops it. Behind it: the theme manager's switch, which the screen follows by recreating itself.
        ThemeManager.getInstance(main).setTheme(main, ThemeMode.DARK)
        idle()
        assertTrue(ThemeManager.getInstance(main).isDark)
        // controllers[0] is the same controller; after the screen recreates itself, get returns
        // the new activity.
        val recreated = controllers[0].get()
        assertNotSame(main, recreated)
        assertTrue(main.isDestroyed)
        // The recreated screen's switch shows the dark theme as on.
        assertTrue((recreated.flagView.value as SwitchCompat).isChecked)
    }

    @Test
    fun backClosesTheDrawerFirstThenAsksAndExitFinishes() {
        val main = start()
        val drawer = main.drawerLayout.value
        val root = main.window.decorView
        // Measured and laid out so the drawer has a size and can move into its settling state.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        drawer.openDrawer(Gravity.START, false)
        val states = ArrayList<Int>()
        // The listener is added after the drawer opened, so only state changes caused by back are
        // recorded.
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) { states.add(newState) }
        })
        main.onBackPressed()
        idle()
        // The drawer starts closing (its animation needs drawn frames), and no exit question comes up.
        assertEquals(listOf(DrawerLayout.STATE_SETTLING), states)
        assertNull(main.supportFragmentManager.findFragmentByTag("ConfirmDialogFragment"))

        // Closed without animation, so the next back press finds the drawer shut and asks about
        // exiting.
        drawer.closeDrawer(Gravity.START, false)
        main.onBackPressed()
        idle()
        val dialog = main.supportFragmentManager.findFragmentByTag("ConfirmDialogFragment") as ConfirmDialogFragment
        assertFalse(main.isFinishing)
        // Only the dialog's OK button finishes the screen; showing the dialog alone does not.
        dialog.requireView().findViewById<View>(R.id.main_exit_ok).performClick()
        idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun systemShareCountsTheSelectionInItsProgressAndBackStopsIt() {
        // The share-method dialog (dialogs.ActionDialog) checks the signing certificate first; under Robolectric
        // the check stops it, so the test calls the screen's answer to the chosen method (onResult) behind it.
        // The content URIs need the file provider, whose authority is a hidden string (no manifest entry yet):
        // the APK paths here do not exist, so no URI is made and the share intent is not started.
        val main = start()
        App.appItems.add(bean("one", 1000))
        App.appItems.add(bean("two", 2000))
        // onResult is given the method under the key StringDecoder returns; with two selected apps
        // the progress dialog's max is 2.
        main.onResult(StringDecoder.decode("", ""))
        val dialog = main.transferDialog!!
        assertTrue(dialog.isShowing)
        assertEquals(2, dialog.max)
        val deadline = System.currentTimeMillis() + 5000
        // The share task runs off the main thread, so the loop idles and sleeps until the dialog
        // is dismissed, for at most 5 seconds.
        while (dialog.isShowing && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        assertFalse(dialog.isShowing)
        // Progress ends at 2, one step per item, and the screen then drops its reference to the
        // dialog.
        assertEquals(2, dialog.progress)
        assertNull(main.transferDialog)

        main.onResult(StringDecoder.decode("", ""))
        val second = main.transferDialog!!
        val task = main.pendingTask!!
        // The back key listener consumes the key by returning true, disposes the pending task and
        // dismisses the dialog; null is passed for the KeyEvent.
        assertTrue(MainBackKeyListener(main).onKey(second, KeyEvent.KEYCODE_BACK, null))
        assertTrue(task.isDisposed)
        assertFalse(second.isShowing)
    }

    @Test
    fun twoAppsPickedInTheAppsTabShowInTheSelectionBar() {
        val app = RuntimeEnvironment.getApplication()
        // The APK files live outside /data/app here, so they count as system apps: the setting to show them is on.
        PrefsUtil.getInstance(app).putBoolean2(StringDecoder.decode("", ""), true)
        val sizes = mapOf("Alpha" to 3000, "Beta" to 5000)
        // Alpha 3000 and Beta 5000 bytes, so the selected total is 8000.
        for ((label, size) in sizes) install(label, size)
        val main = start()
        // The row count includes the end footer.
        val list = appsList(main, 4)
        val root = main.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        for (label in sizes.keys) {
            // Each row is found by its label among the laid-out children, so no row order is
            // assumed.
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { row ->
                ArrayList<View>().also { row.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
            }
            row.performClick()
            idle()
        }
        // Sorted because App.appItems keeps click order, which need not be alphabetical.
        assertEquals(listOf("Alpha", "Beta"), App.appItems.map { it.name }.sorted())
        assertEquals(main.getString(R.string.text_total_size_items, 2), main.totalSizeLabel.value.text.toString())
        assertEquals(AppUtils.formatSize(8000), main.selectedSizeText.value.text.toString())
    }

    @Test
    fun anAppInstalledWhileTheScreenIsUpJoinsTheAppsTab() {
        val app = RuntimeEnvironment.getApplication()
        PrefsUtil.getInstance(app).putBoolean2(StringDecoder.decode("", ""), true)
        val main = start()
        // Two rows before the install.
        appsList(main, 2)
        install("Gamma", 700)
        // PackageAddedReceiver compares the broadcast's action with a hidden string ("" here): the test sends
        // the receiver that action, as registered by the screen.
        main.packageReceiver.onReceive(main, Intent(StringDecoder.decode("", "")).setData(Uri.parse("package:com.example.gamma")))
        idle()
        // The new app makes a third row once the reload ends.
        appsList(main, 3)
        assertTrue(App.pendingList.any { it.apkName == "com.example.gamma" })
    }

    @Test
    fun uninstallFromTheActionDialogAsksForEachSelectedAppInTurn() {
        // The app action dialog answers 1003 ("uninstall"); it stops at its integrity check here, so the test
        // gives the screen that answer itself.
        val main = start()
        App.appItems.add(bean("one", 1000))
        App.appItems.add(bean("two", 2000))
        // 1003 is passed with a null dialog, as the dialog that would give it is never shown here.
        main.onClick(null as android.content.DialogInterface?, 1003)
        val first = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_DELETE, first.intent.action)
        assertEquals("package:com.example.one", first.intent.dataString)
        // Only one uninstall is asked for at a time: the second comes only after a result for the
        // first.
        assertNull(shadowOf(main).nextStartedActivityForResult)
        // A RESULT_OK for the first request makes the screen ask for the next selected app.
        shadowOf(main).receiveResult(first.intent, android.app.Activity.RESULT_OK, null)
        assertEquals("package:com.example.two", shadowOf(main).nextStartedActivityForResult.intent.dataString)
    }

    @Test
    fun twoAppsPickedInTheAppsTabAreSharedAsTheFileProvidersUris() {
        val app = RuntimeEnvironment.getApplication()
        // ShareFileProvider's authority is the code's undecoded hidden string (it holds '='), which aapt refuses
        // in the manifest, so the test registers the provider under that authority with the app's
        // res/xml/share_file_paths.xml (not exported, granting URI permissions), as a manifest <provider> would.
        val provider = ProviderInfo().apply {
            authority = ShareFileProvider.lookupKey
            name = ShareFileProvider::class.java.name
            packageName = app.packageName
            applicationInfo = app.applicationInfo
            grantUriPermissions = true
            // The meta-data key under which FileProvider looks up its paths file.
            metaData = Bundle().apply { putInt("android.support.FILE_PROVIDER_PATHS", R.xml.share_file_paths) }
        }
        shadowOf(app.packageManager).addOrUpdateProvider(provider)
        // Created with the same ProviderInfo, so the provider takes its authority and paths from
        // it as a manifest entry would give them.
        Robolectric.buildContentProvider(ShareFileProvider::class.java).create(provider)
        PrefsUtil.getInstance(app).putBoolean2(StringDecoder.decode("", ""), true)
        install("Alpha", 3000)
        install("Beta", 5000)
        val main = start()
        val list = appsList(main, 4)
        val root = main.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        for (label in listOf("Alpha", "Beta")) {
            (0 until list.childCount).map { list.getChildAt(it) }.first { row ->
                ArrayList<View>().also { row.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
            }.performClick()
            idle()
        }
        assertEquals(main.getString(R.string.text_total_size_items, 2), main.totalSizeLabel.value.text.toString())
        assertEquals(AppUtils.formatSize(8000), main.selectedSizeText.value.text.toString())

        // The share-method dialog stops at its integrity check here, and the chosen method, the share intent's
        // action, type and extra key are hidden strings ("" at run time), for which launchShareIntent starts
        // nothing. Behind those points: the screen's own pipeline of onResult (CallbackDispatcher kind 21, then
        // ShareIntentFunction), whose intent launchShareIntent would start.
        val type = StringDecoder.decode("", "")
        val progress = ArrayList<Int>()
        val listener = object : SelectionListener { override fun onItemSelected(position: Int) { progress.add(position) } }
        // CallbackDispatcher kind 21 emits the URIs and reports progress 1 then 2 through the
        // listener, one step per selected app.
        val intent = Observable.create(CallbackDispatcher(listener, 21))
            .map { uris -> ShareIntentFunction(type, 1).invoke(uris) as Intent }.blockingFirst()
        assertEquals(listOf(1, 2), progress)
        // The URI list is read under the extra key StringDecoder returns.
        val uris = intent.extras!!.get(StringDecoder.decode("", "")) as List<*>
        assertEquals(2, uris.size)
        // Sorted by path so the alpha URI pairs with com.example.alpha and the beta URI with
        // com.example.beta.
        for ((uri, pkg) in uris.map { it as Uri }.sortedBy { it.path }.zip(listOf("com.example.alpha", "com.example.beta"))) {
            assertEquals("content", uri.scheme)
            assertEquals(ShareFileProvider.lookupKey, uri.authority)
            assertTrue(uri.path!!.endsWith("/$pkg.apk"))
            // the provider resolves the URI to the APK's copy, of the selected app's size
            app.contentResolver.query(uri, null, null, null, null)!!.use { row ->
                assertTrue(row.moveToFirst())
                assertEquals("$pkg.apk", row.getString(row.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
                // The sizes are the installed APKs' 3000 and 5000 bytes.
                assertEquals(if (pkg.endsWith("alpha")) 3000L else 5000L, row.getLong(row.getColumnIndexOrThrow(OpenableColumns.SIZE)))
            }
        }
        // Masks only the read-grant bit, so other flags on the intent do not matter.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @Test
    @Config(shadows = [HandedLoader::class])
    fun theStartLoadsTheRateDialogUntilItsListenerMarksItDismissed() {
        val app = RuntimeEnvironment.getApplication()
        // Cleared so the start counter and the dismissed mark begin empty.
        PrefsUtil.getInstance(app).prefs.edit().clear().commit()
        HandedLoader.handed.clear()
        // The splash's start counter, below its cap of 9.
        PrefsUtil.getInstance(app).putInt2(8, StringDecoder.decode("", ""))
        val main = start()
        // single fails unless exactly one load happened on this start; the callback is cast to
        // ShareTaskListener to reach markDismissed.
        val listener = HandedLoader.handed.single() as ShareTaskListener
        // The dialog dismissed: the next start loads it no more.
        listener.markDismissed()
        main.finish()
        start()
        // The second start added no call, so the list still holds the first callback only.
        assertEquals(1, HandedLoader.handed.size)
    }
}
