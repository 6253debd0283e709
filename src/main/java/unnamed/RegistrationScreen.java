/*
 * Collects the details for a new account, checks them field by field, posts them to the
 * registration service and stores the token that comes back. buildBodyArea lays out labelled
 * inputs, two-part experience and salary inputs, and two agreement panels whose hidden checkboxes
 * start checked and are toggled by key or pointer while their panel has focus. On Register,
 * onAction runs the validators in a fixed order and stops at the first one that returns true. It
 * then copies the trimmed values into a RegistrationForm, posts its buildRequest string as the key
 * parameter, and when the response holds tokenValue, saves it to the record store and goes home.
 */
package unnamed;

import javax.microedition.lcdui.TextField;

import m.tj.loader.AppLoader;

import org.json.JSONObject;

public final class RegistrationScreen extends BaseScreen {
    private BaseScreen previousScreen;

    /**
     * Holds the "Mnths" label shown after the second experience input; it is a label, not an
     * input.
     */
    private ImageItem monthsField;

    /**
     * Holds the "Thsnd" label shown after the second salary input; it is a label, not an input.
     */
    private ImageItem salaryThousandsField;

    /**
     * Both start checked; their state is sent with the request, and the terms box must be checked
     * to register.
     */
    private CheckBox smsCheckbox;
    private CheckBox termsCheckbox;

    private TextComponent firstNameField;
    private TextComponent lastNameField;
    private TextComponent emailField;
    private TextComponent passwordField;
    private TextComponent countryCodeField;
    private TextComponent mobileField;
    private TextComponent locationField;
    private TextComponent experienceYearsField;
    private TextComponent experienceYearsSecondField;
    private TextComponent salaryLacsField;
    private TextComponent salaryLacsSecondField;
    private TextComponent skillsetField;

    private TextItem backCommand;
    private TextItem exitCommand;
    private TextItem registerCommand;
    private TextItem homeCommand;

    /**
     * Kept in addition to the base loader, and used for every font, alert and navigation call in
     * this screen.
     */
    private AppLoader appLoader;

    private Form smsPanel;
    private Form termsPanel;
    private TextComponent smsAgreementLabel;
    private TextComponent termsAgreementLabel;

    /**
     * Replaced by a new instance on each Register press, so nothing carries over between attempts.
     */
    private RegistrationForm registrationRequest;

    public RegistrationScreen(final AppLoader appLoader, final BaseScreen previousScreen) {
        super(appLoader);

        this.previousScreen = previousScreen;
        this.appLoader = appLoader;

        setFullScreenMode(false);

        setTheme(new Theme());

        add("North", createTitleBar("Registration"));
        add("Center", buildBodyArea());

        // adding required commands
        backCommand = new TextItem(Resources.BACK);
        exitCommand = new TextItem(Resources.EXIT);
        registerCommand = new TextItem(Resources.REGISTER);
        homeCommand = new TextItem(Resources.HOME);

        addCommand(registerCommand);
        addCommand(exitCommand);
        addCommand(backCommand);
        addCommand(homeCommand);

        setCommandListener(this);
    }

