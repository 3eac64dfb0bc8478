package consent2;

import androidx.annotation.RecentlyNonNull;

public interface LoadFailureListener {
    void onConsentFormLoadFailure(@RecentlyNonNull FormError formError);
}
