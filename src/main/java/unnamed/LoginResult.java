package unnamed;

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
	public final void parse(String jsonString) throws JsonFormatException {
		try {
			JsonMap json = new JsonMap(jsonString);
			json.getString("agent");
			token = json.getString("token");

			validUser = json.getBoolean("validUser");
		} catch (JsonFormatException e) {
			e.printStackTrace();
			throw e;
		}
	}
}
