/*
 * Runs one of seven deferred jobs selected by kind, casting target, arg1 and arg2 differently in
 * each branch. Kind 0 reports a discarded upstream load, 1 writes a log entry, and 2 runs a
 * TaskCallable and chains its task into a TaskCompletionSource. Kinds 3 to 5 pass their arguments
 * to static helpers. Any other kind requests every service stat URL over HTTP and reports failures
 * to a StatReporter.
 */
package app.callbacks

import adsdk.HttpClient
import adsdk.InternetHandler
import adsdk.ServiceStat
import adsdk.StatReporter
import android.content.Context
import android.util.Pair
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.media.Fa_2
import com.inmobi.media.ec
import com.inmobi.media.v6_2
import com.inmobi.media.za_2
import lambdas.Action
import app.logging.LogWriter
import source.MediaLoadData
import source.MediaSource
import tasking.TaskCallable
import java.util.ArrayList
import java.util.concurrent.Executor

class StatsRunnable(
    val target: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val defaultProvider = (target as SourceList.ForwardingListener).owner
                val part = defaultProvider.eventHandler
                val mediaRequest = (arg1 as Pair<*, *>).first as Int

                // Unlike the matching branch elsewhere, the ResultEntry here may be null.
                val requestInfo = (arg1 as Pair<*, *>).second as MediaSource.ResultEntry?
                val fileName = arg2 as MediaLoadData?
                val index = mediaRequest
                part.onUpstreamDiscarded(index, requestInfo, fileName)
            }
            1 -> {
                val fileName = arg1 as String
                val content = arg2 as String?
                val tag = target as String
                // The order is target as tag, arg1 as file name, then arg2 as optional content.
                LogWriter.writeLog(tag, fileName, content)
            }
            2 -> {
                val task = target as TaskCallable
                val executor = arg1 as Executor?
                val uploadTask = arg2 as TaskCompletionSource<*>
                try {
                    // If call() throws, or returns null so that !! throws NullPointerException,
                    // the catch below hands the exception to uploadTask.a.q.
                    val extractSuccess = task.call() as Task<*>?
                    val taskWrapper = CallbackAdapter(uploadTask, 8)
                    // The returned task's outcome is forwarded to uploadTask through a
                    // CallbackAdapter of kind 8, running on the given executor, which may be null.
                    extractSuccess!!.g(executor, taskWrapper)
                } catch (e: Exception) {
                    uploadTask.a.q(e)
                }
            }
            3 -> {
                val info3 = arg1 as Fa_2
                val error = arg2 as za_2
                Fa_2.a(target as Action, info3, error)
            }
            4 -> {
                val info2 = arg1 as v6_2
                val url = arg2 as String
                val callback = target as ec
                v6_2.a(callback, info2, url)
            }
            5 -> {
                val msg = arg1 as String?
                val loc = arg2 as String?
                val logWriter = target as v6_2
                v6_2.e(logWriter, msg, loc)
            }
            else -> {
                // One HttpClient is reused for every stat in the list.
                val statsHelper = HttpClient()
                for (stat in target as ArrayList<ServiceStat>) {
                    InternetHandler.prepare(stat)
                    val url = InternetHandler.getValidUrl(stat.statUrl, stat.needDecode)
                    val callback = arg1 as StatReporter?
                    if (url == null) {
                        // A stat with no valid URL is reported with code 9000 and skipped, so the
                        // remaining stats still run. The callback must be non-null whenever a
                        // report is made, or !! throws.
                        callback!!.report(
                            0, 9000,
                            "getValidUrl is null for statType=${stat.statType}, needDecode=${stat.needDecode}, statUrl=${stat.statUrl}"
                        )
                        continue
                    }
                    val response =
                        statsHelper.request((arg2 as Context).applicationContext, url, null, null)
                    // Any status other than 200 is reported with the same 9000 code, and the loop
                    // then moves on to the next stat.
                    if (response.code != 200) {
                        callback!!.report(
                            0,
                            9000,
                            "responseCode=${response.code}, statType=${stat.statType}, needDecode=${stat.needDecode}, statUrl=${stat.statUrl}"
                        )
                    }
                }
            }

        }
    }
}
