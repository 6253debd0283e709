/*
 * Screen that shows the signed-in user's profile in editable fields, checks them, and posts the
 * changes to the profile update service. The constructor fills every field from the profile
 * returned by ParserFactory.getProfile() and reads the saved token from the record store. onAction
 * then handles back, exit, home and update. On update, validateProfile stops at the first failing
 * check. Only when every check passes are the trimmed values copied into the same profile object,
 * serialised with buildRequest() and posted with the token. The JSON reply's "success" value picks
 * either a success alert and a jump home, or an error alert.
 */
package unnamed;

import m.tj.loader.AppLoader;

import org.json.JSONObject;

public final class EditProfileScreen extends BaseScreen {
	/**
	 * Screen shown again by the back command; passed in by whichever screen opened this one.
	 */
	private BaseScreen parent;
	private TextComponent firstNameField;
	private TextComponent lastNameField;
	private TextComponent mobileCodeField;
	private TextComponent mobileField;
	private TextComponent locationField;
	private TextComponent yearsField;
	private TextComponent monthsField;
	private TextComponent lacsField;
	private TextComponent thousandsField;
	private TextComponent skillsetField;
	private TextItem backCmd;
	private TextItem saveCmd;
	private TextItem exitCmd;
	private TextItem homeCmd;
	private AppLoader loader2;
	/**
	 * Profile object shared through ParserFactory; the caller fills it before building this
	 * screen, and a save writes the edited values back into it.
	 */
	private UserProfile profile;
	/**
	 * Loaded once at construction, so a token saved later is not seen until a new screen is built.
	 */
	private String token;

