package app.sessions

import android.util.Log

/** Suspend lambda that logs a failed remote config fetch. */
class LogFetchErrorContinuation(
    kind: Int, completion: ka.e_2<*>?,
) : ma.g_2(kind, completion), Function2<Any?, Any?, Any?> {

    override fun f(value: Any?, completion: ka.e_2<*>): ka.e_2<Unit> {
        val lambda = LogFetchErrorContinuation(2, completion)
        lambda.message = value
        @Suppress("UNCHECKED_CAST")
        return lambda as ka.e_2<Unit>
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (f(o as String?, o1 as ka.e_2<*>) as LogFetchErrorContinuation).k(Unit)
    }

    @JvmField
    var message: Any? = null

    override fun k(o: Any?): Any? {
        fa.g_2.b(o)
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + (message as String?))
        return Unit
    }
}

/** Saved state of a suspended [RemoteSettings.updateSettings] call. */
class UpdateSettingsContinuation(@JvmField val owner: RemoteSettings, completion: ma.c_2?) : ma.c_2(completion) {
    @JvmField
    var settings: Any? = null

    @JvmField
    var lock: Oa.a_2? = null

    override fun k(value: Any?): Any? {
        result = value
        label = label or Int.MIN_VALUE
        return owner.updateSettings(this)
    }

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0
}
