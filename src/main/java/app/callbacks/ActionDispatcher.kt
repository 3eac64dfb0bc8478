package app.callbacks

import A0.L_2
import A0.l0_2
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PermissionDetailsActivity
import click.ClickTimer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import fragments.AppListFragment
import helpers.SelectionHelper
import org.json.JSONException
import strings.StringDecoder
import java.util.ArrayList

/**
 * Shared callback whose behaviour is chosen by [kind].
 */
class ActionDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) :
    C6.q_2, w0.l_2.a_2, Continuation<Any?, Any?>, T.s_2, S9.b_2<Any?>, x2.d_2.a_2, S9.a_2, u8.P_2.b_2,
    com.my.target.r_2.a_2, K4.c_2.b_2 {

    constructor(source: B0.b_2.a_2?, list: List<*>?) : this(list, 2)

    override fun a() {
        (target as MainActivity).V()
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            1 -> (listener as t0.y_2).U((target as L_2).I)
            else -> listener as B0.b_2
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        when (kind) {
            7 -> (target as (Any?) -> Any?).invoke(t)
            else -> (target as (Any?) -> Any?).invoke(t)
        }
    }

    override fun run() {
        val app = target as App
        try {
            I6.e_2.g(app)
            R6.c_2.a().c()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            3 -> {
                target as V6.I_2
                var b = false
                if (task.n()) {
                    val rsp = task.k() as V6.z_2
                    Log.isLoggable("FirebaseCrashlytics", 3)
                    val reportFile = rsp.b()
                    if (reportFile.delete()) {
                        reportFile.path
                        Log.isLoggable("FirebaseCrashlytics", 3)
                    } else {
                        Log.w(
                            "FirebaseCrashlytics",
                            "Crashlytics could not delete report file: " + reportFile.path,
                            null
                        )
                    }
                    b = true
                } else {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.j()
                    )
                }
                b
            }
            else -> {
                target as u7.f_2
                if (task.n()) {
                    val d = (target as u7.f_2).d
                    synchronized(d) {
                        d.c = Tasks.e(null)
                    }
                    d.b.a()
                    val c = task.k() as com.google.firebase.remoteconfig.internal.b_2?
                    if (c != null) {
                        val data = c.d
                        val b2 = (target as u7.f_2).b
                        if (b2 != null) {
                            try {
                                b2.b(u7.f_2.f(data))
                            } catch (e: JSONException) {
                                Log.e(
                                    "FirebaseRemoteConfig",
                                    "Could not parse ABT experiments from the JSON response.",
                                    e
                                )
                            } catch (e2: J6.a_2) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2)
                            }
                        }
                        val k = (target as u7.f_2).k
                        try {
                            val rolloutsState = k.b.a(c)
                            for (publisher in k.d) {
                                k.c.execute(l0_2(14, publisher, rolloutsState))
                            }
                        } catch (e3: u7.h) {
                            Log.w(
                                "FirebaseRemoteConfig",
                                "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                                e3
                            )
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun get(): Any {
        return M0.l_2(target as Context)
    }

    override fun h(view: View, insets: T.Y_2): T.Y_2 {
        val systemInsets = insets.a.f(135)
        val decorated = target as Z4.c_2
        var paddedView = view
        val found: View? = (decorated as Z4.f_2).findViewById(2131230990)
        if (found != null) {
            paddedView = found
        }
        // Bottom inset goes into padding, side insets into margins.
        paddedView.setPadding(
            paddedView.paddingLeft,
            paddedView.paddingTop,
            paddedView.paddingRight,
            systemInsets.d
        )
        val params = paddedView.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = systemInsets.a
        params.rightMargin = systemInsets.c
        paddedView.layoutParams = params
        return insets
    }

    override fun c(position: Int, clickView: View?) {
        val fragment = target as AppListFragment
        if (clickView is CheckBox) {
            val bean = fragment.items?.get(position) as AppItemBean?
            bean!!
            if (bean.isSelected) {
                SelectionHelper.setSelected(bean, false)
            } else {
                SelectionHelper.setSelected(bean, true)
                s2.a_2.a(fragment.q())
            }
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Clicks within a second of the previous one are ignored.
        val isFastClick = Math.abs(currentTimeMillis - ClickTimer.lastClickTime) <= 1000L
        ClickTimer.lastClickTime = currentTimeMillis
        if (!isFastClick) {
            val clickedBean = fragment.items?.get(position) as AppItemBean?
            val intent = Intent(fragment.q(), PermissionDetailsActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), clickedBean?.imgPath)
            intent.putExtra(StringDecoder.decode("", ""), clickedBean?.name)
            intent.putExtra(StringDecoder.decode("", ""), clickedBean?.apkSize)
            intent.putExtra(StringDecoder.decode("", ""), clickedBean?.appVersion)
            intent.putExtra(StringDecoder.decode("", ""), clickedBean?.apkDate)
            val array = ArrayList<String>()
            if (clickedBean != null && clickedBean.permissionsList!!.isNotEmpty()) {
                val lista = clickedBean.permissionsList
                var j = 0
                while (j < lista!!.size) {
                    array.add(lista.get(j))
                    j++
                }
            }
            intent.putStringArrayListExtra(StringDecoder.decode("", ""), array)
            fragment.e0(intent)
        }
    }

    override fun b(context: Context?) {
        val engine = target as com.my.target.E_2

        if (engine.j != null) {
            val imageData = engine.j
            imageData!!.c()
        }

        engine.j()

        val autoplayHelper = engine.d
        val viewContext: Context = autoplayHelper.context
        engine.c.g(engine.a, viewContext)
    }
}
