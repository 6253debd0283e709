package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to parse the details of a job in a search result.
 *
 */

public final class JobSearchItem {

	private String	adId;

	private String	keySkill;

	private String	companyName;

	private String	title;

	private String	location;

	private String	experience;

	private String	bc;

	private String	appliedStatus;

	private String	salaryFormat;

	/**
	 * gives the adid.
	 * 
	 * @return adId adid.
	 */
	public final String getAdId() {
		return adId;
	}

	/**
	 * gives the keySkill.
	 * 
	 * @return keySkill
	 */
	public final String getKeySkill() {
		return keySkill;
	}

	/**
	 * gives the company name.
	 * 
	 * @return companyName name of the company.
	 */

	public final String getCompanyName() {
		return companyName;
	}

	/**
	 * gives the title.
	 * 
	 * @return title
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * gives the location.
	 * 
	 * @return location
	 */
	public final String getLocation() {
		return location;
	}

	/**
	 * gives experience required
	 * 
	 * @return experience
	 */
	public final String getExperience() {
		return experience;
	}

	public final String getBc() {
		return bc;
	}

	/**
	 * returns whether the job is already applied or not.
	 * 
	 * @return appliedStatus
	 */
	public final String getAppliedStatus() {
		return appliedStatus;
	}

	/**
	 * set applied status
	 */
	public final void setAppliedStatus(String status) {
		// Lets the applied status change locally after a parse. The next parse overwrites it.
		appliedStatus = status;
	}

	/**
	 * returns the salary format.
	 * 
	 * @return salaryFormat
	 */
	public final String getSalaryFormat() {
		return salaryFormat;
	}

	/**
	 * Parses all the details of the particular job.
	 * 
	 * @param jsonString job
	 */
	public final void parse(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			// Every key below is required, including those whose values are discarded.
			adId = json.getString("adId");
			json.getString("description");
			keySkill = json.getString("keySkill");
			companyName = json.getString("companyName");
			json.getString("lowsalary");

			json.getString("highsalary");
			json.getString("job_type");
			json.getString("postdate");
			title = json.getString("title");
			location = json.getString("location");
			experience = json.getString("experience");
			bc = json.getString("bc");
			json.getString("experienceMas");
			json.getString("showCurrency");
			json.getString("currency");
			json.getString("applyURL");
			json.getString("tgApplyURL");
			appliedStatus = json.getString("appliedStatus");
			json.getString("enclink");
			salaryFormat = json.getString("salaryFormat");

			json.getString("locationCurrentMas");
			json.getString("country");
			// resultCount must be numeric. It is read but not kept here.
			json.getInt("resultCount");
			json.getString("locationQuery");

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
