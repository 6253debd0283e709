/*
 * Drives each job the app does for its user end to end. A test presses keys, taps rows and picks
 * commands through AppHarness, then checks the screen reached, its text, the alert answered and
 * what the job server recorded. Resources.serviceUrl decides which server answers. Tests point it
 * at a second JobServer started inside the test, or back at serverUrl after useSilentServer, so
 * the order of those switches decides each reply. Users and applications live in the running
 * server's memory, which is why a registered email is made unique.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import jobserver.JobServer;

/** The jobs the app does for its user, one test each, driven by keys through the toolkit. */
public class JobsTest extends AppHarness {

	@Test
	public void startShowsSplashThenHomeWithoutUpgradeOffer() {
		Canvas splash = startScreens.get(0);
		assertFalse(splash instanceof BaseScreen);
		assertTrue(showsIcon(splash, loader.splashImage));
		// Every start screen is checked, not only the last, so an upgrade offer that was shown and
		// then left still fails the test.
		for (Canvas c : startScreens) {
			assertFalse(shown(c).startsWith("UPGRADE"));
		}
		assertTrue(startScreens.get(startScreens.size() - 1) instanceof JobSearchScreen);
	}

	@Test
	public void newerVersionOffersUpgradeAndNoLeavesHomeScreen() throws Exception {
		// JobServer.upgrade answers "0" only when the app's version is at least 2.0.0, so any
		// older app gets a .jad download link and must offer the upgrade; port 0 picks a free
		// port.
		JobServer newer = JobServer.start(0, "2.0.0");
		try {
			Resources.serviceUrl = "http://127.0.0.1:" + newer.getPort() + "/";
			Canvas before = current();
			Thread restart = new Thread(new StartupTask(loader));
			// A daemon thread cannot keep the JVM alive if the startup task hangs, while this
			// thread answers the offer.
			restart.setDaemon(true);
			restart.start();
			waitFor("the upgrade offer", () -> shown(current()).startsWith("UPGRADE"));
			choose("No");
			await(JobSearchScreen.class, before);
			// join waits at most TIMEOUT, so a startup task that never ends fails the next
			// assertion instead of hanging the test.
			restart.join(TIMEOUT);
			assertFalse(restart.isAlive());
		} finally {
			// Stopped in finally so the extra server's port is freed even when an assertion fails.
			newer.stop();
		}
	}

	@Test
	public void searchListsServerCountAndFirstFiveJobsOrAlertsNoneFound() {
		search("java");
		String list = shown(await(JobListScreen2.class, null));
		// The count is the server's resultCount, the size of all matches, while the rows below are
		// only page 1.
		assertTrue(list, list.contains("11 Job(s) Found"));
		assertRows("J2ME Developer", "Senior Java Developer", "Java Mobile Engineer", "Software Engineer",
				"Java Team Lead");

		goHome();
		// No job's title, skills, location or company contains "cobol", so the server replies with
		// an empty array and the app alerts instead of opening a list.
		search("cobol");
		assertEquals("ALERT: No jobs found.", answerAlert());
		assertTrue(current() instanceof JobSearchScreen);
	}

	@Test
	public void pageTwoButtonShowsTheNextFiveJobs() {
		search("java");
		Canvas first = await(JobListScreen2.class, null);
		// At 5 a page, page 2 makes the server return matches 5 to 9: from = (2 - 1) * 5 = 5, up
		// to index 10 exclusive.
		focusButton("2");
		press(FIRE);
		await(JobListScreen2.class, first);
		assertRows("Backend Developer", "Mobile Games Developer", "Web Developer", "Test Automation Engineer",
				"Integration Engineer");
	}

	@Test
	public void jobOpenedFromListByFireOrTapShowsTitleCompanyAndSkills() {
		search("java");
		await(JobListScreen2.class, null);
		// Rows count from 0, so row 1 is the second job, 1002.
		focusRow(1);
		press(FIRE);
		Canvas opened = await(JobDetailsScreen.class, null);
		String details = shown(opened);
		assertTrue(details, details.contains("Job Id : 1002\nSenior Java Developer\nCompany : Acme Softech\n"));
		assertTrue(details, details.contains("Key Skills : Java, Spring, Hibernate\n"));

		choose("Back");
		await(JobListScreen2.class, null);
		tap(rows().get(0));
		assertTrue(shown(await(JobDetailsScreen.class, opened)).startsWith("Job Id : 1001\nJ2ME Developer\n"));
	}

