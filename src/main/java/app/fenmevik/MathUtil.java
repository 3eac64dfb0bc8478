package app.fenmevik;

import fileinfo.FileInfoDialog;

import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Small numeric and text helpers, and the no-op selection listener of the debug file-info dialog.
 */
public final class MathUtil implements FileInfoDialog.SelectionListener {
    // Selects which of the shared callback behaviours this instance performs.
    public final int type;

    public MathUtil(int i) {
        type = i;
    }

    public static float rescale(float value, float offset, float scale, float base) {
        return (value - offset) * scale + base;
    }

    public static Object getFromEnd(ArrayList list, int offset) {
        return list.get(list.size() - offset);
    }

    public static String appendAndBuild(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder buildWithInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder buildWithLong(String prefix, String suffix, long value) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void putPair(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    @Override
    public void onSelected(String value) {
        DebugAdActivity.ConstantsHolder constantsHolder = DebugAdActivity.constantsHolder;
    }
}
