/*
 * Robolectric tests of the Selected screen, run over items that pick puts straight into
 * App.appItems in the order they are shown. selected brings the activity past its check by hand,
 * row lays out the list and returns one row's view, and count reads the summary text. Photo shares
 * insert into SearchScreenTest.Media, whose rows and insert counter live in that class's
 * companion, so setUp resets the counter and registers the provider again. The App selection
 * fields, ClickGuard and EventBus registrations outlive each test and are reset around it.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackAdapter
import app.filetransfer.util.AppUtils
import app.share.AppActionDialog
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail.PhotoDetailActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PermissionDetailsActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity
import clicks.ClickGuard
import dialogs.ReasonDialog
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import strings.StringDecoder
import java.io.File
import java.time.Duration

/**
 * The Selected screen. SelectedActivity.onCreate checks the signing certificate twice; under Robolectric
 * the app is not signed with the real one, so onCreate stops there (SecurityException) after the base class has set
 * the layout. The tests start the screen as the selection bar does, see it stop at the check, and then run what
 * onCreate runs once the check passes ([SelectedActivity.setUpScreen]): the list of App.appItems, the summary, the
 * clicks, and the dialogs and share pipeline behind them.
 */
@RunWith(RobolectricTestRunner::class)
class SelectedScreenTest {
    @get:Rule
    val temp = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every activity opened here is kept, so tearDown can unregister each one from EventBus.
     */
    private val started = ArrayList<SelectedActivity>()

    @Before
    fun setUp() {
        ShadowEnvironment.addExternalDir("external")
        App.appItems.clear()
        App.sharedList.clear()
        App.isSelecting = false
        // A zero last-click time lets the first icon tap through the click guard.
        ClickGuard.lastClickTime = 0L
        // The MediaStore (photo share URIs): SearchScreenTest's provider, with no rows.
        SearchScreenTest.Media.images.clear()
        // With inserted at 0, the first photo inserted for a share gets id 501.
        SearchScreenTest.Media.inserted = 0
        Robolectric.setupContentProvider(SearchScreenTest.Media::class.java, MediaStore.AUTHORITY)
    }

    @After
    fun tearDown() {
        for (a in started) if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a)
        App.appItems.clear()
        EventBus.getDefault().removeAllStickyEvents()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Type 1 fills the package fields; any other type gets a contentId, a size and a file of
     * exactly that many bytes in the temp folder. Every pick is marked selected and appended to
     * App.appItems, so call order is list order; the bean is returned for further changes.
     */
    private fun pick(name: String, type: Int, size: Long) = AppItemBean().apply {
        this.name = name
        contentItemType = type
        if (type == 1) {
            apkName = "com.example.${name.lowercase()}"; apkSize = size
        } else {
            contentId = name; this.size = size
            sourceDir = File(temp.root, "$name.png").apply { writeBytes(ByteArray(size.toInt())) }.path
        }
        isSelected = true
        App.appItems.add(this)
    }

    /** Opens the screen; it stops at its integrity check, then the test runs what follows the check and
     * goes on with the screen's start and resume. */
    private fun selected(): SelectedActivity {
        val controller = Robolectric.buildActivity(SelectedActivity::class.java)
        // SecurityException is a RuntimeException too, so the walk below accepts it thrown
        // directly or wrapped.
        val error = assertThrows(RuntimeException::class.java) { controller.create() }
        var cause: Throwable? = error
        while (cause != null && cause !is SecurityException) cause = cause.cause
        assertTrue("Selected did not stop at its integrity check", cause != null)
        val activity = controller.get()
        started.add(activity)
        // Runs what onCreate runs after the check, then start and resume.
        activity.setUpScreen()
        controller.start().resume()
        idle()
        return activity
    }

    private fun row(activity: SelectedActivity, position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.rv_selected)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // The layout gives the list its view holders; the !! fails if the position has none.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun count(activity: SelectedActivity) = activity.findViewById<TextView>(R.id.tv_nums_selected).text.toString()

