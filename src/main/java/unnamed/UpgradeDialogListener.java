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

	public final void onCommand(ActionEvent ie) {
		if (ie.b() == this.openBrowserCmd) {
			try {
				this.owner.loader.platformRequest(url);
				this.owner.loader.destroyApp(true);
			} catch (ConnectionNotFoundException ex) {
				ex.printStackTrace();
				Table.a("Error ", "Failed to open browser to get installation files.",
						null, "OK");
			} catch (MIDletStateChangeException ex) {
				ex.printStackTrace();
				Table.a("Error ",
						"Failed to destroy midlet.",
						null, "OK");
			} finally {
				this.owner.loader.notifyDestroyed();
			}
		} else if (ie.b() == this.cancelCmd) {
			this.dialog.aw();
		}
	}

}
