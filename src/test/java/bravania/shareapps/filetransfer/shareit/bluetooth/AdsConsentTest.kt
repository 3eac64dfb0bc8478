/*
 * Robolectric tests that drive the real splash, main and debug screens and the ad and consent
 * singletons on a paused main looper. setUp resets the static managers, consent flags and
 * preference caches, so state from one test does not leak into the next. Timed behaviour is
 * checked by advancing the looper with idleFor and reading the next started activity from the
 * application's shadow. Tests that plant a ready ad put a TestAd inside an AppAd and hand it to a
 * manager before the code asks.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth

import adloader.AppAd
import ads.AdHelper
import ads.AppOpenAdManager
import ads.InterstitialAdManager
import adsupport.AdUtils
import adtype.FullScreenAd
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.ads.AdInfo
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import app.callbacks2.ToggleCallback
import app.consent.ConsentConfig
import app.filetransfer.util.DebugHolder
import app.filetransfer.util.PrefsUtil
import app.filetransfer.util.ShareHelper
import app.systembar2.ConsentState
import app.systembar2.GdprPrefs
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SplashActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPrefs
import com.google.android.gms.internal.consent_sdk.zzj
import consent.ConsentManager
import consent2.ConsentForm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/**
 * Ads, consent and the debug ad screen as the program joins them, with the stand-ins of stubs/: no ad ever loads,
 * consent answers "not required" (status 1). A loaded ad exists only where a test builds its own [TestAd].
 * The splash with no ad (main screen after the max wait) is AppStartTest's.
 */
@RunWith(RobolectricTestRunner::class)
class AdsConsentTest {

    /** A full-screen ad made by the test: loaded, its show answers [showResult]. */
    class TestAd(private val showResult: Boolean = true) : FullScreenAd() {
        /**
         * Counts calls so tests can tell a shown ad from a released one.
         */
        var shown = 0
        var destroyed = 0
        /**
         * Turns false after the first destroy, so a released ad no longer reads as loaded.
         */
        override fun isLoaded() = destroyed == 0
        override fun show(activity: Activity, callback: ShowCallback) {
            // The result is reported synchronously, so the code under test goes on within the same
            // call.
            shown++
            callback.onShowResult(showResult)
        }
        override fun destroy(activity: Activity) {
            destroyed++
        }
    }

    /**
     * Looked up on every access, so it always gives the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs the tasks already due on the paused main looper without moving its clock. Later delayed
     * posts stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        // Gives the data directory's StatFs a block count, free blocks and available blocks, so
        // storage checks see free space.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000)
        // These singletons and flags are static and outlive a single test, so each is reset to its
        // empty state here. -1000 is the same value the tests use as the getInt default for k_ics.
        PrefsUtil.instances.clear()
        GdprPrefs.instance = null
        InterstitialAdManager.instance = null
        // Drops any held app-open ad.
        AppOpenAdManager.getInstance().release(null)
        AppOpenAdManager.getInstance().showPending = false
        ConsentManager.instance = null
        ConsentState.consentStatusUpdated = false
        ConsentState.consentFormShowing = false
        ConsentState.consentChanged = false
        ConsentState.consentStatus = -1000
        ConsentState.formCallback = null
    }

    @After
    fun tearDown() {
        InterstitialAdManager.instance = null
        AppOpenAdManager.getInstance().release(null)
        AppOpenAdManager.getInstance().showPending = false
        // The debug settings are persisted, so they are switched off to keep debug mode out of
        // later tests.
        DebugPrefs.getInstance(app).apply { enabledFlag = false; flagA = false; flagB = false; debugFlag = false }
    }

    /**
     * Starts the splash with the launcher intent. setup() runs create, start, resume and makes the
     * activity visible.
     */
    private fun startSplash() =
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()

