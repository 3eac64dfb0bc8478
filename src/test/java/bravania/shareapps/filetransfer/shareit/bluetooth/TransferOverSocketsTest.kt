/*
 * Drives the transfer's socket code over loopback sockets inside one Robolectric JVM and checks
 * what each side reports. Most tests start server or client tasks by handing Server an intent
 * through action(), then poll with waitFor, which keeps running the main looper so broadcasts and
 * posted callbacks are delivered while the socket threads work on their own. Results are read from
 * static state: broadcasts gathered in received, ListenerHub and TransferEvents listeners,
 * Server.activeTasks, TaskStore and ConnectionServer.tasks. For that reason setUp and tearDown
 * clear this state around every test. The last two tests skip Server and run FileSender,
 * HeartbeatTask and SocketServer on plain threads.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import addressing.AddressFormatter
import app.download.ClientAcceptor
import app.download.ConnectionServer
import app.download.FileSender
import app.download.ListenerHub
import app.download.MessageListener
import app.download.ParcelableData
import app.download.ServerListener
import app.storage.StoragePaths
import app.wifi.hotspot.HeartbeatTask
import app.wifi.hotspot.ReceiveState
import sockets.SocketServer
import app.transfer.share.FileGroup
import app.transfer.share.TaskStore
import app.transfer.share.TransferEvents
import app.transfer.share.TransferFile
import app.transfer.share.TransferListener
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.sockets.Server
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
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadow.api.Shadow
import android.os.storage.StorageManager
import strings.StringDecoder
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import javax.net.SocketFactory

/**
 * The transfer's sockets, run for real over 127.0.0.1 in one JVM: the receiver's servers (Server actions
 * `open_accept_server`, `ap_server_new`, `open_cmd_server`) and the sender's client tasks (`connect_accept_server`,
 * `connect_cmd_server`), all through the app's own Server service.
 *
 * Hidden strings (StringDecoder gives back ""): every JSON key, the terminator and the reply words are "" here.
 * The handshake and the command channel still work, as both ends share the collided values. The file list stops
 * at the receiver (JsonRequestHandler reads the key "" from the sender's plain {"id",...} JSON) and FileSender stops
 * at its ack (`ack.contains(<no-space word>)` is always true), so the file-data test plays the sender behind that
 * point: it writes FileSender's own header and then the bytes, as FileSender does after the ack.
 */