	@Test
	public void loginSavesServerTokenOnlyForRightPasswordAndNeedsEmail() throws Exception {
		choose("Login");
		Canvas login = await(LoginScreen.class, null);
		// MIDP constraints combine a field type with modifier flags; masking with PASSWORD checks
		// that the flag is set whatever the type.
		assertEquals("a password field", javax.microedition.lcdui.TextField.PASSWORD,
				fields().get(1).getConstraints() & javax.microedition.lcdui.TextField.PASSWORD);
		useSilentServer();
		fill("", DEMO_PASSWORD);
		choose("Login");
		assertEquals("ERROR: Please enter Email.", answerAlert());
		// Validation runs before any request, so the silent server sees no connection.
		assertEquals(0, silentConnections());

		fill(DEMO, DEMO_PASSWORD);
		choose("Login");
		// Waiting for the connection makes Cancel act on a request in flight, not on one not yet
		// sent.
		waitFor("the request", () -> silentConnections() > 0);
		press(SOFT); // Cancel: no reply is no answer on the password
		assertEquals("ERROR: Please try after some time.", answerAlert());
		assertSame(login, current());

		Resources.serviceUrl = serverUrl;
		fill(DEMO, "wrong");
		choose("Login");
		// A wrong password gets validUser false with an empty token, so nothing may be saved and
		// the login screen stays.
		assertEquals("ALERT: Invalid email or password.", answerAlert());
		assertSame(login, current());
		assertEquals("", savedToken());

		fill(DEMO, DEMO_PASSWORD);
		choose("Login");
		await(JobSearchScreen.class, null);
		assertEquals(DEMO, profile(savedToken()).getString("emailAdd"));
	}

	@Test
	public void registrationCreatesUserAndRefusesInvalidEmail() throws Exception {
		choose("Register");
		await(RegistrationScreen.class, null);
		useSilentServer();
		fill("Meera", "Iyer", "meera@example", PASSWORD, null, "9811122233", "Chennai", "5", "0", "8", "0",
				"Java, Oracle");
		choose("Register");
		assertEquals("ERROR: Please enter a valid Email ID.", answerAlert());
		assertEquals(0, silentConnections());
		waitFor("the SMS and terms boxes drawn", () -> { // once the screen is laid out again
			int drawn = 0;
			for (Component c : components(current())) {
				drawn += c instanceof CheckBox && c.parent.height >= c.getPreferredH() ? 1 : 0; // not clipped by its panel
			}
			return drawn == 2;
		});

		Resources.serviceUrl = serverUrl;
		// nanoTime makes the address new on each run, since the server refuses an email already
		// registered while it runs.
		String email = "meera" + System.nanoTime() + "@example.com";
		fill(null, null, email);
		choose("Register");
		assertEquals("SUCCESS: Registration Successful", answerAlert());
		await(JobSearchScreen.class, null);
		assertEquals(email, profile(savedToken()).getString("emailAdd"));
	}

	@Test
	public void recommendedJobsShareUserSkillsAndPageTwoShowsTheNext() {
		logIn(DEMO, DEMO_PASSWORD);
		loader.currentPage = 2; // as a search list's page 2 leaves it
		focusButton("View Recommended Jobs");
		press(FIRE);
		Canvas first = await(JobListScreen.class, null);
		assertTrue(shown(first), shown(first).contains("11 Job(s) Found"));
		// The server orders recommended jobs by the number of skills they share with the user,
		// most first and ties in data order; jobs sharing none are left out.
		assertRows("J2ME Developer", "Java Mobile Engineer", "Mobile Games Developer", "Senior Java Developer",
				"Software Engineer");
		focusButton("2");
		press(FIRE);
		await(JobListScreen.class, first);
		assertRows("Java Team Lead", "Backend Developer", "Web Developer", "Test Automation Engineer",
				"Integration Engineer");
		tap(rows().get(0));
		assertTrue(shown(await(JobDetailsScreen.class, null)).startsWith("Job Id : 1005\nJava Team Lead\n"));
	}