    // J1: an interstitial already held when the splash asks: the main screen opens 1 s after the splash message
    // (itself 1 s after start) instead of after the 10 s max wait.
    @Test
    fun splashWithReadyInterstitialOpensMainAfterOneSecond() {
        val ad = TestAd()
        // Placed in the manager before the splash starts, so the splash finds it ready on its
        // first check.
        InterstitialAdManager.getInstance().ad = AppAd().also { it.adapter = ad }
        val splash = startSplash()

        // 1.9 s is past the 1 s message but short of the second 1 s delay, so nothing may have
        // started yet. Another 0.2 s crosses the 2 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val next = shadowOf(app).nextStartedActivity
        assertNotNull("the splash did not go on with a ready interstitial", next)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // This extra tells the main screen to show the held ad.
        assertTrue(next.getBooleanExtra("show_splash_ad", false))
        assertTrue(splash.get().isFinishing)
        // The held ad was kept for the main screen, not released or shown by the splash.
        assertEquals(0, ad.shown)
        assertEquals(0, ad.destroyed)
    }

    // J6a: the splash asks for consent; the stand-in answers "not required" and the code stores that status.
    @Test
    fun splashConsentRequestStoresNotRequiredStatus() {
        startSplash()
        // The consent answer arrives through posted tasks, which idle runs.
        idle()
        assertEquals(1, ConsentState.consentStatus)
        // The status is also persisted in the gdpr prefs. Reading -1000 would mean it was never
        // written.
        assertEquals(1, app.getSharedPreferences("alpha_gdpr_prefs", 0).getInt("k_ics", -1000))
        // The flow ended, so a later start asks again.
        assertFalse(ConsentState.consentStatusUpdated)
        assertNull(ConsentManager.instance)
    }

    // J6d + J6a: resetting consent backs the settings up and clears them; the quick "not required" answer cancels
    // the pending onStart and reports setEnabled(false); the next start of the app restores the settings.
    @Test
    fun consentResetBacksUpSettingsAndNextStartRestoresThem() {
        val splash = startSplash().get()
        idle()
        // The app's default preference file, whose contents the reset must move into a backup.
        val settings = app.getSharedPreferences(app.packageName + "_preferences", 0)
        settings.edit().putString("language", "de").commit()
        val events = ArrayList<String>()
        // resetConsent copies the settings to the backup and clears them before returning, as the
        // asserts right after show.
        ConsentConfig.resetConsent(object : ToggleCallback {
            override fun onStart() { events.add("start") }
            override fun setEnabled(enabled: Boolean) { events.add("enabled:$enabled") }
        }, splash)
        assertFalse(settings.contains("language"))
        val backup = app.getSharedPreferences(app.packageName + "_preferences_" + ConsentConfig.backupKey, 0)
        assertEquals("de", backup.getString("language", null))

        // One second lets the delayed callbacks run. Only setEnabled(false) is recorded, never
        // onStart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("enabled:false"), events)
        assertNull(ConsentState.formCallback)

        // A new start restores the backup into the settings and empties it.
        startSplash()
        assertEquals("de", settings.getString("language", null))
        assertTrue(backup.all.isEmpty())
    }

