package unnamed;

/**
 * Cancels the running request by closing its connection.
 * 
 */
final class CancelCommand extends TextItem {

	private final HttpPoster	worker;

	private final Table	dialog;

	/**
	 * Constructor for the class.
	 * 
	 * @param label
	 * @param worker
	 * @param dialog
	 */
	CancelCommand(String label, HttpPoster worker, Table dialog) {
		super(label);
		this.worker = worker;
		this.dialog = dialog;
	}

	/**
	 * The dialog is disposed even when closing the connection throws, because that exception is
	 * only printed.
	 */
	public final void onAction(ActionEvent event) {
		try {
			worker.connection.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.dispose();
	}

}
