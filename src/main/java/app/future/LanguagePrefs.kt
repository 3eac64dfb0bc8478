package app.future

import A0.T_2
import A3.s_2
import A9.h
import F7.i_2
import Fa.K_2
import J0.B_2
import Ka.w_2
import X4.f_2
import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.Window
import androidx.fragment.app.o_2
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import com.bumptech.glide.manager.m_2
import eb.e_2
import ha.g_2
import helpers.IconHelper
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.logging.Level

/**
 * Shared helpers plus small callbacks whose behaviour is chosen by [kind].
 */
open class LanguagePrefs(@JvmField val kind: Int) : i_2<Any>, B_2, T6.a_2, f_2, m_2, d7.a_2, e_2, S9.b_2<Any?> {

    override fun construct(): Any {
        return when (kind) {
            1 -> F7.h<Any?, Any?>()
            else -> ConcurrentSkipListMap<Any?, Any?>()
        }
    }

    override fun g(position: Long): Int {
        return 0
    }

    override fun i(bundle: Bundle?) {
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    override fun b(): Boolean {
        return true
    }

    override fun j(level: Level?, msg: String?, th: Throwable?) {
        if (level !== Level.OFF) {
            val androidPriority = toAndroidLogPriority(level as Level)
            val logMessage = msg + "\n" + Log.getStackTraceString(th)
            Log.println(androidPriority, "EventBus", logMessage)
        }
    }

    override fun c(level: Level?, msg: String?) {
        if (level !== Level.OFF) {
            val androidPriority = toAndroidLogPriority(level as Level)
            Log.println(androidPriority, "EventBus", msg)
        }
    }

    override fun e(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        val seenIndex = HashMap<StackTraceElement, Int>()
        val unique = arrayOfNulls<StackTraceElement>(stackTrace.size)
        var uniqueIdx = 0
        var repeats = 1
        var i = 0
        while (i < stackTrace.size) {
            val el = stackTrace[i]
            val seenAt = seenIndex.get(el)
            var dupMatched = false
            if (seenAt != null) {
                val dist = i - seenAt
                if (i + dist <= stackTrace.size) {
                    var j = 0
                    while (j < dist) {
                        if (stackTrace[seenAt + j] != stackTrace[i + j]) break
                        j++
                    }
                    if (j == dist) {
                        // The block since the last occurrence repeats; at most 10 copies of it are kept.
                        val n = i - seenAt
                        if (repeats < 10) {
                            System.arraycopy(stackTrace, i, unique, uniqueIdx, n)
                            uniqueIdx += n
                            repeats++
                        }
                        val newI = i - 1 + n
                        seenIndex[el] = i
                        i = newI + 1
                        dupMatched = true
                    }
                }
            }
            if (!dupMatched) {
                unique[uniqueIdx] = stackTrace[i]
                uniqueIdx++
                repeats = 1
                seenIndex[el] = i
                i++
            }
        }
        val result = arrayOfNulls<StackTraceElement>(uniqueIdx)
        System.arraycopy(unique, 0, result, 0, uniqueIdx)
        @Suppress("UNCHECKED_CAST")
        return if (uniqueIdx < stackTrace.size) result as Array<StackTraceElement> else stackTrace
    }

    override fun f() {
    }

    override fun a(window: Window?) {
    }

    override fun accept(value: Any?) {
        when (kind) {
            16 -> {
                val throwable = value as Throwable?
            }
            else -> {
                val throwable = value as Throwable?
            }
        }
    }

    override fun d(holder: T_2?, buffer: z0.f_2?, flags: Int): Int {
        buffer!!.a = 4
        return -4
    }

    companion object {
        @JvmField var instance: LanguagePrefs? = null

        /** Maps a java.util.logging level to an android.util.Log priority. */
        @JvmStatic fun toAndroidLogPriority(level: Level): Int {
            val levelValue = level.intValue()
            return when {
                levelValue < Level.INFO.intValue() -> if (levelValue < Level.FINE.intValue()) Log.VERBOSE else Log.DEBUG
                levelValue < Level.WARNING.intValue() -> Log.INFO
                levelValue < Level.SEVERE.intValue() -> Log.WARN
                else -> Log.ERROR
            }
        }

        @JvmStatic fun addSuppressedCompat(receiver: Throwable, e: Throwable) {
            if (receiver !== e) {
                oa.b_2.a.a(receiver, e)
            }
        }

        @JvmStatic
        fun unwrapSegment(segment: Any?): w_2<*>? {
            if (segment === Ka.d_2.a) {
                throw IllegalStateException("Does not contain segment")
            }
            return segment as w_2<*>?
        }

        @JvmStatic fun isSegmentEmpty(segment: Any?): Boolean = segment === Ka.d_2.a

        @JvmStatic fun asListenableFuture(deferred: K_2<*>): x.d_2<Any?> {
            val completer = x.b_2<Any?>()
            val d = x.d_2<Any?>(completer)
            completer.b = d
            completer.a = T.d_2::class.java
            try {
                deferred.r(FutureCompleter(completer, deferred))
                completer.a = "Deferred.asListenableFuture"
            } catch (e: Exception) {
                d.b.k(e)
            }
            return d
        }

        @JvmStatic fun srgbToLinear(srgb: Float): Float {
            return if (srgb <= 0.04045f) srgb / 12.92f else Math.pow(((srgb + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()
        }

        @JvmStatic fun linearToSrgb(linear: Float): Float {
            return if (linear <= 0.0031308f) linear * 12.92f else (Math.pow(linear.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        @JvmStatic fun blendColors(factor: Float, color1: Int, color2: Int): Int {
            if (color1 == color2) return color1
            val a1 = (color1 ushr 24) / 255.0f
            val r1 = srgbToLinear((color1 shr 16 and 255) / 255.0f)
            val g1 = srgbToLinear((color1 shr 8 and 255) / 255.0f)
            val b1 = srgbToLinear((color1 and 255) / 255.0f)
            val a2 = (color2 ushr 24) / 255.0f
            val r2 = srgbToLinear((color2 shr 16 and 255) / 255.0f)
            val g2 = srgbToLinear((color2 shr 8 and 255) / 255.0f)
            val b2 = srgbToLinear((color2 and 255) / 255.0f)
            val a = s_2.i(a2, a1, factor, a1)
            val r = s_2.i(r2, r1, factor, r1)
            val g = s_2.i(g2, g1, factor, g1)
            val b = s_2.i(b2, b1, factor, b1)
            return (Math.round(a * 255.0f) shl 24) or
                    (Math.round(linearToSrgb(r) * 255.0f) shl 16) or
                    (Math.round(linearToSrgb(g) * 255.0f) shl 8) or
                    Math.round(linearToSrgb(b) * 255.0f)
        }

        @JvmStatic fun finalizeBuilder(builder: g_2<*>): g_2<*> {
            val backing = builder.a
            backing.b()
            backing.m = true
            if (backing.i > 0) return builder
            return g_2.b
        }

        @JvmStatic fun executeSql(connection: P1.a_2, sql: String) {
            val statement = connection.B0(sql)
            try {
                statement.w0()
            } catch (e: Throwable) {
                try {
                    throw e
                } finally {
                    h.e(statement, e)
                }
            }
            h.e(statement, null)
        }

        @JvmStatic fun buildAppItem(activity: o_2, packageInfo: PackageInfo): AppItemBean? {
            var icon: Drawable? = activity.resources.getDrawable(2131558405)
            val applicationInfo = packageInfo.applicationInfo ?: return null
            try {
                icon = activity.packageManager.getApplicationIcon(applicationInfo)
            } catch (oomError: OutOfMemoryError) {
                oomError.printStackTrace()
            }
            val iconPath = IconHelper.saveIcon(
                activity,
                icon ?: activity.resources.getDrawable(2131558405),
                packageInfo.packageName
            )
            val sourceDir = applicationInfo.sourceDir
            val appName = applicationInfo.loadLabel(activity.packageManager) as String
            val apkSize = java.lang.Long.parseLong(
                File(applicationInfo.publicSourceDir).length().toString()
            )
            val apkDate = packageInfo.firstInstallTime
            val appVersion = packageInfo.versionName
            val requestedPermissions = packageInfo.requestedPermissions ?: arrayOf()
            val bean = AppItemBean()
            bean.apkName = packageInfo.packageName
            bean.name = appName
            bean.apkSize = apkSize
            bean.apkDate = apkDate
            bean.appVersion = appVersion
            bean.isSelected = false
            bean.imgPath = iconPath
            bean.sourceDir = sourceDir
            bean.permissionsList = requestedPermissions
            return bean
        }

        @JvmStatic fun callerTag(): String {
            val frame = Thread.currentThread().stackTrace[5]
            val caller = frame.className.substring(frame.className.lastIndexOf(".") + 1)
            return "ZXingLite|" + String.format("", caller, frame.methodName, frame.lineNumber)
        }

        @JvmStatic fun singletonSet(element: Any?): Set<Any?> {
            return Collections.singleton(element)
        }

        @JvmStatic fun stackTraceToString(throwable: Throwable): String {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            throwable.printStackTrace(printWriter)
            printWriter.flush()
            return stringWriter.toString()
        }

        @JvmStatic fun getInstance(): m3.c_2 {
            if (m3.c_2.j == null) {
                synchronized(m3.c_2::class.java) {
                    if (m3.c_2.j == null) m3.c_2.j = m3.c_2()
                }
            }
            return m3.c_2.j
        }

        @JvmStatic fun saveLanguage(context: Context?, lanSel: String) {
            try {
                var isSuccess: Boolean? = null
                val sp = try {
                    context!!.getSharedPreferences("language_sp", Context.MODE_PRIVATE)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (sp != null) {
                    val editor = sp.edit()
                    if (editor != null) {
                        val putStringEditor = editor.putString("languageSel", lanSel)
                        if (putStringEditor != null) {
                            isSuccess = putStringEditor.commit()
                        }
                    }
                }
                if (isSuccess != null && !isSuccess) {
                    Log.e("LanguageSp", ("languageSel save fail。lanSel = $lanSel"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic fun throwSqlError(rc: Int, msg: String?) {
            var s = "Error code: $rc"
            if (msg != null) s += ", message: $msg"
            throw android.database.SQLException(s)
        }

        @JvmStatic fun logWarning(msg: String?) {
            Log.w(callerTag(), msg.toString())
        }
    }
}