    /**
     * Builds the scrollable form in a fixed top-to-bottom order; the fields it assigns are read
     * later by onAction.
     */
    private Form buildBodyArea() {
        final Form body = new Form(new Layout(2));
        body.setScrollable(true);
        body.setOpaque(true);

        // ***********************PERSONAL DETAIL SECTION*************************
        final int itemWidth = Display.getInstance().getWidth();

        // building first name field
        final ImageItem firstNameLabel = ScreenFactory.createLabel("*First Name:", appLoader.labelFont, true, 0);
        body.add(firstNameLabel);

        firstNameField = ScreenFactory.createInputField("", 2097152);
        body.add(firstNameField);

        // building last name field
        final ImageItem lastNameLabel = ScreenFactory.createLabel("Last Name:", appLoader.normalFont, true, 0);
        body.add(lastNameLabel);

        lastNameField = ScreenFactory.createInputField("", 0);
        body.add(lastNameField);

        // building email address field
        final Form emailLabelPanel = new Form(new Theme());
        final ImageItem emailLabel = ScreenFactory.createLabel("*Email ID:", appLoader.labelFont, true, 0);
        emailLabelPanel.add("West", emailLabel);
        body.add(emailLabelPanel);

        emailField = ScreenFactory.createInputField("", 1);
        emailField.setHint("this will be your login ID");
        body.add(emailField);

        // building password field
        final Form passwordLabelPanel = new Form(new Theme());
        final ImageItem passwordLabel = ScreenFactory.createLabel("*Password:", appLoader.labelFont, true, 0);
        passwordLabelPanel.add("West", passwordLabel);
        body.add(passwordLabelPanel);

        passwordField = ScreenFactory.createInputField("", 0);
        passwordField.setConstraints(TextField.PASSWORD); // the text is masked
        passwordField.setHint("minimum 4 characters");
        body.add(passwordField);

        // building mobile number field
        final ImageItem mobileLabel = ScreenFactory.createLabel("*Mobile:", appLoader.labelFont, true, 0);
        body.add(mobileLabel);

        final Form mobileFieldPanel = new Form(new Layout(1));
        // Prefilled with "+91" and given a fifth of the width, 48 pixels on a 240-pixel display.
        countryCodeField = ScreenFactory.createInputField("+91", 3);
        countryCodeField.setWidth(itemWidth / 5);

        mobileField = ScreenFactory.createInputField("", 3);

        mobileFieldPanel.add(countryCodeField);
        mobileFieldPanel.add(mobileField);
        body.add(mobileFieldPanel);

        // building location field
        final ImageItem locationLabel = ScreenFactory.createLabel("*Location:", appLoader.labelFont, true, 0);
        body.add(locationLabel);

        locationField = ScreenFactory.createInputField("", 0);

        final Form locationFieldPanel = new Form(new Layout(2));
        locationFieldPanel.add(locationField);
        body.add(locationFieldPanel);

        // building experience fields
        final ImageItem experienceLabel = ScreenFactory.createLabel("*Experience:", appLoader.labelFont, true, 0);
        body.add(experienceLabel);

        final Form experienceYearsPanel = new Form(new Layout(1));
        experienceYearsField = ScreenFactory.createInputField("", 2);
        // Each part gets a quarter of the width, 60 pixels on a 240-pixel display, and at most 3
        // characters.
        experienceYearsField.setWidth(itemWidth / 4);
        experienceYearsField.setMaxSize(3);
        experienceYearsSecondField = ScreenFactory.createInputField("", 2);
        experienceYearsSecondField.setWidth(itemWidth / 4);
        experienceYearsSecondField.setMaxSize(3);
        experienceYearsPanel.add(experienceYearsField);

        final ImageItem expyrs1 = ScreenFactory.createLabel("Yrs", appLoader.normalFont, false, 0);
        experienceYearsPanel.add(expyrs1);

        experienceYearsPanel.add(experienceYearsSecondField);

        // The second input holds the month part and is sent as the work-experience month.
        monthsField = ScreenFactory.createLabel("Mnths", appLoader.normalFont, false, 0);
        experienceYearsPanel.add(monthsField);
        body.add(experienceYearsPanel);

        // building salary fields
        final ImageItem salaryLabel = ScreenFactory.createLabel("*Salary:", appLoader.labelFont, true, 0);
        body.add(salaryLabel);

        final Form salaryPanel = new Form(new Layout(1));
        salaryLacsField = ScreenFactory.createInputField("", 2);
        salaryLacsField.setWidth(itemWidth / 4);
        salaryLacsField.setMaxSize(3);
        salaryLacsSecondField = ScreenFactory.createInputField("", 2);
        salaryLacsSecondField.setWidth(itemWidth / 4);
        salaryLacsSecondField.setMaxSize(3);
        salaryPanel.add(salaryLacsField);

        final ImageItem dummy = ScreenFactory.createLabel("Lacs", appLoader.normalFont, false, 0);
        salaryPanel.add(dummy);
        salaryPanel.add(salaryLacsSecondField);
        // The second salary input holds the thousands part and is sent as the thousand salary.
        salaryThousandsField = ScreenFactory.createLabel("Thsnd", appLoader.normalFont, false, 0);
        salaryPanel.add(salaryThousandsField);
        body.add(salaryPanel);

        // building skillset field
        final ImageItem skillsetLabel = ScreenFactory.createLabel("*Skillset:", appLoader.labelFont, true, 0);
        body.add(skillsetLabel);

        skillsetField = ScreenFactory.createInputField("", 0);
        body.add(skillsetField);

        // building sms terms field
        smsPanel = new Form(new Layout(1));
        smsAgreementLabel = ScreenFactory.createTextBox(
                "I agree to SMS Terms & Conditions of CareerHub", appLoader.normalFont, 0);
        smsAgreementLabel.setVisible(false);

        smsCheckbox = new CheckBox();
        smsCheckbox.setChecked(true);

        smsCheckbox.setVisible(false);
        smsCheckbox.getLayout().setWeight(0);
        smsPanel.add(smsCheckbox);
        smsPanel.add(smsAgreementLabel);

        smsPanel.setVisible(true);
        smsPanel.getStyle().setBackgroundColour(0x64a1e9);
        smsPanel.getLayout().setWeight(100);
        smsPanel.getStyle().setBorderWidth(100);
        // The panel is twice the label's preferred height, so a 15-pixel label gives a 30-pixel
        // panel.
        smsPanel.setHeight(smsAgreementLabel.getPreferredH() << 1);
        body.add(smsPanel);

        // building terms field
        termsPanel = new Form(new Layout(1));

        termsPanel.setVisible(true);
        termsPanel.getStyle().setBackgroundColour(0x64a1e9);
        termsPanel.getLayout().setWeight(100);
        termsPanel.getStyle().setBorderWidth(100);

        termsCheckbox = new CheckBox();
        termsCheckbox.setChecked(true);
        termsCheckbox.setVisible(false);
        termsCheckbox.getLayout().setWeight(0);

        termsAgreementLabel = ScreenFactory.createTextBox("I agree to Terms & Conditions of CareerHub",
                appLoader.normalFont, 0);
        termsAgreementLabel.setWidth(itemWidth);
        termsAgreementLabel.setVisible(false);
        termsPanel.add(termsCheckbox);
        termsPanel.add(termsAgreementLabel);
        // Same sizing as the SMS panel: twice the label's preferred height.
        termsPanel.setHeight(termsAgreementLabel.getPreferredH() << 1);
        body.add(termsPanel);

        return body;
    }

