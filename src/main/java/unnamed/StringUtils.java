package unnamed;

/** String helpers of the screens (CLDC has no String.replace of strings and no regex). */
public final class StringUtils {

    private static final String DEFAULT_COUNTRY_CODE = "+91";

    /** The text with every occurrence of target replaced; null stays null. */
    public static String replace(String text, String target, String replacement) {
        if (text == null || target == null || target.length() == 0) {
            return text;
        }
        StringBuffer result = new StringBuffer();
        int from = 0;
        int at;
        while ((at = text.indexOf(target, from)) >= 0) {
            result.append(text.substring(from, at)).append(replacement);
            from = at + target.length();
        }
        result.append(text.substring(from));
        return result.toString();
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * The country code of the profile's telOther, which the server gives as
     * "&lt;country code&gt;-&lt;number&gt;" (for example "+91-9876543210"); "+91" when
     * there is none.
     */
    public static String getCountryCode(String telOther) {
        String code;
        int dash = telOther == null ? -1 : telOther.indexOf('-');
        if (dash >= 0) {
            code = telOther.substring(0, dash).trim();
        } else if (telOther != null && telOther.trim().startsWith("+")) {
            code = telOther.trim();
        } else {
            code = "";
        }
        // a code stored as it was posted ("%2B91") is shown as typed
        code = replace(code, "%2B", "+");
        return code.length() == 0 ? DEFAULT_COUNTRY_CODE : code;
    }

    /** The number of the profile's telOther ("+91-9876543210" gives "9876543210"); empty when there is none. */
    public static String getMobileNumber(String telOther) {
        if (telOther == null) {
            return "";
        }
        int dash = telOther.indexOf('-');
        if (dash >= 0) {
            return telOther.substring(dash + 1).trim();
        }
        String number = telOther.trim();
        return number.startsWith("+") ? "" : number;
    }

    /** The location as the field shows it: null as empty, trimmed. */
    public static String normalizeLocation(String location) {
        return location == null ? "" : location.trim();
    }

    /**
     * A salary amount kept in rupees, in the unit of its field: "LacSalary" in
     * lacs ("500000" gives "5"), "ThousandSalary" in thousands ("50000" gives
     * "50"), as EditProfileScreen writes them back; "0" when it is no number.
     */
    public static String formatSalary(String amount, String field) {
        long rupees;
        try {
            rupees = Long.parseLong(amount.trim());
        } catch (Exception e) {
            // null, empty or not a whole number
            return "0";
        }
        if ("LacSalary".equals(field)) {
            return String.valueOf(rupees / 100000);
        }
        if ("ThousandSalary".equals(field)) {
            return String.valueOf(rupees / 1000);
        }
        return String.valueOf(rupees);
    }

    private StringUtils() {
    }
}
