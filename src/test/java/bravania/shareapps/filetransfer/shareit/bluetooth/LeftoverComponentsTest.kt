/*
 * Exercises parts of the app outside its screens under Robolectric: the two package broadcast
 * receivers, the app-scan service MyIntentService, the APK-copying ShareIntentService, Glide's
 * model loader for ApkIconModel, and the CrashHandler installed at start. The test object
 * subscribes itself to EventBus and records ScanCompletedEvent, AppsUpdatedEvent and
 * ShareCompleteEvent in a synchronized list, because the services post from their own worker
 * threads. waitFor links the two threads by idling the main looper until an expected event or
 * state shows up. setUp and tearDown reset the static App fields that the services read and fill.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import app.logging.CrashHandler
import app.model.ApkIconModel
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.common.ShareCompleteEvent
import bravania.shareapps.filetransfer.shareit.bluetooth.common.glide.ModelLoaderAdapter
import bravania.shareapps.filetransfer.shareit.bluetooth.receiver.InstallReceiver
import bravania.shareapps.filetransfer.shareit.bluetooth.receiver.UnInstallReceiver
import bravania.shareapps.filetransfer.shareit.bluetooth.service.MyIntentService
import bravania.shareapps.filetransfer.shareit.bluetooth.service.ShareIntentService
import com.bumptech.glide.Glide
import events.AppsUpdatedEvent
import events.ScanCompletedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Parts of the first commit outside the screens: the install/uninstall receivers, the app-scan and APK-share
 * intent services, and APK icons in file rows (GMGlideModule + ModelLoaderAdapter).
 */
