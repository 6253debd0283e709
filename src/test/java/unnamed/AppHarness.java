package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

import jobserver.JobServer;
import m.tj.loader.AppLoader;

/**
 * Runs the MIDlet once per JVM in MicroEmulator's headless runner (system class loader, so the tests
 * share its classes) against the job server stand-in on a free loopback port, and drives it by keys
 * as a person would. Before each test: no dialog open, no login token, the home screen current.
 */
public abstract class AppHarness {
	/**
	 * These are the key codes passed to Display.keyPressed for down, fire and the left soft key.
	 */
	static final int DOWN = -2, FIRE = -5, SOFT = -6;
	/**
	 * All waits are in milliseconds.
	 */
	static final long TIMEOUT = 10000;
	/**
	 * PASSWORD has 7 characters, so it passes the app's 4-character minimum.
	 */
	static final String DEMO = "demo@example.com", DEMO_PASSWORD = "demo1234", PASSWORD = "secret1";

	static JobServer server;
	static String serverUrl;
	static AppLoader loader;
	/** The screens and dialogs that were current, in turn, while the MIDlet started. */
	static final List<Canvas> startScreens = new ArrayList<Canvas>();

	private static ServerSocket silent;
	/**
	 * Synchronized because the accept thread adds sockets while the test thread reads and clears
	 * the list.
	 */
	private static final List<Socket> held = Collections.synchronizedList(new ArrayList<Socket>());

