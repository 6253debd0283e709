/*
 * Checks the rules the jobs rest on by calling the app's helpers directly rather than through
 * screens. It covers field validators, phone and salary formatting, the loaders' paging against
 * the job server, the record store across a restart, and the reply parsers. Related cases share a
 * test, with one line or row per case.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.junit.Test;

/** The rules the jobs rely on, related cases grouped. */
public class RulesTest extends AppHarness {

	@Test
	public void fieldChecksPassGoodValuesAndNameWhatTheyReject() {
		// Each assertCheck gives a value that must pass, the message expected, then values that
		// must each be refused with it.
		assertCheck(v -> ActionEvent.validateRequired(loader, v, "Email"), "a", "Please enter Email.", "");
		assertCheck(v -> ActionEvent.validateText(loader, v, "Location"), "New Delhi", "Please enter only letters in Location.",
				"Delhi6", "Pune-1");
		assertCheck(v -> ActionEvent.validateEmail(loader, v), "asha.rao@mail.example.com", "Please enter a valid Email ID.",
				"asha@example", "asha rao@example.com", "@example.com", "a@b@example.com", "asha@example..com",
				"asha@.example.com", "asha@example.com.");
		assertCheck(v -> ActionEvent.validatePassword(loader, v), "abcd", "Password should be minimum 4 characters.", "abc");
		assertCheck(v -> ActionEvent.validateMobile(loader, v), "9876543210", "Please enter a valid 10 digit Mobile Number.",
				"987654321", "98765432101", "98765-4321");
		assertCheck(v -> ActionEvent.validateNumeric(loader, v, "Experience"), "12", "Please enter only numbers in Experience.",
				"1a", "", "-1");
		// 99999999999 is beyond int range and must be refused, not wrap into range; "x" is refused
		// here too, not only by validateNumeric.
		assertCheck(v -> ActionEvent.validateRange(loader, v, "Experience"), "99", "Experience should be between 0 and 99.",
				"100", "99999999999", "x");
		assertCheck(v -> ActionEvent.validateSalary(loader, v, "Salary"), "999", "Salary should be between 0 and 999 Lacs.",
				"1000");
		// Commas, spaces, '+', '#', '.' and '-' pass in a skill list; ';' and '/' do not.
		assertCheck(v -> ActionEvent.validateSkillset(loader, v, "Skillset"), "Java, C++, C#, .NET-2",
				"Please enter a valid Skillset.", "Java; SQL", "J2ME/MIDP");
	}

	@Test
	public void telOtherSplitsIntoCodeAndNumberAndSalariesShowInTheirUnits() {
		// An escaped "%2B" reads as '+'; with no code, or with null, the code is "+91"; the server
		// builds telOther as code, '-', number.
		String[][] telOther = { { "+91-9876543210", "+91", "9876543210" }, { "%2B44-7700900123", "+44", "7700900123" },
				{ "9876543210", "+91", "9876543210" }, { "+1", "+1", "" }, { null, "+91", "" } };
		for (String[] t : telOther) {
			assertEquals(t[0], t[1] + " " + t[2], StringUtils.getCountryCode(t[0]) + " " + StringUtils.getMobileNumber(t[0]));
		}
		// Salaries are kept in rupees and shown in their unit: 500000 / 100000 = 5 lacs and 50000
		// / 1000 = 50 thousand.
		assertEquals("5", StringUtils.formatSalary("500000", "LacSalary"));
		assertEquals("50", StringUtils.formatSalary("50000", "ThousandSalary"));
		assertEquals("0", StringUtils.formatSalary("", "LacSalary"));
		assertEquals("0", StringUtils.formatSalary(null, "ThousandSalary"));
	}

	@Test
	public void loadersCountTotalsAndOpenAPageWindowForEachPageUpToThree() {
		assertPages("3 1 3", SearchJobsLoader.searchJobs(loader, 1, 1, 5, "", "pune"));
		assertPages("5 2 6", SearchJobsLoader.searchJobs(loader, 1, 1, 5, "", "developer"));
		assertPages("5 3 11", SearchJobsLoader.searchJobs(loader, 1, 1, 5, "", "java"));
		// Page 3 of 11 at 5 a page is one row: the server's page() takes from (3 - 1) * 5 = 10 up
		// to 11.
		assertPages("1 3 11", SearchJobsLoader.searchJobs(loader, 1, 3, 5, "", "java"));

		// Only jobs sharing at least one skill are recommended, so this Python-only user gets one.
		assertPages("1 1 1", RecommendedJobsLoader.fetchRecommendedJobs(loader, 0, 1, 5, token(newUser("Python"), PASSWORD)));
		assertPages("5 2 6", RecommendedJobsLoader.fetchRecommendedJobs(loader, 0, 1, 5,
				token(newUser("J2ME, Android, SQL"), PASSWORD)));
		String demo = token(DEMO, DEMO_PASSWORD);
		assertPages("5 3 11", RecommendedJobsLoader.fetchRecommendedJobs(loader, 0, 1, 5, demo));
		assertPages("5 3 11", RecommendedJobsLoader.fetchRecommendedJobs(loader, 0, 2, 5, demo));
	}

	@Test
	public void recordStoreAnswersTheRecordLastSavedAlsoAfterARestart() throws Exception {
		assertEquals("", savedToken());
		RecordStoreUtil.saveRecord(Resources.tokenStore, "first", true);
		RecordStoreUtil.saveRecord(Resources.tokenStore, "second", true);
		assertEquals("second", savedToken());

		// lastRecordId is private, so reflection resets it; the read must still answer "second",
		// the last record saved.
		Field lastRecordId = RecordStoreUtil.class.getDeclaredField("lastRecordId");
		lastRecordId.setAccessible(true);
		lastRecordId.setInt(null, 1); // as a new start of the app has it
		assertEquals("second", savedToken());
	}

	@Test
	public void repliesLackingAFieldAreRefusedNotTakenAsParsed() {
		LoginResult result = ParserFactory.createLoginResult();
		try {
			result.parse("{\"agent\":\"TJMOB\",\"validUser\":true}");
			fail("a login reply without token was parsed");
		} catch (JSONException e) {
			// The failed parse must leave no validUser true and no token from the half-read reply.
			assertFalse(result.isValidUser());
			assertNull(result.getToken());
		}
		try {
			ParserFactory.createJobDetails().parse("{\"adId\":\"1001\",\"bc\":\"1\"}");
			fail("job details without their fields were parsed");
		} catch (JSONException e) {
			// Navigator.showJobDetails shows an error instead of the screen
		}
	}
}
