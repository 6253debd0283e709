package unnamed;

import m.tj.loader.AppLoader;

/**
 * The event that the toolkit hands to ActionListener.onAction: for a command
 * its source and command are the command, for a component (a button) the
 * source is the component and there is no command.
 *
 * Also the app's field checks: each answers true when the value is invalid,
 * after showing an error alert that names the field.
 */
public class ActionEvent {

    /**
     * Set once. For a command, the source and command are the same object.
     */
    private final Object source;

    private final TextItem command;

    public ActionEvent(Object source, TextItem command) {
        this.source = source;
        this.command = command;
    }

    /** The command fired, or null when a component fired. */
    public TextItem getCommand() {
        return command;
    }

    /** The command or component that fired. */
    public Object getSource() {
        return source;
    }

    /** Invalid when empty. */
    public static boolean validateRequired(AppLoader loader, String value, String name) {
        // A null value counts as empty here. This is the only check that rejects empty input,
        // because validateText and validateSkillset pass it.
        return invalid(loader, value == null || value.length() == 0, "Please enter " + name + ".");
    }

    /** Invalid when anything but letters and spaces; empty passes. */
    public static boolean validateText(AppLoader loader, String value, String name) {
        // An empty extra set admits only letters and spaces. Digits and punctuation such as
        // "O'Neil" are rejected.
        return invalid(loader, !onlyOf(value, ""), "Please enter only letters in " + name + ".");
    }

    /** Invalid unless local-part@domain, the domain with a dot between its labels, no spaces. */
    public static boolean validateEmail(AppLoader loader, String value) {
        return invalid(loader, !isEmail(value), "Please enter a valid Email ID.");
    }

    /** Invalid when shorter than 4 characters, as the field's hint asks. */
    public static boolean validatePassword(AppLoader loader, String value) {
        // The check counts characters only. "abcd" passes, and null is invalid.
        return invalid(loader, value == null || value.length() < 4,
                "Password should be minimum 4 characters.");
    }

    /** Invalid unless 10 digits. */
    public static boolean validateMobile(AppLoader loader, String value) {
        // The length must be exactly 10. Spaces, a leading "+" or a country code all fail, so
        // "+919123456780" is rejected.
        return invalid(loader, !isDigits(value) || value.length() != 10,
                "Please enter a valid 10 digit Mobile Number.");
    }

    /** Invalid unless digits. */
    public static boolean validateNumeric(AppLoader loader, String value, String name) {
        // An empty value is invalid, because isDigits rejects "".
        return invalid(loader, !isDigits(value), "Please enter only numbers in " + name + ".");
    }

    /** Invalid unless a number from 0 to 99: years, months, thousands. */
    public static boolean validateRange(AppLoader loader, String value, String name) {
        // Leading zeros pass, so "007" reads as 7. "100" fails. A sign can never pass, because
        // isDigits admits only 0 to 9.
        return invalid(loader, !inRange(value, 99), name + " should be between 0 and 99.");
    }

    /** Invalid unless a number of lacs from 0 to 999. */
    public static boolean validateSalary(AppLoader loader, String value, String name) {
        return invalid(loader, !inRange(value, 999), name + " should be between 0 and 999 Lacs.");
    }

    /** Invalid when anything but letters, digits, spaces and , . + # - */
    public static boolean validateSkillset(AppLoader loader, String value, String name) {
        return invalid(loader, !onlyOf(value, "0123456789,.+#-"), "Please enter a valid " + name + ".");
    }

    /**
     * The alert is shown before returning, so callers only need to stop on true. A valid value
     * shows nothing.
     */
    private static boolean invalid(AppLoader loader, boolean invalid, String message) {
        if (invalid) {
            ScreenFactory.showAlert(Resources.ERROR_TITLE, message, loader);
        }
        return invalid;
    }

    /** Whether the value has only letters, spaces and the extra characters (null as empty). */
    private static boolean onlyOf(String value, String extra) {
        // Null passes like an empty string. Whether the field is required is left to
        // validateRequired.
        if (value == null) {
            return true;
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Character.isUpperCase and isLowerCase accept letters beyond ASCII, such as 'é'.
            // Letters without a case, such as CJK letters, are rejected.
            if (!Character.isUpperCase(c) && !Character.isLowerCase(c) && c != ' '
                    && extra.indexOf(c) < 0) {
                return false;
            }
        }
        return true;
    }

    private static boolean isDigits(String value) {
        if (value == null || value.length() == 0) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Only ASCII 0 to 9 count, so other scripts' digits fail.
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    private static boolean inRange(String value, int max) {
        if (!isDigits(value)) {
            return false;
        }
        try {
            // Ten or more digits can overflow an int, for example "9999999999". That lands in the
            // catch and counts as out of range.
            return Integer.parseInt(value) <= max;
        } catch (NumberFormatException e) {
            // too long for an int
            return false;
        }
    }

    private static boolean isEmail(String value) {
        // A space anywhere, local part or domain, rejects the value.
        if (value == null || value.indexOf(' ') >= 0) {
            return false;
        }
        int at = value.indexOf('@');
        // at <= 0 rejects an empty local part, as in "@x.com". A second '@' anywhere also fails.
        if (at <= 0 || value.indexOf('@', at + 1) >= 0) {
            return false;
        }
        String domain = value.substring(at + 1);
        int dot = domain.indexOf('.');
        return dot > 0 && !domain.endsWith(".") && domain.indexOf("..") < 0;
    }
}