@RunWith(RobolectricTestRunner::class)
class TransferOverSocketsTest {
    /**
     * The Robolectric application, used as context for the service intents, the cache directory
     * and the local broadcast manager.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: Server
    /**
     * Every intent the local receiver has been handed, in delivery order; local broadcasts arrive
     * as the main looper is idled in waitFor, and the handshake test reads the peers'
     * ParcelableData from here.
     */
    private val received = ArrayList<Intent>()
    private val broadcasts = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) { received.add(intent) }
    }

    /**
     * The receiver is registered before the service is built, so broadcasts sent from onCreate
     * onward are caught.
     */
    @Before
    fun setUp() {
        // SDK > 33: the client tasks make their sockets through App.boundNetwork (the joined Wi-Fi network).
        val network = ShadowNetwork.newInstance(1)
        // The shadow network hands out sockets from the default JVM factory, so client sockets
        // opened through App.boundNetwork are ordinary sockets that can reach 127.0.0.1.
        shadowOf(network).setSocketFactory(SocketFactory.getDefault())
        App.boundNetwork = network
        // Received files go under the cache directory; the data-server test compares the target
        // path against this root.
        StoragePaths.rootDir = File(app.cacheDir, "received").absolutePath
        // Static registries outlive a test, so they are emptied before each test as well as after
        // it.
        TaskStore.tasks.clear()
        ListenerHub.listeners.registered.clear()
        LocalBroadcastManager.getInstance(app).registerReceiver(broadcasts, IntentFilter(StringDecoder.decode("", "")))
        // create() runs onCreate only; the tests never start the service through the controller
        // and call onStartCommand from action() instead.
        server = Robolectric.buildService(Server::class.java).create().get()
    }

    @After
    fun tearDown() {
        // Runs the service's own shutdown first; the static registries are then cleared by hand,
        // including the entry ConnectionServer.tasks gets for "g1" in the data-server test.
        server.onDestroy()
        ConnectionServer.tasks.clear()
        LocalBroadcastManager.getInstance(app).unregisterReceiver(broadcasts)
        TransferEvents.listeners.clear()
        ListenerHub.listeners.registered.clear()
        TaskStore.tasks.clear()
        // Reset so a later test does not see this test's shadow network.
        App.boundNetwork = null
    }

    /**
     * Polls cond every 10 ms for at most 5 s; each round runs the main looper's pending messages,
     * then fails with "timed out waiting for <what>" once the deadline has passed. cond is tested
     * first, so a condition that is already true returns at once without idling.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    private fun action(action: String, vararg extras: Pair<String, Any>) {
        val intent = Intent(app, Server::class.java).setAction(action)
        for ((k, v) in extras) if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v as String)
        server.onStartCommand(intent, 0, 1)
    }

    private fun listening(port: Int): Boolean = try {
        Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 200) }; true
    } catch (e: Exception) { false }

    @Test
    fun handshakeReachesTheReceiverAndOpensTheSendersBackServers() {
        action("open_accept_server")
        // The test waits for a bound socket, not just for the task, so the client does not connect
        // before anything listens.
        waitFor("the accept server") {
            Server.activeTasks.any { it is ServerListener && it.serverSocket?.isBound == true }
        }
        action("connect_accept_server", "userInfo" to AddressFormatter.format(0, "127.0.0.1"), "host" to "127.0.0.1")

        // The receiver announces the sender's info, the sender the receiver's reply (same hidden action and key).
        val key = StringDecoder.decode("", "")
        // Collects, in arrival order, the ParcelableData extras under that key. The type is
        // checked before getParcelableExtra, so intents whose extra is missing or of another type
        // are skipped.
        val infos = { received.mapNotNull { if (it.extras?.get(key) is ParcelableData) it.getParcelableExtra<ParcelableData>(key) else null } }
        // Two entries are needed, one announced by each side of the handshake; only the first
        // one's version is checked.
        waitFor("both peers' info") { infos().size >= 2 }
        assertEquals(ParcelableData.VERSION, infos()[0].version)
        // With the reply parsed, the sender opens its own command server for the receiver's "send more".
        waitFor("the sender's back servers") { Server.activeTasks.any { it is ClientAcceptor && it.port == 55235 } }
        waitFor("port 55235") { listening(55235) }
    }

    @Test
    fun aCommandFromTheSenderIsDispatchedAtTheReceiver() {
        val messages = ArrayList<String>()
        // Records every message ListenerHub hands this listener.
        ListenerHub.addListener(MessageListener { messages.add(it) })
        action("open_cmd_server", "port" to 55236)
        // The command is sent only after the acceptor's socket is bound, so the connect is not
        // refused.
        waitFor("the command server") { Server.activeTasks.any { it is ClientAcceptor && it.serverSocket?.isBound == true } }

        // The client task sends "cancel 42" to port 55236; the assertion below expects the same
        // text, unchanged, as the first message dispatched.
        action("connect_cmd_server", "host" to "127.0.0.1", "port" to 55236, "cmd" to "cancel 42")
        waitFor("the command") { messages.isNotEmpty() }
        assertEquals("cancel 42", messages[0])
    }

    /**
     * The data server (35541) matches the sender's header to the incoming task and makes its target file in the
     * images folder. It stops at the next hidden string: `RandomAccessFile(target, <hidden mode>)` throws for the
     * mode "", so the bytes are never written and the task is reported failed (-2) to the listeners.
     */
    @Test
    fun theDataServerMatchesTheHeaderAndMakesTheTargetFile() {
        // StorageSpace asks getSystemService(<hidden name>) for the StorageManager: the hidden name is "" here, so
        // this test registers the storage service under it, to run the receive job behind that point.
        Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService(StringDecoder.decode("", ""), app.getSystemService(StorageManager::class.java))
        // Opens the receiver's data server on port 35541 with 35561 as msg_port; only the data
        // port is used below.
        action("ap_server_new", "send_port" to 35541, "msg_port" to 35561)
        waitFor("the data server") { Server.activeTasks.any { it is ConnectionServer && it.serverChannel?.socket()?.isBound == true } }

        // The source holds 1000 bytes that count up and wrap as bytes: index 127 is 127, index 128
        // is -128, and index 999 is -25.
        val source = File(app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(1000) { it.toByte() }) }
        // The sender's file as TransferSession builds it (sessionName = its group's id).
        val sent = TransferFile("g1", source.absolutePath).apply { sessionName = "g1"; totalBytes = 1000; status = 1 }
        // The receiver's group as JsonRequestHandler.parseSession stores it. Under the hidden keys the header holds
        // one value (the group id), which parseTask reads as group id and as file id: so both ids are "g1" here.
        val incoming = TransferFile().apply {
            groupName = "g1"; sessionName = "g1"; fileName = "photo.jpg"; mediaType = 1; totalBytes = 1000; status = 2
        }
        // TaskStore holds the incoming group under "g1", the id the header carries; the waits
        // below expect ConnectionServer to register the task under that same id.
        TaskStore.tasks.add(FileGroup(arrayListOf(incoming)).apply { name = "g1" })
        val failed = ArrayList<TransferFile>()
        // Delegates every callback to Noop and overrides only onFileMessage, collecting each file
        // it is told about; the test treats that call as the failure report.
        TransferEvents.listeners.add(object : TransferListener by Noop {
            override fun onFileMessage(f: TransferFile, m: String?) { failed.add(f) }
        })

        // The client socket stays open through both waits, so the server's reaction comes from the
        // header and not from the connection closing.
        Socket("127.0.0.1", 35541).use { s ->
            s.getOutputStream().write((FileSender().apply { task = sent }.buildHeader() + StringDecoder.decode("", "")).toByteArray())
            s.getOutputStream().flush()
            // The first wait shows that the header was parsed and matched, and the second that the
            // failure reached the listeners.
            waitFor("the header") { ConnectionServer.tasks.containsKey("g1") }
            waitFor("the failure report") { failed.contains(incoming) }
        }
        assertEquals(-2, incoming.errorCode)
        // The expected target is the images folder under the root set in setUp, with the sender's
        // file name kept.
        assertEquals(File(File(StoragePaths.getRootDir(), StoragePaths.imagesDir), "photo.jpg").absolutePath, incoming.path)
        assertTrue(File(incoming.path).isFile)
    }

    /** A receiver that reads the header and closes without answering: the sender reports the file failed (-2). */
    @Test
    fun aFileWhoseReceiverClosesBeforeAnsweringIsReportedFailed() {
        val failed = ArrayList<TransferFile>()
        TransferEvents.listeners.add(object : TransferListener by Noop {
            override fun onFileMessage(f: TransferFile, m: String?) { failed.add(f) }
        })
        // The content is 100 zero bytes, and the test never reads it.
        val source = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(100)) }
        val sent = TransferFile("g2", source.absolutePath).apply { sessionName = "g2"; totalBytes = 100; status = 1 }
        // Port 0 lets the system choose a free port, which reaches FileSender through
        // receiver.localPort.
        ServerSocket(0).use { receiver ->
            Thread(FileSender().apply { host = "127.0.0.1"; port = receiver.localPort; task = sent }).start()
            receiver.accept().use { s ->
                val header = StringBuilder()
                // Reads one byte at a time until the text ends with "}", and fails if the stream
                // ends first (-1). Each byte becomes one char, so this fits an ASCII header.
                // Leaving the use block closes the connection without any reply.
                while (!header.endsWith("}")) header.append(s.getInputStream().read().also { assertTrue("the sender closed first", it >= 0) }.toChar())
            }
            // The listening socket is closed only after the failure report has arrived.
            waitFor("the failure report") { failed.contains(sent) }
        }
        assertEquals(-2, sent.errorCode)
    }

    /** The receiver's heartbeat (HeartbeatTask, UDP) is answered by the sender's responder (SocketServer). */
    @Test
    fun theSendersResponderAnswersTheReceiversHeartbeat() {
        val responder = SocketServer()
        Thread(responder).start()
        // failCount starts at 2, not 0, so reaching 0 can only come from the heartbeat changing
        // it, which the test takes as an answered ping.
        val state = ReceiveState().apply { host = "127.0.0.1"; failCount = 2 }
        val heartbeat = Thread(HeartbeatTask(state))
        try {
            // The heartbeat starts only after the responder has its socket, so its first ping has
            // a listener.
            waitFor("the responder") { responder.socket != null }
            heartbeat.start()
            waitFor("an answered heartbeat") { state.failCount == 0 }
        } finally {
            heartbeat.interrupt() // it stops after its current (answered) ping
            // Waits at most 3 s for the heartbeat thread; if it is still running after that, it is
            // left behind.
            heartbeat.join(3000)
            // The responder thread is never interrupted; closing its socket is the only step taken
            // to end it.
            responder.socket?.close()
        }
    }

    /**
     * A TransferListener that ignores every event; the tests' listeners delegate to it with `by
     * Noop` and override only what they record.
     */
    private object Noop : TransferListener {
        override fun onAllFinished() {}
        override fun onFileAdded(f: TransferFile) {}
        override fun onFileDeleted(f: TransferFile) {}
        override fun onFileMessage(f: TransferFile, m: String?) {}
        override fun onFileSaved(f: TransferFile) {}
        override fun onFileStarted(f: TransferFile) {}
        override fun onFileStatusChanged(f: TransferFile) {}
        override fun onGroupRemoved(g: String?) {}
    }
}
