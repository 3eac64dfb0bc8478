/*
 * Runs one of several unrelated jobs selected by kind on a single target, cast to the type that
 * kind expects; a mismatch fails with ClassCastException only when run() executes. Kind 0 is the
 * release counterpart of ActionRunnable kind 0 and shares its released flag and the
 * preacquiredReferences list. Kind 5 loads a font, builds a metadata repository from it and
 * reports success or failure to a callback. Kind 13 registers or refreshes an installation and
 * reports the outcome, and kind 14 rebuilds a pending selection list before posting UiJob kind 12
 * to the UI thread.
 */
package app.dispatch2

import android.graphics.Typeface
import android.os.Trace

import androidx.activity.ComponentActivity
import androidx.emoji2.text.l_2
import androidx.emoji2.text.m_2

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity

import app.util.AppHelpers

import com.inmobi.media.Ab
import com.inmobi.media.F_2
import com.inmobi.media.I_2
import com.inmobi.media.K0_2
import com.inmobi.media.M1_2
import com.inmobi.media.O4_2
import com.inmobi.media.S0_2
import com.inmobi.media.ec

import graphics.FontFiles
import graphics.TypefaceFactory
import groups.GroupUtils
import installations.InstallationException
import installations.InstallationsClient
import listutils.ListHelpers
import locking.ProcessLock
import persistence.InstallationEntry
import persistence.InstallationStore
import playback.PlaybackController
import tasks.TaskQueue
import widgets.DeferredUpdate

import java.io.IOException
import java.nio.MappedByteBuffer

