package unnamed;

/**
 * The names, texts and settings that the screens share. A command's label
 * says what the command does: applyLabel and SELECT apply to a job;
 * openLabel opens a job's details; loginLabel opens the login; homeLabel
 * and HOME go to the search screen.
 */
public final class Resources {

    /** The job server's base URL; AppLoader sets it from the Service-URL attribute. */
    public static String serviceUrl = "http://localhost:8080/";

    /** The record store that holds the login token, under every name the screens use. */
    public static final String tokenStore = "tjToken";
    /**
     * All three names point at one store, so a token saved under one is found under the others.
     */
    public static final String RECORD_STORE = tokenStore;
    /**
     * This is the same store again. RecordStoreUtil.deleteStore(tokenStore) clears the token for
     * every name.
     */
    public static final String urlRecordName = tokenStore;

    /** Alert types: ScreenFactory.showAlert heads errorType ERROR, alertTitle ALERT, any other SUCCESS. */
    public static final String errorType = "ERROR";
    /**
     * Equal to errorType, so these alerts are headed ERROR.
     */
    public static final String ERROR_TITLE = errorType;
    public static final String alertTitle = "ALERT";
    /**
     * Any type other than errorType or alertTitle is headed SUCCESS anyway. This name keeps call
     * sites readable.
     */
    public static final String INFO_TITLE = "SUCCESS";

    public static final String invalidLoginMessage = "Invalid email or password.";

    public static final String applyLabel = "Apply";
    public static final String openLabel = "Details";
    public static final String loginLabel = "Login";
    public static final String registerLabel = "Register";
    public static final String homeLabel = "Home";
    public static final String backLabel = "Back";
    public static final String exitLabel = "Exit";

    /** JobListScreen2's applyCommand and MultipleResumesScreen's command apply. */
    public static final String SELECT = applyLabel;
    public static final String REGISTER = registerLabel;
    public static final String HOME = homeLabel;
    public static final String BACK = backLabel;
    public static final String EXIT = exitLabel;

    /** JobDetailsScreen builds commands of these three and adds none of them. */
    public static final String extraLabel = "Extra";
    public static final String spareLabel = "Spare";
    public static final String reserveLabel = "Reserve";

    /**
     * Holds constants only and is never instantiated.
     */
    private Resources() {
    }
}