    @Test
    fun uncheckingOneOfThreeLeavesTwoSelectedAndTheSummaryShowsTwo() {
        pick("Alpha", 1, 3000); pick("Beta", 1, 2000); pick("beach", 3, 1000)
        val selected = selected()
        assertEquals(selected.getString(R.string.have_selected, 3), count(selected))
        // The summary adds apkSize for type 1 items and size for the others: 3000 + 2000 + 1000 =
        // 6000.
        assertEquals(AppUtils.formatSize(6000), selected.findViewById<TextView>(R.id.tv_size_selected).text.toString())
        assertEquals("Beta", row(selected, 1).findViewById<TextView>(R.id.item_app_name).text.toString())

        // Unchecking Beta at position 1 takes it out of App.appItems.
        row(selected, 1).findViewById<View>(R.id.cb_checkbox).performClick()
        idle()
        assertEquals(listOf("com.example.alpha", ""), App.appItems.map { it.apkName })
        assertEquals(selected.getString(R.string.have_selected, 2), count(selected))
        // The total drops by Beta's 2000, to 4000.
        assertEquals(AppUtils.formatSize(4000), selected.findViewById<TextView>(R.id.tv_size_selected).text.toString())
        // The row stays, unchecked, so it can be picked again.
        assertFalse(row(selected, 1).findViewById<CheckBox>(R.id.cb_checkbox).isChecked)
        // Checking it again puts it back, and the count returns to 3.
        row(selected, 1).findViewById<View>(R.id.cb_checkbox).performClick()
        idle()
        assertEquals(selected.getString(R.string.have_selected, 3), count(selected))
    }