    // J6b: the form is asked for only while consent is required/obtained; with no form loaded the flow ends
    // through the failure callback, which re-reads and stores the status ("not required"), so the next check asks
    // nothing.
    @Test
    fun showGdprIfNeededAsksOnlyWhileConsentIsRequired() {
        val splash = startSplash().get()
        idle()
        // With status 1 stored by the splash, no form is requested.
        assertFalse(ShareHelper.ShareFileHelper.showGdprIfNeeded(splash))

        // Status 2 is forced both in prefs and in memory, with a callback holder so the flow has
        // somewhere to report its result.
        app.getSharedPreferences("alpha_gdpr_prefs", 0).edit().putInt("k_ics", 2).commit()
        ConsentState.consentStatus = 2
        ConsentManager.getInstance().consentCallback = ConsentState.ConsentCallbackHolder(app)
        assertTrue(ShareHelper.ShareFileHelper.showGdprIfNeeded(splash))
        // The failure path re-read the status and stored 1 in both places, so the next call
        // returns false.
        assertEquals(1, ConsentState.consentStatus)
        assertEquals(1, app.getSharedPreferences("alpha_gdpr_prefs", 0).getInt("k_ics", -1000))
        assertFalse(ShareHelper.ShareFileHelper.showGdprIfNeeded(splash))

        // A loaded form (the test's own) is shown; dismissed without error, it clears the settings backup and ends
        // the flow, so the next request starts afresh.
        val backup = app.getSharedPreferences(app.packageName + "_preferences_" + ConsentConfig.backupKey, 0)
        backup.edit().putString("language", "de").commit()
        val manager = ConsentManager.getInstance()
        manager.consentInformation = zzj()
        manager.consentCallback = ConsentState.ConsentCallbackHolder(app)
        var shown = 0
        // The form calls back with null, meaning no error, as soon as it is shown.
        manager.consentForm = ConsentForm { _, callback -> shown++; callback.onFormLoaded(null) }
        // Status 3 with the form flagged as showing. The asserts below check that the flag is
        // cleared once the form closes.
        ConsentState.consentStatus = 3
        ConsentState.consentFormShowing = true
        assertTrue(ShareHelper.ShareFileHelper.showGdprIfNeeded(splash))
        assertEquals(1, shown)
        assertFalse(ConsentState.consentFormShowing)
        assertTrue(backup.all.isEmpty())
        assertNull(ConsentManager.instance)
    }

    // J2/J3 with the stand-ins: no interstitial and no app-open ad, so the action point goes on at once; keeping an
    // app-open ad loaded starts a load that the "no ad" answer clears, so the next call tries again.
    @Test
    fun noAdActionPointsGoOnAndFailedLoadIsRetried() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With no interstitial held, the call returns and the manager stays empty.
        AdHelper.showInterstitial(activity, "done")
        assertNull(InterstitialAdManager.getInstance().ad)

