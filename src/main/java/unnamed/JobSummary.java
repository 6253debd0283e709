/*
 * Parses a job-summary JSON object into seven string fields exposed by getters, and requires a
 * longer list of keys to be present. parse never throws: any exception is printed and swallowed. A
 * failure therefore shows only as fields left at their previous values, which are null on a fresh
 * object.
 */
package unnamed;

import org.json.JSONObject;

/**
 * This class maintains the accessors for a job summary.
 * 
 */
public final class JobSummary {
	private String	companyName;

	/**
	 * Filled from the key addId, spelled with two d's, unlike the adId key read by the other
	 * parsers here.
	 */
	private String	addId;

	private String	title;

	private String	location;

	private String	experience;

	private String	keySkill;

	private String	bc;

	/**
	* @return keySkill
	*/

	public final String getKeySkill() {
		return keySkill;
	}

	public final String getCompanyName() {
		return companyName;
	}

	public final String getAddId() {
		return addId;
	}

	public final String getTitle() {
		return title;
	}

	public final String getLocation() {
		return location;
	}

	public final String getExperience() {
		return experience;
	}

	public final String getBc() {
		return bc;
	}

	/**
	 * @param jsonString
	 */
	public final void parse(String jsonString) {
		try {

			JSONObject json = new JSONObject(jsonString);

			companyName = json.getString("companyName");
			addId = json.getString("addId");
			title = json.getString("title");
			json.getString("description");
			location = json.getString("location");
			experience = json.getString("experience");
			keySkill = json.getString("keySkill");

			// Discarded keys must still exist. A missing one stops the parse before bc is set.
			json.getString("link");
			bc = json.getString("bc");
			json.getString("dwrEnclink");
			json.getString("locationCurrentMas");
			json.getString("funcAreaSpec");
			json.getString("jobSearchFormBean");
			json.getString("country");
			json.getString("jobFunction");

			json.getString("loginId");
			json.getString("companyEnclink");
			json.getString("sendJoblink");
			json.getString("jobPostDate");
			json.getString("applyURL");
			json.getString("educationType");
			json.getString("bpoType");
			json.getString("processMode");
			json.getString("processType");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