    @Test
    fun tappingAnIconOpensTheItemByItsType() {
        pick("Alpha", 1, 3000); pick("beach", 3, 1000)
        val selected = selected()
        // Row 0 is Alpha, type 1, which opens PermissionDetailsActivity.
        row(selected, 0).findViewById<View>(R.id.item_app_icon).performClick()
        assertEquals(PermissionDetailsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Taps within a second of the last are dropped.
        row(selected, 1).findViewById<View>(R.id.item_app_icon).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        ClickGuard.lastClickTime = 0L
        // Once the guard is reset, beach (type 3) opens PhotoDetailActivity.
        row(selected, 1).findViewById<View>(R.id.item_app_icon).performClick()
        assertEquals(PhotoDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun longPressingAnInstalledAppOffersToOpenIt() {
        // The test app's own package is installed, so the sheet is set up with its open button
        // shown.
        pick("Self", 1, 3000).apkName = app.packageName
        val selected = selected()
        // The action sheet stops at its integrity check; behind it, hideLaunch hides or shows its open button.
        assertThrows(SecurityException::class.java) { row(selected, 0).performLongClick() }
        assertFalse((ShadowDialog.getLatestDialog() as AppActionDialog).hideLaunch)
    }

    @Test
    fun clearAllFromTheActionDialogEmptiesTheSelection() {
        pick("Alpha", 1, 3000); pick("Beta", 1, 2000)
        val selected = selected()
        // The action dialog checks the signing certificate in onCreate; the test takes the dialog the screen built
        // and presses its send-and-clear button behind that check.
        assertThrows(SecurityException::class.java) { selected.findViewById<View>(R.id.icon_share).performClick() }
        val dialog = ShadowDialog.getLatestDialog() as AppActionDialog
        // Two selected items give mode 102.
        assertEquals(102, dialog.mode)
        dialog.onClick(View(selected).apply { id = R.id.home_app_action_send })
        idle()
        assertTrue(App.appItems.isEmpty())
        assertEquals(selected.getString(R.string.have_selected, 0), count(selected))
        // With the selection empty the options container hides, while the rows stay, unchecked.
        assertEquals(View.GONE, selected.findViewById<View>(R.id.rl_content_options_container_selected).visibility)
        assertFalse(row(selected, 0).findViewById<CheckBox>(R.id.cb_checkbox).isChecked)
    }

    @Test
    fun removedPackagesDropOutAndTheScreenFinishesWhenTheListIsEmpty() {
        pick("Alpha", 1, 3000); pick("Beta", 1, 2000)
        val selected = selected()
        // The package-removed broadcast (its action and scheme are hidden strings: "" here).
        fun removed(pkg: String) = selected.packageReceiver.onReceive(selected,
            Intent(StringDecoder.decode("", "")).setData(Uri.parse("package:$pkg")))
        // The package comes from the broadcast's data URI.
        removed("com.example.alpha")
        // Alpha leaves both App.appItems and the screen's displayList.
        assertEquals(listOf("com.example.beta"), App.appItems.map { it.apkName })
        assertEquals(1, selected.displayList.size)
        assertEquals(selected.getString(R.string.have_selected, 1), count(selected))
        assertFalse(selected.isFinishing)
        removed("com.example.beta")
        // Removing the last item empties the list, and the screen finishes.
        assertTrue(selected.isFinishing)
    }

    @Test
    fun uninstallTakesTheAppsOneByOneThenListsTheOtherItems() {
        pick("Alpha", 1, 3000); pick("beach", 3, 1000); pick("Beta", 1, 2000)
        val selected = selected()
        // Starts an activity for result for each selected type 1 item, one at a time.
        selected.findViewById<View>(R.id.ll_select_all_container_selected).performClick()
        val first = shadowOf(selected).nextStartedActivityForResult
        // The first request has code 102 and a package URI for Alpha, the first in list order.
        assertEquals(102, first.requestCode)
        assertEquals("package:com.example.alpha", first.intent.dataString)
        // A result for the first request, code 0, makes the screen start the next one; beach, not
        // type 1, is passed over.
        shadowOf(selected).receiveResult(first.intent, 0, null)
        val second = shadowOf(selected).nextStartedActivityForResult
        assertEquals("package:com.example.beta", second.intent.dataString)
        // The dialog for the items that are no apps checks the signing certificate in onCreate and stops there.
        assertThrows(SecurityException::class.java) { shadowOf(selected).receiveResult(second.intent, 0, null) }
        assertEquals(listOf("beach"), (ShadowDialog.getLatestDialog() as ReasonDialog).reasons!!.map { (it as AppItemBean).name })
    }

    @Test
    fun shareChecksTheFreeSpaceThenSharesTheItemsUrisByTheChosenMethod() {
        pick("beach", 3, 1000); pick("hill", 3, 2000)
        val selected = selected()
        val share = selected.findViewById<View>(R.id.card_share)
        // Less free space than the selection's 3000 bytes: a toast, no share.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10, 0, 0)
        share.performClick()
        idle()
        // The screen shows the not-enough-storage toast and opens no dialog.
        assertEquals(selected.getString(R.string.strorage_not_enough2), ShadowToast.getTextOfLatestToast())

        // Enough space: the share-method dialog, which stops at its own integrity check.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000)
        // The first tap set the guard's time, so it is reset for the second tap.
        ClickGuard.lastClickTime = 0L
        assertThrows(SecurityException::class.java) { share.performClick() }
        // pendingAction records 101 before the dialog's check throws.
        assertEquals(101, selected.pendingAction)

        // Behind it: the screen's answer to the chosen method (the dialog's buttons all give a hidden string, ""
        // here); a share target stands in for the apps of a phone.
        SearchScreenTest.Media.shareTarget()
        // The adapter passes the chosen method to the screen, which shows a progress dialog sized
        // to the selection and prepares the URIs in the background.
        CallbackAdapter(selected, 16).onResult(StringDecoder.decode("", ""))
        val progress = selected.progressDialog!!
        assertTrue(progress.isShowing)
        // max is the number of selected items, two.
        assertEquals(2, progress.max)
        val deadline = System.currentTimeMillis() + 5000
        // Advances the main looper by 50 ms per round, so the background work's results are
        // delivered, for up to 5 seconds.
        while (shadowOf(selected).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        val shared = shadowOf(selected).nextStartedActivity
        assertEquals("com.example.share.Share", shared.component!!.className)
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Each picture is inserted into the provider in selection order: beach gets 501 and hill
        // 502.
        assertEquals(listOf(ContentUris.withAppendedId(images, 501L), ContentUris.withAppendedId(images, 502L)),
            shared.extras!!.get(StringDecoder.decode("", "")))
        assertEquals(2, progress.progress)
        // Progress reaches 2 of 2, and the dialog is dismissed once the share starts.
        assertFalse(progress.isShowing)
    }
}
