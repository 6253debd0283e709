/*
 * Startup job that shows a full-screen splash image, waits one second, then asks the server
 * whether an update exists for the version read from the MIDlet-Version property. A reply other
 * than null or "0" builds a Yes/No dialog, and UpgradeDialogListener gets that reply as the
 * address to open. The finally block calls Navigator.showHome on every path, whether or not the
 * check succeeds or throws.
 */
package unnamed;

import java.io.IOException;

import m.tj.loader.AppLoader;

public final class StartupTask implements Runnable {
	/**
	 * Package-private so UpgradeDialogListener can reach the loader through this task.
	 */
	AppLoader loader;
	private Canvas splashForm;

	public StartupTask(AppLoader m) {
		this.loader = m;
	}

	public final void run() {
		ImageItem splashIcon = new ImageItem();
		this.splashForm = new Canvas();
		this.splashForm.setFullScreenMode(false);
		this.splashForm.setTheme(new Theme());
		splashIcon.setIcon(loader.splashImage);
		splashIcon.setPreferredH(Display.getInstance()
				.getDisplayHeight());
		splashIcon.setPreferredW(Display.getInstance().getDisplayWidth());
		// The splash image is sized to the whole display, with no padding or margin around it.
		splashIcon.setAlignment(4);
		splashIcon.getStyle().setPadding(0, 0, 0, 0);
		splashIcon.getStyle().setMargin(0, 0, 0, 0);
		splashForm.addComponent("Center", splashIcon);
		splashForm.show();
		try {
			// An interrupt during this wait skips the update check and goes straight to the home
			// screen through the finally block.
			Thread.sleep(1000);
			final String pluginVersion = this.loader
					.getAppProperty("MIDlet-Version");
			// check for updates

			try {
				String urlStr = Resources.serviceUrl +"upgrade";
				// The request body is just the version string.
				final String result = ServerRequestDialog.postWithDialog(loader, urlStr, pluginVersion,false);
				// "0" is the server's reply when there is no update; anything else is taken as the
				// download address.
				if ((result != null) && (!result.equals("0"))) {
					Table alternateDialog = new Table();
					String message = "An update is available.Would you like to download and install it now?";
					alternateDialog.setTheme(new Theme());
					
					alternateDialog.getDialogStyle().setBgTransparency(0);
					ImageItem imageItem = new ImageItem("UPGRADE");
					imageItem.getStyle().setFont(loader.titleFont);
					imageItem.getStyle().setBgTransparency(0);
					imageItem.getStyle().setMargin(0,8, 10, 0);
					imageItem.getStyle().setPadding(3,0, 0, 0);
					imageItem.getStyle().setColour(0xffffff);
					
					WrappedText textItem = new WrappedText(0, 0, message,"", this.loader.normalFont,
							loader.normalFont, loader.boldFont, false, true,10, 30);
					textItem.setTextColour(alternateDialog.getTextColour());
					Form dialogContent = new Form(new Layout(2));
					dialogContent.setScrollable(false);
					dialogContent.setPreferredW(Display.getInstance().getDisplayWidth());
					dialogContent.getStyle().setBgImage(this.loader.dialogBackground);
					dialogContent.getStyle().setBgTransparency(100);
					dialogContent.addComponent(imageItem);
					dialogContent.addComponent(textItem);
					alternateDialog.addComponent("Center", dialogContent);
					alternateDialog.setDialogType(2);

					TextItem noCommand = new TextItem("No");
					TextItem yesCommand = new TextItem("Yes");
					alternateDialog.addCommand(noCommand);
					alternateDialog.addCommand(yesCommand);
					// The listener is given the server reply as its address, and the dialog itself
					// so No can dismiss it.
					alternateDialog
							.setCommandListener(new UpgradeDialogListener(this,
									yesCommand, result, noCommand,
									alternateDialog));
					alternateDialog.setBounds(
							this.loader.screenHeight / 4 + 20,
							this.loader.screenHeight / 4, 10, 10,
							true);
				} // if result

				

			} catch (Exception ex2) {
				ex2.printStackTrace();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Runs after the dialog is built too, so the home screen is requested even when an
			// upgrade prompt was set up.
			Navigator.showHome(loader);
		}
	}
}
