/*
 * Robolectric tests for the main screen's photos tab and the photo detail screen. The pictures are
 * real PNG files written to a temporary folder and listed through a content provider registered
 * under the MediaStore authority. setUp clears the shared static state, registers the provider and
 * writes three pictures. Each test builds MainActivity through photosTab, waits with until for the
 * background load, and lays the grid out with grid before reading cells, because RecyclerView
 * binds view holders only during layout. tearDown destroys every activity built and drops sticky
 * events, so nothing carries over into the next test.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth

import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PhotoAdapter
import app.applist.AppListLoader
import app.filetransfer.util.AppUtils
import app.theme.ThemeManager
import app.theme.ThemeMode
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.PhotoFragment
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail.PhotoDetailActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import events.PhotoRefreshEvent
import json.JsonConverter
import selection.ClearSelectionEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The Photos tab and the photo detail screen, with pictures on disk listed by a MediaStore provider. */
@RunWith(RobolectricTestRunner::class)
class PhotosTabTest {
    /** The MediaStore as the repository queries it: the rows of [rows], in the columns asked for. */
    class MediaProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * If the projection is null, the columns fall back to the first row's keys; with no rows
         * and no projection the cursor has zero columns. Only the external images URI gets rows,
         * so any other URI returns an empty cursor with the requested columns.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val columns = projection ?: rows.firstOrNull()?.keys?.toTypedArray() ?: arrayOf()
            return MatrixCursor(columns).apply {
                // Mapping each requested column through the row map yields null for a column the
                // row lacks, so every row stays as wide as the cursor.
                if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) rows.forEach { row -> addRow(columns.map { row[it] }) }
            }
        }
        /**
         * Type lookups and writes do nothing and report no result or zero rows changed, since the
         * screens under test only query.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * The rows sit in the companion because Robolectric creates the provider instance
             * itself, which makes them shared by every query and every test. setUp empties them,
             * and a row added after a load is only seen once the images URI is notified.
             */
            val rows = ArrayList<Map<String, Any?>>()
        }
    }

    @get:Rule
    val temp = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every MainActivity controller built by photosTab is kept here so that tearDown can destroy
     * it.
     */
    private val controllers = ArrayList<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        // Registers an external storage directory before any screen is built in the test.
        ShadowEnvironment.addExternalDir("external")
        App.appItems.clear()
        App.sharedList.clear()
        ThemeManager.getInstance(app).theme = ThemeMode.LIGHT
        AppListLoader.getInstance().mode = 1
        MediaProvider.rows.clear()
        // Registering under MediaStore.AUTHORITY routes the app's ContentResolver queries on
        // MediaStore URIs to MediaProvider.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        // There are two pictures in Trips and one in Download, so the folder view holds 2 headers
        // plus 3 pictures, which is 5 items, and the count reads "3".
        picture(1, "Trips", "beach.png", 40, 30, 3_000L)
        picture(2, "Trips", "hill.png", 20, 10, 2_000L)
        picture(3, "Download", "cat.png", 16, 16, 1_000L)
    }

    @After
    fun tearDown() {
        // Controllers are skipped if their activity is already destroyed, and the rest go through
        // pause, stop and destroy in lifecycle order.
        controllers.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        App.appItems.clear()
        // Without this, a sticky event left by one test would be delivered to the next test's
        // subscribers as soon as they register.
        EventBus.getDefault().removeAllStickyEvents()
    }

    /**
     * Writes an all-black PNG of the given pixel size, so the SIZE column is the file's real byte
     * length and decoders can read its true dimensions. DATE_TAKEN is in milliseconds and
     * DATE_ADDED in seconds, so a taken value of 3_000 gives 3.
     */
    private fun picture(id: Long, folder: String, name: String, width: Int, height: Int, taken: Long) {
        val file = File(File(temp.root, folder).apply { mkdirs() }, name)
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file)
        MediaProvider.rows.add(mapOf(
            MediaStore.Images.Media._ID to id, MediaStore.Images.Media.DATA to file.path,
            MediaStore.Images.Media.DISPLAY_NAME to name, MediaStore.Images.Media.SIZE to file.length(),
            MediaStore.Images.Media.DATE_TAKEN to taken, MediaStore.Images.Media.DATE_ADDED to taken / 1000,
            MediaStore.Images.Media.WIDTH to width, MediaStore.Images.Media.HEIGHT to height,
            MediaStore.Images.Media.ORIENTATION to 0))
    }

    /**
     * Sets the manage-external-storage app op for this process's uid and package: MODE_ERRORED
     * denies it and MODE_ALLOWED grants it.
     */
    private fun allFilesAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper (and lets the io thread run) until [done] holds, a few seconds at most. */
    private fun until(done: () -> Boolean) {
        // The deadline is 5000 ms of wall time. Each round advances the main looper clock by 100
        // ms, then sleeps 10 ms of real time so background threads can post their results.
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // The final assert makes a timeout fail the test instead of returning quietly.
        assertTrue(done())
    }

    private fun photosTab(): PhotoFragment {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controllers.add(controller)
        // setup() runs the activity through create, start and resume, so the fragment's view
        // exists. Page index 2 must hold a PhotoFragment, otherwise the cast throws.
        return controller.get().pagerAdapter!!.getItem(2) as PhotoFragment
    }

    private fun grid(tab: PhotoFragment): RecyclerView {
        val list = tab.requireView().findViewById<RecyclerView>(R.id.photo_recycler)
        // An exact 1080 by 4000 size is large enough for every row of these few pictures to be
        // laid out and bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    /**
     * The !! throws when no holder is bound at that position, for example when the list has
     * changed since the last call to grid.
     */
    private fun cell(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun folderViewListsThePicturesByFolderAndSelectsAndOpensThem() {
        val tab = photosTab()
        tab.requireView().findViewById<View>(R.id.photo_folder_tab).performClick()
        // The count of 5 is the two folder headers plus three pictures.
        until { (tab.adapter?.itemCount ?: 0) == 5 }
        val list = grid(tab)
        val adapter = list.adapter as PhotoAdapter
        // two folders, each a header and its pictures
        val titles = (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 0 }
            .map { cell(list, it).findViewById<TextView>(R.id.group_title).text.toString() }
        assertEquals(setOf("Trips", "Download"), titles.toSet())
        assertEquals("3", tab.requireView().findViewById<TextView>(R.id.photo_folder_count).text.toString())

        // a cell's box toggles one picture into the shared selection
        val trips = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == 0 &&
            cell(list, it).findViewById<TextView>(R.id.group_title).text.toString() == "Trips" }
        // trips + 1 is the first picture under the Trips header.
        cell(list, trips + 1).findViewById<View>(R.id.photo_select).performClick()
        idle()
        assertEquals(1, App.appItems.size)
        val first = App.appItems[0]
        assertEquals(3, first.contentItemType)

        // the header selects the whole group
        cell(list, trips).findViewById<View>(R.id.group_content).performClick()
        idle()
        assertEquals(setOf("beach.png", "hill.png"), App.appItems.map { it.name }.toSet())
        // Lays the list out again so the bound holders show the checked state after the selection
        // changed.
        grid(tab)
        assertTrue(cell(list, trips).findViewById<CheckBox>(R.id.group_checkbox).isChecked)
        assertTrue(cell(list, trips + 2).findViewById<CheckBox>(R.id.photo_checkbox).isChecked)

        // a selection cleared elsewhere (e.g. the main screen's clear action) unticks the group and its pictures
        EventBus.getDefault().post(ClearSelectionEvent(0))
        // grid is called on every round because the adapter rebinds asynchronously after the
        // event.
        until { grid(tab); !cell(list, trips).findViewById<CheckBox>(R.id.group_checkbox).isChecked }
        assertFalse(cell(list, trips + 1).findViewById<CheckBox>(R.id.photo_checkbox).isChecked)

        // tapping a picture opens the detail screen
        cell(list, trips + 1).performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so each started activity
        // is read once.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(PhotoDetailActivity::class.java.name, next.component!!.className)

        // tapping a header folds the groups to their headers, and a second tap opens them again
        cell(list, trips).performClick()
        // Folded, the list keeps only the two headers.
        until { adapter.itemCount == 2 }
        // Advancing the clock by 600 ms lets any delayed work queued by the first tap run before
        // the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        grid(tab)
        // After folding, position 0 is a header, and grid has to run first so that its holder is
        // bound again.
        cell(list, 0).performClick()
        until { adapter.itemCount == 5 }
    }

    @Test
    fun aChangeInTheMediaStoreReloadsTheList() {
        val tab = photosTab()
        tab.requireView().findViewById<View>(R.id.photo_folder_tab).performClick()
        until { (tab.adapter?.itemCount ?: 0) == 5 }
        // The fourth picture goes into Download, but the list does not change until the images URI
        // is notified.
        picture(4, "Download", "dog.png", 8, 8, 4_000L)
        // the observer the tab registers on the MediaStore's pictures
        app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        // The list grows to 6 items, two headers plus four pictures, and the folder count becomes
        // "4".
        until { (tab.adapter?.itemCount ?: 0) == 6 }
        assertEquals("4", tab.requireView().findViewById<TextView>(R.id.photo_folder_count).text.toString())
    }

    @Test
    fun withoutStorageAccessTheBannerAsksForItAndGoesOnceGranted() {
        // Access is denied before the tab is built, so the tab's first check sees it missing.
        allFilesAccess(AppOpsManager.MODE_ERRORED)
        val tab = photosTab()
        val banner = tab.requireView().findViewById<View>(R.id.photo_permission_banner)
        assertEquals(View.VISIBLE, banner.visibility)
        tab.requireView().findViewById<View>(R.id.photo_allow_permission).performClick()
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(app).nextStartedActivity.action)

        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // After access is granted, PhotoRefreshEvent makes the tab check again, and idle runs the
        // resulting main-thread work.
        EventBus.getDefault().post(PhotoRefreshEvent())
        idle()
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun detailScreenShowsThePictureSelectsItAndShowsItsDetails() {
        // blockingFirst takes the loader's first emission. single throws unless exactly one
        // picture is named beach.png.
        val beach = AppListLoader.getInstance().load(app, true).blockingFirst().single { it.name == "beach.png" }
        // The Photos tab opens this screen with PhotoDetailActivity.intentOf(bean); its three extra keys are hidden
        // strings ("" here), so the later extras overwrite the picture's info: the test gives the screen the
        // picture's info alone, as the info extra would.
        val intent = Intent(app, PhotoDetailActivity::class.java).putExtra(PhotoDetailActivity.EXTRA_INFO, JsonConverter().toJson(beach))
        val detail = Robolectric.buildActivity(PhotoDetailActivity::class.java, intent).setup().get()
        // the cover is fitted to the screen's width once its pixel size is read
        val cover = detail.findViewById<View>(R.id.photo_image)
        // beach.png is 40 by 30 pixels, and the cover's width is expected to match the display's
        // full pixel width.
        until { cover.layoutParams.width == detail.resources.displayMetrics.widthPixels }
        assertEquals("beach.png", detail.findViewById<TextView>(R.id.detail_title).text.toString())
        assertEquals(AppUtils.formatSize(beach.size), detail.findViewById<TextView>(R.id.detail_size).text.toString())

        detail.findViewById<View>(R.id.photo_select).performClick()
        idle() // ButterKnife lets the next click through once the main looper ran
        assertTrue(detail.findViewById<CheckBox>(R.id.photo_checkbox).isChecked)
        // A single click puts exactly this picture into the shared selection, matched by
        // contentId.
        assertEquals(listOf(beach.contentId), App.appItems.map { it.contentId })
        // A second click on the same box removes the picture again.
        detail.findViewById<View>(R.id.photo_select).performClick()
        idle()
        assertTrue(App.appItems.isEmpty())

        // Each tap on the cover toggles the header: the first hides it and the second brings it
        // back.
        detail.findViewById<View>(R.id.detail_cover_click).performClick()
        idle()
        assertEquals(View.GONE, detail.findViewById<View>(R.id.detail_header).visibility)
        detail.findViewById<View>(R.id.detail_cover_click).performClick()
        idle()
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.detail_header).visibility)

        detail.findViewById<View>(R.id.detail_info).performClick()
        idle()
        // getLatestDialog returns the dialog most recently shown, which here is the one opened by
        // the info tap.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        fun text(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        assertEquals("beach.png", text(R.id.dialog_title))
        assertEquals(AppUtils.formatSize(beach.size), text(R.id.dialog_size))
        // width and height around a hidden separator ("" here)
        assertTrue(text(R.id.dialog_dimension).startsWith("40") && text(R.id.dialog_dimension).endsWith("30"))
        // the folder is cut at a hidden separator ("" here: the whole path shows)
        assertTrue(text(R.id.dialog_location).startsWith(File(temp.root, "Trips").path))
    }
}
