/*
 * Sends body to url as a UTF-8, form-urlencoded POST and collects the reply, decoded as UTF-8, in
 * response. It runs as a Runnable; the caller reads response after run returns, and the cancel
 * command closes connection to stop the exchange. Every failure path disposes the dialog.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class HttpPoster implements Runnable {

	private String url;

	private String body;

	private Table dialog;

	private int responseCode;

	/**
	 * Package-visible so the cancel command can close it. It stays null until run opens it, which
	 * is why the finally block checks it before closing.
	 */
	HttpConnection connection = null;

	private DataInputStream input = null;

	private DataOutputStream output = null;

	/**
	 * Stays empty if the request fails, because text is appended only after the whole body has
	 * been read.
	 */
	StringBuffer response = new StringBuffer();

	/**
	 * HttpPoster class constructor.
	 * 
	 * @param url
	 * @param body
	 * @param dialog
	 */
	public HttpPoster(String url, String body, Table dialog) {
		this.url = url;
		this.body = body;
		this.dialog = dialog;
	}

	public final void run() {
		try {
			connection = (HttpConnection) Connector.open(url, Connector.READ_WRITE);
			connection.setRequestMethod(HttpConnection.POST);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			output = connection.openDataOutputStream(); // Open the stream for
														// output
			for (byte param : body.getBytes("UTF-8")) {
				output.writeByte(param);
			}
			// Get the response
			responseCode = connection.getResponseCode();

			if (responseCode != HttpConnection.HTTP_OK) {
				dialog.dispose();
				throw new IOException("HTTP response code: " + responseCode);
			}
			input = new DataInputStream(connection.openInputStream());
			long length = connection.getLength();
			// the bytes are UTF-8 text, decoded once all are read
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int read;
			// getLength returns -1 when the length is unknown, and then reading runs to end of
			// stream. Otherwise exactly length reads are made, and any read that returns -1 is
			// skipped.
			if (length != -1) {
				for (int i = 0; i < length; i++) {
					if ((read = input.read()) != -1) {
						bytes.write(read);
					}
				}
			} else {
				while ((read = input.read()) != -1) {
					bytes.write(read);
				}
			}
			response.append(new String(bytes.toByteArray(), "UTF-8"));
		} catch (Exception e) {
			// Every failure, including the non-200 status thrown above, ends here as an
			// IllegalArgumentException with a fixed message.
			dialog.dispose();
			throw new IllegalArgumentException("Not an HTTP URL");
		} finally {
			try {
				if (connection != null)
					connection.close();
				if (input != null)
					input.close();
				if (output != null)
					output.close();
			} catch (Exception e) {
				dialog.dispose();
				e.printStackTrace();
			}
		}
	}

}
