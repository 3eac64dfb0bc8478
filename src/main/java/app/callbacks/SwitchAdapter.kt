/*
 * Implements many single-method callback interfaces in one class. x changes behaviour only in
 * fromBundle and invoke; every other callback acts the same for all x. The secondary constructors
 * keep nothing but a kind number. The companion holds static helpers for level mapping, string
 * building, tracing and warnings.
 */
package app.callbacks

import analytics.AnalyticsListener
import analytics.Texts
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import checks.Assertions
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener
import crashmodel.BinaryImage
import crashmodel.ReportEncoding
import crashreport.ReportJson
import drm.SessionManager
import failures.FailureSource
import functions.Mapper
import mediacommon.Bundleable
import mediacommon.MediaItem
import mediacommon.PlayerListener
import mediacommon.Rating
import mediacommon.ThumbRating
import mediautil.ListenerSet
import mediautil.Logger
import models.Entry
import queue.WorkQueue
import source.LoadEventInfo
import source.MediaLoadData
import support.Callback
import tracing.Tracer
import versions.VersionExtractor

class SwitchAdapter(val x: Int) :
    ListenerSet.Event<Any>,
    OnAdInspectorClosedListener,
    SessionManager.SessionReference,
    FailureSource.Listener,
    Callback,
    WorkQueue.Finisher,
    ReportJson.ObjectParser,
    Mapper,
    VersionExtractor,
    Bundleable.Creator {

    /**
     * These constructors store only a kind: 4 here, then 7, 5 and 3 below, or the given kind in
     * the three-argument form.
     */
    constructor(eventTime: AnalyticsListener.EventTime?) : this(4)

    constructor(eventTime: AnalyticsListener.EventTime?, value: Int, kind: Int) : this(kind)

    constructor(
        eventTime: AnalyticsListener.EventTime?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?
    ) : this(7)

    constructor(eventTime: AnalyticsListener.EventTime?, name: String?, first: Long, second: Long) : this(5)

    constructor(eventTime: AnalyticsListener.EventTime?, flag: Boolean) : this(3)

    override fun onAdInspectorClosed(adInspectorError: AdInspectorError?) {
        // Closing the ad inspector needs no handling.
    }

    override fun onFailure(e: Exception) {}

    override fun release() {}

    /**
     * x = 18 rebuilds a LiveConfiguration, with each missing key falling back to the literal
     * default shown; any other x restores a ThumbRating.
     */
    override fun fromBundle(bundle: Bundle): Bundleable = when (x) {
        18 -> MediaItem.LiveConfiguration(
            bundle.getLong(MediaItem.LiveConfiguration.FIELD_TARGET_OFFSET_MS, -9223372036854775807L),
            bundle.getLong(MediaItem.LiveConfiguration.FIELD_MIN_OFFSET_MS, -9223372036854775807L),
            bundle.getLong(MediaItem.LiveConfiguration.FIELD_MAX_OFFSET_MS, -9223372036854775807L),
            bundle.getFloat(MediaItem.LiveConfiguration.FIELD_MIN_PLAYBACK_SPEED, -3.4028235E38f),
            bundle.getFloat(MediaItem.LiveConfiguration.FIELD_MAX_PLAYBACK_SPEED, -3.4028235E38f)
        )
        else -> {
            val fromBundle = Rating.FIELD_RATING_TYPE
            // Only thumb ratings (type 3) are restored here.
            Assertions.checkArgument(bundle.getInt(fromBundle, -1) == 3)
            val fromBundle2 = ThumbRating.FIELD_RATED
            // An unrated bundle gives the no-argument ThumbRating, and only a rated one reads the
            // thumbs-up flag, which defaults to false.
            if (bundle.getBoolean(fromBundle2, false)) {
                ThumbRating(bundle.getBoolean(ThumbRating.FIELD_IS_THUMBS_UP, false))
            } else {
                ThumbRating()
            }
        }
    }

    override fun apply(obj: Any?): Any? {
        // This is an identity map that only checks obj is an Entry or null; any other type throws
        // ClassCastException.
        return obj as Entry?
    }

    override fun handleFinish(item: WorkQueue.Item, queue: WorkQueue) {
        item.complete()
    }

    /**
     * This only checks the listener's type: x = 0 needs a PlayerListener, any other x an
     * AnalyticsListener.
     */
    override fun invoke(obj: Any) {
        when (x) {
            0 -> obj as PlayerListener
            else -> obj as AnalyticsListener
        }
    }

    /**
     * Reads one JSON object into a BinaryImage and skips unknown names. uuid is optional and is
     * Base64 text decoded with flag 2 (NO_WRAP) and read as UTF-8; baseAddress, size and name are
     * required.
     */
    override fun readFromJson(jsonReader: JsonReader): Any {
        jsonReader.beginObject()
        var baseAddress: Long? = null
        var size: Long? = null
        var name: String? = null
        var uuid: String? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "name" -> {
                    name = jsonReader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "size" -> size = jsonReader.nextLong()
                "uuid" -> uuid = String(Base64.decode(jsonReader.nextString(), 2), ReportEncoding.UTF_8)
                "baseAddress" -> baseAddress = jsonReader.nextLong()
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // The names of the missing fields are collected in order; for example, a missing
        // baseAddress and size give "Missing required properties: baseAddress size".
        var missing = if (baseAddress == null) " baseAddress" else ""
        if (size == null) {
            missing = missing.plus(" size")
        }
        if (name == null) {
            missing = Texts.join(missing, " name")
        }
        if (missing.isEmpty()) {
            return BinaryImage(name, uuid, baseAddress!!, size!!)
        }
        throw IllegalStateException("Missing required properties:$missing")
    }

    override fun getMinSdkString(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        // ApplicationInfo has minSdkVersion only from API 24, so older devices or a null info give
        // an empty string.
        return if (applicationInfo == null || Build.VERSION.SDK_INT < 24) "" else applicationInfo.minSdkVersion.toString()
    }

    companion object {
        /**
         * Maps 1..4 to 0..3 and 5..11 to 7..13, skipping 4..6, so 5 gives 7; any other input
         * throws NullPointerException.
         */
        @JvmStatic
        fun mapLevel(v: Int): Int {
            val ad_json: Int
            if (v == 1) {
                ad_json = 0
            } else if (v == 2) {
                ad_json = 1
            } else if (v == 3) {
                ad_json = 2
            } else if (v == 4) {
                ad_json = 3
            } else if (v == 5) {
                ad_json = 7
            } else if (v == 6) {
                ad_json = 8
            } else if (v == 7) {
                ad_json = 9
            } else if (v == 8) {
                ad_json = 10
            } else if (v == 9) {
                ad_json = 11
            } else if (v == 10) {
                ad_json = 12
            } else if (v == 11) {
                ad_json = 13
            } else {
                throw NullPointerException()
            }
            return ad_json
        }

        /**
         * The context comes first, so appendLong(5, "id=") gives "id=5".
         */
        @JvmStatic
        fun appendLong(v: Long, context: String): String {
            return StringBuilder(context).append(v).toString()
        }

        /**
         * Returns the builder rather than a string, and a null part appears as "null".
         */
        @JvmStatic
        fun concatPair(context: String?, v: String?): StringBuilder {
            return StringBuilder().append(context).append(v)
        }

        @JvmStatic
        fun logMessage(message: String?) {
            Tracer.getInstance()
            Tracer.trace(message)
        }

        /**
         * Both warning helpers log the prefix followed by the second value, with the tag passed
         * last.
         */
        @JvmStatic
        fun logWithIndex(v: Int, prefix: String, tag: String?) {
            Logger.warn(tag, StringBuilder(prefix).append(v).toString())
        }

        @JvmStatic
        fun logTagged(prefix: String, suffix: String?, tag: String?) {
            Logger.warn(tag, StringBuilder(prefix).append(suffix).toString())
        }
    }
}
