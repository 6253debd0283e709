package unnamed;

/**
 * Stand-in for the JSON library that was bundled into the app and is missing:
 * the checked exception of JsonMap and JsonList, which hand on to org.json.
 * Thrown when a text is not the JSON expected, a key is missing or a value
 * has another type than the one asked for.
 */
public class JsonFormatException extends Exception {

    public JsonFormatException(String message) {
        super(message);
    }

    public JsonFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
