/*
 * Drives the settings screen's rows and the screens they open. It relies on four helpers.
 * settings() builds the activity and requires creation to fail with a SecurityException. click()
 * calls onClick with a row view and runs the main looper. layout() measures a screen so its lists
 * create rows, and waitUntil() polls for work done on real threads. setUp clears the app and
 * consent preferences and the static state before each test. tearDown unregisters the built
 * activities from EventBus, empties ActivityStack and restores the default locale, because all of
 * these are process-wide and would leak into the next test.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import androidx.recyclerview.widget.RecyclerView
import app.base.ActivityStack
import app.filetransfer.util.PrefsUtil
import app.logging.LogManager
import app.systembar2.ConsentState
import app.systembar2.GdprPrefs
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PolicyCompatActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PrivacyActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SettingActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SplashActivity
import com.google.android.material.appbar.MaterialToolbar
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * Settings: language, feedback, privacy, share-this-app.
 *
 * SettingActivity.onCreate runs two signing-certificate checks; under Robolectric the app is not signed with the
 * real certificate, so onCreate stops there (SecurityException) after the base class has set the theme and the
 * layout. The tests start the screen the way the program does, see it stop at the check, and then drive what
 * follows the check: the screen's click handler (onClick) with its own rows, and the screens and dialogs it opens.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Lazy, so the application is first created in setUp, after the disk stats it checks at
     * start-up are registered.
     */
    private val app by lazy { RuntimeEnvironment.getApplication() }
    /**
     * Captured when the test object is made, so tearDown can undo the language test's change to
     * the default locale.
     */
    private val defaultLocale = Locale.getDefault()
    /**
     * Every activity a test builds, kept so tearDown can unregister each one from EventBus.
     */
    private val started = ArrayList<Activity>()

    @Before
    fun setUp() {
        // Disk space for the app's start (its log start-up checks it), which the lazily loaded application runs later.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000)
        PrefsUtil.getInstance(app).prefs.edit().clear().commit()
        GdprPrefs.provider.getInstance(app).prefs.edit().clear().commit()
        // The same reset the privacy test uses before a stored status is read.
        ConsentState.consentStatus = -1000
        FeedbackActivity.p = null
    }

    @After
    fun tearDown() {
        // Only registered activities are unregistered, since EventBus's unregister on an unknown
        // subscriber is not needed here.
        for (activity in started) {
            if (EventBus.getDefault().isRegistered(activity)) EventBus.getDefault().unregister(activity)
        }
        ActivityStack.getInstance().activities.clear()
        Locale.setDefault(defaultLocale)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts Settings as the drawer does; it stops at its integrity check, with its layout in place. */
    private fun settings(): SettingActivity {
        val controller = Robolectric.buildActivity(SettingActivity::class.java)
        var stopped = false
        try {
            // Creation is expected to throw, so only create() runs; start and resume would act on
            // a half-built screen.
            controller.create()
        } catch (e: RuntimeException) {
            var cause: Throwable? = e
            // Walks the cause chain because the lifecycle call may wrap the SecurityException;
            // stopped is true only if one is found.
            while (cause != null && cause !is SecurityException) cause = cause.cause
            stopped = cause != null
        }
        assertTrue("Settings did not stop at its integrity check", stopped)
        // The half-created activity still has its theme and layout, so its row views can be looked
        // up.
        return controller.get().also { started.add(it) }
    }

    private fun click(settings: SettingActivity, id: Int) {
        // The row's id is what onClick switches on; idle() then runs what the click posted, such
        // as showing a dialog.
        settings.onClick(settings.findViewById(id))
        idle()
    }

    @Test
    fun languageChoiceIsStoredAndTheAppRestartsIntoIt() {
        val settings = settings()
        click(settings, R.id.ib_language)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // 19 language entries; position 3 is Español, and that position is the value stored.
        assertEquals(19, dialog.listView.adapter.count)
        assertEquals("Español", dialog.listView.adapter.getItem(3))
        dialog.listView.performItemClick(null, 3, 3L)
        idle()

        // The chosen position, 3, is stored under share_language.
        assertEquals(3, PrefsUtil.getInstance(app).prefs.getInt("share_language", -1))
        assertFalse(dialog.isShowing)
        assertTrue("the open screens are not closed", settings.isFinishing)
        // Choosing a language finishes Settings and starts SplashActivity, which restarts the
        // app's flow in the new locale.
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The next screens are wrapped with the saved locale (BaseActivity; SplashActivity likewise).
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get().also { started.add(it) }
        assertEquals("es", privacy.resources.configuration.locales[0].language)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        assertEquals("es", splash.resources.configuration.locales[0].language)
        // And the application of the next process start.
        val nextApp = App()
        // attachBaseContext is protected, so it is called by reflection to run App's locale
        // wrapping as a new process would.
        ReflectionHelpers.callInstanceMethod<Unit>(
            nextApp, "attachBaseContext", ReflectionHelpers.ClassParameter.from(Context::class.java, app.baseContext)
        )
        assertEquals("es", nextApp.resources.configuration.locales[0].language)
    }

    private fun openFeedback(settings: SettingActivity): FeedbackActivity {
        click(settings, R.id.ib_feedback)
        // Request code 601 ties this start to the onActivityResult call made later in the feedback
        // test.
        val intent = shadowOf(settings).nextStartedActivityForResult
        assertEquals(601, intent.requestCode)
        assertEquals(FeedbackActivity::class.java.name, intent.intent.component!!.className)
        return Robolectric.buildActivity(FeedbackActivity::class.java, intent.intent).setup().get()
    }

    @Test
    fun feedbackSubmitIsEnabledByTheTextAndASentFeedbackShowsTheThanksDialog() {
        val settings = settings()
        val feedback = openFeedback(settings)
        val submit = feedback.findViewById<View>(R.id.feedback_submit)
        val text = feedback.findViewById<EditText>(R.id.feedback_input)
        val reasons = feedback.findViewById<RecyclerView>(R.id.feedback_reason_list)
        // Measuring and laying out the window makes the RecyclerView create its rows, so
        // getChildAt returns them.
        layout(feedback)
        assertEquals(4, reasons.adapter!!.itemCount)
        assertFalse(submit.isEnabled)

        // A reason toggles: its row shows it chosen; the reason alone does not enable submit.
        reasons.getChildAt(1).performClick()
        layout(feedback)
        assertEquals(View.VISIBLE, reasons.getChildAt(1).findViewById<TextView>(R.id.tag_view_clicked).visibility)
        assertFalse(submit.isEnabled)

        // Settings' FeedbackConfig wants six characters of text (spaces trimmed); the hint shows until then.
        text.requestFocus()
        text.setText("  abcde  ")
        // "  abcde  " trims to five characters, one short of six, so submit stays off and the hint
        // stays up.
        assertFalse(submit.isEnabled)
        assertEquals(View.VISIBLE, feedback.findViewById<View>(R.id.hint).visibility)
        text.setText("abcdef")
        assertTrue(submit.isEnabled)
        assertEquals(View.GONE, feedback.findViewById<View>(R.id.hint).visibility)

        submit.performClick()
        waitUntil { feedback.isFinishing }
        // 602 is the result FeedbackActivity sets after a send; Settings' onActivityResult turns
        // it into the thanks dialog.
        assertEquals(602, shadowOf(feedback).resultCode)
        val mail = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body starts with the text and carries one flag per reason, [0,1,0,0], for the second
        // reason clicked above.
        assertTrue(body, body.startsWith("abcdef") && body.contains("[0,1,0,0]"))

        // Back in Settings: the result shows the thanks dialog; its OK closes it.
        settings.onActivityResult(601, shadowOf(feedback).resultCode, null)
        idle()
        val thanks = ShadowDialog.getLatestDialog()
        assertTrue(thanks is dialog.DialogHost && thanks.isShowing)
        thanks.findViewById<View>(R.id.tv_rate_ok).performClick()
        assertFalse(thanks.isShowing)
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun withLanguageIndexFifteenTheFeedbackRowSendsTheLogReportInstead() {
        // With 15 stored under share_language, the feedback row is expected to open a chooser with
        // a log report instead of FeedbackActivity.
        PrefsUtil.getInstance(app).prefs.edit().putInt("share_language", 15).commit()
        // The app's start turned its log on: a crash on a thread is written to a log file under the app's files.
        LogManager.writeExecutor.submit {}.get()
        val crash = Thread { throw IllegalStateException("crash for the log report") }
        crash.start()
        // join returns after the thread has died from the exception, so the crash has been handled
        // before the log files are read.
        crash.join()
        val logs = File(app.filesDir, "log").walk().filter { it.isFile }.toList()
        assertTrue(logs.any { String(it.readBytes()).contains("IllegalStateException: crash for the log report") })
        val settings = settings()
        settings.onClick(settings.findViewById(R.id.ib_feedback))
        // The report is put together off the main thread, so the test polls until an activity
        // start appears.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(settings.getString(R.string.log_report_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The report body opens with a "UserId " line ahead of the logged crash text.
        assertTrue(body.startsWith("UserId "))
        assertTrue(body.contains("IllegalStateException: crash for the log report"))
    }

    @Test
    fun photosPassTheSizeCheckUpToTwentyMegabytesAndSixPhotos() {
        val feedback = openFeedback(settings())
        val text = feedback.findViewById<EditText>(R.id.feedback_input)
        val submit = feedback.findViewById<View>(R.id.feedback_submit)
        val dir = File(app.cacheDir, "photos").apply { mkdirs() }
        fun photo(name: String, size: Long): Uri {
            val file = File(dir, name)
            // setLength gives the file its size without writing data, so megabyte-sized photos
            // cost no real writes.
            RandomAccessFile(file, "rw").use { it.setLength(size) }
            return Uri.fromFile(file)
        }

        feedback.onPhotoPicked(photo("a.jpg", 10L * 1024 * 1024))
        // The pick is handled off the main thread, so the test polls until the first photo is
        // taken.
        waitUntil { feedback.o.size == 1 }
        // FeedbackConfig (the helper Settings names) decides on the text only: a photo does not enable submit.
        assertFalse(submit.isEnabled)
        text.setText("abcdef")
        assertTrue(submit.isEnabled)

        // 10 MiB + 11 MiB is over 20 MiB: refused with a toast naming the limit.
        feedback.onPhotoPicked(photo("b.jpg", 11L * 1024 * 1024))
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(1, feedback.o.size)
        // The refusal toast names the limit, so "20" must appear in its text.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("20"))

        // Replacing the first photo leaves its own size out of the sum.
        feedback.photoIndex = 0
        val big = photo("c.jpg", 15L * 1024 * 1024)
        feedback.onPhotoPicked(big)
        waitUntil { feedback.o[0] == big }
        assertEquals(1, feedback.o.size)

        // Six photos fill the list: the "add" slot goes away.
        val photos = feedback.findViewById<RecyclerView>(R.id.photosField)
        // One photo plus the add slot makes two items.
        assertEquals(2, photos.adapter!!.itemCount)
        // An index of -1 appends again; five 1 KiB photos bring the count to six.
        feedback.photoIndex = -1
        for (i in 1..5) {
            feedback.onPhotoPicked(photo("s$i.jpg", 1024))
            waitUntil { feedback.o.size == i + 1 }
        }
        // Six photos and no add slot make six items.
        assertEquals(6, photos.adapter!!.itemCount)
    }

    @Test
    fun privacyRowOpensThePolicyPageOrThePrivacyScreenByConsentStatus() {
        val settings = settings()
        // The consent stand-in answers "not required" (status 0): the policy page opens.
        click(settings, R.id.ib_privacy)
        val policy = shadowOf(app).nextStartedActivity
        assertEquals(PolicyCompatActivity::class.java.name, policy.component!!.className)
        // Built with the started intent, so the page reads the extras Settings put on it.
        val page = Robolectric.buildActivity(PolicyCompatActivity::class.java, policy).setup().get()
        // The title and URL extras have hidden keys (all "" here, the last value, a Boolean, wins): the page falls
        // back to its privacy title.
        assertEquals(settings.getString(R.string.setting_item_privacy), page.findViewById<MaterialToolbar>(R.id.toolbar).title)

        // A status stored by an earlier consent run (2 = required) opens the privacy screen instead.
        ConsentState.consentStatus = -1000
        // Status 2 is written under k_ics in the consent preferences, which the privacy row reads
        // once the in-memory status is reset.
        GdprPrefs.provider.getInstance(app).prefs.edit().putInt("k_ics", 2).commit()
        click(settings, R.id.ib_privacy)
        assertEquals(PrivacyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun privacyScreenToggleResetsTheConsentAndShowsItsAnswer() {
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get().also { started.add(it) }
        // The default preferences file name, package name followed by "_preferences".
        val settingsFile = app.packageName + "_preferences"
        app.getSharedPreferences(settingsFile, 0).edit().putString("kept", "yes").commit()
        val toggle = privacy.findViewById<SwitchCompat>(R.id.privacy_consent_switch)
        // No consent obtained yet: the toggle is off; the click turns it on and starts the reset.
        assertFalse(toggle.isChecked)
        toggle.performClick()
        assertTrue(toggle.isChecked)
        // Advancing the main looper clock by 500 ms runs the reset's delayed steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // The app's settings are backed up and cleared before the consent is asked again.
        assertEquals("yes", app.getSharedPreferences(settingsFile + "_gdpr_backup", 0).getString("kept", null))
        assertTrue(app.getSharedPreferences(settingsFile, 0).all.isEmpty())
        // The consent stand-in answers "not required", so no form comes: the toggle is usable again, and off.
        assertTrue(toggle.isEnabled)
        assertFalse(toggle.isChecked)
    }

    @Test
    fun shareRowSendsTheAppWithTheDeviceDetails() {
        val settings = settings()
        click(settings, R.id.ib_share)
        val share = shadowOf(app).nextStartedActivity
        assertNotNull(share)
        // The action, type and extra keys are hidden strings ("" here, so the extras share one key and the last,
        // the body, is what stays): the body names the app and the device.
        val body = share.getStringExtra("")!!
        // The body must name the app and hold "Model " followed by the device model.
        assertTrue(body, body.contains(settings.getString(R.string.app_name)) && body.contains("Model " + Build.MODEL))
    }

    /**
     * A fixed 1080 by 1920 exact measure and layout, enough for the lists to create their visible
     * rows.
     */
    private fun layout(activity: Activity) {
        val root = activity.window.decorView
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
    }

    /** For the real threads (photo sizes, feedback sending): idle the main looper until [done], a few seconds at most. */
    private fun waitUntil(done: () -> Boolean) {
        // A 5-second deadline, with the main looper idled and 10 ms slept between checks; a final
        // idle and check then decide the assertion.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        idle()
        assertTrue("timed out", done())
    }
}
