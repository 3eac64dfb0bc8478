/*
 * Converts plain objects to and from JSON by reflection over declared fields, from the class up to
 * Object. toJson writes non-static, non-transient fields that hold a String, Number, Boolean, null
 * or String[]. fromJson builds the object with its no-argument constructor. It then sets every
 * non-static field named in the JSON, converting numbers to the field's type.
 */
package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * JSON of plain data objects (their non-static fields of simple types and String arrays), e.g. an AppItemBean
 * passed between screens in an Intent.
 */
public final class JsonConverter {
    public String toJson(Object value) {
        if (value == null) {
            // A null object gives the JSON text null, not an empty object.
            return "null";
        }
        JSONObject json = new JSONObject();
        try {
            // Subclass fields are written first. A superclass field with the same name replaces
            // that entry in the JSON.
            for (Class<?> type = value.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                        continue;
                    }
                    // setAccessible is what lets private fields be read.
                    field.setAccessible(true);
                    Object fieldValue = field.get(value);
                    if (fieldValue instanceof String[]) {
                        JSONArray array = new JSONArray();
                        for (String item : (String[]) fieldValue) {
                            array.put(item);
                        }
                        json.put(field.getName(), array);
                    } else if (fieldValue == null || fieldValue instanceof String || fieldValue instanceof Number
                            || fieldValue instanceof Boolean) {
                        // Fields of other types, such as lists or nested objects, are left out of
                        // the JSON. fromJson therefore leaves them at whatever the constructor
                        // set.
                        json.put(field.getName(), fieldValue == null ? JSONObject.NULL : fieldValue);
                    }
                }
            }
        } catch (IllegalAccessException | JSONException e) {
            // Reflection and JSON errors are rethrown as an unchecked exception.
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public <T> T fromJson(String text, Class<T> type) {
        try {
            // The type needs a no-argument constructor. Without one, the call fails with the
            // IllegalArgumentException below.
            T value = type.getDeclaredConstructor().newInstance();
            JSONObject json = new JSONObject(text);
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // A field missing from the JSON keeps the value the constructor gave it.
                    // Transient fields are not skipped here.
                    if (Modifier.isStatic(field.getModifiers()) || !json.has(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object raw = json.get(field.getName());
                    Class<?> fieldType = field.getType();
                    // A JSON null clears reference fields but leaves primitives as constructed.
                    // For example, an int field given null keeps its constructor value.
                    if (raw == JSONObject.NULL) {
                        if (!fieldType.isPrimitive()) {
                            field.set(value, null);
                        }
                    } else if (fieldType == String.class) {
                        // Any value goes into a String field as text, so 42 becomes "42".
                        field.set(value, String.valueOf(raw));
                    } else if (fieldType == long.class || fieldType == Long.class) {
                        // Numbers are narrowed to the field's type, so 3.9 into an int field gives
                        // 3. A value that is not a number throws ClassCastException, and the whole
                        // call fails.
                        field.set(value, ((Number) raw).longValue());
                    } else if (fieldType == int.class || fieldType == Integer.class) {
                        field.set(value, ((Number) raw).intValue());
                    } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                        field.set(value, (Boolean) raw);
                    } else if (fieldType == double.class || fieldType == Double.class) {
                        field.set(value, ((Number) raw).doubleValue());
                    } else if (fieldType == String[].class) {
                        JSONArray array = (JSONArray) raw;
                        String[] items = new String[array.length()];
                        for (int i = 0; i < items.length; i++) {
                            items[i] = array.optString(i);
                        }
                        field.set(value, items);
                    }
                }
            }
            return value;
        } catch (Exception e) {
            // Every failure, from malformed text to a wrong value type, is reported with the
            // type's name and the text.
            throw new IllegalArgumentException("not a " + type.getSimpleName() + ": " + text, e);
        }
    }
}
