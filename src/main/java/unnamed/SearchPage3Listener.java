/*
 * Loads the third page of the current three-page window, whose start is SearchJobsLoader.mode, and
 * shows it as page 3.
 */
package unnamed;

final class SearchPage3Listener implements ActionListener {
	private JobListScreen2 screen;

	SearchPage3Listener(JobListScreen2 jls) {
		this.screen = jls;
	}

	public final void onAction(ActionEvent ie) {
		// The third page is two past the window start: with mode 3, pageNo becomes 5.
		SearchJobsLoader.pageNo = SearchJobsLoader.mode + 2;
		screen.searchResults = SearchJobsLoader.searchJobs(screen.loader, SearchJobsLoader.mode, SearchJobsLoader.pageNo, 5, SearchJobsLoader.token,SearchJobsLoader.keyword );

		screen.loader.currentPage = 3;
		if (screen.searchResults.size() > 0) {
			new JobListScreen2(screen.loader, screen.previousScreen, screen.searchResults)
					.show();
		}

	}

}
