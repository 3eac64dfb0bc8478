/*
 * Runs the Videos tab inside a real MainActivity under Robolectric, with MediaStore video queries
 * answered by VideoRows. video() writes a file under a shadow external directory and adds a
 * matching row. videosTab() adds the fragment and waits for its background load, and list() forces
 * a layout so row views exist for clicks. Selections are read back from App.appItems and the
 * adapter's beans, and the play action from the next started activity. VideoRows.rows,
 * App.appItems, App.sharedList and sticky EventBus events are static, so setUp and tearDown empty
 * them around each test.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.base.ShareFileProvider
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video.VideoFragment
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/** The Videos tab: videos from the MediaStore listed, selected into the shared selection, played. */
@RunWith(RobolectricTestRunner::class)
class VideosTabTest {
    /** The MediaStore's video table as the repository queries it: one row per [rows] entry, columns as asked. */
    class VideoRows : ContentProvider() {
        override fun onCreate() = true
        /**
         * Builds a cursor with exactly the requested columns. Only the external video URI gets
         * rows; any other URI gets an empty cursor. Each row gives the value stored under each
         * requested column, or null when the row has none: asking for _ID and DATA of the trip.mp4
         * row gives 1 and its file path. Rows come back in the order they were added.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val cursor = MatrixCursor(projection)
            if (uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) {
                rows.forEach { row -> cursor.addRow(projection!!.map { row[it] }.toTypedArray()) }
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Static, so the provider instance Robolectric creates and the test share the same
             * rows.
             */
            val rows = ArrayList<Map<String, Any?>>()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Null until videosTab builds the activity, so tearDown only shuts down an activity a test
     * made.
     */
    private var controller: ActivityController<MainActivity>? = null

    private lateinit var storage: File

    @Before
    fun setUp() {
        // A fresh shadow external directory for each test; the video files are written under it.
        storage = ShadowEnvironment.addExternalDir("external")
        App.appItems.clear()
        App.sharedList.clear()
        VideoRows.rows.clear()
        // Registering under MediaStore.AUTHORITY sends content-resolver queries for MediaStore
        // URIs to VideoRows.
        Robolectric.setupContentProvider(VideoRows::class.java, MediaStore.AUTHORITY)
    }

