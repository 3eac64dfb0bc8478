package app.base

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.B_2
import androidx.activity.D_2
import androidx.activity.k_2
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import app.callbacks.CallbackAdapter
import app.event.FinishEvent
import app.language.LanguageUtil
import app.logging.LogWriter
import strings.StringDecoder
import g.d_2
import org.greenrobot.eventbus.ThreadMode
import T.L_2
import T.O
import T.a0_2
import T.b0_2
import T.c0_2
import T.x_2

/**
 * Base for the app's activities: wraps the locale context, registers with the event bus, keeps
 * itself in ActivityStack and sets up edge-to-edge insets.
 */
abstract class BaseActivity : d_2() {

    final override fun attachBaseContext(newBase: Context) {
        // Final so every subclass gets the context from LanguageUtil before any resources are
        // resolved.
        super.attachBaseContext(LanguageUtil.wrapContext(newBase))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Removal runs after super, so the activity leaves the stack even when back handling
        // finishes it.
        removeFromStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogWriter.logAsync("onCreate: ${javaClass.simpleName}", "activity")

        // The layout must be set here, before the content view is looked up for insets below.
        setContentView(getLayoutId())

        try {
            // Registration failures are only printed, so an activity without bus handlers still
            // opens.
            eb.b_2.b().j(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Activity가 스택에 이미 있는지 확인 후 추가
        val stack = ActivityStack.getInstance().activities
        // Compared by identity, so the same instance is never added twice if onCreate runs again.
        if (stack.none { it == this }) {
            stack.add(this)
        }

        enableEdgeToEdge()
        val root = window.decorView
        val content = root.findViewById<ViewGroup>(android.R.id.content)
        // Inset handling is skipped when the content view is missing or empty, since there is no
        // root layout to pad.
        if (content != null && content.childCount != 0) {
            val mainLayout = O.a(content)
            val keyboardController = x_2(root)
            // The insets controller is chosen by SDK level; R and above use the window's own
            // controller.
            val insetsController: A9.h = if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                c0_2(getWindow().getInsetsController(), keyboardController).also { it.e = getWindow() }
            } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                b0_2(getWindow(), keyboardController)
            } else {
                a0_2(getWindow(), keyboardController)
            }
            StringDecoder.decode("AmVCSSZzA3RGQz5uQHI-bDRlJChGLmMp", "tWswOpry")
            insetsController.B()
            L_2.d_2.u(mainLayout, CallbackAdapter(this, 20))
            L_2.c_2.c(mainLayout)
        }
    }

    abstract fun getLayoutId(): Int

    override fun onDestroy() {
        super.onDestroy()

        try {
            eb.b_2.b().l(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Removal is also done here, so leaving by any path drops the instance from the stack.
        removeFromStack()
    }

    /**
     * Every live activity finishes on a FinishEvent, delivered on the main thread.
     */
    @eb.h(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: FinishEvent){
        finish()
    }

    override fun onPause() {
        super.onPause()
        // The flag is set only when the top task belongs to another package, i.e. the app went to
        // the background; every other case clears it.
        App.pendingList
        val activityManager = this.applicationContext.getSystemService(StringDecoder.decode("C2MTaQdpIXk=", "w6jgqUDV")) as ActivityManager?
        if (activityManager != null) {
            // Only the first running task is checked; an empty or null result counts as still in
            // the foreground.
            val tasks = activityManager.getRunningTasks(1)
            if (tasks != null && tasks.isNotEmpty()) {
                val topActivity = tasks[0].topActivity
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
        // The flag is cleared first, so the relaunch below happens once per return from the
        // background.
        if (App.currentProcessName) {
            App.currentProcessName = false
            // When a different class is current, its matching entry is removed and the class is
            // restarted with no animation; the loop stops at the first match, so the stack is not
            // changed while iterating further.
            if (ActivityStack.getInstance().currentActivity() != null && ActivityStack.getInstance().currentActivity().javaClass.name != this.javaClass.name) {
                val stack = ActivityStack.getInstance().activityStack
                if (stack.size > 0) {
                    for (activity in stack) {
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

    open fun enableEdgeToEdge() {
        k_2.a(this, D_2(Color.TRANSPARENT, Color.TRANSPARENT, 2, B_2.d), D_2(Color.TRANSPARENT, Color.TRANSPARENT, 2, B_2.d))
    }

    open fun applyWindowInsets(v: View, insets: L.b_2) {
        // The insets are applied as padding in the order left, top, right, bottom.
        v.setPadding(insets.a,insets.b,insets.c,insets.d)
    }

    fun removeFromStack() {
        // Only the first matching entry is removed, then the method returns.
        for (activity in ActivityStack.getInstance().activities) {
            if (this == activity) {
                ActivityStack.getInstance().activities.remove(this)
                return
            }
        }
    }
}
