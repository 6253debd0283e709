/*
 * Loads the second page of the current three-page window, whose start is SearchJobsLoader.mode,
 * and shows it as page 2.
 */
package unnamed;

final class SearchPage2Listener implements ActionListener {
	private JobListScreen2 screen;

	SearchPage2Listener(JobListScreen2 jls) {
		this.screen = jls;
	}

	public final void onAction(ActionEvent ie) {
		// The second page is one past the window start: with mode 3, pageNo becomes 4.
		SearchJobsLoader.pageNo = SearchJobsLoader.mode + 1;
		screen.searchResults = SearchJobsLoader.searchJobs(screen.loader, SearchJobsLoader.mode, SearchJobsLoader.pageNo, 5, SearchJobsLoader.token,SearchJobsLoader.keyword );

		screen.loader.currentPage = 2;
		if (screen.searchResults.size() > 0) {
			new JobListScreen2(screen.loader, screen.previousScreen, screen.searchResults)
					.show();
		}
	}

}
