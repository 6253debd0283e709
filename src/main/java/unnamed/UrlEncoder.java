package unnamed;

import java.io.UnsupportedEncodingException;

/** Form encoding (application/x-www-form-urlencoded, UTF-8) of the values the app posts (by hand: CLDC has no URL encoder). */
public final class UrlEncoder {

    private static final String HEX = "0123456789ABCDEF";

    /** The encoded value; null as empty. */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        byte[] bytes;
        try {
            bytes = value.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // every Java platform has UTF-8
            throw new IllegalStateException("UTF-8 is not supported");
        }
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xff;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
                    || b == '-' || b == '_' || b == '.' || b == '*') {
                result.append((char) b);
            } else if (b == ' ') {
                result.append('+');
            } else {
                result.append('%').append(HEX.charAt(b >> 4)).append(HEX.charAt(b & 0xf));
            }
        }
        return result.toString();
    }

    private UrlEncoder() {
    }
}
