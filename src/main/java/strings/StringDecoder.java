/*
 * Static-only utility: the private constructor blocks instances. Both decode and b ignore key and
 * return data as it is.
 */
package strings;

/**
 * The project's string decoder. The code hides some of its strings and resources behind calls to it;
 * they are not decoded here: each call gives back its data unchanged.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String data, String key) {
        return data;
    }

    public static String b(String data, String key) {
        return data;
    }
}
