/*
 * Stand-in for the job portal server that the TJ Mobile app posts to: login, registration,
 * user profile, job search, recommended jobs, job details, applying and the upgrade check.
 * The real server can't be had, so this one answers the same requests with the same reply
 * shapes, computed from stubs/data/jobserver.json and from the users, tokens and applications
 * made while it runs (kept in memory only).
 *
 * Run: java jobserver.JobServer [port, default 8080] [latest app version, default 1.0.0]
 */
package jobserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JobServer {

	/** The data file, looked up from the working directory and its parents (or -Djobserver.data). */
	static final String DATA_FILE = "stubs/data/jobserver.json";

	private static final String[] PROFILE_FIELDS = words("firstName lastName mobCountCode mobNumber"
			+ " cboWorkExpYear cboWorkExpMonth curLocation keySkills lacSalary thousandSalary");

	/** String keys of the profile reply that this server has nothing for. */
	private static final String[] PROFILE_BLANKS = words("telCode telStdCode telNumber religion nationality"
			+ " address1 locOther locOther1 gender birthDay birthMonth birthYear curEmpName curEmpDesignation"
			+ " curEmpStartMonth curEmpStartYear curEmpEndMonth curEmpEndYear"
			+ " prevEmpName1 prevEmpDesignation1 prevEmpStartMonth1 prevEmpStartYear1 prevEmpEndMonth1 prevEmpEndYear1"
			+ " prevEmpName2 prevEmpDesignation2 prevEmpStartMonth2 prevEmpStartYear2 prevEmpEndMonth2 prevEmpEndYear2"
			+ " prevEmpName3 prevEmpDesignation3 prevEmpStartMonth3 prevEmpStartYear3 prevEmpEndMonth3 prevEmpEndYear3"
			+ " prevEmpName4 prevEmpDesignation4 prevEmpStartMonth4 prevEmpStartYear4 prevEmpEndMonth4 prevEmpEndYear4"
			+ " presLevel otherIndus otherFuncArea otherAreaOfSpec roleSel otherRole employmentType highestQual"
			+ " highestQualSpec yearOfPass1 institute otherInst degree2 degree2Spec yearOfPass2 institute2 inst2Other"
			+ " resulstSize description gtalk yahoo msn linkedin blog website peerPower youtube slideshare googleDocs"
			+ " password error status bc");

	private static final String[] SEARCH_BLANKS = words("job_type showCurrency applyURL tgApplyURL enclink");

	private static final String[] SUMMARY_BLANKS = words("link dwrEnclink funcAreaSpec jobSearchFormBean loginId"
			+ " companyEnclink sendJoblink applyURL educationType bpoType processMode processType");

	private static final String[] DETAIL_BLANKS = words("compDescComment perks qualification2 descComment"
			+ " adminComment othrIndustryComment loginId compUrl othrFun othrEdu othrInd othrLoc ascent logo"
			+ " funcAreaSpecification specialization1 specialization2 otherQualSpecialization secondQualification"
			+ " otherSecQualification otherSecQualSpecialization otherLevel logoFile txtAddress1 txtAddress2"
			+ " lblTelOff lblTelOther lblEmail2 txtEmail3 encLink disLower disHigh payScalePram similarJobs"
			+ " field1 jobVerticalId processMode processType bpoType nonVoiceProcess willingtoWork courseStream"
			+ " courseType educationType courseOther nonVoiceOther tgApplyURL");

	private static final String[] DETAIL_ZEROS = words("zone level media subcatid printStatus cboAddrCity"
			+ " txtPinCode cboAddrState cboAddrCountry");

	private final HttpServer http;
	private final String latestVersion;
	private final List<JSONObject> jobs = new ArrayList<>();
	private final List<JSONObject> users = new ArrayList<>();
	private final Map<String, JSONObject> tokens = new HashMap<>();
	/** "email|adId" (email in lower case) to the resumeId applied with. */
	private final Map<String, String> applications = new HashMap<>();
	private final SecureRandom random = new SecureRandom();

	private JobServer(int port, String latestVersion) throws IOException {
		this.latestVersion = latestVersion;
		JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile()), StandardCharsets.UTF_8));
		for (Object job : data.getJSONArray("jobs")) {
			jobs.add((JSONObject) job);
		}
		for (Object user : data.getJSONArray("users")) {
			users.add((JSONObject) user);
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
	}

	/** Starts a server on the loopback address; port 0 picks a free port. */
	public static JobServer start(int port, String latestVersion) throws IOException {
		JobServer server = new JobServer(port, latestVersion);
		server.http.start();
		return server;
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** Whether the user with this email has applied to the job. */
	public synchronized boolean hasApplied(String email, String adId) {
		return applications.containsKey(email.toLowerCase() + "|" + adId);
	}

	/** The resumeId the user applied to the job with, or null. */
	public synchronized String appliedResume(String email, String adId) {
		return applications.get(email.toLowerCase() + "|" + adId);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		String latest = args.length > 1 ? args[1] : "1.0.0";
		JobServer server = start(port, latest);
		System.out.println("Job server on http://127.0.0.1:" + server.getPort() + "/ (latest app version " + latest + ")");
	}

	private static Path dataFile() throws FileNotFoundException {
		String property = System.getProperty("jobserver.data");
		if (property != null) {
			return Paths.get(property);
		}
		for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
			if (Files.isRegularFile(dir.resolve(DATA_FILE))) {
				return dir.resolve(DATA_FILE);
			}
		}
		throw new FileNotFoundException(DATA_FILE + " not found from " + Paths.get("").toAbsolutePath());
	}

	// ---- HTTP ----

	private void handle(HttpExchange exchange) throws IOException {
		int code = 200;
		String type = "application/json; charset=UTF-8";
		String reply;
		try {
			String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
			String query = exchange.getRequestURI().getRawQuery();
			if (body.isEmpty() && query != null) {
				body = query;
			}
			String path = exchange.getRequestURI().getPath();
			synchronized (this) {
				if (path.equals("/upgrade")) {
					type = "text/plain; charset=UTF-8";
					reply = upgrade(body.trim(), exchange.getRequestHeaders().getFirst("Host"));
				} else {
					reply = route(path, parseForm(body)).toString();
				}
			}
		} catch (HttpError e) {
			code = e.code;
			reply = new JSONObject().put("error", e.getMessage()).toString();
		} catch (RuntimeException e) {
			code = e instanceof JSONException ? 400 : 500;
			reply = new JSONObject().put("error", String.valueOf(e)).toString();
		}
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private Object route(String path, Map<String, String> form) {
		switch (path) {
		case "/validateUser.html":
			return validateUser(form);
		case "/tjMobileRegisterUser.html":
			return register(form);
		case "/getUserProfileSecure.html":
			return profile(form);
		case "/tjUpdateProfileSecure.html":
			return updateProfile(form);
		case "/getSearchResult.html":
			return search(form);
		case "/getRecommendedJobsSecure.html":
			return recommended(form);
		case "/getJobDetailsSecure.html":
			return details(form);
		case "/applyJobSecure.html":
			return apply(form);
		default:
			throw new HttpError(404, "no such page: " + path);
		}
	}

	// ---- endpoints ----

	private String upgrade(String version, String host) {
		if (compareVersions(version, latestVersion) >= 0) {
			return "0";
		}
		return "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/download/TJMobile-" + latestVersion + ".jad";
	}

	private JSONObject validateUser(Map<String, String> form) {
		JSONObject user = findUser(field(form, "userId"));
		boolean valid = user != null && user.getString("password").equals(field(form, "password"));
		return new JSONObject().put("agent", field(form, "source"))
				.put("token", valid ? newToken(user) : "").put("validUser", valid);
	}

	private JSONObject register(Map<String, String> form) {
		JSONObject request = new JSONObject(field(form, "key"));
		String email = request.optString("email3").trim();
		if (email.isEmpty() || request.optString("password").isEmpty()) {
			return new JSONObject().put("error", "email3 and password are required");
		}
		if (findUser(email) != null) {
			return new JSONObject().put("error", "email already registered");
		}
		long serial = 0;
		for (JSONObject user : users) {
			serial = Math.max(serial, user.getLong("loginSrlNo"));
		}
		serial++;
		JSONObject user = new JSONObject().put("email", email).put("password", request.optString("password"))
				.put("loginSrlNo", serial).put("smsCheck", request.optBoolean("smsTermCond", true));
		for (String key : PROFILE_FIELDS) {
			user.put(key, request.optString(key).trim());
		}
		user.put("lacSalary", rupees(request.optString("lacSalary"), 100000));
		user.put("thousandSalary", rupees(request.optString("thousandSalary"), 1000));
		String name = (user.getString("firstName") + " " + user.getString("lastName")).trim();
		user.put("resumes", new JSONArray().put(new JSONObject()
				.put("resumeId", String.valueOf(serial * 100 + 1)).put("title", name + " resume")));
		users.add(user);
		return new JSONObject().put("tokenValue", newToken(user));
	}

	private JSONObject profile(Map<String, String> form) {
		JSONObject user = tokens.get(field(form, "token"));
		if (user == null) {
			return new JSONObject().put("error", "invalidToken");
		}
		JSONObject reply = blanks(PROFILE_BLANKS);
		for (String key : PROFILE_FIELDS) {
			reply.put(key, user.getString(key));
		}
		String email = user.getString("email");
		JSONArray resumes = user.getJSONArray("resumes");
		return reply.put("emailAdd", email).put("email3", email).put("loginName", email)
				.put("telOther", user.getString("mobCountCode") + "-" + user.getString("mobNumber"))
				.put("smsCheck", user.optBoolean("smsCheck")).put("indiatimesUser", false)
				.put("prefLoc", new JSONArray().put(user.getString("curLocation")))
				.put("loginSrlNo", user.getLong("loginSrlNo")).put("docArray", new JSONArray(resumes.toString()))
				.put("source", field(form, "source"))
				.put("experience", user.getString("cboWorkExpYear") + " Years " + user.getString("cboWorkExpMonth") + " Months")
				.put("resumeTitle", resumes.length() > 0 ? resumes.getJSONObject(0).getString("title") : "")
				.put("netStatus", "1").put("dbNetStatus", 1).put("adId", 0)
				.put("curIndustry", new JSONArray()).put("indusSel", new JSONArray()).put("indusChild", new JSONArray())
				.put("funcArea", new JSONArray()).put("areaOfSpec", new JSONArray());
	}

	private JSONObject updateProfile(Map<String, String> form) {
		JSONObject user = tokens.get(field(form, "token"));
		if (user == null) {
			return new JSONObject().put("success", "false").put("error", "invalidToken");
		}
		JSONObject request = new JSONObject(field(form, "key"));
		for (String key : PROFILE_FIELDS) {
			if (request.has(key) && !request.isNull(key)) {
				String value = request.get(key).toString().trim();
				user.put(key, key.endsWith("Salary") ? rupees(value, 1) : value);
			}
		}
		return new JSONObject().put("success", "true");
	}

	private JSONArray search(Map<String, String> form) {
		JSONObject user = tokens.get(field(form, "token"));
		String[] keywords = words(keywords(field(form, "queryString")).toLowerCase().replace(',', ' '));
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject job : jobs) {
			if (matches(job, keywords)) {
				found.add(job);
			}
		}
		JSONArray reply = new JSONArray();
		for (JSONObject job : page(found, form)) {
			reply.put(listing(job, SEARCH_BLANKS).put("adId", job.getString("adId")).put("resultCount", found.size())
					.put("locationQuery", job.getString("location")).put("experienceMas", experience(job))
					.put("lowsalary", String.valueOf(job.getLong("salMin") * 100000))
					.put("highsalary", String.valueOf(job.getLong("salMax") * 100000))
					.put("salaryFormat", job.getInt("salMin") + "-" + job.getInt("salMax") + " Lacs")
					.put("currency", "INR").put("postdate", job.getString("posted"))
					.put("appliedStatus", appliedStatus(user, job)));
		}
		return reply;
	}

	private JSONObject recommended(Map<String, String> form) {
		JSONObject user = tokens.get(field(form, "token"));
		JSONArray list = new JSONArray();
		JSONObject reply = new JSONObject().put("recommendedJobsList", list);
		if (user == null) {
			return reply.put("totalJobcount", 0).put("errorCode", 1);
		}
		Set<String> mine = skills(user.getString("keySkills"));
		int[] shared = new int[jobs.size()];
		int most = 0;
		for (int i = 0; i < jobs.size(); i++) {
			for (String skill : skills(jobs.get(i).getString("skills"))) {
				shared[i] += mine.contains(skill) ? 1 : 0;
			}
			most = Math.max(most, shared[i]);
		}
		List<JSONObject> found = new ArrayList<>();
		for (int count = most; count > 0; count--) {
			for (int i = 0; i < jobs.size(); i++) {
				if (shared[i] == count) {
					found.add(jobs.get(i));
				}
			}
		}
		for (JSONObject job : page(found, form)) {
			list.put(listing(job, SUMMARY_BLANKS).put("addId", job.getString("adId"))
					.put("jobFunction", job.getString("function")).put("jobPostDate", job.getString("posted")));
		}
		return reply.put("totalJobcount", found.size()).put("errorCode", 0);
	}

	private JSONObject details(Map<String, String> form) {
		JSONObject job = findJob(field(form, "adId"));
		if (job == null) {
			throw new HttpError(404, "invalidJob");
		}
		JSONObject reply = blanks(DETAIL_BLANKS);
		for (String key : DETAIL_ZEROS) {
			reply.put(key, 0);
		}
		String adId = job.getString("adId");
		return reply.put("adId", adId).put("viewId", adId).put("adLId", adId).put("bc", job.getString("bc"))
				.put("net_status", job.getInt("netStatus")).put("country", 1).put("countryName", "India")
				.put("noofvacancy", 1).put("workExp", job.getInt("expMin")).put("workExp2", job.getInt("expMax"))
				.put("title", job.getString("title")).put("titleSend", job.getString("title"))
				.put("jobTitleComment", job.getString("title"))
				.put("compNameComent", job.getString("company")).put("compNameComentSend", job.getString("company"))
				.put("location", job.getString("location")).put("industry", job.getString("industry"))
				.put("jobFunction", job.getString("function")).put("jobFunc", job.getString("function"))
				.put("lowSalary", String.valueOf(job.getLong("salMin") * 100000))
				.put("highSalary", String.valueOf(job.getLong("salMax") * 100000)).put("currency", "INR")
				.put("qualification1", job.getString("qualification"))
				.put("skill", job.getString("skills")).put("unformateSkill", job.getString("skills"))
				.put("postingDate", job.getString("posted")).put("jobDescComment", job.getString("description"))
				.put("appliedStatus", appliedStatus(tokens.get(field(form, "token")), job)).put("followStatus", "N");
	}

	private JSONObject apply(Map<String, String> form) {
		JSONObject user = tokens.get(field(form, "token"));
		JSONObject job = findJob(field(form, "adId"));
		JSONArray resumes = new JSONArray();
		JSONObject reply = new JSONObject().put("resumeList", resumes);
		if (user == null) {
			return reply.put("status", "invalidToken");
		}
		if (job == null) {
			return reply.put("status", "invalidJob");
		}
		if (job.getInt("netStatus") != 1) {
			return reply.put("status", "jobClosed");
		}
		String key = user.getString("email").toLowerCase() + "|" + job.getString("adId");
		if (applications.containsKey(key)) {
			return reply.put("status", "alreadyApplied");
		}
		JSONArray owned = user.getJSONArray("resumes");
		String resumeId = null;
		for (int i = 0; i < owned.length(); i++) {
			String id = owned.getJSONObject(i).getString("resumeId");
			if (id.equals(field(form, "resumeId")) || owned.length() == 1) {
				resumeId = id;
			}
		}
		if (resumeId == null) {
			for (int i = 0; i < owned.length(); i++) {
				JSONObject resume = owned.getJSONObject(i);
				resumes.put(new JSONObject().put("resumeId", resume.getString("resumeId")).put("title", resume.getString("title")));
			}
			return reply.put("status", "multipleResumes");
		}
		applications.put(key, resumeId);
		return reply.put("status", "applied");
	}

	// ---- helpers ----

	private JSONObject findUser(String email) {
		for (JSONObject user : users) {
			if (user.getString("email").equalsIgnoreCase(email.trim())) {
				return user;
			}
		}
		return null;
	}

	private JSONObject findJob(String adId) {
		for (JSONObject job : jobs) {
			if (job.getString("adId").equals(adId.trim())) {
				return job;
			}
		}
		return null;
	}

	private String newToken(JSONObject user) {
		String token;
		do {
			token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		} while (tokens.containsKey(token));
		tokens.put(token, user);
		return token;
	}

	private String appliedStatus(JSONObject user, JSONObject job) {
		boolean applied = user != null
				&& applications.containsKey(user.getString("email").toLowerCase() + "|" + job.getString("adId"));
		return applied ? "Y" : "N";
	}

	/** Every keyword must be found in the title, skills, location or company; a number must fall in the experience range. */
	private static boolean matches(JSONObject job, String[] keywords) {
		String text = (job.getString("title") + " " + job.getString("skills") + " " + job.getString("location")
				+ " " + job.getString("company")).toLowerCase();
		for (String word : keywords) {
			boolean found = word.matches("\\d{1,9}")
					? job.getInt("expMin") <= Integer.parseInt(word) && Integer.parseInt(word) <= job.getInt("expMax")
					: text.contains(word);
			if (!found) {
				return false;
			}
		}
		return true;
	}

	/** The txtKeywords value of a decoded queryString such as "txtKeywords=java j2me&ms=2&searchType=tjmobile". */
	private static String keywords(String query) {
		int start = query.indexOf("txtKeywords=");
		if (start < 0) {
			return "";
		}
		start += "txtKeywords=".length();
		int end = query.indexOf("&ms=", start);
		if (end < 0) {
			end = query.indexOf('&', start);
		}
		return query.substring(start, end < 0 ? query.length() : end);
	}

	private static List<JSONObject> page(List<JSONObject> all, Map<String, String> form) {
		int size = (int) Math.max(1, Math.min(1000, number(field(form, "resultSize"), 5)));
		int from = (int) Math.min(all.size(), (Math.max(1, number(field(form, "pageNo"), 1)) - 1) * size);
		return all.subList(from, Math.min(from + size, all.size()));
	}

	private static Set<String> skills(String list) {
		Set<String> skills = new HashSet<>();
		for (String skill : list.toLowerCase().split(",")) {
			if (!skill.trim().isEmpty()) {
				skills.add(skill.trim());
			}
		}
		return skills;
	}

	/** The keys that search items and job summaries share. */
	private static JSONObject listing(JSONObject job, String[] blankKeys) {
		return blanks(blankKeys).put("bc", job.getString("bc")).put("title", job.getString("title"))
				.put("companyName", job.getString("company")).put("keySkill", job.getString("skills"))
				.put("description", job.getString("description")).put("location", job.getString("location"))
				.put("locationCurrentMas", job.getString("location")).put("country", "India")
				.put("experience", experience(job));
	}

	private static String experience(JSONObject job) {
		return job.getInt("expMin") + "-" + job.getInt("expMax");
	}

	/** A whole amount times its unit, in rupees ("5" lacs gives "500000"); "0" when it isn't a number. */
	private static String rupees(String amount, long unit) {
		return String.valueOf(number(amount, 0) * unit);
	}

	private static long number(String text, long otherwise) {
		try {
			return Long.parseLong(text.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** Compares dot-separated numeric versions ("1.0.10" is newer than "1.0.9"; missing parts count as 0). */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long p = i < x.length ? number(x[i].replaceAll("\\D.*", ""), 0) : 0;
			long q = i < y.length ? number(y[i].replaceAll("\\D.*", ""), 0) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	private static JSONObject blanks(String[] keys) {
		JSONObject object = new JSONObject();
		for (String key : keys) {
			object.put(key, "");
		}
		return object;
	}

	private static String[] words(String text) {
		return text.trim().isEmpty() ? new String[0] : text.trim().split("\\s+");
	}

	private static String field(Map<String, String> form, String name) {
		String value = form.get(name);
		return value != null ? value : "";
	}

	// ---- form decoding ----

	/**
	 * Parses "a=b&c=d". A value that starts with '{' is JSON the app sends unencoded: it runs to its
	 * matching '}' (so '&' inside it is kept) and only its %XX escapes are decoded ('+' stays '+').
	 */
	static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<>();
		for (int i = 0; i < body.length(); ) {
			int amp = body.indexOf('&', i) < 0 ? body.length() : body.indexOf('&', i);
			int eq = body.indexOf('=', i) < 0 ? amp : Math.min(amp, body.indexOf('=', i));
			int end = eq < amp && body.startsWith("{", eq + 1) ? jsonEnd(body, eq + 1) : -1;
			if (end > 0) {
				amp = body.indexOf('&', end) < 0 ? body.length() : body.indexOf('&', end);
			}
			String value = eq < amp ? body.substring(eq + 1, end > 0 ? end : amp) : "";
			form.put(decode(body.substring(i, eq), true), decode(value, end < 0));
			i = amp + 1;
		}
		return form;
	}

	/** The index just past the '}' closing the object that starts at start, or -1. */
	private static int jsonEnd(String text, int start) {
		int depth = 0;
		boolean inString = false;
		for (int i = start; i < text.length(); i++) {
			char c = text.charAt(i);
			if (inString) {
				if (c == '\\') {
					i++;
				} else if (c == '"') {
					inString = false;
				}
			} else if (c == '"') {
				inString = true;
			} else if (c == '{') {
				depth++;
			} else if (c == '}' && --depth == 0) {
				return i + 1;
			}
		}
		return -1;
	}

	/** URL-decodes leniently: a '%' not followed by two hex digits is kept as it is. */
	static String decode(String text, boolean plusIsSpace) {
		StringBuilder out = new StringBuilder();
		ByteArrayOutputStream escaped = new ByteArrayOutputStream();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '%' && i + 2 < text.length() && hex(text.charAt(i + 1)) >= 0 && hex(text.charAt(i + 2)) >= 0) {
				escaped.write(hex(text.charAt(i + 1)) * 16 + hex(text.charAt(i + 2)));
				i += 2;
				continue;
			}
			out.append(new String(escaped.toByteArray(), StandardCharsets.UTF_8));
			escaped.reset();
			out.append(c == '+' && plusIsSpace ? ' ' : c);
		}
		return out.append(new String(escaped.toByteArray(), StandardCharsets.UTF_8)).toString();
	}

	private static int hex(char c) {
		return Character.digit(c, 16);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** A reply with an HTTP error code and {"error": message}. */
	private static final class HttpError extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code;

		HttpError(int code, String message) {
			super(message);
			this.code = code;
		}
	}
}
