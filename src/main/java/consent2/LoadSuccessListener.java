package consent2;

import androidx.annotation.RecentlyNonNull;

public interface LoadSuccessListener {
    void onConsentFormLoadSuccess(@RecentlyNonNull ConsentForm consentForm);
}
