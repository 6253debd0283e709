/*
 * Moves the three-page result window back by three and shows the first page of the new window. The
 * window start is kept in SearchJobsLoader.mode.
 */
package unnamed;

final class SearchPrevPageListener implements ActionListener {
	private JobListScreen2 screen;

	SearchPrevPageListener(JobListScreen2 jls) {
		this.screen = jls;
	}

	public final void onAction(ActionEvent ie) {
		// pageNo is computed from the old mode before mode is decreased, so both end up equal:
		// from mode 6, pageNo and mode both become 3.
		SearchJobsLoader.pageNo = SearchJobsLoader.mode - 3;
		SearchJobsLoader.mode -= 3;
		screen.searchResults = SearchJobsLoader.searchJobs(screen.loader, SearchJobsLoader.mode, SearchJobsLoader.pageNo, 5, SearchJobsLoader.token,SearchJobsLoader.keyword );
		if (screen.searchResults.size() > 0) {
			new JobListScreen2(screen.loader, screen.previousScreen, screen.searchResults)
					.show();
		} else {
			// the request failed: the pages shown stay
			SearchJobsLoader.mode += 3;
		}
	}
}
