package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Form encoding (application/x-www-form-urlencoded, UTF-8) of the values the app posts. */
public final class UrlEncoder {

    /** The encoded value; null as empty. */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // every Java platform has UTF-8
            throw new IllegalStateException("UTF-8 is not supported");
        }
    }

    private UrlEncoder() {
    }
}
