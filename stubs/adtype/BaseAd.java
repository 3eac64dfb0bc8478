// Stand-in for the ad mediation library's base ad type.
package adtype;

import android.app.Activity;

public abstract class BaseAd {
    public abstract void destroy(Activity activity);
}
