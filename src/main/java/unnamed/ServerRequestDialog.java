package unnamed;

import m.tj.loader.AppLoader;

/**
 *
 *  this class will post the request to the server.
 *
 */
public final class ServerRequestDialog {
	/**
	 * Posts the content to the url while a waiting dialog is shown.
	 * @param loader AppLoader
	 * @param url
	 * @param content
	 * @param cancel whether a Cancel command is offered
	 * @return the response body
	 */
	public static String postWithDialog(AppLoader loader, String url, String content, boolean cancel) {
		Table dialog = new Table();
		HttpPoster poster = new HttpPoster(url, content, dialog);
		dialog.setLayout(new Theme());

		ImageItem label = new ImageItem(loader.loadingText);
		label.setIcon(ScreenManager.getInstance().getLoadingIcon());
		label.setAlignment(4);
		label.getStyle().setBackgroundTransparency(0);
		dialog.addComponent("Center", label);
		dialog.getDialogStyle().setBackgroundTransparency(0);

		// Optionally offer a Cancel command
		if (cancel) {
			// Cancel shares the poster, so it closes the same connection the poster is using.
			dialog.addCommand(new CancelCommand("Cancel", poster, dialog));
		}

		dialog.show(70, 70, 20, 20, true, false);

		// response is read only after runAndWait returns. It stays empty if the post failed,
		// because the poster appends only on success.
		ScreenManager.getInstance().runAndWait(poster); 
		// The poster and Cancel may already have disposed the dialog. On success, this call is the
		// only one.
		dialog.dispose();
		return new String(poster.response);
	}
}
