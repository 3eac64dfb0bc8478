/*
 * Runs the app's start-up once on the main thread. It sets the shared application context, clamps
 * config.level, installs the crash handler, queues a startup task, makes sure a default Firebase
 * app exists, and stores the tag only in the main process. It then enables the analytics listener
 * and error reporting. Order matters: the context is set first because every later step reads it
 * through AppContextHolder.currentContext().
 */
package app.util2

import app.core.AppContextHolder
import app.core.ProcessInfoHolder
import app.dispatch2.StartupTask
import app.install.Installer
import app.logging.CrashHandler
import app.logging.LogManager
import app.logging.LogWriter
import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import tracking.Analytics
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

/** The app's start-up (moved here from Utils.kt's companion, whose other members stay out of the build). */
object AppInit {
        @JvmStatic
        fun initApp(app: App, config: Installer.Config, listener: Analytics.Listener, logMarker: LogWriter.Marker, tag: String): Unit {
            // A call from any other thread throws before any state is touched.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw RuntimeException("only main thread call this init task")
            }
            // Must come before every other step, since they all fetch the context through
            // currentContext().
            AppContextHolder.context = app.applicationContext
            AppContextHolder.currentContext()

            val installer = Installer.getInstance()
            // A negative level is raised to 0.
            if (config.level < 0) {
                config.level = 0
            }

            val context = AppContextHolder.currentContext()
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            // The check keeps repeated calls from wrapping the handler more than once.
            if (handler !is CrashHandler) {
                // CrashHandler receives the previous default handler, which may be null when none
                // was set before.
                Thread.setDefaultUncaughtExceptionHandler(CrashHandler(handler))
            }

            // The task runs on the log executor's thread, so initApp does not wait for it.
            LogManager.writeExecutor.execute(StartupTask(context, 2))

            try {
                // getInstance throws IllegalStateException when no default FirebaseApp exists, and
                // only then is initializeApp tried. An app that already exists is reused, and a
                // failed initialization is only printed, so start-up continues.
                FirebaseApp.getInstance()
            } catch (e: java.lang.IllegalStateException) {
                try {
                    FirebaseApp.initializeApp(AppContextHolder.currentContext())
                } catch (initError: Throwable) {
                    e.printStackTrace()
                }
            }

            //获取pkgname
            val pkgname = AppContextHolder.currentContext().packageName
            // Ends as the current process's name, or as "" when neither lookup below finds one.
            var topActivity: String? = ""
            // name of the process with the current pid, falling back to /proc/<pid>/cmdline
            val mActivityManager = (AppContextHolder.currentContext()
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)
            val procList = mActivityManager?.runningAppProcesses
            var isFind = false
            if (null != procList && procList.isNotEmpty()) {
                for (process in procList) {
                    if (null == process) {
                        continue
                    }
                    // Matching on the own pid picks this process out of the app's running
                    // processes.
                    if (process.pid == android.os.Process.myPid()) {
                        topActivity = process.processName
                        isFind = true
                        break
                    }
                }
            }
            if (!isFind) {
                try {
                    val file = File("/proc/" + android.os.Process.myPid() + "/" + "cmdline")
                    val mBufferedReader = BufferedReader(FileReader(file))
                    topActivity = mBufferedReader.readLine()
                    mBufferedReader.close()
                    if (topActivity != null) {
                        topActivity = topActivity.trim { it <= ' ' }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    topActivity = null
                }
                // An empty file or a failed read leaves null here, which becomes "" and never
                // equals the package name.
                if (topActivity == null) {
                    topActivity = ""
                }
            }
            // packageTag is set only in the process whose name equals the package name. If the
            // lookup fails, the name is "" and never matches.
            if (pkgname == topActivity) {
                ProcessInfoHolder.packageTag = tag
                AppContextHolder.scope.launch {
                }
            }

            // The listener is enabled before it is published to Analytics. A failure while
            // publishing it or initializing ErrorReporter is printed, and start-up still returns
            // normally.
            listener.enabled = true
            try {
                Analytics.listener = listener
                ErrorReporter.getInstance().init()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
}
