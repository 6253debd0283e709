package unnamed;

/**
 * Hands out the parsers. The job's details and the user's profile are each
 * one object: Navigator parses the details that JobDetailsScreen then reads,
 * JobSearchScreen parses the profile that EditProfileScreen then reads.
 */
public final class ParserFactory {

    private static JobDetails jobDetails;

    private static UserProfile profile;

    public static JobDetails createJobDetails() {
        if (jobDetails == null) {
            jobDetails = new JobDetails();
        }
        return jobDetails;
    }

    public static UserProfile getProfile() {
        if (profile == null) {
            profile = new UserProfile();
        }
        return profile;
    }

    public static RecommendedJobs createRecommendedJobs() {
        return new RecommendedJobs();
    }

    public static LoginResult createLoginResult() {
        return new LoginResult();
    }

    private ParserFactory() {
    }
}
