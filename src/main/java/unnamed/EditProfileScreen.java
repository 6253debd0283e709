package unnamed;

import m.tj.loader.AppLoader;

public final class EditProfileScreen extends BaseScreen {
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
	private UserProfile profile;
	private String token;

	public EditProfileScreen(AppLoader mid, BaseScreen parent) {
		super(mid);
		this.parent = parent;
		this.loader2 = mid;
		this.profile = ParserFactory.getProfile();
		this.token =RecordStoreUtil.loadRecord(Constants.TOKEN_STORE, false);
		p(false);
		a(new Theme());

		String titleStr = "Edit Profile";
		Form titleBar = createTitleBar(titleStr);
		a((Object)"North", titleBar);

		int displayWidth = Display.a().l();
		Form detailsForm = new Form(new Layout(2));
		detailsForm.o(true);
		detailsForm.d(ScreenFactory.createLabel("*First Name:",
				loader2.boldFont, true, 0));
		this.firstNameField = ScreenFactory.createInputField(profile.getFirstName(), 0);
		detailsForm.d(this.firstNameField);
		
		detailsForm.d(ScreenFactory.createLabel("Last Name:",
				loader2.normalFont, true, 0));
		this.lastNameField = ScreenFactory.createInputField(profile.getLastName(), 0);
		detailsForm.d(this.lastNameField);
		
		// row 3
		detailsForm.d(ScreenFactory.createLabel("*Mobile:",
				loader2.boldFont, true, 0));
		Form subForm = new Form(new Layout(1));
		this.mobileCodeField = ScreenFactory.createInputField(
				StringUtils.getCountryCode(profile.getTelOther()), 3);
		this.mobileCodeField.f(displayWidth / 5);
		this.mobileField = ScreenFactory.createInputField("",  3);
		this.mobileField.e(StringUtils.getMobileNumber(profile.getTelOther()));
		subForm.d(this.mobileCodeField);
		subForm.d(this.mobileField);
		detailsForm.d(subForm);
		
		// row 4
		detailsForm.d(ScreenFactory.createLabel("*Location:",
				loader2.boldFont, true, 0));
		this.locationField = ScreenFactory.createInputField(StringUtils.normalizeLocation(profile.getCurLocation()), 
				0);
		Form locationForm = new Form(new Layout(2));
		locationForm.d(this.locationField);
		detailsForm.d(locationForm);

		// row 5
		detailsForm.d(ScreenFactory.createLabel("*Experience",
				loader2.boldFont, true, 0));
		subForm = new Form(new Layout(1));
		this.yearsField = ScreenFactory.createInputField("", 2);
		this.yearsField.f(displayWidth / 4);
		this.yearsField.o( 3);
		this.yearsField.e(this.profile.getCboWorkExpYear());

		this.monthsField = ScreenFactory.createInputField("", 2);
		this.monthsField.f(displayWidth / 4);
		this.monthsField.o(3);
		this.monthsField.e(
				this.profile.getCboWorkExpMonth() != null ? this.profile.getCboWorkExpMonth() : "0");
		subForm.d(this.yearsField);
		subForm.d(ScreenFactory.createLabel("Yrs",
				loader2.normalFont, false, 0));
		subForm.d(this.monthsField);
		subForm.d(ScreenFactory.createLabel("Mnths",
				loader2.normalFont, false, 0));
		detailsForm.d(subForm);

		// row 6
		detailsForm.d(ScreenFactory.createLabel("*Salary:",
				loader2.boldFont, true, 0));
		subForm = new Form(new Layout(1));
		this.lacsField = ScreenFactory.createInputField("",2);
		this.lacsField.f(displayWidth / 4);
		this.lacsField.o(3);
		this.lacsField.e(StringUtils.formatSalary(profile.getLacSalary(),"LacSalary"));

		this.thousandsField = ScreenFactory.createInputField("", 2);
		this.thousandsField.f(displayWidth / 4);
		this.thousandsField.o(3);
		this.thousandsField.e(StringUtils.formatSalary(profile.getThousandSalary(),"ThousandSalary"));
		subForm.d(this.lacsField);
		subForm.d(ScreenFactory.createLabel("Lacs",
				loader2.normalFont, false, 0));
		subForm.d(this.thousandsField);
		subForm.d(ScreenFactory.createLabel("Thsnd",
				loader2.normalFont, false, 0));

		detailsForm.d(subForm);

		// row 7
		detailsForm.d(ScreenFactory.createLabel("*Skillset:",
				loader2.boldFont, true, 0));
		this.skillsetField = ScreenFactory.createInputField("", 0);
		this.skillsetField.e(this.profile.getKeySkills());
		detailsForm.d(this.skillsetField);

		a((Object)"Center", detailsForm);
		backCmd = new TextItem(Constants.CMD_BACK);
		exitCmd = new TextItem(Constants.CMD_EXIT);
		saveCmd = new TextItem(Constants.CMD_UPDATE);
		homeCmd = new TextItem(Constants.CMD_MAIN_MENU);
		
		e(saveCmd);
		e(exitCmd);
		e(backCmd);
		e(homeCmd);
		

		a(this);

	}

