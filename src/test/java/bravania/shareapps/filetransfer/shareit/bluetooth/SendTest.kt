/*
 * Checks the sending side under Robolectric in three steps: the QR scanner handing its text back
 * to its caller, the search screen passing a scanned hotspot to its Wi-Fi join, and a transfer
 * session whose file list the socket Server writes to a local receiver. The tests share
 * process-wide state: App's selection list and bound network, WifiHelper's singleton and
 * GroupStore's groups. The last test therefore sets each of these before use and resets them in a
 * finally block. Services are registered on the application's base context before any screen is
 * built, so creation finds them.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth

import android.app.Activity
import android.net.wifi.WifiManager
import app.receiver.SendSearchController
import app.nearby.LocationPermissions
import bravania.shareapps.filetransfer.shareit.bluetooth.common.qr.QRScanActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search.SendSearchActivity
import model.FormState
import android.content.Intent
import android.net.DhcpInfo
import app.send.listeners.TransferSession
import app.transfer.share.GroupStore
import app.wifi.hotspot.WifiHelper
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.sockets.Server
import org.json.JSONObject
import org.robolectric.shadows.ShadowNetwork
import java.io.File
import java.net.ServerSocket
import javax.net.SocketFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import strings.StringDecoder

/**
 * The send side's search: the QR scan result and the connect path. The camera is a device: the scan result comes in
 * through the scanner's own `onScanResult(content)`. SendSearchActivity.onActivityResult splits the QR text on a
 * hidden separator (""), which cuts it into single characters, so the connect path is driven behind that point
 * through `notifyHandlers`, as onActivityResult calls it.
 */
@RunWith(RobolectricTestRunner::class)
class SendTest {
    /**
     * The application Robolectric made for this run; its base context is where the system service
     * registrations below are placed.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aQrScanResultGoesBackToTheSearchScreen() {
        val scan = Robolectric.buildActivity(QRScanActivity::class.java).setup().get()
        // The scan path is entered directly with a hotspot-style text; the assertion requires the
        // scanner to report it as handled.
        assertTrue(scan.onScanResult("AndroidShare_1234-pass"))
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        assertEquals("AndroidShare_1234-pass", shadowOf(scan).resultIntent.getStringExtra(QRScanActivity.RESULT_EXTRA))
        // Finishing after the result is set is what delivers the text to the caller's
        // onActivityResult.
        assertTrue(scan.isFinishing)
    }

    @Test
    fun aScannedHotspotStartsTheConnectPath() {
        // SendSearchController asks getSystemService(<hidden>) for the WifiManager (null here); the test provides
        // it under the hidden name, to run the connect path behind that point.
        Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService(StringDecoder.decode("", ""), app.getSystemService(WifiManager::class.java))
        // The nearby permissions the screen asks for (hidden names) are granted, as the user would.
        shadowOf(app).grantPermissions(*LocationPermissions.PERMISSIONS)
        // setup runs create, start and resume, so the screen's handlers exist before
        // notifyHandlers is called.
        val controller = Robolectric.buildActivity(SendSearchActivity::class.java).setup()
        val search = controller.get()
        try {
            // The FormState carries the scanned name and passphrase, the same shape of data
            // onActivityResult passes on after parsing.
            search.notifyHandlers(FormState().apply { ssid = "AndroidShare_1234"; password = "pass5678" })
            // The controller hands the hotspot's name and passphrase to the Wi-Fi join. (Its "connecting" broadcast
            // is left undelivered: under the hidden action it also reaches ActionReceiver, which casts the peer to
            // ParcelableData and throws.)
            val join = (search.handlers[0] as SendSearchController).hotspotHelper
            assertEquals("AndroidShare_1234", join.ssid)
            assertEquals("pass5678", join.password)
            // The connecting flag shows only that the join started, not that it reached the
            // network.
            assertTrue(join.connecting)
        } finally {
            // Tearing down in finally keeps the activity's receivers from outliving the test even
            // when an assertion fails.
            controller.pause().stop().destroy()
        }
    }

    /**
     * SendActivity.onCreate stops at `WifiHelper.wifiManager` (hidden service name) and its `send_list_header`
     * intent has a hidden action, so the test runs what it runs: the session from the two selected files
     * (TransferSession), then the Server's `send_list_header` to a receiver listening on 127.0.0.1:35561.
     */
    @Test
    fun twoSelectedFilesMakeOneSessionWhoseListReachesTheReceiver() {
        val wm = app.getSystemService(WifiManager::class.java)
        shadowOf(wm).setDhcpInfo(DhcpInfo().apply { ipAddress = 0x0100007F; gateway = 0x0100007F })
        Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService(StringDecoder.decode("", ""), wm)
        // Clearing the singleton makes WifiHelper be built again against the manager registered
        // just above.
        WifiHelper.mWifiHelper = null
        val a = File(app.cacheDir, "a.jpg").apply { writeBytes(ByteArray(300)) }
        // The two sizes, 300 and 700 bytes, add up to the 1000 the list header must report.
        val b = File(app.cacheDir, "b.mp4").apply { writeBytes(ByteArray(700)) }
        // Selection mode off and an emptied list, so the session is made from exactly these two
        // items, in this order.
        App.isSelecting = false
        App.appItems.clear()
        App.appItems.addAll(listOf(a, b).map { f -> AppItemBean().apply { name = f.name; sourceDir = f.absolutePath } })
        val network = ShadowNetwork.newInstance(1)
        // The network's socket factory is the JVM default, so sockets opened through
        // App.boundNetwork are plain local sockets.
        shadowOf(network).setSocketFactory(SocketFactory.getDefault())
        App.boundNetwork = network
        // Only create() runs; the send is started by calling onStartCommand directly.
        val server = Robolectric.buildService(Server::class.java).create().get()
        // The receiver listens before the send starts, so the Server's connect finds it; the
        // 5-second timeout makes accept fail instead of hanging.
        ServerSocket(35561).use { receiver ->
            receiver.soTimeout = 5000
            try {
                // createTransferSession returns the new group's id and consumes the selection, as
                // the next assertion requires.
                val groupId = TransferSession().createTransferSession()
                assertTrue("the selection was not cleared", App.appItems.isEmpty())
                // The action picks the list-header send; groupId, port and host tell the Server
                // which session to describe and where to connect.
                server.onStartCommand(Intent(app, Server::class.java).setAction("send_list_header")
                    .putExtra("groupId", groupId).putExtra("port", 35561).putExtra("host", "127.0.0.1"), 0, 1)

                // readText reads until the sender closes, so the whole JSON must come over one
                // connection, which the Server then closes.
                val list = receiver.accept().use { JSONObject(it.getInputStream().bufferedReader().readText()) }
                assertEquals(groupId, list.getString("id"))
                // The header size is the sum of the files: 300 + 700 = 1000.
                assertEquals(1000L, list.getLong("size"))
                val files = list.getJSONArray("list")
                // Entries keep the selection order, a.jpg before b.mp4, each with its own byte
                // size.
                assertEquals(listOf("a.jpg" to 300L, "b.mp4" to 700L), (0 until files.length()).map {
                    File(files.getJSONObject(it).getString("origin_path")).name to files.getJSONObject(it).getLong("size")
                })
            } finally {
                // Cleanup stops the Server and empties the shared group store, network and Wi-Fi
                // singleton, so the next test starts fresh.
                server.onDestroy()
                GroupStore.groups.clear()
                App.boundNetwork = null
                WifiHelper.mWifiHelper = null
            }
        }
    }
}
