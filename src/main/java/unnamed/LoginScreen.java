/*
 * Collects an email or username and a password, checks that both are filled, and posts them to the
 * validateUser.html service; on success the returned token is stored in the record store. Login
 * runs from the Login button through LoginListener or from the Login command. Registration opens
 * from the link through RegisterListener or from the Register command. The adId, bc and newUser
 * values given at construction decide where a successful login goes.
 */
package unnamed;

import javax.microedition.lcdui.TextField;

import m.tj.loader.AppLoader;

public final class LoginScreen extends BaseScreen {
    private ImageItem emailLabel;
    private ImageItem passwordLabel;
    private TextComponent emailInput;
    private TextComponent passwordInput;
    private Button loginButton;
    private Button registerLink;
    private TextItem backCommand;
    private TextItem loginCommand;
    private TextItem exitCommand;
    private TextItem homeCommand;
    private TextItem registerCommand;
    /**
     * When false, a successful login calls Navigator.openJob with adId and bc; when true, it shows
     * the home screen instead.
     */
    private boolean newUser;
    private String adId, bc;
    private BaseScreen parent;

    public LoginScreen(AppLoader loader, BaseScreen parent, String adId, String bc, boolean newUser) {
        super(loader);
        this.parent = parent;
        this.adId = adId;
        this.bc = bc;
        this.newUser = newUser;
        this.setTheme(new Theme());

        addToLayout("North", createTitleBar("Login"));

        emailLabel = ScreenFactory.createLabel("Email / Username",
                            this.loader.regularFont, true, 0);

        passwordLabel = ScreenFactory.createLabel("Password",
                            this.loader.regularFont, true, 0);
        
        emailInput = ScreenFactory.createInputField("", 0);

        passwordInput = ScreenFactory.createInputField("", 0);
        passwordInput.setConstraints(TextField.PASSWORD); // the text is masked

        // centers the login button horizontally
        int x = (Display.getInstance().getDisplayWidth() - this.loader.buttonImage.getWidth()) / 2;

        loginButton = ScreenFactory.createDetailForm(this.loader,
                                            this.loader.buttonImage, this.loader.buttonSelectedImage,
                                            x, 0, "Login", this.loader.boldFont);

        loginButton.addActionListener(new LoginListener(this));

        registerLink = new LinkItem("Don't have an account? Register");
        registerLink.setFocusable(true);
        registerLink.addActionListener(new RegisterListener(this));

        // The register link gets its own holder with a margin of 20 and is added after the login
        // button's holder.
        Form buttonHolder = new Form(new Layout(1));
        buttonHolder.getStyle().setMargin(20, 0, 0, 0);
        buttonHolder.addComponent(registerLink);

        Form form = new Form();
        form.setLayout(new Layout(2));

        form.addComponent(emailLabel);
        form.addComponent(emailInput);
        form.addComponent(passwordLabel);
        form.addComponent(passwordInput);

        Form buttonHolder1 = new Form(new Layout(1));
        buttonHolder1.addComponent(loginButton);        
        form.addComponent(buttonHolder1);

        form.addComponent(buttonHolder);

        this.addToLayout("Center", form);
        
        
        // onAction matches commands by identity, so these fields must hold the same objects passed
        // to addCommand.
        loginCommand = new TextItem(Resources.loginLabel);
        this.addCommand(loginCommand);
        exitCommand = new TextItem(Resources.exitLabel);
        this.addCommand(exitCommand);
        homeCommand = new TextItem(Resources.homeLabel);
        this.addCommand(homeCommand);
        backCommand = new TextItem(Resources.backLabel);
        this.addCommand(backCommand);
        registerCommand = new TextItem(Resources.registerLabel);
        this.addCommand(registerCommand);
        this.setCommandListener(this);
    }

    public final void login() {

        // validateRequired returning true marks a failure; the else-if checks the password only
        // when the email passed, so one press flags at most one field.
        boolean valid = true;

        if (ActionEvent.validateRequired(this.loader, this.emailInput.getText().trim(), "Email")) {
            valid = false;
        }
        else if (ActionEvent.validateRequired(this.loader, this.passwordInput.getText().trim(), "Password")) {
            valid = false;
        }

        if (valid) {
            // Both values are trimmed, so spaces at either end of the password are not sent.
            String email = this.emailInput.getText().trim();
            String password = this.passwordInput.getText().trim();

            try {
                String validateUrl = Resources.serviceUrl + "validateUser.html";
                // Each value goes through UrlEncoder.encode before being joined with & into the
                // POST body, followed by the fixed source field.
                String postData = "userId=" + UrlEncoder.encode(email) +
                        "&password=" + UrlEncoder.encode(password) + "&source=TJMOB";
                String response = ServerRequestDialog.postWithDialog(this.loader,
                        validateUrl, postData, true);

                LoginResult lr = ParserFactory.createLoginResult();

                lr.parse(response);
                boolean isValid = lr.isValidUser();
                if (isValid) {
                    // The token is written, then read back and checked for being non-empty before
                    // navigating; if it reads back null or empty, nothing more happens and this
                    // screen stays.
                    RecordStoreUtil.saveRecord(Resources.tokenStore,
                            lr.getToken(), true);
                    String token = RecordStoreUtil.loadRecord(
                            Resources.tokenStore, false);

                    if (token != null && !token.equals("")) {
                        if (this.newUser == false) {
                            Navigator.openJob(this.loader, this.parent,
                                    this.adId, bc, this.newUser);
                        } else {
                            Navigator.showHome(this.loader);
                        }
                    }

                } else {
                    // A rejected login shows the alert, then shows this same screen again.
                    ScreenFactory.showAlert(Resources.alertTitle,
                                            Resources.invalidLoginMessage, this.loader);
                    this.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ScreenFactory.showAlert(Resources.ERROR_TITLE, "Please try after some time.", this.loader);
            }
        }
    }

    /**
     * Register opens the same RegistrationScreen the link does, with this screen as its parent.
     */
    public final void onAction(ActionEvent evt) {
        if (evt.getCommand() == backCommand) {
            this.parent.show();
        }
        else if (evt.getCommand() == exitCommand) {
            this.loader.notifyDestroyed();			
        }
        else if (evt.getCommand() == loginCommand) {
            this.login();
        }
        else if (evt.getCommand() == homeCommand) {
            Navigator.showHome(loader);
        }
        else if (evt.getCommand() == registerCommand) {
            new RegistrationScreen(this.loader, this).show();
        }
    }
}
