/*
 * Button listener that fetches recommended jobs with the screen's token and opens them in a list
 * that returns to that screen.
 */
package unnamed;

import java.util.Vector;

final class RecommendedJobsListener implements ActionListener {
	private JobSearchScreen screen;

	RecommendedJobsListener(JobSearchScreen jobSearchScreen) {
		this.screen = jobSearchScreen;
	}

	public final void onAction(ActionEvent ie) {

		Vector recommendedJobs = RecommendedJobsLoader
				.fetchRecommendedJobs(screen.loader, 0, 1, 5, screen.token);
		// Page counter is reset to 1 before the list is shown; an empty result leaves the current
		// screen as it is.
		screen.loader.currentPage = 1;
		if (recommendedJobs.size() > 0) {
			new JobListScreen(screen.loader, screen.self, recommendedJobs).show();
		}

	}

}