	// each check returns true when the field is invalid
	private boolean validateProfile() {
		boolean valid = true;
		if (ActionEvent.a(loader2, firstNameField.d().trim(), "First Name")) {
			valid = false;
		} else if (ActionEvent.b(loader2, firstNameField.d().trim(), "First Name")) {
			valid = false;
		} else if (ActionEvent.b(loader2, lastNameField.d().trim(), "Last Name")) {
			valid = false;
		} else if (ActionEvent.a(loader2, mobileField.d().trim(), "Mobile Number")) {
			valid = false;
		} else if (ActionEvent.a(loader2, mobileField.d().trim())) {
			valid = false;
		} else if (ActionEvent.a(loader2, locationField.d().trim(), "Location")) {
			valid = false;
		} else if (ActionEvent.b(loader2, locationField.d().trim(), "Location")) {
			valid = false;
		} else if (ActionEvent.a(loader2, yearsField.d().trim(), "Experience")) {
			valid = false;
		} else if (ActionEvent.c(loader2, yearsField.d().trim(), "Experience")) {
			valid = false;
		} else if (ActionEvent.d(loader2, yearsField.d().trim(), "Experience")) {
			valid = false;
		} else if (ActionEvent.a(loader2, monthsField.d().trim(), "Experience")) {
			valid = false;
		} else if (ActionEvent.c(loader2, monthsField.d().trim(), "Experience")) {
			valid = false;
		} else if (ActionEvent.d(loader2, monthsField.d().trim(), "Experience")) {
			valid = false;
		} else if (ActionEvent.a(loader2, lacsField.d().trim(), "Salary")) {
			valid = false;
		} else if (ActionEvent.c(loader2, lacsField.d().trim(), "Salary")) {
			valid = false;
		} else if (ActionEvent.e(loader2, lacsField.d().trim(), "Salary")) {
			valid = false;
		} else if (ActionEvent.a(loader2, thousandsField.d().trim(), "salary")) {
			valid = false;
		} else if (ActionEvent.c(loader2, thousandsField.d().trim(), "Salary")) {
			valid = false;
		} else if (ActionEvent.d(loader2, thousandsField.d().trim(), "Salary")) {
			valid = false;
		} else if (ActionEvent.a(loader2, skillsetField.d().trim(), "Skillset")) {
			valid = false;
		} else if (ActionEvent.f(loader2, skillsetField.d().trim(), "Skillset")) {
			valid = false;
		}
		return valid;
	}

	public final void onCommand(ActionEvent ie) {
		if (ie.b() == this.backCmd) {
			this.parent.av();
		} else if (ie.b() == this.exitCmd) {
			this.loader2.notifyDestroyed();
		} else if (ie.b() == this.saveCmd) {
			try {
				if (validateProfile()) {
					this.profile.setFirstName(firstNameField.d().trim());
					this.profile.setLastName(lastNameField.d().trim());
					this.profile.setMobNumber(mobileField.d().trim());
					this.profile.setMobCountCode(StringUtils.replace(mobileCodeField
									.d().trim(), "+", "%2B"));
					this.profile.setCurLocation(locationField.d().trim());
					this.profile.setCboWorkExpYear(yearsField.d()
							.trim());
					this.profile.setCboWorkExpMonth(monthsField.d()
							.trim());
					this.profile.setLacSalary(lacsField.d().trim() + "00000");
					this.profile
							.setThousandSalary(thousandsField.d().trim() + "000");
					this.profile.setKeySkills(skillsetField.d().trim());
					this.profile.setAdId(profile.getAdId());
					this.profile.setBc(profile.getBc());
					this.profile.setSource("TJMOB");
					String key = profile.buildRequest();
					String urlStr = Constants.BASE_URL
							+ "tjUpdateProfileSecure.html";

					String postStr = "token=" + UrlEncoder.encode(token)
							+ "&key=" + key + "&source=TJMOB";
					System.out.println("Edit Profile Str:: "+urlStr);
					try {
						String str = ServerRequestDialog.postWithDialog(loader2, urlStr, postStr, true);
						ResponseParser resParser = new ResponseParser(str);
						resParser.getValue("success");
						System.out.println("Result str:: "+str);
								ScreenFactory.showAlert(
										Constants.SUCCESS_TITLE, "Profile is updated  successfully.",loader2);
								Navigator.showHome(loader2);
								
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
		else if(ie.b() == this.homeCmd){
		  	 Navigator.showHome(loader2);
		}

	}
}