	@BeforeClass
	public static void startApp() throws Exception {
		// The static state outlives a test class. Later classes reuse the running MIDlet, and fail
		// at once if the first start did not finish.
		if (server != null) {
			// the MIDlet starts once a JVM
			assertNotNull("the MIDlet did not start", loader);
			return;
		}
		// Port 0 takes any free port.
		server = JobServer.start(0, "1.0.0");
		serverUrl = "http://127.0.0.1:" + server.getPort() + "/";
		final File jad = File.createTempFile("tjmobile", ".jad");
		jad.deleteOnExit();
		// AppLoader copies Service-URL into Resources.serviceUrl.
		String properties = "MIDlet-Name: TJ Mobile\nMIDlet-Version: 1.0.0\nMIDlet-Vendor: TJ\n"
				+ "MIDlet-1: TJ Mobile,,m.tj.loader.AppLoader\nMicroEdition-Profile: MIDP-2.0\n"
				+ "MicroEdition-Configuration: CLDC-1.1\nService-URL: " + serverUrl + "\n";
		Files.write(jad.toPath(), properties.getBytes(StandardCharsets.UTF_8));
		// Headless.main does not return, so it runs on its own daemon thread. The system class
		// loader lets the tests see the same static classes, such as Resources and
		// RecordStoreUtil.
		Thread emulator = new Thread(() -> Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad",
				jad.getPath(), "m.tj.loader.AppLoader" }));
		emulator.setDaemon(true);
		emulator.start();
		waitFor("the emulated device", () -> DeviceFactory.getDevice() != null);
		waitFor("the home screen", () -> {
			Canvas c = current();
			// Each distinct screen is recorded once, in order. A screen that is current for less
			// than one 20 ms poll may be missed.
			if (c != null && (startScreens.isEmpty() || startScreens.get(startScreens.size() - 1) != c)) {
				startScreens.add(c);
			}
			return c instanceof JobSearchScreen;
		});
		loader = ((BaseScreen) current()).loader;
	}

	@Before
	public void reset() {
		// A test may have pointed the app at the silent server.
		Resources.serviceUrl = serverUrl;
		// Menus and alerts are Tables. Up to 5 open ones are closed with the soft key.
		for (int i = 0; i < 5 && current() instanceof Table; i++) {
			press(SOFT);
		}
		RecordStoreUtil.deleteStore(Resources.tokenStore);
		goHome();
	}

	@After
	public void closeSilentServer() throws IOException {
		if (silent != null) {
			silent.close();
			silent = null;
		}
		// Iterating a synchronized list needs its lock. Closing the sockets ends the app's pending
		// requests.
		synchronized (held) {
			for (Socket s : held) {
				s.close();
			}
			held.clear();
		}
	}

	// ---- the toolkit, driven as a person would ----

	static Canvas current() {
		return Display.getInstance().getCurrent();
	}

	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				Canvas c = current();
				fail("Timed out waiting for " + what + "; current: " + (c == null ? null : c.getClass().getSimpleName()
						+ " showing [" + shown(c).replace('\n', '|') + "]"));
			}
			sleep(20);
		}
	}

	/** Waits until a screen of the type, other than the one given, is current with no dialog over it. */
	static <T extends Canvas> T await(Class<T> type, Canvas other) {
		waitFor("a new " + type.getSimpleName(), () -> type.isInstance(current()) && current() != other);
		return type.cast(current());
	}

	static void goHome() {
		Canvas before = current();
		// Navigation runs on the event thread, like a real command.
		Display.getInstance().post((Runnable) () -> Navigator.showHome(loader));
		await(JobSearchScreen.class, before);
	}

	/** Posts the key and waits until the event thread has taken it (a flow it starts may still run). */
	static void press(int key) {
		Display.getInstance().keyPressed(key);
		taken();
	}

	/** Taps the component's middle on the screen, as a finger would: the pointer pressed and released. */
	static void tap(Component c) {
		// Starts from the middle in the component's own coordinates. Each ancestor's offset is
		// added, less its parent's scroll. At y 30 in a form scrolled by 20 with height 10, y is
		// 15.
		int x = c.width / 2, y = c.height / 2;
		for (Component k = c; k != null; k = k.parent) {
			x += k.x;
			y += k.y - (k.parent != null ? k.parent.scrollY : 0);
		}
		Display.getInstance().pointerPressed(x, y);
		Display.getInstance().pointerReleased(x, y);
		taken();
	}

	/** Waits until the event thread has taken the events posted so far. */
	private static void taken() {
		CountDownLatch taken = new CountDownLatch(1);
		// The latch's task is queued after the earlier events. It runs only once those are taken,
		// which relies on post keeping order.
		Display.getInstance().post((Runnable) taken::countDown);
		try {
			assertTrue("event thread stuck", taken.await(TIMEOUT, TimeUnit.MILLISECONDS));
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the menu with the left soft key, moves down to the command and presses it. */
	static void choose(String label) {
		Canvas screen = current();
		press(SOFT);
		Table menu = await(Table.class, screen);
		Form list = (Form) menu.getComponentAt(0);
		// The loop is bounded by the menu length. A missing label then fails the assert below
		// rather than looping.
		for (int i = 0; i < list.getComponentCount() && !label.equals(label(menu.getFocusedComponent())); i++) {
			press(DOWN);
		}
		assertEquals("menu of " + screen.getClass().getSimpleName(), label, label(menu.getFocusedComponent()));
		press(FIRE);
	}

	/** Types the keywords on the home screen and chooses Search. */
	static void search(String keywords) {
		fill(keywords);
		choose("Search");
	}

	/** Presses DOWN until the focused component is the wanted one. */
	static void focus(Predicate<Component> wanted) {
		// At most 40 presses, so a missing target fails instead of hanging.
		for (int i = 0; i < 40 && !wanted.test(current().getFocusedComponent()); i++) {
			press(DOWN);
		}
		assertTrue("focus not found on " + current().getClass().getSimpleName(),
				wanted.test(current().getFocusedComponent()));
	}

	static void focusButton(String label) {
		focus(c -> c instanceof Button && label.equals(((Button) c).getLabel()));
	}

	static void focusRow(int index) {
		focus(c -> String.valueOf(index).equals(c.getClientProperty("index")));
	}

	private static String label(Component c) {
		return c instanceof Button ? ((Button) c).getLabel() : null;
	}

	/** The editable text fields of the current screen, in order. */
	static List<TextComponent> fields() {
		List<TextComponent> fields = new ArrayList<TextComponent>();
		for (Component c : components(current())) {
			// WrappedText and unfocusable text components only show text, so they are skipped.
			if (c instanceof TextComponent && !(c instanceof WrappedText) && c.isFocusable()) {
				fields.add((TextComponent) c);
			}
		}
		return fields;
	}

	/** Types the texts into the fields in order; null leaves a field as it is. */
	static void fill(String... texts) {
		List<TextComponent> fields = fields();
		for (int i = 0; i < texts.length; i++) {
			if (texts[i] != null) {
				// Sets the text directly, with no key events.
				fields.get(i).setText(texts[i]);
			}
		}
	}

	/** The list's rows (job or resume): the components that carry an index. */
	static List<Component> rows() {
		List<Component> rows = new ArrayList<Component>();
		for (Component c : components(current())) {
			if (c.getClientProperty("index") != null) {
				rows.add(c);
			}
		}
		return rows;
	}

	/** Asserts that the current list shows these jobs (or resumes), each row starting with its title. */
	static void assertRows(String... titles) {
		List<Component> rows = rows();
		assertEquals(titles.length, rows.size());
		for (int i = 0; i < titles.length; i++) {
			assertTrue(shown(rows.get(i)), shown(rows.get(i)).startsWith(titles[i]));
		}
	}

	/** The component and all inside it, in order. */
	static List<Component> components(Component root) {
		List<Component> all = new ArrayList<Component>();
		all.add(root);
		// The list grows as children are inserted right after their Form. This gives depth-first
		// order, and the bound is re-read each pass.
		for (int i = 0; i < all.size(); i++) {
			if (all.get(i) instanceof Form) {
				Form f = (Form) all.get(i);
				for (int j = 0; j < f.getComponentCount(); j++) {
					all.add(i + 1 + j, f.getComponentAt(j));
				}
			}
		}
		return all;
	}

	/** The text the component shows, a line for each label, field or wrapped text inside. */
	static String shown(Component root) {
		StringBuilder out = new StringBuilder();
		for (Component c : components(root)) {
			if (c instanceof WrappedText) {
				// WrappedText keeps its label and text private, so they are read by reflection.
				out.append(field(c, "label")).append(field(c, "text")).append('\n');
			} else if (c instanceof TextComponent) {
				out.append(((TextComponent) c).getText()).append('\n');
			} else if (c instanceof ImageItem && ((ImageItem) c).getText().length() > 0) {
				out.append(((ImageItem) c).getText()).append('\n');
			}
		}
		return out.toString();
	}

	/** A private field of the toolkit's widgets (WrappedText's label and text, ImageItem's icon). */
	static Object field(Object o, String name) {
		// getDeclaredField sees only a class's own fields, so the search walks up the
		// superclasses.
		for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
			try {
				Field f = k.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** Whether the component or one inside it shows the icon. */
	static boolean showsIcon(Component root, Icon icon) {
		for (Component c : components(root)) {
			// Compares by identity with the given Icon.
			if (c instanceof ImageItem && field(c, "icon") == icon) {
				return true;
			}
		}
		return false;
	}

	static boolean isAlert(Canvas c) {
		// A menu carries other commands. An alert has exactly one, its OK.
		return c instanceof Table && ((Table) c).getCommands().size() == 1
				&& ((Table) c).getCommands().elementAt(0) instanceof OkCommand;
	}

	/** Waits for an alert, presses its OK and answers "TITLE: message". */
	static String answerAlert() {
		waitFor("an alert", () -> isAlert(current()));
		Canvas alert = current();
		// "ERROR\nPlease enter Name.\n" becomes "ERROR: Please enter Name.".
		String text = shown(alert).trim().replace("\n", ": ");
		press(SOFT);
		waitFor("the alert to close", () -> current() != alert);
		return text;
	}

	/** Runs the field check off the test thread; answers the alert it showed (OK pressed), or null. */
	static String alertOf(BooleanSupplier check) {
		AtomicReference<Boolean> invalid = new AtomicReference<Boolean>();
		// The check stays running while its alert is up. The test thread must stay free to press
		// OK.
		Thread t = new Thread(() -> invalid.set(check.getAsBoolean()));
		t.setDaemon(true);
		t.start();
		waitFor("the check", () -> !t.isAlive() || isAlert(current()));
		String alert = t.isAlive() ? answerAlert() : null;
		waitFor("the check to end", () -> !t.isAlive());
		assertEquals("answers invalid exactly when it alerts", alert != null, invalid.get());
		return alert;
	}

	/** Asserts that the check passes the good value and rejects each bad one with the message. */
	static void assertCheck(Function<String, Boolean> check, String good, String message, String... bad) {
		assertEquals(good, null, alertOf(() -> check.apply(good)));
		for (String value : bad) {
			// Every field check's alert must be headed ERROR.
			assertEquals(value, "ERROR: " + message, alertOf(() -> check.apply(value)));
		}
	}

	/** Asserts "jobs window total" of a loader's answer: the jobs, the page window and the total. */
	static void assertPages(String expected, Vector<?> answer) {
		// Element 2 is not checked. Five jobs, window 1 and total 12 read "5 1 12".
		assertEquals(expected, ((Vector<?>) answer.elementAt(0)).size() + " " + answer.elementAt(1) + " " + answer.elementAt(3));
	}

	static String savedToken() {
		return RecordStoreUtil.loadRecord(Resources.tokenStore, false);
	}

	// ---- the job server, asked directly ----

	static JSONObject post(String page, String form) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(serverUrl + page).openConnection();
			// Writing a body makes HttpURLConnection send a POST.
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = c.getInputStream()) {
				// The reply must be a JSON object, or JSONTokener throws.
				return new JSONObject(new JSONTokener(in));
			}
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	static String encode(String s) {
		try {
			// UTF-8 is always supported, so the catch, an UnsupportedEncodingException, cannot
			// trigger.
			return URLEncoder.encode(s, "UTF-8");
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Registers a new user (one resume, password PASSWORD, 3 yrs 2 months, 6 lacs 50 thousand); answers the email. */
	static String newUser(String skills) {
		// nanoTime gives each call a new email, so repeated calls and runs do not clash.
		String email = "user" + System.nanoTime() + "@example.com";
		// The mobile has 10 digits, and experience and salary lie within the 0 to 99 ranges the
		// app checks.
		JSONObject key = new JSONObject().put("firstName", "Ravi").put("lastName", "Kumar").put("email3", email)
				.put("password", PASSWORD).put("mobCountCode", "+91").put("mobNumber", "9123456780")
				.put("curLocation", "Pune").put("cboWorkExpYear", "3").put("cboWorkExpMonth", "2")
				.put("lacSalary", "6").put("thousandSalary", "50").put("keySkills", skills);
		assertNotNull(post("tjMobileRegisterUser.html", "key=" + encode(key.toString())).optString("tokenValue", null));
		return email;
	}

	/** A login token from the server. */
	static String token(String email, String password) {
		return post("validateUser.html", "userId=" + encode(email) + "&password=" + encode(password)).getString("token");
	}

	/** Saves the user's token as the app does after a login, and goes home. */
	static String logIn(String email, String password) {
		String token = token(email, password);
		RecordStoreUtil.saveRecord(Resources.tokenStore, token, true);
		goHome();
		return token;
	}

	/** The server's profile of the token's user. */
	static JSONObject profile(String token) {
		return post("getUserProfileSecure.html", "token=" + encode(token));
	}

	/** Points the app at a loopback server that takes connections and never answers. */
	static void useSilentServer() throws IOException {
		// Port 0 takes any free port. A backlog of 50 on loopback only.
		silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		// A local copy, because @After sets silent to null. Closing it makes accept throw and ends
		// the thread.
		ServerSocket socket = silent;
		Thread t = new Thread(() -> {
			try {
				while (true) {
					// Sockets are held open and never read or answered, so the app's request waits
					// until it times out or is cancelled.
					held.add(socket.accept());
				}
			} catch (IOException e) {
				// closed
			}
		});
		t.setDaemon(true);
		t.start();
		Resources.serviceUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/";
	}

	/** How many connections the silent server took. */
	static int silentConnections() {
		// Counts the sockets taken since the last @After cleared them.
		return held.size();
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
