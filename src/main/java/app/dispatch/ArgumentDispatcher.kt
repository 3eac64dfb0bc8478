/*
 * Bundles several unrelated callback and factory interfaces into one class, with the
 * constructor-supplied kind choosing the behaviour. fromBundle rebuilds a subtitle config, an ad
 * group or a track bundle from a Bundle. create asks the Firebase registrar classes for a
 * component, and matches tests five integers against two fixed patterns. The insets listener
 * applies the insets as padding, and invoke only checks a listener's type. The companion holds two
 * small static helpers for a StringBuilder and a HashMap.
 */
package app.dispatch

import app.ads.util.ArrayBackedList
import app.components.ComponentLookup
import app.components.InstanceFactory
import app.functions.Mapper
import app.holders.ValueHolder
import app.media.AdSchedule
import app.media.BundleSerializable
import app.media.MediaEntry
import app.media.TrackBundle
import app.media.TrackFormat
import app.media.util.BundleLists
import app.media.util.ListenerRegistry
import app.metadata.TagDecoder
import app.player.PlayerListener
import app.source.LoadData
import app.source.LoadInfo
import app.view.InsetsCompat
import app.view.InsetsListener

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar

import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService

class ArgumentDispatcher(val kind:Int): ListenerRegistry.Event<Any>, InstanceFactory<Any>, Mapper<Any?, Any?>, TagDecoder.FramePredicate, InsetsListener,
    BundleSerializable.Creator<BundleSerializable> {

    /**
     * The secondary constructors ignore their event-time and value arguments and only set kind: 2,
     * 4, 5, or the kind passed in.
     */
    constructor(eventTime: PlayerListener.EventTime, value: Int) : this(2)

    constructor(eventTime: PlayerListener.EventTime, value: Int, other: Int) : this(4)

    constructor(eventTime: PlayerListener.EventTime, loadInfo: LoadInfo, loadData: LoadData) : this(5)

    constructor(eventTime: PlayerListener.EventTime, value: Any?, kind: Int) : this(kind)

    override fun fromBundle(bundle: Bundle): BundleSerializable =
        when (kind) {
            15 -> MediaEntry.SubtitleConfig(MediaEntry.SubtitleConfig.Builder().also {
                // A missing URI throws NullPointerException, so a subtitle bundle without one
                // cannot be restored.
                it.uri = bundle.getParcelable<Uri>(MediaEntry.SubtitleConfig.KEY_URI) !!
                it.mimeType = bundle.getString(MediaEntry.SubtitleConfig.KEY_MIME_TYPE)
                it.language = bundle.getString(MediaEntry.SubtitleConfig.KEY_LANGUAGE)
                // Absent int keys read as 0, and absent string keys read as null.
                it.selectionFlags = bundle.getInt(MediaEntry.SubtitleConfig.KEY_SELECTION_FLAGS)
                it.roleFlags = bundle.getInt(MediaEntry.SubtitleConfig.KEY_ROLE_FLAGS)
                it.label = bundle.getString(MediaEntry.SubtitleConfig.KEY_LABEL)
                it.id = bundle.getString(MediaEntry.SubtitleConfig.KEY_ID)
            })
            // Missing arrays become empty arrays, and missing scalars read as 0 or false.
            14 -> AdSchedule.Group(
                bundle.getLong(AdSchedule.Group.KEY_TIME_US),
                bundle.getInt(AdSchedule.Group.KEY_COUNT),
                bundle.getInt(AdSchedule.Group.KEY_ORIGINAL_COUNT),
                bundle.getIntArray(AdSchedule.Group.KEY_STATES) ?: intArrayOf(),
                bundle.getParcelableArrayList<Uri>(AdSchedule.Group.KEY_URIS)?.toTypedArray() ?: emptyArray(),
                bundle.getLongArray(AdSchedule.Group.KEY_DURATIONS_US) ?: longArrayOf(),
                bundle.getLong(AdSchedule.Group.KEY_CONTENT_RESUME_OFFSET_US),
                bundle.getBoolean(AdSchedule.Group.KEY_SERVER_SIDE_INSERTED)
            )
            else -> {
                val formatBundles = bundle.getParcelableArrayList<Bundle>(TrackBundle.KEY_FORMATS)
                // Without a format list the track bundle gets zero formats rather than failing.
                val formats =
                    if (formatBundles == null) ArrayBackedList.EMPTY as Collection<TrackFormat>
                    else BundleLists.fromBundleList(TrackFormat.CREATOR, formatBundles)
                TrackBundle(
                    bundle.getString(TrackBundle.KEY_ID, ""),
                    formats.toTypedArray()
                )
            }
        }


    /**
     * Unwraps a ValueHolder; any other input type throws ClassCastException.
     */
    override fun apply(input: Any?): Any? = (input as ValueHolder).value


    override fun create(registry: ComponentLookup): Any =
            when (kind) {
                7 -> {
                    AbtRegistrar.a(registry)
                }
                9 -> {
                    // Unlike the other branches, this one ignores registry and only casts the
                    // stored value.
                    ExecutorsRegistrar.b.get() as ScheduledExecutorService
                }
                11 -> {
                    TransportRegistrar.a(registry)
                }
                else -> {
                    FirebaseSessionsRegistrar.d(registry)
                }
            }


    override fun onApplyWindowInsets(v: View, insets: InsetsCompat): InsetsCompat {
        // All four inset sides become the view's padding, and the insets are returned unconsumed.
        insets.impl.getInsets(143).also {
          v.setPadding(it.left, it.top, it.right, it.bottom)
            Log.e("hcq","FeedbackActivity insets bottom = ${it.bottom} top = ${it.top}")
        }
        return insets
    }



    override fun matches(p0: Int, p1: Int, p2: Int, p3: Int, p4: Int): Boolean {
        // Example: (3, 67, 79, 77, 77) matches; (3, 67, 79, 77, 0) does not; (2, 67, 79, 77, 0)
        // does, because p0 == 2 replaces the p4 check.
        return (p1 == 67 && p2 == 79 && p3 == 77 && (p4 == 77 || p0 == 2))
                || (p1 == 77 && p2 == 76 && p3 == 76 && (p4 == 84 || p0 == 2))
    }


    override fun invoke(listener: Any?) {
        // Only the listener's type is checked here.
        listener as PlayerListener
    }

    companion object {

        @JvmStatic
        fun concatWithInt(builder: StringBuilder, num: Int, appendix: String): String {
            builder.append(num)
            builder.append(appendix)
            return builder.toString()
        }


        @JvmStatic
        fun putTwoEntries(
            first: Int,
            map: HashMap<String, in Int>,
            key1: String,
            second: Int,
            key2: String
        ) {
            // If key1 equals key2, the second put overwrites the first, leaving only second.
            map.put(key1, first)
            map.put(key2, second)
        }
    }

}
