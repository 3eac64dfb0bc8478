package app.fenmevik;

import analytics.PlaybackListener;
import billing.BillingCallback;
import app.callbacks.ActionCallback;
import codec.CodecInfo;
import codec.CodecSelector;
import collect.FrozenList;
import components.ComponentResolver;
import components.InstanceFactory;
import fileinfo.FileInfoDialog;
import json.JsonParsing;
import listeners.ListenerGroup;
import listeners.Sink;
import media.MediaEntry;
import media.PercentRating;
import media.RatingBase;
import media.Restorable;
import media.TrackOverride;
import media.TrackSet;
import messages.MessageHandler;
import playback.RenderHost;
import primitives.IntLists;
import report.FilePayload;
import subtitle.ParsedSubtitle;
import subtitle.SubtitleReader;
import transition.Step;
import util.Checks;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;

import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.play_billing.zzby;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.inmobi.media.ub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class MathUtil implements FileInfoDialog.SelectionListener, ListenerGroup.Event, CodecSelector.Scorer, Sink,
        MessageHandler, Step.Notifier, JsonParsing.ObjectReader, BillingCallback, Restorable.Factory, InstanceFactory {
    // Selects which of the shared callback behaviours this instance performs.
    public final int type;

    public MathUtil(int i) {
        type = i;
    }

    public static ParsedSubtitle parseAll(SubtitleReader reader, byte[] data, int length) {
        FrozenList.EmptyIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
        FrozenList.Builder builder = new FrozenList.Builder<>();
        reader.parse(data, 0, length, new ActionCallback(builder, 7));
        return new ParsedSubtitle(builder.build());
    }

    public static float rescale(float value, float offset, float scale, float base) {
        return (value - offset) * scale + base;
    }

    public static int varintSizePlus(int value, int first, int second) {
        return zzby.zzw(value) + first + second;
    }

    public static Object getFromEnd(ArrayList list, int offset) {
        return list.get(list.size() - offset);
    }

    public static String appendAndBuild(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder buildWithInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder buildWithLong(String prefix, String suffix, long value) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void putPair(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    public static void putTimestamp(DefaultClock clock, Bundle bundle, String key) {
        clock.getClass();
        bundle.putLong(key, System.currentTimeMillis());
    }

    @Override
    public int score(Object o) {
        return ((CodecInfo) o).name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public void accept(Object o) {
        ((RenderHost.Entry) o).target.release();
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        reader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (!name.equals("filename")) {
                if (!name.equals("contents")) {
                    reader.skipValue();
                    continue;
                }
                contents = Base64.decode(reader.nextString(), 2);
                if (contents == null) {
                    throw new NullPointerException("Null contents");
                }
                continue;
            }
            filename = reader.nextString();
            if (filename == null) {
                throw new NullPointerException("Null filename");
            }
        }
        reader.endObject();
        String missing;
        if (filename == null) {
            missing = " filename";
        } else {
            missing = "";
        }
        if (contents == null) {
            missing = missing.concat(" contents");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new FilePayload(filename, contents);
    }

    @Override
    public void onSelected(String value) {
        DebugAdActivity.ConstantsHolder constantsHolder = DebugAdActivity.constantsHolder;
    }

    @Override
    public Restorable fromBundle(Bundle bundle) {
        switch (type) {
            case 23:
                {
                    Uri uri = (Uri) bundle.getParcelable(MediaEntry.Source.FIELD_URI);
                    uri.getClass();
                    MediaEntry.Source.Builder builder = new MediaEntry.Source.Builder();
                    builder.uri = uri;
                    return new MediaEntry.Source(builder);
                }
            case 24:
                {
                    Checks.checkArgument(bundle.getInt(RatingBase.FIELD_TYPE, -1) == 1);
                    float percent = bundle.getFloat(PercentRating.FIELD_PERCENT, -1.0F);
                    return percent == -1.0F ? new PercentRating() : new PercentRating(percent);
                }
            default:
                {
                    Bundle groupBundle = bundle.getBundle(TrackOverride.FIELD_GROUP);
                    groupBundle.getClass();
                    TrackSet group = (TrackSet) TrackSet.CREATOR.fromBundle(groupBundle);
                    int[] tracks = bundle.getIntArray(TrackOverride.FIELD_TRACKS);
                    tracks.getClass();
                    return new TrackOverride(group,
                            tracks.length == 0 ? Collections.emptyList()
                            : new IntLists.ArrayView(tracks, 0, tracks.length));
                }
        }
    }

    @Override
    public void onBillingResult(com.android.billingclient.api.a_2 result, List list) {
        ub.a(result, list);
    }

    @Override
    public Object create(ComponentResolver resolver) {
        return FirebaseSessionsRegistrar.a(resolver);
    }

    @Override
    public void dispatch(Step.Listener listener, Step step) {
        listener.onStep(step);
    }

    @Override
    public void invoke(Object o) {
        PlaybackListener listener = (PlaybackListener) o;
        switch (type) {
            case 3:
                {
                    listener.getClass();
                    return;
                }
            case 4:
                {
                    listener.getClass();
                    return;
                }
            case 5:
                {
                    listener.getClass();
                    return;
                }
            case 6:
                {
                    listener.getClass();
                    return;
                }
            case 7:
                {
                    listener.getClass();
                    return;
                }
            default:
                {
                    listener.getClass();
                    return;
                }
        }
    }

    public MathUtil(int i, long time, PlaybackListener.EventTime eventTime) {
        type = 4;
    }

    public MathUtil(PlaybackListener.EventTime eventTime, int i, long first, long second) {
        type = 7;
    }

    public MathUtil(PlaybackListener.EventTime eventTime, Object o, int i) {
        type = i;
    }

    public MathUtil(PlaybackListener.EventTime eventTime, boolean flag, int i) {
        type = 3;
    }
}
