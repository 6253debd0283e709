/*
 * Button listener that runs a search with the screen's keyword field.
 */
package unnamed;

final class SearchListener implements ActionListener {
	private JobSearchScreen screen;

	SearchListener(JobSearchScreen jobSearchScreen) {
		this.screen = jobSearchScreen;
	}

	public final void onAction(ActionEvent ie) {
		Navigator.showSearchResults(screen.loader, screen.self, screen.keywordField);
	}

}
