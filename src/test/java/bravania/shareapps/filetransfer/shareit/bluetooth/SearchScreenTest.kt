/*
 * Robolectric tests of the search screen, run against a fake media store and shadow-installed
 * apps. install puts packages into the PackageManager and runs the app scan into App.pendingList,
 * and media adds a row plus a real file for the Media provider. search brings the activity past
 * its check and waits until it has copied the scanned apps. type and click start a search and wait
 * for its Rx pipeline to end, and shown lays out the result list so its rows exist as views. App's
 * lists, ClickGuard, the preferences, the AppListLoader singleton, Media's rows and EventBus
 * registrations live for the whole process, so setUp resets them and tearDown unregisters the
 * started activities.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.applist.AppListLoader
import app.applist.InstalledAppsLoader
import app.filetransfer.util.PrefsUtil
import clicks.ClickGuard
import app.share.AppActionDialog
import app.search.callbacks.ProgressDialogCallback
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.ReflectionHelpers
import strings.StringDecoder
import java.io.File
import java.time.Duration

/**
 * The search screen. SearchActivity.onCreate checks the signing certificate twice; under Robolectric the
 * app is not signed with the real one, so onCreate stops there (SecurityException) after the base class has set
 * the layout. The tests start the screen as the main screen's search icon does, see it stop at the check, and then
 * run what onCreate runs once the check passes ([SearchActivity.setUpScreen]): the adapters, the search pipeline,
 * the selection bar and the dialogs. Apps come from the PackageManager through the splash's scan, media from a
 * MediaStore provider.
 */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    /** The MediaStore: [images] and [videos] rows (id, path, name) in the columns asked for; inserts get new ids. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers only unfiltered queries on the external image and video tables; a query with any
         * selection, or on any other URI, gets an empty cursor with the asked columns.
         */
        override fun query(uri: Uri, projection: Array<out String>?, sel: String?, args: Array<out String>?, sort: String?): Cursor {
            // A null projection gives a cursor with no columns, so its rows hold no values.
            val columns = projection ?: arrayOf()
            val cursor = MatrixCursor(columns)
            val rows = when (uri) {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI -> if (sel == null) images else emptyList()
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI -> if (sel == null) videos else emptyList()
                else -> emptyList()
            }
            val columnOf = listOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME)
            // Each asked column takes the row value at its index in columnOf (id 0, path 1, name
            // 2); any other column gets index -1 and so 1000L, e.g. projection [_id, size] turns
            // row (1, path, name) into [1, 1000].
            for (row in rows) cursor.addRow(columns.map { row.getOrElse(columnOf.indexOf(it)) { 1000L } })
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        /**
         * Ids count up from 501 once setUp has zeroed inserted: the first insert returns .../501
         * and the second .../502, which are the URIs the share tests expect.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, 500L + ++inserted)
        /**
         * Deletes and updates change nothing and report zero rows.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /** An app that takes the share intent of the (hidden, "" here) action and type. */
            fun shareTarget() = shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
                Intent(StringDecoder.decode("", "")).setType(StringDecoder.decode("", "")), ResolveInfo().apply {
                    activityInfo = ActivityInfo().apply {
                        packageName = "com.example.share"; name = "com.example.share.Share"
                        applicationInfo = ApplicationInfo().apply { packageName = "com.example.share"; processName = packageName }
                    }
                })

            /**
             * These lists live in the companion because Robolectric builds the provider instance
             * itself; the test and the provider reach the same rows through the class, and setUp
             * clears them.
             */
            val images = ArrayList<Array<Any>>()
            val videos = ArrayList<Array<Any>>()
            var inserted = 0
        }
    }

    /**
     * The media files are written here and removed after each test.
     */
    @get:Rule
    val temp = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication()
    private val started = ArrayList<SearchActivity>()
    /**
     * The latest controller, so a test can pause, stop and resume the screen it opened.
     */
    private var controller: ActivityController<SearchActivity>? = null

    @Before
    fun setUp() {
        ShadowEnvironment.addExternalDir("external")
        // Both the data and external directories report 50,000 free of 100,000 blocks, so
        // free-space checks on the way to a share pass.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000)
        // A zero last-click time lets the first tap of a test through the click guard, whatever an
        // earlier test left.
        ClickGuard.lastClickTime = 0L
        App.appItems.clear()
        App.pendingList.clear()
        App.sharedList.clear()
        App.isSelecting = false
        // commit rather than apply, so the clear is done before the screen reads the preferences.
        PrefsUtil.getInstance(app).prefs.edit().clear().commit()
        Media.images.clear()
        Media.videos.clear()
        Media.inserted = 0
        // Registers Media under the MediaStore authority, so resolver queries and inserts on
        // MediaStore URIs reach it.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        // The media repository is one object for the process: forget the pictures an earlier test read.
        ReflectionHelpers.setField(AppListLoader.getInstance(), "pictures", null)
    }

    @After
    fun tearDown() {
        // Activities that stopped at their check can still be registered with the default
        // EventBus; unregistering them keeps later tests' events from reaching them.
        for (a in started) if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a)
        App.appItems.clear()
        App.pendingList.clear()
        EventBus.getDefault().removeAllStickyEvents()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Installs one package per label, with the label as its shown name, then runs the scan to
     * completion on this thread through blockingSubscribe.
     */
    private fun install(vararg labels: String) {
        for (label in labels) {
            // The package name is the lowercased label: Photon becomes com.example.photon.
            val pkg = "com.example.${label.lowercase()}"
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply {
                    packageName = pkg
                    sourceDir = "/data/app/$pkg/base.apk"
                    nonLocalizedLabel = label
                }
            })
        }
        // The splash scans the installed apps into App.pendingList; the search screen lists from there.
        Observable.create(InstalledAppsLoader(AppListLoader.getInstance())).blockingSubscribe()
    }

    private fun media(rows: ArrayList<Array<Any>>, id: Long, name: String) {
        // Writes a 1000-byte file at the row's path, so the path names a real file.
        val file = File(temp.root, name).apply { writeBytes(ByteArray(1000)) }
        rows.add(arrayOf(id, file.path, name))
    }

    /** Opens the screen; it stops at its integrity check, then the test runs what follows the check and
     * goes on with the screen's start and resume. */
    private fun search(): SearchActivity {
        val controller = Robolectric.buildActivity(SearchActivity::class.java).also { controller = it }
        // SecurityException is itself a RuntimeException, so this catches it whether create threw
        // it directly or wrapped.
        val error = assertThrows(RuntimeException::class.java) { controller.create() }
        var cause: Throwable? = error
        // Walks the cause chain to a SecurityException or to its end; a null result means create
        // failed for another reason, and the assert below fails.
        while (cause != null && cause !is SecurityException) cause = cause.cause
        assertTrue("Search did not stop at its integrity check", cause != null)
        val activity = controller.get()
        started.add(activity)
        // Runs what onCreate would have run after the check, before start and resume as in a
        // normal launch.
        activity.setUpScreen()
        controller.start().resume()
        // The screen is ready once its app list holds as many apps as the scan put into
        // App.pendingList.
        waitUntil { activity.appList.size == App.pendingList.size }
        return activity
    }

    private fun waitUntil(cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!cond() && System.currentTimeMillis() < deadline) {
            // Advances the main looper's clock by 50 ms per round, so delayed posts such as the
            // search's 400 ms wait come due; the loop ends at the condition, or after 5 seconds of
            // wall time without failing, and the callers' asserts decide.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        idle()
    }

    /** Types [text] and waits for the search (400 ms after typing, on a background thread) to show its results. */
    private fun type(search: SearchActivity, text: String) {
        // Cleared first, so the wait does not end on the previous search's already disposed
        // handle; it ends only once the new search has set its own handle and that one is
        // disposed.
        search.searchDisposable = null
        search.searchInput().setText(text)
        waitUntil { search.searchDisposable?.isDisposed == true }
    }

    private fun click(search: SearchActivity, id: Int) {
        search.searchDisposable = null
        // A category button also starts a search, which is waited for the same way.
        search.findViewById<View>(id).performClick()
        waitUntil { search.searchDisposable?.isDisposed == true }
    }

    /** The result list's rows as shown (laid out at 1080x4000). */
    private fun shown(search: SearchActivity): List<View> {
        val list = search.resultRecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        // Only positions that got a view holder in this layout are returned; mapNotNull drops the
        // rest.
        list.layout(0, 0, 1080, 4000)
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /**
     * Rows without an app name view, such as media rows, give null and are left out.
     */
    private fun appNames(search: SearchActivity) =
        shown(search).mapNotNull { it.findViewById<TextView>(R.id.item_app_name)?.text?.toString() }

    /** The result groups as the result list holds them: header title -> names of its rows. */
    private fun groups(search: SearchActivity) =
        search.resultAdapter!!.groups.map { it.header.groupContent to it.items.map { bean -> bean.info().name }.sorted() }

    private fun appRow(search: SearchActivity, name: String) =
        shown(search).first { it.findViewById<TextView>(R.id.item_app_name)?.text?.toString() == name }

    @Test
    fun typingAPrefixShowsTheThreeMatchingAppsAndSelectingOneCountsIt() {
        install("Photon", "Phobos", "Phoenix", "Zebra")
        val search = search()
        type(search, "pho")
        assertEquals(View.VISIBLE, search.resultContainer.visibility)
        // Zebra does not match; the row order is not asserted, hence the sort.
        assertEquals(listOf("Phobos", "Phoenix", "Photon"), appNames(search).sorted())
        // Nothing is selected yet, so the selection bar stays hidden.
        assertEquals(View.GONE, search.bottomBar.visibility)

        // A tap on a row's icon selects it: the shared selection and the selection bar follow.
        appRow(search, "Phoenix").findViewById<View>(R.id.item_app_icon).performClick()
        idle()
        // The selected bean lands in App.appItems, which the other screens share.
        assertEquals(listOf("com.example.phoenix"), App.appItems.map { it.apkName })
        assertEquals(View.VISIBLE, search.bottomBar.visibility)
        assertEquals(search.getString(R.string.have_selected, 1), search.selectedCountText.text.toString())
        assertTrue(appRow(search, "Phoenix").findViewById<CheckBox>(R.id.item_app_checkbox).isChecked)

        // A second tap (the rows drop taps within half a second) takes it out again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        appRow(search, "Phoenix").findViewById<View>(R.id.item_app_icon).performClick()
        idle()
        assertTrue(App.appItems.isEmpty())
        // Unselecting empties App.appItems and hides the bar again.
        assertEquals(View.GONE, search.bottomBar.visibility)
    }

    @Test
    fun withoutACategoryTheKindsAreGroupedAndACategoryNarrowsToItsKind() {
        install("Photon", "Zebra")
        media(Media.images, 1, "photo_beach.png")
        media(Media.images, 2, "cat.png")
        media(Media.videos, 3, "phone_call.mp4")
        val search = search()
        // Upper case still matches: Photon, photo_beach.png and phone_call.mp4, but not cat.png or
        // Zebra.
        type(search, "PHO")
        val apps = search.getString(2131755070)
        val photos = search.getString(2131755408)
        val videos = search.getString(2131755617)
        // Without a category the results come as groups in the order apps, photos, videos, each
        // holding only its matches.
        assertEquals(listOf(apps to listOf("Photon"), photos to listOf("photo_beach.png"), videos to listOf("phone_call.mp4")),
            groups(search))

        // Choosing photos reruns the search with that category, which leaves one group and puts
        // the category's name in the filter label.
        click(search, R.id.search_option_photos)
        assertEquals(listOf(listOf("photo_beach.png")), groups(search).map { it.second })
        assertEquals(photos, search.filterLabel.text.toString())
        click(search, R.id.search_option_videos)
        assertEquals(listOf(listOf("phone_call.mp4")), groups(search).map { it.second })
        click(search, R.id.search_option_apps)
        assertEquals(listOf("Photon"), appNames(search))
        // With a category, an empty query lists all of that kind.
        type(search, "")
        assertEquals(listOf("Photon", "Zebra"), appNames(search).sorted())

        // The filter's reset drops the category: no query, no results, the category choice shows again.
        search.findViewById<View>(R.id.search_filter_reset).performClick()
        idle()
        // -1 is the no-category value after the reset.
        assertEquals(-1, search.presenter!!.category)
        assertEquals(0, search.resultAdapter!!.itemCount)
        assertEquals(View.VISIBLE, search.filterPanel().visibility)
        // The back button finishes the activity.
        search.findViewById<View>(R.id.detail_back).performClick()
        assertTrue(search.isFinishing)
    }

    @Test
    fun backInFrontTheResultsFollowASelectionChangedElsewhere() {
        install("Photon", "Phobos")
        val search = search()
        type(search, "pho")
        appRow(search, "Photon").findViewById<View>(R.id.item_app_icon).performClick()
        idle()
        // The screen goes to the background while the selection changes behind it.
        controller!!.pause().stop()
        // Another screen empties the selection (the main screen's clear posts no event this screen hears).
        App.appItems.clear()
        controller!!.start().resume()
        // On resume the screen reads App.appItems again: the bar hides and the row's checkbox
        // clears.
        waitUntil { search.bottomBar.visibility == View.GONE }
        assertEquals(View.GONE, search.bottomBar.visibility)
        assertFalse(appRow(search, "Photon").findViewById<CheckBox>(R.id.item_app_checkbox).isChecked)
    }

    @Test
    fun aRemovedPackageDropsOutOfTheResultsAndTheSelection() {
        install("Photon", "Phobos")
        val search = search()
        type(search, "pho")
        appRow(search, "Photon").findViewById<View>(R.id.item_app_icon).performClick()
        idle()
        assertEquals(1, App.appItems.size)

        // The package-removed broadcast (its action and scheme are hidden strings: "" here).
        search.uninstallReceiver.onReceive(search,
            Intent(StringDecoder.decode("", "")).setData(Uri.parse("package:com.example.photon")))
        idle()
        assertEquals(listOf("Phobos"), appNames(search))
        assertTrue(App.appItems.isEmpty())
        assertFalse(App.pendingList.any { it.apkName == "com.example.photon" })
        assertEquals(View.GONE, search.bottomBar.visibility)
    }

    @Test
    fun theSelectionBarOpensItsDialogsAndTheSelectedScreenAndClearEmptiesIt() {
        install("Photon", "Phobos")
        val search = search()
        type(search, "pho")
        appRow(search, "Photon").findViewById<View>(R.id.item_app_icon).performClick()
        idle()

        // The action dialog checks the signing certificate in onCreate and stops there; the test looks at the
        // dialog the screen built before that point.
        assertThrows(SecurityException::class.java) { search.findViewById<View>(R.id.main_bottom_share).performClick() }
        // The dialog is built and shown before its onCreate throws, so ShadowDialog still holds it
        // as the latest dialog.
        val single = ShadowDialog.getLatestDialog() as AppActionDialog
        // One selected item gives mode 101 with the item's name as title; two give 102 with the
        // selected-count text; the more button gives 100.
        assertEquals(101, single.mode)
        assertEquals("Photon", single.title)
        appRow(search, "Phobos").findViewById<View>(R.id.item_app_icon).performClick()
        idle()
        assertThrows(SecurityException::class.java) { search.findViewById<View>(R.id.main_bottom_share).performClick() }
        val several = ShadowDialog.getLatestDialog() as AppActionDialog
        assertEquals(102, several.mode)
        assertEquals(search.getString(R.string.have_selected, 2), several.title)
        assertThrows(SecurityException::class.java) { search.findViewById<View>(R.id.main_bottom_more).performClick() }
        assertEquals(100, (ShadowDialog.getLatestDialog() as AppActionDialog).mode)

        search.findViewById<View>(R.id.main_bottom_selected).performClick()
        // The selected button starts the Selected screen rather than opening a dialog.
        assertEquals(SelectedActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The dialog's send button (behind its check) empties the selection and answers 1004.
        several.onClick(View(search).apply { id = R.id.home_app_action_send })
        idle()
        assertTrue(App.appItems.isEmpty())
        assertEquals(View.GONE, search.bottomBar.visibility)
        assertFalse(appRow(search, "Photon").findViewById<CheckBox>(R.id.item_app_checkbox).isChecked)
    }

    @Test
    fun sendReachesTheShareMethodChoiceAndTheChosenMethodSharesTheItemsUris() {
        media(Media.images, 1, "photo_beach.png")
        val search = search()
        type(search, "beach")
        // Action 1009 selects the first result; the rows start at position 1, after the group's
        // header.
        search.resultAdapter!!.listener.onItemAction(1, 1009)
        idle()
        // contentId is the id from the provider row, here 1.
        assertEquals(listOf("1"), App.appItems.map { it.contentId })

        // Send: no other version installed, no apps among the items (no warning), all-files access held ->
        // the share-method dialog, which stops at its own integrity check.
        assertThrows(SecurityException::class.java) { search.findViewById<View>(R.id.main_bottom_send).performClick() }
        // shareMode records the pending share as 101 before the dialog's check throws.
        assertEquals(101, search.shareMode)

        // Behind it: the chosen method (its buttons all give a hidden string, "" here); a share target stands in
        // for the apps of a phone.
        Media.shareTarget()
        ProgressDialogCallback(search).onResult(StringDecoder.decode("", ""))
        // The progress dialog shows while the share is prepared off the main thread.
        assertTrue(search.progressDialog!!.isShowing)
        waitUntil { shadowOf(search).peekNextStartedActivity() != null }
        val shared = shadowOf(search).nextStartedActivity
        assertEquals("com.example.share.Share", shared.component!!.className)
        // The shared URI is not the row's id 1 but the 501 that the provider's insert returned:
        // the share inserts each file into the MediaStore and sends the new URIs.
        assertEquals(listOf(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 501L)),
            shared.extras!!.get(StringDecoder.decode("", "")))
        // The progress dialog is dismissed once the share activity has started.
        assertFalse(search.progressDialog!!.isShowing)
    }

    @Test
    fun sharingThreeResultsMovesTheProgressBarToThreeOfThree() {
        for ((id, name) in listOf(1L to "beach_a.png", 2L to "beach_b.png", 3L to "beach_c.png")) media(Media.images, id, name)
        val search = search()
        type(search, "beach")
        // Positions 1 to 3 are the three images.
        for (position in 1..3) search.resultAdapter!!.listener.onItemAction(position, 1009)
        idle()
        assertEquals(3, App.appItems.size)
        // The chosen share method (behind the share-method dialog's integrity check, as above).
        Media.shareTarget()
        ProgressDialogCallback(search).onResult(StringDecoder.decode("", ""))
        waitUntil { shadowOf(search).peekNextStartedActivity() != null }
        assertEquals(3, (shadowOf(search).nextStartedActivity.extras!!.get(StringDecoder.decode("", "")) as List<*>).size)
        val bar = search.progressDialog!!
        // max is the number of items, and progress reaches it once every URI is made.
        assertEquals(listOf(3, 3), listOf(bar.progress, bar.max))
    }
}
