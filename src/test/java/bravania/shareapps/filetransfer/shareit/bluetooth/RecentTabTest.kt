package bravania.shareapps.filetransfer.shareit.bluetooth

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.appitem.AppItemEntity
import app.appitem.AppShareTask
import app.base.ContentGroup
import app.recent.FilterExistingFunction
import app.recent.InfoDialogConsumer
import app.recent.MenuClickListener
import app.recent.QueryRecordsTask
import app.transfer.share.TransferFile
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.db.AppDatabase
import bravania.shareapps.filetransfer.shareit.bluetooth.db.RecentDataUpdater
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The Recent tab and the transfer history: stored shares, progress, categories, the tab's rows. */
@RunWith(RobolectricTestRunner::class)
class RecentTabTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<MainActivity>? = null
    private lateinit var storage: File
    private val room get() = AppDatabase.getDatabase(app)!!.appItemDao()

    /** Room refuses the main thread: the history is read and written on a worker, as the app does. */
    private fun <T> bg(work: () -> T): T {
        var result: Result<T>? = null
        val worker = Thread { result = runCatching(work) }
        worker.start()
        worker.join(5000)
        return result!!.getOrThrow()
    }

    private fun count() = bg { room.count() }
    private fun rows() = bg { room.getAll() }

    @Before
    fun setUp() {
        storage = ShadowEnvironment.addExternalDir("external")
        // the history database is kept in memory (its name is hidden): a fresh one per test
        AppDatabase.instance = null
        App.appItems.clear()
        App.isSelecting = false
        App.selectedItem = null
    }

    @After
    fun tearDown() {
        controller?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        App.appItems.clear()
        App.isSelecting = false
        App.selectedItem = null
        EventBus.getDefault().removeAllStickyEvents()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        idle()
        assertTrue(what, condition())
    }

    /** A picked video whose file lies in the test's storage (or not, with [exists] false). */
    private fun video(name: String, size: Int, exists: Boolean = true) = AppItemBean().apply {
        val file = File(storage, name)
        if (exists) file.writeBytes(ByteArray(size))
        contentItemType = 2
        contentId = "id-$name"
        this.name = name
        imgPath = file.path
        sourceDir = file.path
        this.size = size.toLong()
    }

    private fun share(vararg picked: AppItemBean) {
        App.appItems.clear()
        App.appItems.addAll(picked)
        bg { Observable.create(AppShareTask(2, 1)).subscribe() }
    }

    private fun names(category: Int): List<String> =
        bg { Observable.create(QueryRecordsTask(category)).blockingFirst() }.map { it.packageName }.sorted()

    private fun row(storeId: String): AppItemEntity = rows().single { it.storeId == storeId }

    @Test
    fun aShareIsStoredAsPendingAndTheTransferMovesItToSent() {
        val a = video("a.mp4", 1000)
        // b is kept as an app without a version (PackageInfo.versionName may be null)
        val b = video("b.mp4", 3000).apply { appVersion = null }
        share(a, b)
        // each picked item got a fresh history id, written back to it
        assertEquals(2, count())
        val stored = row(a.storeId)
        assertEquals(listOf(2, 1, 1), listOf(stored.rank, stored.shareType, stored.flags))
        assertEquals(a.sourceDir, stored.apkPath)
        // the version column (appName) holds no version as empty, not as the text "null"
        assertEquals("", row(b.storeId).appName)
        assertEquals(listOf("a.mp4", "b.mp4"), names(3))
        assertEquals(emptyList<String>(), names(1))
        // "all" leaves pending sends out
        assertEquals(emptyList<String>(), names(0))

        val transfer = TransferFile().apply { sourceUrl = a.storeId; path = a.sourceDir; totalBytes = 1000; bytesDone = 400 }
        bg { runBlocking { RecentDataUpdater(transfer, 2)() } }
        assertEquals(listOf(2L, 400L, 1000L), listOf(row(a.storeId).rank.toLong(), row(a.storeId).totalSize, row(a.storeId).lastOpenTime))
        transfer.bytesDone = 1000
        bg { runBlocking { RecentDataUpdater(transfer, 2)() } }
        assertEquals(1, row(a.storeId).rank)
        assertEquals(listOf("a.mp4"), names(1))
        assertEquals(listOf("a.mp4"), names(0))
        assertEquals(listOf("b.mp4"), names(3))

        // a share of one item (the app action dialog's) stores only that item
        val c = video("c.mp4", 10)
        App.isSelecting = true
        App.selectedItem = c
        share(a, b)
        assertEquals(3, count())
        assertEquals(2, row(c.storeId).rank)
    }

    @Test
    fun categoriesSplitSentReceivedAndPending() {
        fun stored(name: String, shareType: Int, rank: Int) = AppItemEntity().apply {
            storeId = name; packageName = name; apkPath = File(storage, name).path; this.shareType = shareType; this.rank = rank
        }
        bg { room.insert(listOf(stored("sent", 1, 1), stored("received", 2, 1), stored("sending", 1, 2), stored("receiving", 2, 2))) }
        assertEquals(listOf("received", "receiving", "sent"), names(0))
        assertEquals(listOf("sent"), names(1))
        assertEquals(listOf("received"), names(2))
        assertEquals(listOf("receiving", "sending"), names(3))
    }

    /** The main screen's Recent page (page 0), once its first load has run. */
    private fun recentTab(): RecentFragment {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = c
        return c.get().pagerAdapter!!.getItem(0) as RecentFragment
    }

    @Test
    fun withNoHistoryTheTabShowsItsEmptyView() {
        val tab = recentTab()
        await("empty view") { tab.mEmptyView.visibility == View.VISIBLE }
        assertEquals(View.GONE, tab.mRecyclerView.visibility)
    }

    @Test
    fun aRowWhoseFileIsGoneIsDroppedAndDeleteRemovesARow() {
        val kept = video("kept.mp4", 2048)
        val gone = video("gone.mp4", 10, exists = false)
        share(kept, gone)
        // both sent in full (the "all" category leaves pending sends out)
        for (sent in listOf(kept, gone)) {
            val transfer = TransferFile().apply { sourceUrl = sent.storeId; path = sent.sourceDir; totalBytes = 10; bytesDone = 10 }
            bg { runBlocking { RecentDataUpdater(transfer, 2)() } }
        }
        val tab = recentTab()
        // loading the tab drops the row whose file is gone from the database
        await("gone row dropped") { count() == 1L }
        assertEquals(kept.storeId, rows().single().storeId)

        // The tab then groups the rows by a date whose pattern is a hidden string (no valid pattern at run time,
        // so the grouping stops there). The test shows the kept row as that grouping would (a date header, the
        // summary, the row) and goes on behind it: the row's menu and its delete.
        val bean = FilterExistingFunction().apply(rows()) as List<AppItemBean>
        val group = ContentGroup<ContentBean, ContentBean>().apply {
            expanded = true
            header = ContentBean().apply { contentStyle = 1012; groupContent = "today" }
            items = arrayListOf(ContentBean().apply { contentStyle = 1013 },
                bean.single().toContentBean().apply { contentStyle = 1016; recentCategory = 3 })
        }
        tab.showData(listOf(group))
        idle()
        val list = tab.mRecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        assertEquals(View.VISIBLE, list.visibility)
        val rowView = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("kept.mp4", rowView.findViewById<TextView>(R.id.file_name).text.toString())

        // the row's menu opens the app action dialog, which checks the signing certificate as it is created and
        // stops there under Robolectric; the test picks "delete" in it behind the check
        rowView.findViewById<View>(R.id.file_start).performClick()
        idle()
        MenuClickListener(InfoDialogConsumer(tab, 2)).onClick(null, 1003)
        await("row deleted") { count() == 0L && tab.mEmptyView.visibility == View.VISIBLE }
        assertEquals(View.GONE, tab.mRecyclerView.visibility)
    }
}
