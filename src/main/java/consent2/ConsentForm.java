package consent2;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

public interface ConsentForm {

    public interface ConsentFormCallback {
        void onFormLoaded(FormError formError);
    }

    void show(@RecentlyNonNull Activity activity, @RecentlyNonNull ConsentFormCallback consentFormCallback);
}
