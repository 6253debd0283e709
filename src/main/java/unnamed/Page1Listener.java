/*
 * Fetches the first page of the current block, page mode+1 (page 4 when mode is 3), and shows it
 * in a new JobListScreen with the same parent.
 */
package unnamed;

final class Page1Listener implements ActionListener {
	private JobListScreen owner;
	Page1Listener(JobListScreen owner) { this.owner = owner; }
	public final void onAction(ActionEvent evt) {
		RecommendedJobsLoader.pageNo = RecommendedJobsLoader.mode+1;
        this.owner.results =
               RecommendedJobsLoader.fetchRecommendedJobs(
                this.owner.loader, RecommendedJobsLoader.mode, RecommendedJobsLoader.pageNo, 5 , RecommendedJobsLoader.token);
        // currentPage is set to 1 even when the fetch returns nothing.
        this.owner.loader.currentPage = 1;
		if(owner.results.size() > 0){
			JobListScreen nextJobListScreen = new JobListScreen(owner.loader, owner.parent, owner.results);
            nextJobListScreen.show();
         }
	}
}
