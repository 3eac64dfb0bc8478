/*
 * Serves as the base for the app's activities: it wraps the base context with LanguageUtil,
 * inflates the subclass layout, registers with EventBus, tracks itself in ActivityStack and pads
 * the root layout for window insets. Subclasses supply getLayoutId and may override
 * enableEdgeToEdge and applyWindowInsets, both of which run in onCreate after setContentView.
 * onPause records in App.currentProcessName whether another package's activity is on top of the
 * task, and the next onStart consumes that flag to restart the activity ActivityStack reports as
 * current. The instance leaves the ActivityStack list on back press and again in onDestroy.
 */
package app.base

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge as applyEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import app.event.FinishEvent
import app.language.LanguageUtil
import app.logging.LogWriter
import strings.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.callbacks.CallbackAdapter

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Final so no subclass can bypass the LanguageUtil.wrapContext wrapping of the base context.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageUtil.wrapContext(newBase))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Removes this instance from the ActivityStack list right away; onDestroy calls
        // removeFromStack again, which then finds no match and does nothing.
        removeFromStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogWriter.logAsync("onCreate: ${javaClass.simpleName}", "activity")

        // The layout must be set before the insets code below, which expects the inflated layout
        // as the first child of android.R.id.content.
        setContentView(getLayoutId())

        try {
            // Registering this also covers @Subscribe methods declared in subclasses, such as the
            // RecreateEvent handler in ThemedActivity. Any exception is printed and creation goes
            // on, so the activity then receives no events.
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Activity가 스택에 이미 있는지 확인 후 추가
        val stack = ActivityStack.getInstance().activities
        if (stack.none { it == this }) {
            stack.add(this)
        }

        enableEdgeToEdge()
        val root = window.decorView
        val content = root.findViewById<ViewGroup>(android.R.id.content)
        // Skipped when the content view has no child, in which case no insets listener is
        // installed.
        if (content != null && content.childCount != 0) {
            val mainLayout = content.getChildAt(0)
            // The compat controller picks the implementation for the SDK level itself.
            val insetsController: WindowInsetsControllerCompat = WindowCompat.getInsetsController(window, root)
            StringDecoder.decode("AmVCSSZzA3RGQz5uQHI-bDRlJChGLmMp", "tWswOpry")
            // Bars hidden by the app reappear temporarily when the user swipes from the screen
            // edge.
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            // Inset type mask 135 (system bars and display cutout) pads the root layout.
            ViewCompat.setOnApplyWindowInsetsListener(mainLayout) { v, insets ->
                applyWindowInsets(v, insets.getInsets(135))
                // Returned unconsumed so child views still receive the same insets.
                insets
            }
            // Requests an insets pass so the listener just installed runs without waiting for the
            // next layout change.
            ViewCompat.requestApplyInsets(mainLayout)
        }
    }

    abstract fun getLayoutId(): Int

    override fun onDestroy() {
        super.onDestroy()

        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        removeFromStack()
    }

    /**
     * A posted FinishEvent finishes every BaseActivity registered at that moment, with delivery on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: FinishEvent){
        finish()
    }

    override fun onPause() {
        super.onPause()
        App.pendingList
        val activityManager = this.applicationContext.getSystemService(StringDecoder.decode("C2MTaQdpIXk=", "w6jgqUDV")) as ActivityManager?
        if (activityManager != null) {
            // Only the first task is queried; its top activity decides the flag.
            val tasks = activityManager.getRunningTasks(1)
            if (tasks != null && tasks.isNotEmpty()) {
                val topActivity = tasks[0].topActivity
                // True only when the top activity belongs to a different package, so another app
                // is in front as this one pauses; every other outcome sets the flag to false.
                if (topActivity != null && topActivity.packageName != this.packageName) {
                    App.currentProcessName = true
                } else {
                    App.currentProcessName = false
                }
            }else {
                App.currentProcessName = false
            }
        }else {
            App.currentProcessName = false
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is set only by onPause when another package was on top, and it is cleared here
        // so the restart below runs once per return.
        if (App.currentProcessName) {
            App.currentProcessName = false
            // Nothing happens when this activity has the same class as the one ActivityStack
            // reports as current.
            if (ActivityStack.getInstance().currentActivity() != null && ActivityStack.getInstance().currentActivity().javaClass.name != this.javaClass.name) {
                val stack = ActivityStack.getInstance().activityStack
                if (stack.size > 0) {
                    for (activity in stack) {
                        // Finds the first stacked activity of the current activity's class,
                        // removes it from activityStack and starts a fresh instance of that class,
                        // with transition animations suppressed by overridePendingTransition(0,
                        // 0). The break stops after the first match.
                        if (activity.javaClass.name == ActivityStack.getInstance().currentActivity().javaClass.name) {
                            ActivityStack.getInstance().removeActivity(activity)
                            val intent = Intent(this, ActivityStack.getInstance().currentActivity().javaClass)
                            startActivity(intent)
                            overridePendingTransition(0, 0)
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * The default gives transparent status and navigation bars with dark styles; ThemedActivity
     * replaces this with styles that follow its theme.
     */
    open fun enableEdgeToEdge() {
        applyEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT), SystemBarStyle.dark(Color.TRANSPARENT))
    }

    /**
     * Pads the root layout by the full inset amounts, replacing any padding it had before;
     * override this to apply the insets differently.
     */
    open fun applyWindowInsets(v: View, insets: Insets) {
        v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }

    /**
     * Removes only the first entry equal to this instance and returns at once, so the loop does
     * not continue after the list has changed.
     */
    fun removeFromStack() {
        for (activity in ActivityStack.getInstance().activities) {
            if (this == activity) {
                ActivityStack.getInstance().activities.remove(this)
                return
            }
        }
    }
}
