package unnamed;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Stand-in for the JSON object of the JSON library that was bundled into the
 * app and is missing: it hands on to org.json's JSONObject.
 * The getters are strict, as the app's parsers expect: a missing key or a
 * value of another type throws JsonFormatException (getString does not turn
 * a number into a string, getInt and getLong take JSON numbers only).
 */
public class JsonMap {

    private final JSONObject object;

    public JsonMap() {
        object = new JSONObject();
    }

    /** Parses a JSON object text; anything else (an empty text, an array, text after the object) throws. */
    public JsonMap(String text) throws JsonFormatException {
        Object value = parse(text);
        if (!(value instanceof JSONObject)) {
            throw new JsonFormatException("Not a JSON object");
        }
        object = (JSONObject) value;
    }

    JsonMap(JSONObject object) {
        this.object = object;
    }

    /** The value: a JsonMap for an object, a JsonList for an array, null for JSON null. */
    public Object get(String key) throws JsonFormatException {
        Object value = value(key);
        if (value instanceof JSONObject) {
            return new JsonMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new JsonList((JSONArray) value);
        }
        if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }

    public String getString(String key) throws JsonFormatException {
        Object value = value(key);
        if (!(value instanceof String)) {
            throw wrongType(key, "a string");
        }
        return (String) value;
    }

    public int getInt(String key) throws JsonFormatException {
        try {
            return number(key).intValueExact();
        } catch (ArithmeticException e) {
            throw wrongType(key, "an int");
        }
    }

    public long getLong(String key) throws JsonFormatException {
        try {
            return number(key).longValueExact();
        } catch (ArithmeticException e) {
            throw wrongType(key, "a long");
        }
    }

    public boolean getBoolean(String key) throws JsonFormatException {
        Object value = value(key);
        if (!(value instanceof Boolean)) {
            throw wrongType(key, "a boolean");
        }
        return ((Boolean) value).booleanValue();
    }

    public JsonList getList(String key) throws JsonFormatException {
        Object value = value(key);
        if (!(value instanceof JSONArray)) {
            throw wrongType(key, "an array");
        }
        return new JsonList((JSONArray) value);
    }

    /** Sets the key; null is kept as JSON null. */
    public void put(String key, Object value) throws JsonFormatException {
        try {
            object.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new JsonFormatException(e.getMessage(), e);
        }
    }

    public void put(String key, boolean value) throws JsonFormatException {
        put(key, Boolean.valueOf(value));
    }

    /** The JSON text, indented by the given number of spaces a level; 0 gives it compact. */
    public String toString(int indent) {
        return object.toString(indent);
    }

    /** The one JSON value of the text (JSONObject, JSONArray, ...); text after it throws. */
    static Object parse(String text) throws JsonFormatException {
        if (text == null) {
            throw new JsonFormatException("No JSON text");
        }
        try {
            JSONTokener tokener = new JSONTokener(text);
            Object value = tokener.nextValue();
            if (tokener.nextClean() != 0) {
                throw new JsonFormatException("Text after the JSON value");
            }
            return value;
        } catch (JSONException e) {
            throw new JsonFormatException(e.getMessage(), e);
        }
    }

    private Object value(String key) throws JsonFormatException {
        Object value = key == null ? null : object.opt(key);
        if (value == null) {
            throw new JsonFormatException("No key \"" + key + "\"");
        }
        return value;
    }

    private BigDecimal number(String key) throws JsonFormatException {
        Object value = value(key);
        if (!(value instanceof Number)) {
            throw wrongType(key, "a number");
        }
        try {
            return new BigDecimal(value.toString());
        } catch (NumberFormatException e) {
            throw wrongType(key, "a finite number");
        }
    }

    private static JsonFormatException wrongType(String key, String type) {
        return new JsonFormatException("The value of \"" + key + "\" is not " + type);
    }
}