	public EditProfileScreen(AppLoader mid, BaseScreen parent) {
		super(mid);
		this.parent = parent;
		this.loader2 = mid;
		this.profile = ParserFactory.getProfile();
		this.token =RecordStoreUtil.loadRecord(Constants.TOKEN_STORE, false);
		setFullScreenMode(false);
		setTheme(new Theme());

		String titleStr = "Edit Profile";
		Form titleBar = createTitleBar(titleStr);
		addComponent("North", titleBar);

		// Used to size the short numeric fields: on a 240 pixel display the country code field is
		// 48 wide and each experience or salary field 60.
		int displayWidth = Display.getInstance().getDisplayWidth();
		Form detailsForm = new Form(new Layout(2));
		detailsForm.setScrollable(true);
		detailsForm.addComponent(ScreenFactory.createLabel("*First Name:",
				loader2.boldFont, true, 0));
		this.firstNameField = ScreenFactory.createInputField(profile.getFirstName(), 0);
		detailsForm.addComponent(this.firstNameField);
		
		detailsForm.addComponent(ScreenFactory.createLabel("Last Name:",
				loader2.normalFont, true, 0));
		this.lastNameField = ScreenFactory.createInputField(profile.getLastName(), 0);
		detailsForm.addComponent(this.lastNameField);
		
		// row 3
		detailsForm.addComponent(ScreenFactory.createLabel("*Mobile:",
				loader2.boldFont, true, 0));
		Form subForm = new Form(new Layout(1));
		// The stored phone value is split in two: the country code part goes into its own narrow
		// field and the rest into the number field.
		this.mobileCodeField = ScreenFactory.createInputField(
				StringUtils.getCountryCode(profile.getTelOther()), 3);
		this.mobileCodeField.setPreferredW(displayWidth / 5);
		this.mobileField = ScreenFactory.createInputField("",  3);
		this.mobileField.setText(StringUtils.getMobileNumber(profile.getTelOther()));
		subForm.addComponent(this.mobileCodeField);
		subForm.addComponent(this.mobileField);
		detailsForm.addComponent(subForm);
		
		// row 4
		detailsForm.addComponent(ScreenFactory.createLabel("*Location:",
				loader2.boldFont, true, 0));
		// The location is shown normalised, and a save stores whatever the field then holds.
		this.locationField = ScreenFactory.createInputField(StringUtils.normalizeLocation(profile.getCurLocation()), 
				0);
		Form locationForm = new Form(new Layout(2));
		locationForm.addComponent(this.locationField);
		detailsForm.addComponent(locationForm);

		// row 5
		detailsForm.addComponent(ScreenFactory.createLabel("*Experience",
				loader2.boldFont, true, 0));
		subForm = new Form(new Layout(1));
		this.yearsField = ScreenFactory.createInputField("", 2);
		this.yearsField.setPreferredW(displayWidth / 4);
		this.yearsField.setMaxSize( 3);
		this.yearsField.setText(this.profile.getCboWorkExpYear());

		this.monthsField = ScreenFactory.createInputField("", 2);
		this.monthsField.setPreferredW(displayWidth / 4);
		this.monthsField.setMaxSize(3);
		// A missing month count shows as "0", so a profile with only years still passes the
		// required check on months.
		this.monthsField.setText(
				this.profile.getCboWorkExpMonth() != null ? this.profile.getCboWorkExpMonth() : "0");
		subForm.addComponent(this.yearsField);
		subForm.addComponent(ScreenFactory.createLabel("Yrs",
				loader2.normalFont, false, 0));
		subForm.addComponent(this.monthsField);
		subForm.addComponent(ScreenFactory.createLabel("Mnths",
				loader2.normalFont, false, 0));
		detailsForm.addComponent(subForm);

		// row 6
		detailsForm.addComponent(ScreenFactory.createLabel("*Salary:",
				loader2.boldFont, true, 0));
		subForm = new Form(new Layout(1));
		this.lacsField = ScreenFactory.createInputField("",2);
		this.lacsField.setPreferredW(displayWidth / 4);
		this.lacsField.setMaxSize(3);
		// Salary is shown in lacs and thousands; the save step appends zeros to turn these back
		// into full amounts.
		this.lacsField.setText(StringUtils.formatSalary(profile.getLacSalary(),"LacSalary"));

		this.thousandsField = ScreenFactory.createInputField("", 2);
		this.thousandsField.setPreferredW(displayWidth / 4);
		this.thousandsField.setMaxSize(3);
		this.thousandsField.setText(StringUtils.formatSalary(profile.getThousandSalary(),"ThousandSalary"));
		subForm.addComponent(this.lacsField);
		subForm.addComponent(ScreenFactory.createLabel("Lacs",
				loader2.normalFont, false, 0));
		subForm.addComponent(this.thousandsField);
		subForm.addComponent(ScreenFactory.createLabel("Thsnd",
				loader2.normalFont, false, 0));

		detailsForm.addComponent(subForm);

		// row 7
		detailsForm.addComponent(ScreenFactory.createLabel("*Skillset:",
				loader2.boldFont, true, 0));
		this.skillsetField = ScreenFactory.createInputField("", 0);
		this.skillsetField.setText(this.profile.getKeySkills());
		detailsForm.addComponent(this.skillsetField);

		addComponent("Center", detailsForm);
		backCmd = new TextItem(Constants.CMD_BACK);
		exitCmd = new TextItem(Constants.CMD_EXIT);
		saveCmd = new TextItem(Constants.CMD_UPDATE);
		homeCmd = new TextItem(Constants.CMD_MAIN_MENU);
		
		// onAction tells these apart by object identity, so each one must be the same instance
		// stored in its field.
		addCommand(saveCmd);
		addCommand(exitCmd);
		addCommand(backCmd);
		addCommand(homeCmd);
		

		setCommandListener(this);

	}

	// each check returns true when the field is invalid
	private boolean validateProfile() {
		// The else-if chain stops at the first check that reports a problem, so later fields are
		// only checked once earlier ones pass. The result is true only when no check fired.
		boolean valid = true;
		if (ActionEvent.validateRequired(loader2, firstNameField.getText().trim(), "First Name")) {
			valid = false;
		} else if (ActionEvent.validateText(loader2, firstNameField.getText().trim(), "First Name")) {
			valid = false;
		} else if (ActionEvent.validateText(loader2, lastNameField.getText().trim(), "Last Name")) {
			valid = false;
		} else if (ActionEvent.validateRequired(loader2, mobileField.getText().trim(), "Mobile Number")) {
			valid = false;
		} else if (ActionEvent.validateMobile(loader2, mobileField.getText().trim())) {
			valid = false;
		} else if (ActionEvent.validateRequired(loader2, locationField.getText().trim(), "Location")) {
			valid = false;
		} else if (ActionEvent.validateText(loader2, locationField.getText().trim(), "Location")) {
			valid = false;
		} else if (ActionEvent.validateRequired(loader2, yearsField.getText().trim(), "Experience")) {
			valid = false;
		} else if (ActionEvent.validateNumeric(loader2, yearsField.getText().trim(), "Experience")) {
			valid = false;
		} else if (ActionEvent.validateRange(loader2, yearsField.getText().trim(), "Experience")) {
			valid = false;
		} else if (ActionEvent.validateRequired(loader2, monthsField.getText().trim(), "Experience")) {
			valid = false;
		} else if (ActionEvent.validateNumeric(loader2, monthsField.getText().trim(), "Experience")) {
			valid = false;
		} else if (ActionEvent.validateRange(loader2, monthsField.getText().trim(), "Experience")) {
			valid = false;
		} else if (ActionEvent.validateRequired(loader2, lacsField.getText().trim(), "Salary")) {
			valid = false;
		} else if (ActionEvent.validateNumeric(loader2, lacsField.getText().trim(), "Salary")) {
			valid = false;
		} else if (ActionEvent.validateSalary(loader2, lacsField.getText().trim(), "Salary")) {
			valid = false;
		} else if (ActionEvent.validateRequired(loader2, thousandsField.getText().trim(), "salary")) {
			valid = false;
		} else if (ActionEvent.validateNumeric(loader2, thousandsField.getText().trim(), "Salary")) {
			valid = false;
		} else if (ActionEvent.validateRange(loader2, thousandsField.getText().trim(), "Salary")) {
			valid = false;
		} else if (ActionEvent.validateRequired(loader2, skillsetField.getText().trim(), "Skillset")) {
			valid = false;
		} else if (ActionEvent.validateSkillset(loader2, skillsetField.getText().trim(), "Skillset")) {
			valid = false;
		}
		return valid;
	}