@RunWith(RobolectricTestRunner::class)
class LeftoverComponentsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Synchronized because service threads add to it while the test thread reads it.
     */
    private val events: MutableList<Any> = Collections.synchronizedList(ArrayList())

    @Subscribe
    fun onScan(e: ScanCompletedEvent) { events.add(e) }

    @Subscribe
    fun onApps(e: AppsUpdatedEvent) { events.add(e) }

    @Subscribe
    fun onShared(e: ShareCompleteEvent) { events.add(e) }

    @Before
    fun setUp() {
        App.pendingList.clear(); App.appItems.clear(); App.shareUriList.clear()
        // isSelecting and selectedItem switch the share service into single-item mode, so each
        // test starts in the mode that shares App.appItems.
        App.isSelecting = false; App.selectedItem = null
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        // Unregistering stops a finished test object from receiving events posted later.
        EventBus.getDefault().unregister(this)
        App.appItems.clear(); App.isSelecting = false; App.selectedItem = null
    }

    /** Idles the main looper until [done] holds (IntentService work runs on its own thread), at most 5 s. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // done is checked once more after the loop, so a timeout fails the test instead of letting
        // it go on.
        assertTrue("timed out", done())
    }

    private fun apk(name: String, bytes: Int): File =
        File(app.cacheDir, "$name.apk").apply { writeBytes(ByteArray(bytes) { it.toByte() }) }

    @Test
    fun receiversPassTheirOwnPackageActionToTheListener() {
        val added = ArrayList<String?>()
        val removed = ArrayList<String?>()
        val install = InstallReceiver().apply {
            setInstallListener(object : InstallReceiver.OnInstallListener {
                override fun onAppInstalled(packageName: String?) { added.add(packageName) }
            })
        }
        val uninstall = UnInstallReceiver().apply {
            setInteractionListener(object : UnInstallReceiver.OnUninstallListener {
                override fun onAppUninstalled(packageName: String?) { removed.add(packageName) }
            })
        }
        // Both receivers are registered with the same filter, so each gets both broadcasts and has
        // to pick out its own action.
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED); addAction(Intent.ACTION_PACKAGE_REMOVED); addDataScheme("package")
        }
        app.registerReceiver(install, filter)
        app.registerReceiver(uninstall, filter)
        try {
            // sendBroadcast only queues delivery on the main looper; the idle below runs both
            // receivers' onReceive.
            app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.a")))
            app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.b")))
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            // Unregistering in finally takes the receivers off the application even when delivery
            // throws.
            app.unregisterReceiver(install); app.unregisterReceiver(uninstall)
        }
        // each receiver reports only its own action, with the intent's data string
        assertEquals(listOf("package:com.example.a"), added)
        assertEquals(listOf("package:com.example.b"), removed)
    }

    @Test
    fun scanServiceListsInstalledAppsAndPostsItsEvents() {
        // 1234 bytes, so apkSize can be compared exactly.
        val outside = apk("outside", 1234)
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            // firstInstallTime 42 is expected back as apkDate and versionName "1.2" as appVersion.
            packageName = "com.example.outside"; versionName = "1.2"; firstInstallTime = 42L
            requestedPermissions = arrayOf("android.permission.INTERNET")
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.outside"; sourceDir = outside.path; nonLocalizedLabel = "Outside"
            }
        })
        // This package has no version, install time or permissions, and its sourceDir has no file
        // behind it.
        pm.installPackage(PackageInfo().apply {
            packageName = "com.example.user"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.user"; sourceDir = "/data/app/com.example.user/base.apk"; nonLocalizedLabel = "User"
            }
        })

        // startCommand hands the intent to the IntentService, whose work runs on its own thread,
        // hence the wait for the event below.
        Robolectric.buildService(MyIntentService::class.java, Intent()).create().startCommand(0, 1)
        waitFor { events.any { it is AppsUpdatedEvent } }

        // Keyed by package name; the !! below fails the test if the scan left an app out.
        val byName = App.pendingList.associateBy { it.apkName }
        val outsideItem = byName["com.example.outside"]!!
        assertEquals("Outside", outsideItem.name)
        assertEquals(1234L, outsideItem.apkSize)
        assertEquals(42L, outsideItem.apkDate)
        assertEquals("1.2", outsideItem.appVersion)
        assertEquals(listOf("android.permission.INTERNET"), outsideItem.permissionsList.toList())
        assertTrue("outside /data/app/ counts as a system app", outsideItem.isSystemApp)
        assertTrue("icon saved to a file", File(outsideItem.imgPath).isFile)
        // an unreadable APK still lists the app, with size 0
        val userItem = byName["com.example.user"]!!
        assertEquals(0L, userItem.apkSize)
        assertFalse(userItem.isSystemApp)
        // the scan-complete event comes before the list-changed one
        assertTrue(events.indexOfFirst { it is ScanCompletedEvent } < events.indexOfFirst { it is AppsUpdatedEvent })
    }

    private fun bean(name: String, source: String) = AppItemBean().apply { apkName = name; sourceDir = source }

    private fun runShare() {
        Robolectric.buildService(ShareIntentService::class.java, Intent()).create().startCommand(0, 1)
        waitFor { events.any { it is ShareCompleteEvent } }
    }

    @Test
    fun shareServiceCopiesTheSelectionToTheCatalogFolder() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // A Uri left over from earlier; the share empties the list before filling it, so it must
        // be gone afterwards.
        App.shareUriList.add(Uri.parse("file:///stale.apk"))
        val a = apk("a", 3000)
        App.appItems.add(bean("com.example.a", a.path))
        // The missing APK still counts toward sharedCount but adds no Uri, which gives a count of
        // 2 with one Uri.
        App.appItems.add(bean("com.example.gone", File(app.cacheDir, "missing.apk").path))

        runShare()

        // the stale Uri is dropped, the missing APK is skipped but still counted
        assertEquals(1, App.shareUriList.size)
        val copy = File(App.shareUriList[0].path!!)
        assertEquals("BravaNiaCatalog", copy.parentFile!!.name)
        assertEquals("com.example.a.apk", copy.name)
        // The copy must match the source byte for byte.
        assertTrue(a.readBytes().contentEquals(copy.readBytes()))
        assertEquals(2, ShareIntentService.sharedCount)
    }

    @Test
    fun shareServiceSingleItemModeAndRemovedCard() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // With isSelecting true only selectedItem is shared and App.appItems is ignored.
        App.isSelecting = true
        App.selectedItem = bean("com.example.one", apk("one", 10).path)
        App.appItems.add(bean("com.example.other", apk("other", 10).path))
        runShare()
        // only the single item is shared
        assertEquals(listOf("com.example.one.apk"), App.shareUriList.map { File(it.path!!).name })

        // Cleared so runShare waits for the second ShareCompleteEvent rather than seeing the first
        // one at once.
        events.clear()
        // With the card removed no copy is made, yet sharedCount is 1 and the event still comes,
        // so waitFor does not time out.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED)
        runShare()
        // no card: nothing to share, but the attempt is counted and the event still comes
        assertTrue(App.shareUriList.isEmpty())
        assertEquals(1, ShareIntentService.sharedCount)
    }

    @Test
    fun apkIconLoadsThroughTheAppGlideModule() {
        // GMGlideModule registered ModelLoaderAdapter for the model FileViewHolder loads for APK files
        val loaders = Glide.get(app).registry.getModelLoaders(ApkIconModel("x.apk"))
        assertTrue(loaders.any { it is ModelLoaderAdapter })

        // a real APK (the build's resources archive): its icon comes back as a bitmap
        val archive = File("target/android/resources.ap_")
        assertTrue(archive.isFile)
        assertNotNull(load(ApkIconModel(archive.absolutePath)))
        // not an APK: the load fails
        assertNull(load(ApkIconModel(apk("broken", 100).path)))
    }

    @Test
    fun crashHandlerIsInstalledAtStartAndPassesTheCrashOn() {
        // App.onCreate -> SdkInitializer.initialize installs it, once, in front of the previous handler
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        val seen = ArrayList<Throwable>()
        val boom = RuntimeException("boom")
        // The lambda is handed to CrashHandler as the handler it passes crashes on to, so seen
        // gets exactly the thrown exception.
        CrashHandler { _, e -> seen.add(e) }.uncaughtException(Thread.currentThread(), boom)
        assertEquals(listOf<Throwable>(boom), seen)
    }

    private fun load(model: ApkIconModel): Bitmap? {
        // submit starts the load and returns a future that get waits on.
        val future = Glide.with(app).asBitmap().load(model).submit()
        var result: Bitmap? = null
        // get() must not run on the main thread, whose looper the test idles for Glide's callbacks
        val t = Thread { result = try { future.get(5, TimeUnit.SECONDS) } catch (e: Exception) { null } }
        t.start()
        // The main looper is idled while the worker waits, so Glide's main-thread callbacks can
        // run; waitFor fails if the worker has not ended within 5 seconds.
        waitFor { !t.isAlive }
        return result
    }
}
