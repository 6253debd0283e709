/*
 * Moves the paging bar forward by one block of three pages: mode 0 becomes 3, page 4 is fetched,
 * and a new JobListScreen with the same parent shows it.
 */
package unnamed;

final class NextPageListener implements ActionListener {
	private JobListScreen owner;
	NextPageListener(JobListScreen owner) { this.owner = owner; }
	public final void onAction(ActionEvent evt) {
		RecommendedJobsLoader.pageNo = RecommendedJobsLoader.mode+4;
		RecommendedJobsLoader.mode = RecommendedJobsLoader.mode + 3;
        this.owner.results = 
                RecommendedJobsLoader.fetchRecommendedJobs(
                this.owner.loader, RecommendedJobsLoader.mode, RecommendedJobsLoader.pageNo, 5 , RecommendedJobsLoader.token);
        // Only a non-empty result builds a new screen; owner.results is overwritten either way.
        if(owner.results.size() > 0){
			JobListScreen nextJobListScreen = new JobListScreen(owner.loader, owner.parent, owner.results);
            nextJobListScreen.show();
        } else {
            // the request failed: the pages shown stay
            RecommendedJobsLoader.mode = RecommendedJobsLoader.mode - 3;
        }
	}
}
