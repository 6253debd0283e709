/*
 * Parses a login reply into its token and the validUser flag. A JSONException is printed and
 * rethrown.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Login result
 */
public final class LoginResult {
	private boolean	validUser;

	private String	token;

	public final boolean isValidUser() {
		return validUser;
	}

	public final String getToken() {
		return token;
	}

	/**
	 * 
	 * @param jsonString
	 */
	public final void parse(String jsonString) throws JSONException {
		try {
			JSONObject json = new JSONObject(jsonString);
			json.getString("agent");
			token = json.getString("token");

			// getBoolean needs a JSON boolean or the string true or false.
			validUser = json.getBoolean("validUser");
		} catch (JSONException e) {
			e.printStackTrace();
			throw e;
		}
	}
}
