package unnamed;

import java.util.Vector;

import m.tj.loader.AppLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The moves between screens, with the server requests they make. */
public final class Navigator {

    private static final String RETRY_MESSAGE = "Please try after some time.";

    public static void showHome(AppLoader loader) {
        new JobSearchScreen(loader).show();
    }

    /** Searches for the field's keywords and shows the first page of jobs found. */
    public static void showSearchResults(AppLoader loader, BaseScreen from, TextComponent keywordField) {
        // The flag is static. It is cleared first so that a failure from an earlier search does
        // not turn "No jobs found." into the retry alert.
        SearchJobsLoader.searchFailed = false;
        // Mode 1 and page 1 start at the first page window. The keywords are trimmed, so "  java "
        // searches "java".
        Vector results = SearchJobsLoader.searchJobs(loader, 1, 1, 5, loadToken(),
                keywordField.getText().trim());
        // The page is set to 1 even when the alert is shown instead of a list.
        loader.currentPage = 1;
        // An empty result means either a failed request or no matches. searchFailed tells the two
        // apart.
        if (results.size() > 0) {
            new JobListScreen2(loader, from, results).show();
        } else if (SearchJobsLoader.searchFailed) {
            ScreenFactory.showAlert(Resources.ERROR_TITLE, RETRY_MESSAGE, loader);
        } else {
            ScreenFactory.showAlert(Resources.alertTitle, "No jobs found.", loader);
        }
    }

    /** Shows the details of the job at index: a JobSummary (JobListScreen) or a JobSearchItem (JobListScreen2). */
    public static void showJobDetails(AppLoader loader, BaseScreen from, Vector jobs, int index) {
        // The index must be within the list, or elementAt throws.
        Object job = jobs.elementAt(index);
        String adId;
        String bc;
        // Anything that is not a JobSummary is cast to JobSearchItem. Any other element type
        // throws ClassCastException.
        if (job instanceof JobSummary) {
            adId = ((JobSummary) job).getAddId();
            bc = ((JobSummary) job).getBc();
        } else {
            adId = ((JobSearchItem) job).getAdId();
            bc = ((JobSearchItem) job).getBc();
        }
        // The reply is parsed only to check it. JobDetailsScreen is given just adId and bc.
        String response = post(loader, "getJobDetailsSecure.html", jobRequest(loadToken(), adId, bc));
        try {
            // a failed or cancelled request answers "", and a reply may lack a field
            ParserFactory.createJobDetails().parse(response);
        } catch (JSONException e) {
            ScreenFactory.showAlert(Resources.ERROR_TITLE, RETRY_MESSAGE, loader);
            return;
        }
        new JobDetailsScreen(loader, from, adId, bc).show();
    }

    /** Applies to the job; without a login token, the login comes first (and calls this again). */
    public static void openJob(AppLoader loader, BaseScreen from, String adId, String bc, boolean newUser) {
        String token = loadToken();
        // A missing token and an empty one both mean no login.
        if (token == null || token.equals("")) {
            new LoginScreen(loader, from, adId, bc, newUser).show();
            return;
        }
        apply(loader, from, token, adId, bc, null);
    }

    /** Applies to the job with the resume chosen from the list that the apply reply gave. */
    public static void applyWithResume(AppLoader loader, JSONArray resumeList, int index, String adId, String bc) {
        String resumeId;
        try {
            // A missing index or a missing "resumeId" key throws JSONException. get answers
            // JSONObject.NULL for a JSON null, so that case is turned into the same error.
            Object id = resumeList.getJSONObject(index).get("resumeId");
            if (id == JSONObject.NULL) {
                throw new JSONException("No resumeId");
            }
            // A numeric id becomes its text: 42 becomes "42".
            resumeId = id.toString();
        } catch (JSONException e) {
            ScreenFactory.showAlert(Resources.ERROR_TITLE, RETRY_MESSAGE, loader);
            return;
        }
        // The back screen is loader.lastScreen, not the resume list itself.
        apply(loader, loader.lastScreen, loadToken(), adId, bc, resumeId);
    }

    /**
     * Posts the application and acts on the reply's status. back is the screen
     * to return to once applied, unless the job is the one JobListScreen2
     * saved; with none, the search screen.
     */
    private static void apply(AppLoader loader, BaseScreen back, String token, String adId, String bc,
            String resumeId) {
        String request = jobRequest(token, adId, bc);
        if (resumeId != null) {
            // resumeId is sent only on the second post, after the user picked from the list.
            request += "&resumeId=" + UrlEncoder.encode(resumeId);
        }
        String response = post(loader, "applyJobSecure.html", request);
        String status;
        JSONArray resumes = null;
        try {
            // An empty or cancelled reply, or one without "status", leaves status "". That falls
            // through to the retry alert.
            JSONObject reply = new JSONObject(response);
            status = reply.getString("status");
            if (status.equals("multipleResumes")) {
                // resumeList is required only with "multipleResumes". If it is missing, the whole
                // reply counts as failed.
                resumes = reply.getJSONArray("resumeList");
            }
        } catch (JSONException e) {
            status = "";
        }

        if (status.equals("multipleResumes")) {
            new MultipleResumesScreen(loader, back, resumes, adId, bc).show();
        } else if (status.equals("alreadyApplied")) {
            ScreenFactory.showAlert(Resources.alertTitle, "Already applied on this Job.", loader);
        } else if (status.equals("applied")) {
            ScreenFactory.showAlert(Resources.INFO_TITLE, "You have successfully applied for this Job.", loader);
            if (isSavedSearchJob(loader, adId)) {
                // the list shows the job's applied mark
                loader.needsRefresh = true;
                // Rebuilt from the saved results, going back to the screen that list came from.
                new JobListScreen2(loader, loader.previousScreen, loader.searchResults).show();
            } else if (back != null) {
                back.show();
            } else {
                showHome(loader);
            }
        } else {
            ScreenFactory.showAlert(Resources.ERROR_TITLE, RETRY_MESSAGE, loader);
        }
    }

    /** Whether the job is the one that JobListScreen2 saved in the loader when it was chosen. */
    private static boolean isSavedSearchJob(AppLoader loader, String adId) {
        Vector results = loader.searchResults;
        // A null adId would break equals below, so it answers false here.
        if (adId == null || results == null || results.size() == 0) {
            return false;
        }
        // Element 0 of the saved search answer is the vector of jobs.
        Vector jobs = (Vector) results.elementAt(0);
        int index = loader.lastSelectedIndex;
        // An index outside the saved jobs answers false rather than throwing.
        return index >= 0 && index < jobs.size()
                && adId.equals(((JobSearchItem) jobs.elementAt(index)).getAdId());
    }

    private static String loadToken() {
        return RecordStoreUtil.loadRecord(Resources.tokenStore, false);
    }

    private static String jobRequest(String token, String adId, String bc) {
        // Every value is URL-encoded. source is always TJMOB.
        return "token=" + UrlEncoder.encode(token) + "&source=TJMOB&adId=" + UrlEncoder.encode(adId)
                + "&bc=" + UrlEncoder.encode(bc);
    }

    private static String post(AppLoader loader, String page, String request) {
        // Shows a progress dialog while waiting. A failed or cancelled post answers "".
        return ServerRequestDialog.postWithDialog(loader, Resources.serviceUrl + page, request, true);
    }

    /**
     * Holds static methods only.
     */
    private Navigator() {
    }
}