	/**
	 * Commands are matched by reference against the fields built in the constructor; a command
	 * matching none of them is ignored.
	 */
	public final void onAction(ActionEvent ie) {
		if (ie.getCommand() == this.backCmd) {
			this.parent.show();
		} else if (ie.getCommand() == this.exitCmd) {
			this.loader2.notifyDestroyed();
		} else if (ie.getCommand() == this.saveCmd) {
			try {
				// Nothing is written to the profile unless every field passed, so a rejected form
				// leaves the shared profile untouched.
				if (validateProfile()) {
					this.profile.setFirstName(firstNameField.getText().trim());
					this.profile.setLastName(lastNameField.getText().trim());
					this.profile.setMobNumber(mobileField.getText().trim());
					// The plus sign is percent-encoded by hand, so a code typed as "+1" is stored
					// as "%2B1".
					this.profile.setMobCountCode(StringUtils.replace(mobileCodeField
									.getText().trim(), "+", "%2B"));
					this.profile.setCurLocation(locationField.getText().trim());
					this.profile.setCboWorkExpYear(yearsField.getText()
							.trim());
					this.profile.setCboWorkExpMonth(monthsField.getText()
							.trim());
					// Digits are appended as text, not multiplied: "5" lacs becomes "500000" and
					// "7" thousands becomes "7000".
					this.profile.setLacSalary(lacsField.getText().trim() + "00000");
					this.profile
							.setThousandSalary(thousandsField.getText().trim() + "000");
					this.profile.setKeySkills(skillsetField.getText().trim());
					this.profile.setAdId(profile.getAdId());
					this.profile.setBc(profile.getBc());
					this.profile.setSource("TJMOB");
					// The profile fields set above must all be in place before buildRequest()
					// runs, since the key is built from them. Only the token is URL-encoded when
					// the post body is assembled.
					String key = profile.buildRequest();
					String urlStr = Resources.serviceUrl
							+ "tjUpdateProfileSecure.html";

					String postStr = "token=" + UrlEncoder.encode(token)
							+ "&key=" + key + "&source=TJMOB";
					System.out.println("Edit Profile Str:: "+urlStr);
					try {
						String str = ServerRequestDialog.postWithDialog(loader2, urlStr, postStr, true);
						// A reply that is not JSON or has no "success" key throws here and ends in
						// the catch below, which shows the same retry alert as an explicit
						// failure.
						JSONObject resParser = new JSONObject(str);
						String success = resParser.getString("success");
						System.out.println("Result str:: "+str);
							// Compared as a string, so only the exact text "true" counts as
							// success.
							if (success.equals("true")) {
								ScreenFactory.showAlert(
										Constants.SUCCESS_TITLE, "Profile is updated  successfully.",loader2);
								Navigator.showHome(loader2);
							} else {
								ScreenFactory.showAlert(Constants.ERROR_TITLE,
										"Please try after some time.", loader2);
							}
					} catch (Exception e) {
						ScreenFactory.showAlert(Constants.ERROR_TITLE,
								"Please try after some time.", loader2);
						e.printStackTrace();
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if(ie.getCommand() == this.homeCmd){
		  	 Navigator.showHome(loader2);
		}

	}
}