class ShareJob(val target : Any?, val kind : Int) : Runnable
{
    override fun run() {
        when(kind)
        {
            0 ->
            {
                val inst = target as SessionManager.PreacquiredReference
                // The released flag makes this idempotent: a second run, or a later ActionRunnable
                // kind 0 on the same reference, does nothing. session is null when acquisition was
                // skipped, so release is called only for an acquired session.
                if (!inst.released) {
                    val session = inst.session
                    if (session != null) {
                        session.release(inst.eventDispatcher)
                    }
                    inst.outer.preacquiredReferences.remove(inst)
                    inst.released = true
                }
            }
            1 ->
            {
                (target as TaskQueue.Entry).execute()
            }
            2 ->
            {
                try {
                    GroupUtils.removeGroup(target as String?)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 ->
            {
                // No further loading is requested once the controller is released.
                if (!(target as PlaybackController).released) {
                    val listener = target.callback
                    listener.onContinueLoading(target)
                }
            }
            4 ->
            {
                try
                {
                    // falls back to the activity's default back handling
                    ComponentActivity.`access$onBackPressed$s1027565324`(target as ComponentActivity)
                }
                catch (exception: IllegalStateException)
                {
                    // Only an exact message match is swallowed; an IllegalStateException with any
                    // other message, or with none, propagates.
                    if(exception.message != "Can not perform this action after onSaveInstanceState")
                        throw exception
                    else{}

                }
                catch(exception: NullPointerException)
                {
                    // The same exact-match rule applies to this NullPointerException.
                    if(exception.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")
                        throw exception
                    else{}

                }
            }
            5 ->
            {
                val fontRequestEmojiCompatConfig = target as l_2.b_2
                val state = fontRequestEmojiCompatConfig.d
                // The job ends at once, without fetching, when h is null; the check holds the lock
                // on d, the same lock used below when calling h.
                synchronized(state) {
                    if (fontRequestEmojiCompatConfig.h == null) {
                        return
                    }
                }
                try {
                    val result = fontRequestEmojiCompatConfig.d()
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        val stateX = fontRequestEmojiCompatConfig.d
                        synchronized(stateX) {

                        }
                    }
                    // Any result code other than 0, including 2, throws here and is caught below,
                    // which reports it through h.a.
                    if (resultCode != 0) {
                        throw RuntimeException(
                            "fetchFonts result is not OK. ($resultCode)"
                        )
                    }
                    // Trace sections nest: the outer one wraps typeface creation and file mapping,
                    // the inner one only repository creation, and each ends in its own finally so
                    // begin and end stay balanced when a step throws.
                    val metadataRepo: m_2 = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface: Typeface? = TypefaceFactory.impl.createFromFonts(
                            fontRequestEmojiCompatConfig.a, arrayOf(
                                result
                            ), 0
                        )
                        val buffer: MappedByteBuffer? =
                            FontFiles.mapFile(fontRequestEmojiCompatConfig.a, result.uri)
                        // Both the typeface and the mapped buffer are required; if either is null
                        // the job fails with this exception.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            m_2(
                                typeface,
                                AppHelpers.readMetadata(buffer)
                            )
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // h is read again under the lock rather than reused from the first check; when
                    // it is null the repository is dropped, and b() still runs afterwards.
                    synchronized(fontRequestEmojiCompatConfig.d) {
                        val callback = fontRequestEmojiCompatConfig.h
                        if (callback != null) {
                            callback.b(metadataRepo)
                        }
                    }
                    fontRequestEmojiCompatConfig.b()
                } catch (t: Throwable) {
                    synchronized(fontRequestEmojiCompatConfig.d) {
                        val callback = fontRequestEmojiCompatConfig.h
                        if (callback != null) {
                            callback.a(t)
                        }
                    }
                    fontRequestEmojiCompatConfig.b()
                }
            }
            6 ->
            {
                // Kinds 6 to 11 only forward the target to static helpers.
                Ab.b(target as Ab?)
            }
            7 ->
            {
                F_2.a(target as I_2?)
            }
            8 ->
            {
                K0_2.b(target as S0_2?)
            }
            9 ->
            {
                M1_2.f(target as M1_2?)
            }
            10 ->
            {
                O4_2.a(target as O4_2?)
            }
            11 ->
            {
                ec.c(target as ec?)
            }
            12 ->
            {
                (target as DeferredUpdate).perform()
            }
            13 ->
            {
                // registers the installation or refreshes its auth token
                val installations = target as InstallationsClient
                // The entry is read while holding both the class-wide LOCK monitor and a lock from
                // ProcessLock; that lock may be null, in which case only the monitor guards the
                // read, and when present it is released in finally even if reading throws.
                val entry: InstallationEntry = synchronized(InstallationsClient.LOCK) {
                    val app = installations.app
                    app.ensureActive()
                    val lock = ProcessLock.acquire(app.context)
                    try {
                        installations.store.readEntry()
                    } finally {
                        if (lock != null) {
                            lock.release()
                        }
                    }
                }
                val updated: InstallationEntry
                try {
                    val status: InstallationStore.Status = entry.registrationStatus()
                    val registerError = InstallationStore.Status.REGISTER_ERROR
                    // Entries with REGISTER_ERROR or UNREGISTERED are registered anew; any other
                    // entry gets a token refresh, and the job returns without persisting or
                    // notifying when needsRefresh says none is needed.
                    if (status == registerError || entry.registrationStatus() == InstallationStore.Status.UNREGISTERED) {
                        updated = installations.registerInstallation(entry)
                    } else {
                        if (!installations.tokenUtils.needsRefresh(entry)) return
                        updated = installations.refreshAuthToken(entry)
                    }
                } catch (e: InstallationException) {
                    // A failed register or refresh is reported and nothing is persisted, so the
                    // stored entry stays as read.
                    installations.notifyFailure(e)
                    return
                }

                // The new entry is persisted before anyone is notified; updateCachedId receives
                // both the old and the new entry.
                installations.persistEntry(updated)
                installations.updateCachedId(entry, updated)
                if (updated.registrationStatus() == InstallationStore.Status.REGISTERED) {
                    installations.setCachedId(updated.installationId)
                }
                // Example: an UNREGISTERED entry that comes back REGISTERED has its id cached and,
                // unless its status field is NOT_GENERATED or ATTEMPT_MIGRATION, reaches
                // notifySuccess; one that comes back REGISTER_ERROR is persisted but reported as a
                // failure.
                if (updated.registrationStatus() == InstallationStore.Status.REGISTER_ERROR) {
                    installations.notifyFailure(InstallationException())
                } else {
                    val updatedStatus: InstallationStore.Status = updated.status
                    if (updatedStatus != InstallationStore.Status.NOT_GENERATED && updatedStatus != InstallationStore.Status.ATTEMPT_MIGRATION) installations.notifySuccess(updated) else installations.notifyFailure(
                        IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.")
                    )
                }
            }
            14 ->
            {
                (target as SearchActivity).mPendingAppItemBeanList!!.clear()
                // The pending list is rebuilt from App.pendingList with every item set to
                // unselected, skipping null elements.
                val otypePendingSize = App.pendingList!!.size
                var appListBeanTemp: AppItemBean?
                for (i in 0 until otypePendingSize) {
                    appListBeanTemp = ListHelpers.elementOrNull(App.pendingList!!, i) as AppItemBean?
                    if (appListBeanTemp != null) {
                        appListBeanTemp.setSelected(false)
                        target.mPendingAppItemBeanList!!.add(appListBeanTemp)
                    }
                }
                var appListBean: AppItemBean?
                val itemSize = App.appItems!!.size
                // Each app item is compared by apkName with every pending item, an
                // items-times-pending loop; for example, pending A and B with app items B and C
                // leaves A unselected and B selected.
                for (i in 0 until itemSize) {
                    appListBean = ListHelpers.elementOrNull(App.appItems!!, i) as AppItemBean?
                    if (appListBean != null) {
                        val pendingSize = target.mPendingAppItemBeanList!!.size
                        for (z in 0 until pendingSize) {
                            appListBeanTemp = ListHelpers.elementOrNull(target.mPendingAppItemBeanList!!, z) as AppItemBean?
                            if (appListBeanTemp != null && appListBean.apkName == appListBeanTemp.apkName) {
                                appListBeanTemp.setSelected(true)
                            }
                        }
                    }
                }
                // All selection changes are made before the UI refresh job is posted.
                target.runOnUiThread(UiJob(target, 12))
            }
            else ->
            {
                // Stopping and clearing b means a repeated run finds it null and does nothing.
                val view = target as com.my.target.a_2
                val pending = view.b
                if (pending != null) {
                    pending.stop(true)
                    view.b = null
                }
            }
        }
    }
}
