/*
 * Dispatches on an integer kind to one of many unrelated actions, casting target and argument to
 * whatever that kind expects. Nothing checks the pairing at construction, so a mismatched target
 * or argument fails with ClassCastException only when run() executes. Kind 0 acquires a session
 * for a preacquired reference that ShareJob kind 0 later releases. Kinds 1, 2 and 5 install a
 * provider at most once, report a task failure and advance a serial runner.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.P_2

import adnet.LinkOpener
import adnet.LinkResolver

import app.list.AppSelectFragment

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.E1_2
import com.inmobi.media.F0_2
import com.inmobi.media.Hd
import com.inmobi.media.R1_2
import com.inmobi.media.S0_2
import com.inmobi.media.U3_2
import com.inmobi.media.V8_2
import com.inmobi.media.Xe
import com.inmobi.media.Yd
import com.inmobi.media.c8_2
import com.inmobi.media.c9_2
import com.inmobi.media.ec
import com.inmobi.media.m6
import com.inmobi.media.se
import com.inmobi.media.v6_2
import com.inmobi.media.we
import com.inmobi.media.z6_2

import components.DeferredProvider
import executors.ExecutorTask
import inject.ValueProvider
import media.TrackFormat
import queues.SerialRunner

import kotlin.jvm.internal.r_2

class ActionRunnable (val kind : Int, val target : Any?, val argument : Any?) : Runnable
{
    // Builds kind 21, which falls to the else branch; the middle parameter is dropped and only ref
    // is kept as the argument.
    constructor(fragment : AppSelectFragment, ignored : r_2, ref : r_2) : this(21, fragment, ref)


    override fun run() {
        when(kind)
        {


            0 ->
            {
                val inst = target as SessionManager.PreacquiredReference
                val invoker = inst.outer
                // A session is acquired only while prepareCount is non-zero and the reference has
                // not been released; otherwise session stays unset, which ShareJob kind 0 allows
                // for by checking session for null before releasing.
                if (invoker.prepareCount != 0) {
                    if (!inst.released) {
                        val looper = invoker.playbackLooper!!
                        inst.session = invoker.acquireSession(looper, inst.eventDispatcher, argument as TrackFormat?, false)
                        invoker.preacquiredReferences.add(inst)
                    }
                }
            }
            1 ->
            {
                val inst = target as DeferredProvider


                val provider = argument as ValueProvider
                // The delegate may be set once: a second call finds it no longer EMPTY and throws
                // before touching pendingHandler.
                if (inst.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }

                // Reading and clearing pendingHandler and installing the provider happen as one
                // step under the lock on inst; the taken handler is then called after the lock is
                // released.
                val handler = synchronized(inst)
                {
                    val temp = inst.pendingHandler
                    inst.pendingHandler = null
                    inst.delegate = provider
                    temp
                }

                handler.handle(provider)

            }
            2 ->
            {
                val runnable = target as Runnable
                // A failure is first reported to the task's outer handleFailure, then rethrown so
                // whoever runs this still sees it.
                try{

                    runnable.run()
                }
                catch(exception : Exception)
                {
                    (argument as ExecutorTask).outer.handleFailure(exception)
                    throw exception
                }

            }
            3 ->
            {
                (target as ComponentActivity).addObserverForBackInvoker(argument as OnBackPressedDispatcher)
            }
            4 ->
            {
                target as P_2


                (argument as P_2.a_2).let {
                    // The same entry is removed from both b and c.
                    target.b.remove(it)
                    target.c.remove(it)
                }
            }
            5 ->
            {
                argument as Runnable
                target as SerialRunner.Step
                // scheduleNext runs in finally, so the serial chain moves on to its next step even
                // when this step throws; the exception still propagates.
                try {
                    argument.run()
                } finally {
                    target.scheduleNext()
                }
            }
            // Kinds 6 to 19 only forward target and argument, cast to nullable types, to static
            // helpers; a null passes the cast unchanged.
            6 ->
            {
                E1_2.b(target as E1_2?,  argument as AdMetaInfo?);
            }
            7 ->
            {
                Hd.a(target as Intent?, argument as Context?);
            }
            8 ->
            {
                R1_2.z(target as R1_2?,  argument as AdMetaInfo?);
            }
            9 ->
            {
                S0_2.a(target as Context?,  argument as S0_2?);
            }
            10 ->
            {
                U3_2.a(target as Int?,  argument as Context?);
            }
            11 ->
            {
                V8_2.C(target as V8_2?,  argument as AdMetaInfo?);
            }
            12 ->
            {
                c8_2.a(target as c8_2?, argument as Xe?);
            }
            13 ->
            {
                ec.b(target as ec?,  argument as String?);
            }
            14 ->
            {
                m6.a(target as m6?,  argument as F0_2?);
            }
            15 ->
            {
                se.a(target as se?, argument);
            }
            16 ->
            {
                v6_2.b(target as v6_2?,  argument as String?);
            }
            17 ->
            {
                we.a(target as we?,  argument as Yd?);
            }
            18 ->
            {
                we.a(target as we?,  argument as InMobiAdRequestStatus?);
            }
            19 ->
            {
                z6_2.a(target as z6_2?, argument as c9_2?);
            }
            20 ->
            {
                val placement : String? = LinkResolver.resolve(
                    target as String?,
                    true
                )

                // Nothing is opened when the resolver returns null for the target string.
                placement?.let {
                    LinkOpener().open(argument as Context?, placement, null, null)
                }

            }
            else ->
            {
                val fragment = target as AppSelectFragment
                val ref = argument as r_2
                try
                {
                    // Any Exception thrown by onDataLoaded is discarded and run() returns
                    // normally.
                    fragment.onDataLoaded(ref.a)
                }
                catch(exception : Exception)
                {
                }
            }
        }

    }
}