    /**
     * Commands are matched by identity; Register does all its work inside nested try blocks that
     * only print exceptions.
     */
    public final void onAction(ActionEvent ev) {
        if (ev.getCommand() == backCommand) {
            previousScreen.show();
        } else if (ev.getCommand() == exitCommand) {
            appLoader.notifyDestroyed();
        } else if (ev.getCommand() == registerCommand) {
            try {
                registrationRequest = new RegistrationForm();

                // Each validator returns true to abort. First name is both required and checked as
                // text, while last name is only checked as text, so it may be left empty.
                if (ActionEvent.validateRequired(appLoader, firstNameField.getText().trim(), "First Name"))
                    return;

                if (ActionEvent.validateText(appLoader, firstNameField.getText().trim(), "FirstName"))
                    return;

                if (ActionEvent.validateText(appLoader, lastNameField.getText().trim(), "Last Name"))
                    return;

                if (ActionEvent.validateRequired(appLoader, emailField.getText().trim(), "Email ID"))
                    return;

                if (ActionEvent.validateEmail(appLoader, emailField.getText().trim()))
                    return;

                if (ActionEvent.validateRequired(appLoader, passwordField.getText().trim(), "Password"))
                    return;

                if (ActionEvent.validatePassword(appLoader, passwordField.getText().trim()))
                    return;

                if (ActionEvent.validateRequired(appLoader, mobileField.getText().trim(), "Mobile Number"))
                    return;

                if (ActionEvent.validateMobile(appLoader, mobileField.getText().trim()))
                    return;

                if (ActionEvent.validateRequired(appLoader, locationField.getText().trim(), "Location"))
                    return;

                if (ActionEvent.validateText(appLoader, locationField.getText().trim(), "Location"))
                    return;

                // Both experience parts go through required, numeric and range checks in that
                // order.
                if (ActionEvent.validateRequired(appLoader, experienceYearsField.getText().trim(), "Experience"))
                    return;

                if (ActionEvent.validateNumeric(appLoader, experienceYearsField.getText().trim(), "Experience"))
                    return;

                if (ActionEvent.validateRange(appLoader, experienceYearsField.getText().trim(), "Experience"))
                    return;

                if (ActionEvent.validateRequired(appLoader, experienceYearsSecondField.getText().trim(),
                        "Experience"))
                    return;

                if (ActionEvent.validateNumeric(appLoader, experienceYearsSecondField.getText().trim(),
                        "Experience"))
                    return;

                if (ActionEvent.validateRange(appLoader, experienceYearsSecondField.getText().trim(), "Experience"))
                    return;

                if (ActionEvent.validateRequired(appLoader, salaryLacsField.getText().trim(), "Salary"))
                    return;

                if (ActionEvent.validateNumeric(appLoader, salaryLacsField.getText().trim(), "Salary"))
                    return;

                // The lakh part is checked with validateSalary and the thousand part with
                // validateRange.
                if (ActionEvent.validateSalary(appLoader, salaryLacsField.getText().trim(), "Salary"))
                    return;

                if (ActionEvent.validateRequired(appLoader, salaryLacsSecondField.getText().trim(), "Salary"))
                    return;

                if (ActionEvent.validateNumeric(appLoader, salaryLacsSecondField.getText().trim(), "Salary"))
                    return;

                if (ActionEvent.validateRange(appLoader, salaryLacsSecondField.getText().trim(), "Salary"))
                    return;

                if (ActionEvent.validateRequired(appLoader, skillsetField.getText().trim(), "Skillset"))
                    return;

                if (ActionEvent.validateSkillset(appLoader, skillsetField.getText().trim(), "Skillset"))
                    return;

                // Only the terms box is mandatory; the SMS box may be unchecked and is sent as
                // false.
                if (termsCheckbox.isChecked() == false) {

                    StringBuffer alertString = new StringBuffer();

                    alertString.append("Please check the Terms and Condition");
                    ScreenFactory.showAlert(Resources.ERROR_TITLE, alertString.toString(), appLoader);

                    return;
                }

                registrationRequest.setFirstName(firstNameField.getText().trim());
                registrationRequest.setLastName(lastNameField.getText().trim());
                registrationRequest.setEmail3(emailField.getText().trim());
                registrationRequest.setPassword(passwordField.getText().trim());
                // '+' becomes "%2B" so it survives form encoding, where a bare '+' decodes as a
                // space: "+91" is sent as "%2B91".
                registrationRequest.setMobCountCode(StringUtils.replace(countryCodeField.getText().trim(), "+", "%2B"));
                registrationRequest.setMobNumber(mobileField.getText().trim());
                registrationRequest.setCurLocation(locationField.getText().trim());

                // The year and month come from the two experience inputs; the next pair maps the
                // two salary inputs to lakh and thousand.
                registrationRequest.setCboWorkExpYear(experienceYearsField.getText().trim());
                registrationRequest.setCboWorkExpMonth(experienceYearsSecondField.getText().trim());

                registrationRequest.setLacSalary(salaryLacsField.getText().trim());
                registrationRequest.setThousandSalary(salaryLacsSecondField.getText().trim());

                registrationRequest.setKeySkills(skillsetField.getText().trim());

                registrationRequest.setSource("TJMOB");

                registrationRequest.setSmsTermCond(smsCheckbox.isChecked());
                registrationRequest.setTjTermCond(termsCheckbox.isChecked());
                registrationRequest.setResumeText("");

                String regString = registrationRequest.buildRequest();
                // the request carries the password, so its content is not logged
                System.out.println("Request Registration String : [hidden]");

                try {
                    final String reqString = regString;

                    // The built string is sent unencoded as the key parameter, followed by a fixed
                    // source parameter.
                    String resp = ServerRequestDialog.postWithDialog(appLoader,
                            Resources.serviceUrl + "tjMobileRegisterUser.html", "key=" + reqString + "&source=TJMOB",
                            true);

                    // the response carries the login token, so its content is not logged
                    System.out.println("ReGistration String :: [hidden]");

                    try {
                        // A non-JSON response or one without tokenValue throws JSONException and
                        // shows the "Please try Again" alert.
                        JSONObject parser = new JSONObject(resp);

                        String tokenString = parser.getString("tokenValue");
                        // Saving the token makes later screens find a non-empty record and leave
                        // out their Login command.
                        RecordStoreUtil.saveRecord(Resources.RECORD_STORE, tokenString, true);

                        ScreenFactory.showAlert(Resources.INFO_TITLE, "Registration Successful", appLoader);

                        Navigator.showHome(appLoader);
                    } catch (Exception e) {
                        ScreenFactory.showAlert(Resources.ERROR_TITLE, "Please try Again", appLoader);
                        e.printStackTrace();
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else if (ev.getCommand() == homeCommand) {
            Navigator.showHome(appLoader);
        }
    }

    /**
     * The base handler runs first; then game action 8 flips whichever agreement checkbox belongs
     * to the focused panel. Either branch sets the opposite state, so each press flips the box
     * once.
     */
    public final void keyPressed(int param) {
        super.keyPressed(param);

        int keyCode = Display.getInstance().getGameAction(param);

        if (keyCode == 8 && smsPanel.isFocused()) {
            if (smsCheckbox.isChecked()) {
                smsCheckbox.setChecked(!smsCheckbox.isChecked());
            } else {
                smsCheckbox.setChecked(!smsCheckbox.isChecked());
            }
        }

        if (keyCode == 8 && termsPanel.isFocused()) {
            if (termsCheckbox.isChecked()) {
                termsCheckbox.setChecked(!termsCheckbox.isChecked());
            } else {
                termsCheckbox.setChecked(!termsCheckbox.isChecked());
            }
        }
    }

    /**
     * A release toggles the box of the focused agreement panel. For the SMS panel it then falls
     * through to the base handler, but for the terms panel it returns without calling it.
     */
    public final void pointerReleased(int param, int param0) {
        if (smsPanel.isFocused()) {
            if (smsCheckbox.isChecked()) {
                smsCheckbox.setChecked(!smsCheckbox.isChecked());
            } else {
                smsCheckbox.setChecked(!smsCheckbox.isChecked());
            }
        }

        if (termsPanel.isFocused()) {
            if (termsCheckbox.isChecked()) {
                termsCheckbox.setChecked(!termsCheckbox.isChecked());
            } else {
                termsCheckbox.setChecked(!termsCheckbox.isChecked());
            }

            return;
        }

        super.pointerReleased(param, param0);
    }
}
