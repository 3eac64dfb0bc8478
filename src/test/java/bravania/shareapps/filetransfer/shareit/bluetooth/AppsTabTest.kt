/*
 * Tests the Apps tab hosted by MainActivity. Packages are installed into the shadow PackageManager
 * and the activity is started; the test then waits for the tab's background load to fill its items
 * before it checks rows, sort order and the count label. It also checks how row clicks, the
 * select-all box, a ClearSelectionEvent and long presses change App.appItems. The App lists, the
 * prefs, the sort fields and sticky events are static and shared by all tests, so setUp resets
 * them and tearDown destroys every screen a test started. Sorting goes through the sort picker,
 * whose panels are tapped past the point where it throws.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ThemePickerDialog
import app.filetransfer.util.AppUtils
import app.filetransfer.util.PrefsUtil
import app.list.AppSelectFragment
import app.theme.ThemeManager
import app.theme.ThemeMode
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import selection.ClearSelectionEvent
import strings.StringDecoder
import java.io.File

/** The Apps tab as MainActivity hosts it: installed apps from the PackageManager, sort, select. */
@RunWith(RobolectricTestRunner::class)
class AppsTabTest {
    /**
     * A getter, so each access asks Robolectric for the current test's application rather than
     * keeping one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every screen a test starts is kept here so tearDown can destroy it.
     */
    private val controllers = ArrayList<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        ShadowEnvironment.addExternalDir("external")
        // App's lists are static and outlive a test, so they are emptied before each one.
        App.appItems.clear()
        App.pendingList.clear()
        App.sharedList.clear()
        // commit rather than apply, so the cleared prefs are written before the activity reads
        // them.
        PrefsUtil.getInstance(app).prefs.edit().clear().commit()
        ThemeManager.getInstance(app).theme = ThemeMode.LIGHT
        // Fixes the static sort fields so every run starts from the same order; with these values
        // the first listing comes out newest install first.
        AppSelectFragment.sortMode = 3
        AppSelectFragment.sortFlagOne = true
        AppSelectFragment.sortFlagTwo = true
        AppSelectFragment.sortFlagThree = true
    }

    @After
    fun tearDown() {
        // Only controllers whose activity is not yet destroyed go through pause, stop and destroy;
        // a screen already destroyed during the test is left alone.
        controllers.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        App.appItems.clear()
        // A sticky event such as the load request would otherwise reach the next test's screen as
        // soon as it registers.
        EventBus.getDefault().removeAllStickyEvents()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The code counts an app as a system app when its APK lies outside /data/app/: a user app gets a path there
     * (no file: size 0), a "system" app a real file of [size] bytes in the test's files dir.
     */
    private fun install(label: String, installed: Long, size: Int = -1) {
        // The package name is the label in lower case, e.g. "Alpha" gives com.example.alpha, which
        // the selection checks compare against.
        val pkg = "com.example.${label.lowercase()}"
        // size defaults to -1, so a call without size gets a /data/app path and no file; size 0
        // writes an empty file outside /data/app and so still makes a system app.
        val path = if (size < 0) "/data/app/$pkg/base.apk"
        else File(app.filesDir, "$label.apk").apply { writeBytes(ByteArray(size)) }.path
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            firstInstallTime = installed
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                sourceDir = path
                nonLocalizedLabel = label
            }
        })
    }

    /** Starts the main screen and returns its Apps tab once the load thread delivered [apps] rows. */
    private fun appsTab(apps: Int): AppSelectFragment {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controllers.add(controller)
        // Page 1 of the pager is the Apps tab.
        val tab = controller.get().pagerAdapter!!.getItem(1) as AppSelectFragment
        // The load runs on its own thread, so the loop alternates idling the main looper, which
        // delivers the results, with short sleeps, for up to 5 seconds; the assert below fails if
        // the count is never reached.
        val deadline = System.currentTimeMillis() + 5000
        while (tab.items!!.size < apps && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        // One more idle, so work posted by the last delivery runs before the rows are read.
        idle()
        assertEquals(apps, tab.items!!.size)
        return tab
    }

    private fun rows(tab: AppSelectFragment): RecyclerView {
        val list = tab.requireView().findViewById<RecyclerView>(R.id.fastscroll)
        // A 4000 px height lets the RecyclerView bind every row at once, so
        // findViewHolderForAdapterPosition finds each position; the test calls rows again after
        // clicks so the rebound rows show the new state.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    /** The names of the listed rows (the footer left out) that belong to the apps the test installed. */
    private fun names(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount - 1).map {
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.item_app_name).text.toString()
    }.filter { it in setOf("Alpha", "Beta", "Gamma", "Core") }

    /**
     * Throws through !! when the position has no bound view holder, which happens when the list
     * was not laid out after a change.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun listsTheInstalledUserAppsAndSelectsOneOrAll() {
        // Install times are Beta 3000, Alpha 2000, Gamma 1000, so newest first gives Beta, Alpha,
        // Gamma; Core has a real 500-byte file outside /data/app, so it is a system app and stays
        // hidden.
        install("Beta", 3_000L)
        install("Alpha", 2_000L)
        install("Gamma", 1_000L)
        install("Core", 4_000L, size = 500)
        val tab = appsTab(3)
        val list = rows(tab)
        // the three user apps (the system app is hidden), newest first, and the end footer
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals(listOf("Beta", "Alpha", "Gamma"), names(list))
        // A user app's APK path here has no file behind it, so its size is shown as 0.
        assertEquals(AppUtils.formatSize(0), row(list, 0).findViewById<TextView>(R.id.item_app_size).text.toString())
        assertEquals("(3)", tab.requireView().findViewById<TextView>(R.id.count_text).text.toString())

        // Position 1 is Alpha in the newest-first order.
        row(list, 1).performClick()
        idle()
        assertEquals(listOf("com.example.alpha"), App.appItems.map { it.apkName })
        // Laid out again so the rebound row shows the ticked box before it is read.
        rows(tab)
        val box = row(list, 1).findViewById<CheckBox>(R.id.cb_checkbox)
        assertTrue(box.isChecked)
        box.performClick()
        idle()
        assertTrue(App.appItems.isEmpty())

        // The select-all area toggles: the first tap selects every listed app, the second empties
        // the selection.
        val selectAll = tab.requireView().findViewById<View>(R.id.layout_select)
        selectAll.performClick()
        idle()
        assertEquals(setOf("com.example.alpha", "com.example.beta", "com.example.gamma"), App.appItems.map { it.apkName }.toSet())
        assertTrue(tab.requireView().findViewById<CheckBox>(R.id.select_checkbox).isChecked)
        selectAll.performClick()
        idle()
        assertTrue(App.appItems.isEmpty())

        // a selection cleared elsewhere (e.g. the main screen's clear action) unticks every row and the box
        selectAll.performClick()
        idle()
        // The event is posted after a select-all, so both App.appItems and every tick are already
        // set when it arrives.
        EventBus.getDefault().post(ClearSelectionEvent(0))
        idle()
        assertTrue(App.appItems.isEmpty())
        assertFalse(tab.requireView().findViewById<CheckBox>(R.id.select_checkbox).isChecked)
        rows(tab)
        assertFalse(row(list, 0).findViewById<CheckBox>(R.id.cb_checkbox).isChecked)

        // a long press on a selected row unticks it and takes it out of the selection
        row(list, 1).performClick()
        idle()
        row(list, 1).performLongClick()
        idle()
        assertTrue(App.appItems.isEmpty())
        rows(tab)
        assertFalse(row(list, 1).findViewById<CheckBox>(R.id.cb_checkbox).isChecked)
    }

    /** Opens the sort picker and taps one of its panels (1 name, 2 size, 3 time). */
    private fun pick(tab: AppSelectFragment, panel: Int) {
        // The click only posts the picker; its view is built when the looper runs.
        tab.requireView().findViewById<View>(R.id.layout_sort).performClick()
        // The picker checks the signing certificate as it builds its view; under Robolectric the check stops it
        // there, so the test taps the picker's panels behind the check.
        assertThrows(SecurityException::class.java) { idle() }
        // last() takes the newest picker, since each call to pick adds another one to the fragment
        // manager.
        val picker = tab.requireActivity().supportFragmentManager.fragments.filterIsInstance<ThemePickerDialog>().last()
        // A new View given the panel's id is passed to onClick, because the picker's own panels
        // are never built past the check.
        picker.onClick(View(app).apply { id = panel })
        idle()
    }

    @Test
    fun withSystemAppsShownThePickerSortsByNameBothWaysAndBySize() {
        // Turns on, under the key StringDecoder returns, the pref that lets the listing include
        // system apps; all three APKs below are real files outside /data/app, so without it none
        // would be listed.
        PrefsUtil.getInstance(app).putBoolean2(StringDecoder.decode("", ""), true)
        // Sizes are Beta 3000, Alpha 1000, Gamma 2000 and install times 1000, 3000, 2000, so the
        // first, newest-first listing is Alpha, Gamma, Beta.
        install("Beta", 1_000L, size = 3000)
        install("Alpha", 3_000L, size = 1000)
        install("Gamma", 2_000L, size = 2000)
        // tab.items reaches 4 here, though names keeps only the three test labels.
        val tab = appsTab(4)
        assertEquals(listOf("Alpha", "Gamma", "Beta"), names(rows(tab)))
        val label = tab.requireView().findViewById<TextView>(R.id.tv_filter)

        pick(tab, R.id.index1_container)
        assertEquals(listOf("Alpha", "Beta", "Gamma"), names(rows(tab)))
        assertEquals(app.getString(R.string.title_menu_action_name), label.text.toString())
        // the same panel again reverses the order, and so does the label
        pick(tab, R.id.index1_container)
        assertEquals(listOf("Gamma", "Beta", "Alpha"), names(rows(tab)))
        label.performClick()
        idle()
        assertEquals(listOf("Alpha", "Beta", "Gamma"), names(rows(tab)))

        pick(tab, R.id.index2_container)
        // By size the order is Beta 3000, Gamma 2000, Alpha 1000, largest first.
        assertEquals(listOf("Beta", "Gamma", "Alpha"), names(rows(tab)))
        assertEquals(app.getString(R.string.title_menu_action_size), label.text.toString())
        val list = rows(tab)
        // The row is found by its name rather than its position, since the order is what the test
        // changes.
        val beta = (0 until list.adapter!!.itemCount - 1).map { row(list, it) }
            .single { it.findViewById<TextView>(R.id.item_app_name).text.toString() == "Beta" }
        assertEquals(AppUtils.formatSize(3000), beta.findViewById<TextView>(R.id.item_app_size).text.toString())
    }
}