	@Test
	public void applyOpensLoginFirstThenMarksJobAppliedAndRefusesSecondApply() {
		String email = newUser("Java");
		search("java");
		Canvas list = await(JobListScreen2.class, null);
		assertFalse(showsIcon(rows().get(0), loader.appliedIcon));
		// The server applies with a user's only resume without asking which one; the demo user's
		// two resumes instead bring a multipleResumes reply, as the next test shows.
		choose("Apply");
		await(LoginScreen.class, null);
		fill(email, PASSWORD);
		choose("Login");
		assertEquals("SUCCESS: You have successfully applied for this Job.", answerAlert());
		await(JobListScreen2.class, list);
		assertTrue(server.hasApplied(email, "1001"));
		// The row's icon follows the appliedStatus the server sends, "Y" once this email has
		// applied to the job.
		assertTrue(showsIcon(rows().get(0), loader.appliedIcon));

		choose("Apply");
		// The server replies alreadyApplied for a recorded email and job; only the alert's text is
		// fixed here, not its kind.
		assertTrue(answerAlert().endsWith(": Already applied on this Job."));
	}

	@Test
	public void severalResumesAskWhichAndApplyWithTheOneChosenOrTapped() {
		logIn(DEMO, DEMO_PASSWORD);
		search("java");
		Canvas list = await(JobListScreen2.class, null);
		focusRow(2);
		choose("Apply");
		await(MultipleResumesScreen.class, null);
		assertRows("Java Developer CV", "Mobile (J2ME) CV");
		focusRow(1);
		press(FIRE);
		assertEquals("SUCCESS: You have successfully applied for this Job.", answerAlert());
		list = await(JobListScreen2.class, list);
		// The second resume was chosen for the third row's job, so the server recorded 100102
		// against 1003.
		assertEquals("100102", server.appliedResume(DEMO, "1003"));

		focusRow(3);
		choose("Apply");
		await(MultipleResumesScreen.class, null);
		tap(rows().get(0));
		assertEquals("SUCCESS: You have successfully applied for this Job.", answerAlert());
		await(JobListScreen2.class, list);
		assertEquals("100101", server.appliedResume(DEMO, "1004"));
	}

	@Test
	public void editProfileLoadsFieldsRefusesBadMobileOrFailedUpdateAndSavesLocation() throws Exception {
		String token = logIn(newUser("Java, SQL"), PASSWORD);
		choose("Edit Profile");
		Canvas edit = await(EditProfileScreen.class, null);
		List<TextComponent> f = fields(); // names, code, mobile, location, years, months, lacs, thousands, skills
		assertEquals("9123456780 Pune 3 2 6 50", f.get(3).getText() + " " + f.get(4).getText() + " "
				+ f.get(5).getText() + " " + f.get(6).getText() + " " + f.get(7).getText() + " " + f.get(8).getText());

		f.get(3).setText("12345");
		choose("Update");
		assertEquals("ERROR: Please enter a valid 10 digit Mobile Number.", answerAlert());
		assertSame(edit, current());

		f.get(3).setText("9123456780");
		f.get(4).setText("Chennai");
		JobServer restarted = JobServer.start(0, "1.0.0"); // it has lost the login: success "false"
		try {
			Resources.serviceUrl = "http://127.0.0.1:" + restarted.getPort() + "/";
			choose("Update");
			assertEquals("ERROR: Please try after some time.", answerAlert());
			assertSame(edit, current());
		} finally {
			restarted.stop();
		}

		Resources.serviceUrl = serverUrl;
		choose("Update");
		assertTrue(answerAlert().startsWith("SUCCESS: "));
		await(JobSearchScreen.class, null);
		JSONObject saved = profile(token);
		assertEquals("Chennai", saved.getString("curLocation"));
		// updateProfile stores salaries with unit 1, so "600000" means the app sent the 6 lacs
		// already in rupees: 6 * 100000.
		assertEquals("600000", saved.getString("lacSalary"));
	}

	@Test
	public void cancelOnWaitingDialogEndsRequestAndAppGoesOn() throws Exception {
		Canvas home = current();
		useSilentServer();
		search("java");
		waitFor("the waiting dialog", () -> current() instanceof Table && current().getCommandCount() == 1
				&& current().getCommands().elementAt(0) instanceof CancelCommand);
		waitFor("the request", () -> silentConnections() > 0);
		press(SOFT);
		assertEquals("ERROR: Please try after some time.", answerAlert());
		assertSame(home, current());
	}
}
