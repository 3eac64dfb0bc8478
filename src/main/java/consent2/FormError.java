package consent2;


public final class FormError {
    public final String message;

    public FormError(String str) {
        this.message = str;
    }
}