        val manager = AppOpenAdManager.getInstance()
        // Starts a load. The ad object and loadTime are set before the load answers.
        AdHelper.showAppOpenAd(activity)
        val first = manager.ad
        assertNotNull("no load started", first)
        assertTrue(manager.loadTime > 0)
        // The "no ad" answer is posted, and idle delivers it, clearing both fields.
        idle()
        assertNull("the failed load was not released", manager.ad)
        assertEquals(0L, manager.loadTime)
        AdHelper.showAppOpenAd(activity)
        assertNotNull(manager.ad)
        // A new load object is made instead of reusing the released one.
        assertNotSame(first, manager.ad)
    }

    // J2: a loaded interstitial is shown once at an action point (time stored, rewarded); the next action point
    // releases it instead of showing it again.
    @Test
    fun loadedInterstitialIsShownOnceThenReleased() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ad = TestAd()
        val manager = InterstitialAdManager.getInstance()
        manager.ad = AppAd().also { it.adapter = ad }

        // The first call shows the ad and stores a positive time under the AdUtils prefs key read
        // below.
        AdHelper.showInterstitial(activity, "done")
        assertEquals(1, ad.shown)
        assertTrue(manager.rewarded)
        assertTrue(AdUtils.getPrefs(app).getLong("CWFFdBdzFmxUczlfVWQOczBvIV8caSBl", 0L) > 0L)

        // The second call destroys the ad instead of showing it, so shown stays at 1.
        AdHelper.showInterstitial(activity, "done")
        assertEquals(1, ad.shown)
        assertEquals(1, ad.destroyed)
        assertNull(manager.ad)
    }

    // J2 -> J3: with no interstitial a loaded app-open ad is shown instead; the next showAppOpenAd treats it as
    // used, releases it and loads a fresh one.
    @Test
    fun appOpenAdIsTheFallbackAndIsReplacedAfterUse() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ad = TestAd()
        val manager = AppOpenAdManager.getInstance()
        val held = AppAd().also { it.adapter = ad }
        manager.ad = held

        // With no interstitial, the call falls through to the held app-open ad. showPending stays
        // true after it is shown.
        AdHelper.showInterstitial(activity, "share")
        assertEquals(1, ad.shown)
        assertTrue(manager.showPending)

        // showPending makes this call destroy the used ad, clear the flag and start a fresh load.
        AdHelper.showAppOpenAd(activity)
        assertEquals(1, ad.destroyed)
        assertFalse(manager.showPending)
        assertNotNull(manager.ad)
        assertNotSame(held, manager.ad)
    }

    // J7: the debug ad screen's switches and its mode row change the debug settings and persist them; the screen
    // opened again shows them, and the consent flow reads the debug mode from there.
    @Test
    fun debugScreenSwitchesAndModeKeepTheirSettings() {
        // The program opens it from the app action dialog's debug row; that dialog stops at its integrity check under
        // Robolectric (the app isn't signed with the real certificate), so the screen is started the way that row does.
        val controller = Robolectric.buildActivity(DebugAdActivity::class.java, Intent(app, DebugAdActivity::class.java)).setup()
        val screen = controller.get()
        val spUtil = app.getSharedPreferences("spUtil", 0)
        // The switches are lazy values; reading value creates the view.
        val first = screen.switchLazyA.value as SwitchCompat
        assertFalse(first.isChecked)
        // Clicking the first and third switches sets enabledFlag and flagB, per the asserts, while
        // flagA stays off.
        first.performClick()
        (screen.switchLazyC.value as SwitchCompat).performClick()
        val prefs = DebugPrefs.getInstance(screen)
        assertTrue(prefs.enabledFlag)
        assertTrue(prefs.flagB)
        assertFalse(prefs.flagA)
        // The keys are the code's hidden literals (StringDecoder gives its data back).
        assertTrue(spUtil.getBoolean("E3BVX1FkXXQ=", false))
        assertTrue(spUtil.getBoolean("FmtfcBdzFmxUc2g=", false))

        // Row 6: the debug/normal mode; item 0 turns debug on.
        assertFalse(DebugHolder.isDebugEnabled(screen))
        // Opens the mode chooser as an AlertDialog list.
        screen.rowView6!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        // Clicking with a view from the adapter simulates a tap on item 0.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        assertFalse(dialog.isShowing)
        assertEquals(0, screen.modeIndex)
        assertTrue(DebugHolder.isDebugEnabled(screen))
        assertTrue(spUtil.getBoolean("DmEhXytpMnA5YSFfJ28aZgZn", false))
        // Destroying the first screen makes the new one read its switches from prefs rather than
        // from the old instance.
        controller.pause().stop().destroy()

        val again = Robolectric.buildActivity(DebugAdActivity::class.java).setup()
        assertTrue((again.get().switchLazyA.value as SwitchCompat).isChecked)
        assertFalse((again.get().switchLazyB.value as SwitchCompat).isChecked)
        assertTrue((again.get().switchLazyC.value as SwitchCompat).isChecked)
        again.pause().stop().destroy()
    }

    private fun setInternet(on: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Capabilities without INTERNET make the network count as offline.
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are attached to the active network, which is what the screen queries.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    // J4: the main screen asks for its banner only when online (the given check was inverted); a banner the ad
    // library delivers (here the test's own call) goes into the banner container through showAdIfReady, and the
    // screen's end releases it.
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun mainBannerRequestedOnlineAndShownWhenLoaded() {
        ShadowEnvironment.addExternalDir("external")
        setInternet(false)
        val offline = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Offline, either no request exists or it has no listener.
        assertNull("offline the request is dropped", offline.get().bannerManager.request?.adListener)
        offline.pause().stop().destroy()

        setInternet(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val request = main.bannerManager.request
        assertNotNull("online no banner was requested", request?.adListener)
        idle()
        val container = main.bannerContainer.value
        // The container stays empty until a banner loads.
        assertEquals(0, container.childCount)

        val banner = View(main)
        // The listener is called directly, as the ad library would call it.
        request!!.adListener!!.onAdLoaded(banner, AdInfo("test", "banner", "unit"))
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(banner, container.getChildAt(0))
        controller.pause().stop().destroy()
        // Destroying the screen hides the container again.
        assertEquals(View.GONE, container.visibility)
    }
}