    @After
    fun tearDown() {
        // Skipped when the activity is already destroyed; otherwise the activity goes through
        // pause, stop and destroy in that order.
        controller?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        App.appItems.clear()
        App.sharedList.clear()
        // Without this, sticky events would be delivered to subscribers in the next test.
        EventBus.getDefault().removeAllStickyEvents()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A tap past the rows' 500 ms double-tap guard. */
    private fun tap(view: View) {
        // idleFor moves the main looper's clock forward 600 ms and runs whatever falls due, so two
        // taps in a row are at least 600 ms apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        idle()
    }

    /**
     * Writes a file of size zero bytes under storage/Movies and adds its MediaStore row.
     * DATE_TAKEN is in milliseconds and DATE_ADDED in seconds, so takenAt 2_000_000 gives
     * DATE_ADDED 2000. Duration, width and height are the same for every video.
     */
    private fun video(id: Long, name: String, size: Int, takenAt: Long): File {
        val dir = File(storage, "Movies").apply { mkdirs() }
        val file = File(dir, name).apply { writeBytes(ByteArray(size)) }
        VideoRows.rows.add(mapOf(
            MediaStore.Video.Media._ID to id, MediaStore.Video.Media.DATA to file.path,
            MediaStore.Video.Media.DISPLAY_NAME to name, MediaStore.Video.Media.SIZE to size.toLong(),
            MediaStore.Video.Media.DATE_TAKEN to takenAt, MediaStore.Video.Media.DATE_ADDED to takenAt / 1000,
            MediaStore.Video.Media.DURATION to 5_000L, MediaStore.Video.Media.WIDTH to 640, MediaStore.Video.Media.HEIGHT to 480))
        return file
    }

    /**
     * The tab in the main screen's fragment manager (MainActivity has no Videos page yet), once its background
     * load has shown [rows] adapter rows.
     */
    private fun videosTab(rows: Int): VideoFragment {
        // setup() takes the activity through create, start, resume and visible.
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = c
        val tab = VideoFragment()
        // commitNow adds the fragment at once, so its view exists right after this line.
        c.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5 s while the adapter is missing or has fewer than rows items. The
        // deadline only ends the loop and does not fail the test, so any shortfall is left to the
        // caller's assertions. With rows 0 the loop stops as soon as an adapter exists.
        while ((tab.adapter == null || tab.adapter.itemCount < rows) && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        // One more idle runs anything posted after the last change to the count.
        idle()
        return tab
    }

    private fun list(tab: VideoFragment): RecyclerView {
        // The Videos list is found under the photo_recycler id.
        val list = tab.requireView().findViewById<RecyclerView>(R.id.photo_recycler)
        // Measuring and laying out at 1080 by 4000 px makes the RecyclerView bind view holders;
        // 4000 px is tall enough for every row these tests create.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    /**
     * Throws when no view holder exists at that position, for example one that has not been laid
     * out.
     */
    private fun row(tab: VideoFragment, position: Int) = list(tab).findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun listsTheVideosSelectsOneAndPlaysItThroughTheFileProvider() {
        // trip.mp4 is taken later (2_000_000) than clip.mp4 (1_000_000) and is expected first in
        // the list.
        video(1, "trip.mp4", 3000, 2_000_000L)
        val clip = video(2, "clip.mp4", 1000, 1_000_000L)
        val tab = videosTab(3)
        // one group (its date label is a hidden pattern, so every video falls in one group) and its two videos
        assertEquals(3, tab.adapter.itemCount)
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.photo_empty).visibility)
        // Position 0 is the group row, so the videos are at positions 1 and 2.
        assertEquals(listOf("trip.mp4", "clip.mp4"), (1..2).map { row(tab, it).findViewById<TextView>(R.id.video_name).text.toString() })

        row(tab, 2).findViewById<View>(R.id.video_row).performClick()
        idle()
        // The shared selection holds only clip.mp4, identified by its file path.
        assertEquals(listOf(clip.path), App.appItems.map { it.sourceDir })
        assertTrue(tab.adapter.beanAt(2).selected)
        // The group row stays unselected while only one of its two videos is chosen.
        assertFalse(tab.adapter.beanAt(0).selected)

        // The play action builds a content URI of ShareFileProvider. Its authority is the code's undecoded hidden
        // string (it holds '='), which aapt refuses in the manifest, so the test registers the provider under that
        // authority with the app's res/xml/share_file_paths.xml, as a manifest <provider> would.
        shadowOf(app.packageManager).addOrUpdateProvider(ProviderInfo().apply {
            authority = ShareFileProvider.lookupKey
            name = ShareFileProvider::class.java.name
            packageName = app.packageName
            applicationInfo = app.applicationInfo
            metaData = Bundle().apply { putInt("android.support.FILE_PROVIDER_PATHS", R.xml.share_file_paths) }
        })
        row(tab, 2).findViewById<View>(R.id.video_icon).performClick()
        idle()
        // nextStartedActivity is null when no activity was started, and the checks below would
        // then throw on play.data.
        val play = shadowOf(app).nextStartedActivity
        // The action and MIME type are hidden strings ("" at run time): the test checks what follows them.
        assertEquals("content", play.data!!.scheme)
        assertEquals(ShareFileProvider.lookupKey, play.data!!.authority)
        // The URI path ends with the file's place under the external directory.
        assertTrue(play.data!!.path!!.endsWith("/Movies/clip.mp4"))
        // Each flag is masked out on its own, so other flags on the intent do not affect these
        // checks.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, play.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, play.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun theGroupBoxSelectsAllAndTheHeaderCollapsesTheGroup() {
        video(1, "a.mp4", 10, 2_000_000L)
        video(2, "b.mp4", 20, 1_000_000L)
        val tab = videosTab(3)
        // Taps the group row's box; tap() keeps each tap clear of the double-tap guard.
        tap(row(tab, 0).findViewById<View>(R.id.group_content))
        assertEquals(setOf("a.mp4", "b.mp4"), App.appItems.map { it.name }.toSet())
        assertTrue(tab.adapter.beanAt(0).selected)
        // the same box again clears the group
        tap(row(tab, 0).findViewById<View>(R.id.group_content))
        assertTrue(App.appItems.isEmpty())

        // Tapping the group row itself collapses the group to the header alone (1 item); a second
        // tap shows both videos again (3 items).
        tap(row(tab, 0))
        assertEquals(1, tab.adapter.itemCount)
        assertFalse(tab.viewModel.appFilter.expanded)
        tap(row(tab, 0))
        assertEquals(3, tab.adapter.itemCount)
    }

    @Test
    fun withNoVideosTheEmptyViewShows() {
        // With no rows, videosTab returns as soon as the adapter exists.
        val tab = videosTab(0)
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.photo_empty).visibility)
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.photo_recycler).visibility)
    }
}
