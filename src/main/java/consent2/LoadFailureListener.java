package consent2;


public interface LoadFailureListener {
    void onConsentFormLoadFailure(FormError formError);
}
