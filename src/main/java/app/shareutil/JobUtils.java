package app.shareutil;

import android.app.job.JobInfo;
import android.icu.util.TimeZone;
import android.net.Uri;

import com.google.android.gms.internal.consent_sdk.zzdb;

import java.util.Spliterator;
import java.util.Spliterators;

public final class JobUtils {

    /**
     * Wrapper for creating a new TriggerContentUri.
     *
     * @param uri the content URI to trigger on
     *
     * @param flags the flags to trigger (FLAG_NOTIFY_FOR_DESCENDENTS/FLAG_NOTIFY_FOR_DESCENDANTS or 0).
     *
     * @return a new TriggerContentUri instance
     */
    public static JobInfo.TriggerContentUri newTriggerUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    /**
     * Wrapper for getting a UTC TimeZone instance.
     *
     * @return a TimeZone instance representing UTC
     */
    public static TimeZone utcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    /**
     * Wrapper for creating a Spliterator from a collection.
     *
     * @param collection the collection to create the Spliterator from
     *
     * @return a new Spliterator instance
     */
    public static Spliterator spliteratorOf(zzdb collection) {
        return Spliterators.spliterator(
                collection,
                Spliterator.ORDERED |
                        Spliterator.NONNULL |
                        Spliterator.IMMUTABLE
        );
    }
}
