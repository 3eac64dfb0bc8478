/*
 * Implements four unrelated callbacks on one receiver and payload pair, each method casting both
 * fields to its own types. provide fetches a request through a session's backend, onCancel ends an
 * animator, b hands an ad response to a result dispatcher, and create builds a component inside a
 * trace section named by the receiver. Only the method matching how an instance was built can run;
 * the others fail at their casts.
 */
package app.weldavel

import components.ComponentSpec
import components.DependencyContainer
import components.InstanceFactory

import android.animation.Animator
import android.os.Trace
import android.util.Log

import androidx.fragment.app.P_2

import com.my.target.K_2
import com.my.target.X_2

import requests.Request

import adnet.AdErrorCode
import adnet.AdResponse
import adnet.AdResponseBase

import adresults.ResultDispatcher

import coreos.CancelSignal
import engine.Session
import supply.ValueSource

class FragmentTransitionHandler(val receiver: Any?, val payload: Any?) : InstanceFactory, CancelSignal.CancelListener, ValueSource.Provider, X_2.b_2 {
    override fun provide(): Any? {
        return (receiver as Session).backend.fetch(payload as Request?)
    }

    override fun onCancel() {
        val operation = payload as P_2.b_2
        (receiver as Animator).end()
        if (Log.isLoggable("FragmentManager", 2)) {
            operation.toString()
        }
    }

    override fun b(responseBase: AdResponseBase?, adErrorCode: AdErrorCode?) {
        val response = responseBase as AdResponse?
        val callback = payload as K_2.a_2?
        (receiver as ResultDispatcher).deliver(response, adErrorCode, callback)
    }

    override fun create(container: DependencyContainer?): Any? {
        val name = receiver as String
        val component = payload as ComponentSpec

        // endSection runs in finally, so the trace section closes even when the factory throws,
        // and the exception still propagates.
        val instance = try {
            Trace.beginSection(name)
            component.factory.create(container)
        } finally {
            Trace.endSection()
        }
        return instance
    }
}
