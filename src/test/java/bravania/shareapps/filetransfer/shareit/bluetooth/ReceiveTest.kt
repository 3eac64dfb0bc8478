/*
 * Robolectric tests with native graphics for the receive side: the prerequisites screen, the
 * hotspot screen that starts HotspotService and shows a QR code, and the completion screen. Where
 * the screens look up system services or permissions by name, the tests register them through
 * ShadowContextImpl and the application shadow. HotspotManager.listeners and TaskStore.tasks are
 * static, so each test that fills them empties them again.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth

import android.bluetooth.BluetoothAdapter
import android.graphics.Bitmap
import android.app.ActivityManager
import com.makeramen.roundedimageview.RoundedDrawable
import java.time.Duration
import android.location.LocationManager
import android.os.Looper
import android.view.View
import app.download.ParcelableData
import app.transfer.QrCodeBitmapSource
import app.wifi.hotspot.HotspotManager
import app.wifi.hotspot.ShareInfoCodec
import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.server.HotspotService
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.permission.ApPermissionActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.CreateHotspotActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.QrCodeBitmapConsumer
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import app.transfer.share.FileGroup
import app.transfer.share.TaskStore
import app.transfer.share.TransferFile
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.complete.CompleteActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import tasks.FileNamePair
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import strings.StringDecoder

/**
 * The receive side's screens. Hidden strings stop parts of them here (see README, "Transfer"):
 * `getSystemService(<hidden>)` is null for WifiHelper, so ApPermissionActivity.onResume stops at
 * `wifiManager.isWifiEnabled()`; the hotspot "opened" action is hidden in ApEventReceiver and in the screen's
 * state receiver, so the QR step is driven behind that point.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReceiveTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // The hotspot screen adds its controller to this static list, as the second test asserts.
        // Clearing it keeps that controller out of later tests.
        HotspotManager.listeners.clear()
    }

    @Test
    fun prerequisitesScreenShowsWhatIsMissingAndMovesOnToTheHotspotWhenReady() {
        // Bluetooth is turned off before the screen is created, so the screen shows its Bluetooth
        // row.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        // Started as MainActivity's receive entry starts it; onResume is left out (it stops at the hidden Wi-Fi
        // service name), so the test calls what onResume calls next: checkAndProceed.
        val screen = Robolectric.buildActivity(ApPermissionActivity::class.java, ApPermissionActivity.createIntent(2)).create().get()
        // The reminder is compared with the text of the app's own string resource rather than a
        // literal.
        assertEquals(app.getString(2131755399), screen.findViewById<android.widget.TextView>(R.id.permissions_reminder).text.toString())
        assertEquals(View.VISIBLE, screen.mBluetoothView.visibility)
        assertEquals(View.GONE, screen.mWifiView.visibility)
        // With Bluetooth off, checkAndProceed must start nothing, so the next started activity is
        // null.
        screen.checkAndProceed(true)
        assertNull("moved on with Bluetooth off", shadowOf(app).nextStartedActivity)

        // Everything ready: Bluetooth on, location on, location permission granted. The location service and the
        // permission go by hidden names (""), so the test provides them under those names.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val hidden = StringDecoder.decode("", "")
        val location = app.getSystemService(LocationManager::class.java)
        // One name serves as the location provider, the registered system service and the granted
        // permission.
        shadowOf(location).setProviderEnabled(hidden, true)
        Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService(hidden, location)
        shadowOf(app).grantPermissions(hidden)
        // With every prerequisite met, this call starts CreateHotspotActivity and finishes the
        // screen.
        screen.checkAndProceed(true)

        assertEquals(CreateHotspotActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun hotspotScreenStartsTheHotspotServiceWithTheShareName() {
        // ForegroundActivityLauncher asks getSystemService(<hidden>) for the ActivityManager (null here: it would
        // retry 20 times and give up); the test provides it under the hidden name, with the app in the foreground.
        val am = app.getSystemService(ActivityManager::class.java)
        // A single running process marked IMPORTANCE_FOREGROUND makes the app read as being in the
        // foreground.
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }))
        Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService(StringDecoder.decode("", ""), am)
        val screen = Robolectric.buildActivity(CreateHotspotActivity::class.java).setup().get()
        // Advancing the main looper by 250 ms runs any work posted with a delay up to that long
        // before the started service is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        val service = shadowOf(app).nextStartedService
        assertEquals(HotspotService::class.java.name, service.component!!.className)
        // The service's extra must equal ShareInfoCodec.encodeInfo(0, ...) applied to the share
        // name from ParcelableData.
        assertEquals(ShareInfoCodec.encodeInfo(0, ParcelableData.getName()), service.getStringExtra(StringDecoder.decode("", "")))
        assertTrue(HotspotManager.listeners.contains(screen.hotspotController))
    }

    @Test
    fun hotspotScreenShowsTheQrCodeOfTheHotspot() {
        val screen = Robolectric.buildActivity(CreateHotspotActivity::class.java).setup().get()
        // What the screen's state receiver does once the hotspot is open (its action is hidden): build the QR
        // bitmap from the hotspot's name and passphrase and show it.
        val source = QrCodeBitmapSource(screen, "AndroidShare_1234", "pass5678")
        // call() builds the QR bitmap on the test thread. accept hands it to the screen, and idle
        // runs any UI work posted as a result.
        QrCodeBitmapConsumer(screen).accept(source.call())
        shadowOf(Looper.getMainLooper()).idle()

        val shown = (screen.mQrCodeImg.drawable as RoundedDrawable).sourceBitmap
        // Decoding the bitmap actually shown proves the displayed image carries exactly
        // source.content().
        assertEquals(source.content(), decodeQr(shown))
        assertTrue(source.content().startsWith("AndroidShare_1234") && source.content().endsWith("pass5678"))
    }

    @Test
    fun completeScreenListsTheFilesThatArrivedAndGoesBackHome() {
        // Only the file with errorCode 2 is expected as a row; the one with -2 is expected to be
        // left out.
        val done = TransferFile().apply { groupName = "f1"; fileName = "game.apk"; totalBytes = 2048; errorCode = 2 }
        val failed = TransferFile().apply { groupName = "f2"; fileName = "clip.mp4"; totalBytes = 4096; errorCode = -2 }
        // TaskStore.tasks is static, so the finally block empties it even when an assertion fails.
        TaskStore.tasks.add(FileGroup(arrayListOf(done, failed)).apply { name = "g1" })
        try {
            val screen = Robolectric.buildActivity(CompleteActivity::class.java).setup().get()
            // Waits up to 5000 ms of wall time for the adapter to fill, idling the main looper on
            // each round.
            val end = System.currentTimeMillis() + 5000
            while (screen.adapter.items.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
            }
            // A header with the count, then one row per finished file only (an APK row for the .apk).
            assertEquals(2, screen.adapter.items.size)
            // The header's text uses ap_file_count_one with "1", the one file that counts as
            // finished.
            assertEquals(app.getString(R.string.ap_file_count_one, "1"), (screen.adapter.items[0] as ContentBean).fileNumbers)
            val row = screen.adapter.items[1] as ContentBean
            assertEquals(done, row.task)
            assertEquals(FileNamePair.TYPE_APK, row.contentStyle)

            // Tapping this view starts MainActivity and finishes the completion screen.
            screen.findViewById<View>(2131231266).performClick() // "more"
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            assertTrue(screen.isFinishing)
        } finally {
            TaskStore.tasks.clear()
        }
    }

    /**
     * Copies the bitmap's ARGB pixels row by row, with a stride equal to the width.
     * RGBLuminanceSource turns them into luminance, HybridBinarizer thresholds that to black and
     * white, and QRCodeReader decodes it, throwing if no QR code is found.
     */
    private fun decodeQr(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        return QRCodeReader().decode(image).text
    }
}
