package consent2;


public interface LoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm consentForm);
}
