/*
 * Declares what a layout item must provide: width, height, a settable minimum width and several
 * other int, float and boolean accessors. It extends Parcelable, so implementations can be written
 * to a Parcel.
 */
package flexbox;

import android.os.Parcelable;

public interface FlexItem extends Parcelable {
    int A0();

    int Q();

    int T();

    void X(int i);

    float Z();

    float d0();

    int getHeight();

    int getWidth();

    int j0();

    int l0();

    boolean o0();

    int s0();

    void setMinWidth(int i);

    int t();

    float u();

    int w();

    int x();
}
