package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the JSON array of the JSON library that was bundled into the
 * app and is missing: it hands on to org.json's JSONArray. The app keeps
 * lists of objects in it, so get(int) answers a JsonMap and throws
 * JsonFormatException for anything else.
 */
public class JsonList {

    private final JSONArray array;

    /** Parses a JSON array text; anything else (an empty text, an object, text after the array) throws. */
    public JsonList(String text) throws JsonFormatException {
        Object value = JsonMap.parse(text);
        if (!(value instanceof JSONArray)) {
            throw new JsonFormatException("Not a JSON array");
        }
        array = (JSONArray) value;
    }

    JsonList(JSONArray array) {
        this.array = array;
    }

    public int size() {
        return array.length();
    }

    public JsonMap get(int index) throws JsonFormatException {
        Object value = array.opt(index);
        if (!(value instanceof JSONObject)) {
            throw new JsonFormatException("Item " + index + " is not an object");
        }
        return new JsonMap((JSONObject) value);
    }
}
