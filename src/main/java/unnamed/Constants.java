package unnamed;

/**
 * The names and labels that JobSearchScreen and EditProfileScreen use; each
 * stands for the same thing as its Resources twin.
 */
public final class Constants {

    /**
     * This is the same record store as Resources.tokenStore, so deleting one clears the token for
     * both.
     */
    public static final String TOKEN_STORE = Resources.tokenStore;

    public static final String ERROR_TITLE = Resources.ERROR_TITLE;
    /**
     * The value is "SUCCESS", so the alert is headed SUCCESS.
     */
    public static final String SUCCESS_TITLE = Resources.INFO_TITLE;

    /**
     * The tests pick this menu item by the label "Search".
     */
    public static final String CMD_SEARCH = "Search";
    /** JobSearchScreen's jobCmd applies to a job. */
    public static final String CMD_VIEW_JOB = Resources.applyLabel;
    /** JobSearchScreen's detailsCmd opens a job's details. */
    public static final String CMD_DETAILS = Resources.openLabel;
    /** JobSearchScreen's registerCmd opens the registration. */
    public static final String CMD_REGISTER = Resources.registerLabel;
    public static final String CMD_LOGIN = Resources.loginLabel;
    public static final String CMD_EDIT_PROFILE = "Edit Profile";
    /** EditProfileScreen's saveCmd sends the profile. */
    public static final String CMD_UPDATE = "Update";
    public static final String CMD_CANCEL = "Cancel";
    /**
     * CMD_HOME and CMD_MAIN_MENU share the label "Home". A comparison by label cannot tell them
     * apart.
     */
    public static final String CMD_HOME = Resources.homeLabel;
    /** EditProfileScreen's homeCmd goes to the search screen. */
    public static final String CMD_MAIN_MENU = Resources.homeLabel;
    public static final String CMD_BACK = Resources.backLabel;
    public static final String CMD_EXIT = Resources.exitLabel;

    /** JobSearchScreen builds commands of these three and adds none of them. */
    public static final String CMD_POST_LOGIN = "Continue";
    public static final String CMD_RECOMMEND = "Recommended Jobs";
    public static final String CMD_SAVE = "Save";

    /**
     * Holds constants only and is never instantiated.
     */
    private Constants() {
    }
}
