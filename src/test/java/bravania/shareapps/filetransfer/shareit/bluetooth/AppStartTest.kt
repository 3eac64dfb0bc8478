/*
 * Drives a cold start under Robolectric: the launcher intent goes to SplashActivity, and the main
 * looper's fake clock is advanced so the splash's wait runs out. The activity the splash then
 * starts is checked and built itself. The resulting MainActivity is measured, laid out and drawn
 * at a fixed 1080x1920 size, so its visible texts can be printed and its picture written as a PNG.
 * Storage figures and an external dir are registered first because the screens read them while
 * they set up.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start: the application comes up, the launcher's splash waits for its ad (none loads here) and then opens the
 * main screen. Run alone (`mvn -B -q test -Dtest=AppStartTest`), it prints the main screen's visible texts and saves
 * its picture to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun launcherStartsTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The application Robolectric creates must be the very object App keeps as its static
        // instance, since the rest of the code reaches the application through App.
        assertSame(app, App.instance)
        // Registers the data directory with 100000 blocks, 50000 of them free and 50000 available,
        // so a StatFs query on it returns nonzero figures.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000)
        // The main screen's Photos tab asks Environment.isExternalStorageManager(): it needs an external dir here.
        ShadowEnvironment.addExternalDir("external")

        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        // idleFor moves the fake clock on by 11 seconds and runs every delayed task due in that
        // span; the splash's wait must end inside it, or nextStartedActivity below is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))

        // nextStartedActivity takes the recorded intent off Robolectric's queue, so a second call
        // would return the next started activity, not this one.
        val next = shadowOf(app).nextStartedActivity
        assertNotNull("the splash started nothing", next)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.get().isFinishing)

        // The intent the splash started is reused to build the main screen, so MainActivity sees
        // the same extras the real start would give it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val root = main.window.decorView
        // Without an explicit measure and layout no view has a size under Robolectric, and draw
        // would paint an empty bitmap.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val texts = ArrayList<String>()
        collectTexts(root, texts)
        println("Main screen: " + texts.joinToString(" | "))
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; mkdirs does nothing when target already
        // exists.
        File("target").mkdirs()
        FileOutputStream(File("target/main-screen.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Walks the view tree depth first; a view that is not VISIBLE is skipped along with all its
     * children, so texts inside a GONE or INVISIBLE container never appear.
     */
    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
