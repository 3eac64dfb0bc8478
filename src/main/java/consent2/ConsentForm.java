package consent2;

import android.app.Activity;


public interface ConsentForm {

    public interface ConsentFormCallback {
        void onFormLoaded(FormError formError);
    }

    void show(Activity activity, ConsentFormCallback consentFormCallback);
}
