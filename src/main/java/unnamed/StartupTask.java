package unnamed;

import java.io.IOException;

import m.tj.loader.AppLoader;

public final class StartupTask implements Runnable {
	AppLoader loader;
	private Canvas splashForm;

	public StartupTask(AppLoader m) {
		this.loader = m;
	}

	public final void run() {
		ImageItem splashIcon = new ImageItem();
		this.splashForm = new Canvas();
		this.splashForm.p(false);
		this.splashForm.a(new Theme());
		splashIcon.a(loader.splashImage);
		splashIcon.g(Display.a()
				.m());
		splashIcon.f(Display.a().l());
		splashIcon.l(4);
		splashIcon.o().a(0, 0, 0, 0);
		splashIcon.o().b(0, 0, 0, 0);
		splashForm.a((Object)"Center", splashIcon);
		splashForm.av();
		final StartupTask startupTask = this;
		try {
			Thread.sleep(1000);
			final String pluginVersion = this.loader
					.getAppProperty("MIDlet-Version");
			// check for updates

			try {
				String urlStr = Constants.BASE_URL +"upgrade";
				AppLoader loader = this.loader;
				final String result = ServerRequestDialog.postWithDialog(loader, urlStr, pluginVersion,false);
				if ((result != null) && (!result.equals("0"))) {
					Table alternateDialog = new Table();
					String message = "An update is available.Would you like to download and install it now?";
					alternateDialog.a(new Theme());
					
					alternateDialog.s().c(0);
					ImageItem imageItem = new ImageItem("UPGRADE");
					imageItem.o().a(loader.titleFont);
					imageItem.o().c(0);
					imageItem.o().b(0,8, 10, 0);
					imageItem.o().a(3,0, 0, 0);
					imageItem.o().b(0xffffff);
					
					WrappedText textItem = new WrappedText(0, 0, message,"", this.loader.normalFont,
							loader.normalFont, loader.boldFont, false, true,10, 30);
					textItem.f(alternateDialog.D());
					Form dialogContent = new Form(new Layout(2));
					dialogContent.c(false);
					dialogContent.f(Display.a().l());
					dialogContent.o().a(this.loader.dialogBackground);
					dialogContent.o().c(100);
					dialogContent.d(imageItem);
					dialogContent.d(textItem);
					alternateDialog.a((Object)"Center", dialogContent);
					alternateDialog.m(2);

					TextItem noCommand = new TextItem("No");
					TextItem yesCommand = new TextItem("Yes");
					alternateDialog.e(noCommand);
					alternateDialog.e(yesCommand);
					alternateDialog
							.a(new UpgradeDialogListener(startupTask,
									yesCommand, result, noCommand,
									alternateDialog));
					alternateDialog.a(
							this.loader.screenHeight / 4 + 20,
							this.loader.screenHeight / 4, 10, 10,
							true);
				} // if result

				

			} catch (IOException ex2) {
				ex2.printStackTrace();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			Navigator.showHome(loader);
		}
	}
}
