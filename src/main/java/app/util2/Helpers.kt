/*
 * Collects unrelated roles in one class: an instance implements several callback interfaces, and a
 * companion holds static utilities. The constructor's type code changes only what construct
 * returns. The other instance methods build a per-priority scheduling config, shorten very long
 * stack traces, turn a byte buffer resource into a byte array, or ignore their calls. The static
 * utilities check a permission together with its app op, open GET connections, format templates
 * leniently, wrap sockets and streams, add up ad revenue and parse ad unit ids. reportAdRevenue is
 * the only method that carries state across calls: a cached preferences handle and the stored
 * running total.
 */
package app.util2

import Fa.E_2
import Fa.S_2
import Y3.t_2
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Process
import androidx.core.content.PermissionChecker
import app.adconfig.AdConfig
import app.adformat.AdFormat
import app.adlayout.LayoutSpec
import app.ads.ItemEntry
import app.timing.TimeSource
import bb.A_2
import bb.B_2
import bb.C_2
import bb.D_2
import bb.s_2
import bb.u_2
import bb.w_2
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import org.json.JSONArray
import org.json.JSONException
import u8.Q_2
import u8.T0_2
import u8.l0_2

/**
 * type is read only by construct, so instances with different codes behave the same in every other
 * method.
 */
open class Helpers(@JvmField val type: Int) : F7.i_2, S9.b_2, com.bumptech.glide.manager.f_2, d7.a_2, k4.c_2, j5.b_2, l0_2 {
    /**
     * The map needs an entry for every constant of e5.d_2. Adding a priority without a matching
     * put makes the size check below throw IllegalStateException on each call.
     */
    override fun get(): Any {
        val clock = TimeSource(22)
        val configs = HashMap<e5.d_2, n5.b_2>()
        // DEFAULT allows a 30 000 ms delta and an 86 400 000 ms (one day) maximum with no flags.
        // HIGHEST uses 1 000 ms, and VERY_LOW uses one day for both values and requires
        // DEVICE_IDLE.
        configs.put(e5.d_2.DEFAULT,
                n5.b_2(
                    TimeUnit.SECONDS.toMillis(30),
                    TimeUnit.DAYS.toMillis(1),
                    Collections.emptySet<n5.d_2.b_2>()))
        configs.put(e5.d_2.HIGHEST,
                n5.b_2(
                    TimeUnit.SECONDS.toMillis(1),
                    TimeUnit.DAYS.toMillis(1),
                    Collections.emptySet<n5.d_2.b_2>()))
        configs.put(e5.d_2.VERY_LOW,
                n5.b_2(
                    TimeUnit.DAYS.toMillis(1),
                    TimeUnit.DAYS.toMillis(1),
                    Collections.unmodifiableSet(HashSet(Arrays.asList(n5.d_2.b_2.DEVICE_IDLE)))))
        if (configs.keys.size < e5.d_2.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return n5.a_2(clock, configs)
    }

    /**
     * Code 3 gives an insertion-ordered LinkedHashMap, and any other code, including unknown ones,
     * gives an ArrayList. Each call returns a new empty container.
     */
    override fun construct(): Any {
        when (type) {
            3 -> return LinkedHashMap<Any, Any>()
            else -> return ArrayList<Any>()
        }
    }

    override fun accept(o: Any?) {
        // Values are ignored for every type.
    }

    /**
     * These three callbacks are empty, so calls to them have no effect.
     */
    override fun a(item: Q_2?, first: Int, second: Int, third: Int, text: String?) {}

    override fun b(activity: androidx.fragment.app.o_2?) {}

    override fun c(item: T0_2?, first: Int, second: Int, text: String?) {}

    // Keeps the first and last 512 frames of overly long stack traces.
    override fun e(stackTrace: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Traces of up to 1024 frames come back as the same array object, not as a copy.
        if (stackTrace.size <= 1024) {
            return stackTrace
        }
        val start = arrayOfNulls<StackTraceElement?>(1024)
        System.arraycopy(stackTrace, 0, start, 0, 512)
        // With 3000 frames, this copies 0..511 and then 2488..2999 into slots 512..1023, so the
        // 1976 middle frames are dropped.
        System.arraycopy(
                stackTrace,
                stackTrace.size - 512,
                start,
                512,
                512
        )
        return start
    }

    /**
     * The cast chain fails with ClassCastException if the resource does not hold a j4.c_2.
     */
    override fun i(resource: t_2, options: W3.h): t_2 {
        val buffer: ByteBuffer = (resource.get() as j4.c_2).a.a.a.d.asReadOnlyBuffer()
        // A range is recorded only for a writable buffer backed by an array, because array() and
        // arrayOffset() throw on other buffers.
        val range: r4.a_2.b_2? = if (!buffer.isReadOnly && buffer.hasArray()) {
            r4.a_2.b_2(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        // Reuses the backing array when it spans the whole buffer, otherwise copies the bytes.
        val bytes: ByteArray
        if (range != null && range.a == 0 && range.b == range.c.size) {
            bytes = buffer.array()
        } else {
            // The copy goes through a separate view, so the source buffer's position is left as it
            // was. The cast to Buffer calls the base-class position method, which avoids the
            // ByteBuffer override added by newer JDKs.
            val copy = buffer.asReadOnlyBuffer()
            bytes = ByteArray(copy.limit())
            (copy as Buffer).position(0)
            copy.get(bytes)
        }
        return g4.b_2(bytes)
    }

    /**
     * instance is a mutable static that is shared across the process.
     */
    companion object {
        @JvmField
        var instance: Helpers? = null

        // Murmur3-style smearing of a hash code.
        @JvmStatic
        fun mixHash(hash: Int): Int {
            // Integer multiplication wraps on overflow, so every input maps to some int. An input
            // of 0 stays 0.
            return Integer.rotateLeft(hash * -0x3361d2af, 15) * 0x1b873593
        }

        @JvmStatic
        fun hashObject(o: Any?): Int {
            // A null object hashes like hashCode 0 and also yields 0.
            return mixHash(o?.hashCode() ?: 0)
        }

        @JvmStatic
        fun checkPermissionWithOp(context : Context, permission : String) : Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName = context.packageName
            // The platform permission check runs first, and a denial there returns before any app
            // op is consulted.
            if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
                return  PermissionChecker.PERMISSION_DENIED
            }
            // When H.g_2.d yields null for the permission, the check ends as granted without
            // reading any app-op mode.
            val op = H.g_2.d(permission) ?: return PermissionChecker.PERMISSION_GRANTED
            // Without a package name, the first package registered for the uid is used, and a uid
            // with no packages counts as denied.
            if (packageName == null) {
                val packages = context.packageManager.getPackagesForUid(uid)
                if (packages == null || packages.size <= 0) {
                    return PermissionChecker.PERMISSION_DENIED
                }
                packageName = packages[0]
            }
            val mode: Int
            // On Android Q and later, for this app's own package, the op is checked for the Binder
            // calling uid. If that is allowed, it is checked again for this process's uid and the
            // package from H.h.b.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Process.myUid() == uid && Objects.equals(context.packageName,
                            packageName
                  )
            ) {
                val appOpsManager = H.h.c(context)
                mode = H.h.a(appOpsManager, op, Binder.getCallingUid(), packageName)
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    if ((H.h.a(appOpsManager,
                                    op,
                                    Process.myUid(),
                                    H.h.b(context)
                          )) != AppOpsManager.MODE_ALLOWED
                    ) {
                        // If the calling uid is allowed but this process's own check is not, the
                        // result is DENIED_APP_OP rather than granted.
                        return PermissionChecker.PERMISSION_DENIED_APP_OP
                    }
                    return PermissionChecker.PERMISSION_GRANTED
                }
            } else {
                // Earlier versions, or a package that does not match, get a single mode lookup
                // through H.g_2.
                mode = H.g_2.c(H.g_2.a(context, AppOpsManager::class.java), op, packageName!!)
            }
            // Any mode other than MODE_ALLOWED, such as ignored or errored, maps to
            // PERMISSION_DENIED_APP_OP.
            return if (mode == AppOpsManager.MODE_ALLOWED) PermissionChecker.PERMISSION_GRANTED
            else PermissionChecker.PERMISSION_DENIED_APP_OP
        }


        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(urlString: String): O3.a_2 {
            // No connect or read timeout is set here. Errors from connect() propagate to the
            // caller as IOException.
            val openConnection = URL(urlString).openConnection() as HttpURLConnection
            openConnection.requestMethod = "GET"
            openConnection.connect()
            return O3.a_2(openConnection)
        }

        @JvmStatic
        fun isGetsockNameFailure(e: AssertionError): Boolean {
            val message = e.message
            // Returns true only when the error has a cause and a message, and the message contains
            // the phrase. Either missing part gives false.
            return if (e.cause != null && message != null) {
                message.contains("getsockname failed")
            } else {
                false
            }
        }

        @JvmStatic
        fun isMainLooperAvailable(): Boolean {
            // Reflection keeps this usable off Android: a missing Looper class gives false.
            // Exceptions other than the four caught ones still propagate.
            return try {
                val cls = Class.forName("android.os.Looper")
                cls.getDeclaredMethod("getMainLooper").invoke(null as Any?) != null
            } catch (unused: NoSuchMethodException) {
                false
            } catch (unused2: IllegalAccessException) {
                false
            } catch (unused3: InvocationTargetException) {
                false
            } catch (unused4: ClassNotFoundException) {
                false
            }
        }

        @JvmStatic
        fun formatTemplate(str: String?, vararg objArr: Any?): String {
            var format: String
            val str2 = str
            // Each argument's string form replaces its entry in the caller's vararg array. When
            // toString throws, the entry becomes "<Class@hexhash threw ExceptionClass>" and a
            // warning is logged.
            for (i in objArr.indices) {
                val obj = objArr[i]
                try {
                    format = obj.toString()
                } catch (e: Exception) {
                    val name = obj!!.javaClass.name
                    val hexString = Integer.toHexString(System.identityHashCode(obj))
                    val sb = StringBuilder(name.length + 1 + hexString.length)
                    sb.append(name)
                    sb.append('@')
                    sb.append(hexString)
                    format = sb.toString()
                    Logger.getLogger("com.google.common.base.Strings").log(
                            Level.WARNING,
                            "Exception during lenientFormat for $format",
                          e
                    )
                    val name2 = e.javaClass.name
                    format = "<" + format + " threw " + name2 + ">"
                }
                (objArr as Array<Any?>)[i] = format
            }
            // The capacity is only an estimate of 16 characters per argument, and the builder
            // grows past it if needed.
            val length: Int = str2!!.length + 16 * objArr.size
            val sb2 = StringBuilder(length)
            var i = 0
            var i3 = 0
            // Each "%s", taken in order, receives the next argument. For example, ("a %s b %s", 1)
            // gives "a 1 b %s", because the extra placeholder stays as text.
            while (i < objArr.size) {
                val indexOf = str2.indexOf("%s", i3)
                if (indexOf == -1) {
                    break
                }
                sb2.append(str2, i3, indexOf)
                sb2.append(objArr[i])
                i3 = indexOf + 2
                i++
            }
            sb2.append(str2, i3, str2.length)
            // Arguments left over after the placeholders run out are appended in brackets. For
            // example, ("x %s", 1, 2) gives "x 1 [2]".
            if (i < objArr.size) {
                sb2.append(" [")
                sb2.append(objArr[i])
                while (true) {
                    i++
                    if (i >= objArr.size) {
                        break
                    }
                    sb2.append(", ")
                    sb2.append(objArr[i])
                }
                sb2.append(']')
            }
            return sb2.toString()
        }

        @JvmStatic
        fun createDataStore(name: String, handler: F7.d_2?, mask: Int): f0.c_2 {
            // When the 2 bit of mask is set, the handler is dropped and null is passed in its
            // place.
            val corruptionHandler = if ((mask and 2) != 0) null else handler
            val io = S_2.b
            val job = Fa.i_2.a()
            // The scope is built from S_2.b combined with a job from Fa.i_2.a(), and it is handed
            // to the store together with the name and handler.
            val scope = E_2.a(ka.h.a_2.a_3.d(io, job))
            return f0.c_2(name, corruptionHandler, f0.a_2.d, scope)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun newSocketSink(socket : Socket): bb.c_2 {
            // The same B_2 is passed both to the stream wrapper and to the returned pair. Each
            // call builds its own B_2.
            val timeout = B_2(socket)
            val sink = s_2(socket.getOutputStream(), timeout)
            return bb.c_2(timeout, sink)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun newSocketSource(socket: Socket): bb.d_2 {
            // This mirrors newSocketSink on the input side. An IOException from getInputStream
            // propagates before anything is built.
            val timeout = B_2(socket)
            val source = bb.p(socket.getInputStream(), timeout)
            return bb.d_2(timeout, source)
        }

        @JvmStatic
        fun newSource(inputStream: InputStream): bb.p {
            // Unlike the socket variants, this pairs the stream with a new D_2 instead of a
            // socket-based B_2.
            return bb.p(inputStream, D_2())
        }

        @JvmStatic
        fun wrapAsSource(sourceAsBuffer : A_2): u_2 = u_2(sourceAsBuffer)

        @JvmStatic
        fun wrapAsSink(sinkAsSource : C_2): w_2 = w_2(sinkAsSource)

        // Accumulates ad revenue and reports it once the total reaches one cent.
        @JvmStatic
        fun reportAdRevenue(context: Context, extras: Bundle) {
            // The amount is read as a double and narrowed to float. A bundle without "value" adds
            // 0.
            val total = extras.getDouble("value").toFloat()
            // The preferences handle is opened on the first call and kept in a static field for
            // later calls.
            if (com.zjsoft.admob.q_2.a == null) {
                com.zjsoft.admob.q_2.a = context.getSharedPreferences("sp_tai_chi", 0)
            }
            val prefs = com.zjsoft.admob.q_2.a!!
            // For example, a cached 0.004 plus 0.003 gives 0.007, which is below a cent and is
            // stored. A later 0.005 brings the total to 0.012, which is then logged.
            val totalValue = prefs.getFloat("taichiTroasCache", 0.0f) + total
            if (totalValue.toDouble() >= 0.01) {
                val newBundle = Bundle()
                newBundle.putDouble("value", totalValue.toDouble())
                newBundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
                // The logged event carries the whole accumulated total in USD, not just this
                // call's amount.
                FirebaseAnalytics.getInstance(context).logEvent("Total_Ads_Revenue_001", newBundle)
                newBundle.toString()
                // After logging, the total passed back is 0, so the next call starts a new sum.
                com.zjsoft.admob.q_2.a(context, 0.0f)
            } else {
                com.zjsoft.admob.q_2.a(context, totalValue)
            }
        }

        // Each entry is an ad unit id whose prefix selects the ad format.
        @JvmStatic
        fun parseNotifications(itemList: ArrayList<ItemEntry>, txt: String, layout: LayoutSpec) {
            try {
                val array = JSONArray(txt)
                var i = 0
                // Prefixes are tested in the order written. "pg-nb-" ids do not match "pg-n-",
                // because the character after "n" differs.
                while (i < array.length()) {
                    val obj = array.getString(i)
                    when {
                        obj.startsWith("pg-i-") -> {
                            val one = obj.replace("pg-i-", "")
                            // Entries whose id is empty after the prefix is removed, and entries
                            // with no known prefix, add nothing. Each added entry keeps the full
                            // prefixed string.
                            if (one.isNotEmpty()) {
                                val config = AdConfig(one, 5)
                                (config.extras as Bundle).putString("app_id", "YOUR_APP_ID")
                                itemList.add(ItemEntry(AdFormat.INTERSTITIAL, obj, config))
                            }
                        }
                        obj.startsWith("pg-v-") -> {
                            val two = obj.replace("pg-v-", "")
                            if (two.isNotEmpty()) {
                                val config = AdConfig(two, 5)
                                (config.extras as Bundle).putString("app_id", "YOUR_APP_ID")
                                itemList.add(ItemEntry(AdFormat.VIDEO, obj, config))
                            }
                        }
                        obj.startsWith("pg-o-") -> {
                            val three = obj.replace("pg-o-", "")
                            if (three.isNotEmpty()) {
                                val config = AdConfig(three, 5)
                                (config.extras as Bundle).putString("app_id", "YOUR_APP_ID")
                                itemList.add(ItemEntry(AdFormat.OPEN, obj, config))
                            }
                        }
                        obj.startsWith("pg-b-") -> {
                            val four = obj.replace("pg-b-", "")
                            if (four.isNotEmpty()) {
                                val config = AdConfig(four, 5)
                                (config.extras as Bundle).putString("app_id", "YOUR_APP_ID")
                                itemList.add(ItemEntry(AdFormat.BANNER, obj, config))
                            }
                        }
                        obj.startsWith("pg-n-") -> {
                            val id = layout.layoutId
                            val five = obj.replace("pg-n-", "")
                            if (five.isNotEmpty()) {
                                val config = AdConfig(five, 5)
                                (config.extras as Bundle).putString("app_id", "YOUR_APP_ID")
                                // Only the two native formats read the layout, and a layout id of
                                // 0 is left out of the extras.
                                if (id != 0) {
                                    (config.extras as Bundle).putInt("layout_id", id)
                                }
                                itemList.add(ItemEntry(AdFormat.NATIVE, obj, config))
                            }
                        }
                        obj.startsWith("pg-nb-") -> {
                            val id = layout.layoutId
                            val six = obj.replace("pg-nb-", "")
                            if (six.isNotEmpty()) {
                                val config = AdConfig(six, 5)
                                (config.extras as Bundle).putString("app_id", "YOUR_APP_ID")
                                if (id != 0) {
                                    (config.extras as Bundle).putInt("layout_id", id)
                                }
                                itemList.add(ItemEntry(AdFormat.NATIVE_BANNER, obj, config))
                            }
                        }
                    }
                    ++i
                }
            } catch (e: JSONException) {
                // A JSON error stops parsing at that point, and entries added before it stay in
                // itemList.
                e.printStackTrace()
            }
        }
    }
}
