/*
 * Handles the Yes and No choices of the upgrade prompt. Yes asks the platform to open the
 * server-supplied address and then shuts the MIDlet down; No only dismisses the dialog. The Yes
 * path always ends in notifyDestroyed from the finally block, so the app exits even when the
 * browser could not be opened.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDletStateChangeException;

final class UpgradeDialogListener implements ActionListener {
	private StartupTask owner;
	private final TextItem openBrowserCmd;
	private final String url;
	private final TextItem cancelCmd;
	private final Table dialog;

	UpgradeDialogListener(StartupTask m, TextItem openBrowserCmd, String url,
			TextItem cancelCmd, Table dialog) {
		this.owner = m;
		this.openBrowserCmd = openBrowserCmd;
		this.url = url;
		this.cancelCmd = cancelCmd;
		this.dialog = dialog;
	}

	public final void onAction(ActionEvent ie) {
		// Commands are matched by reference to the Yes and No items passed in by StartupTask.
		if (ie.getCommand() == this.openBrowserCmd) {
			try {
				// platformRequest throws ConnectionNotFoundException when the platform cannot
				// handle the address. In that case destroyApp is skipped, but the finally block
				// still exits.
				this.owner.loader.platformRequest(url);
				this.owner.loader.destroyApp(true);
			} catch (ConnectionNotFoundException ex) {
				ex.printStackTrace();
				ScreenFactory.showAlert(Resources.ERROR_TITLE, "Failed to open browser to get installation files.",
						this.owner.loader);
			} catch (MIDletStateChangeException ex) {
				ex.printStackTrace();
				ScreenFactory.showAlert(Resources.ERROR_TITLE,
						"Failed to destroy midlet.",
						this.owner.loader);
			} finally {
				// Runs on every Yes outcome, so any error alert shown above is followed at once by
				// the app closing.
				this.owner.loader.notifyDestroyed();
			}
		} else if (ie.getCommand() == this.cancelCmd) {
			this.dialog.dismiss();
		}
	}

}
