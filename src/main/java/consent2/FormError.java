package consent2;

import androidx.annotation.RecentlyNonNull;

public final class FormError {
    public final String message;

    public FormError(@RecentlyNonNull String str) {
        this.message = str;
    }
}
