/*
 * Search start screen with a keyword field, a search button, and a soft-key command menu. Whether
 * a saved token is present (non-null and non-empty) decides the layout: with one, it adds a
 * recommended jobs link and home and edit profile commands; without one, it offers register and
 * login instead. The button and the search command both call Navigator.showSearchResults with this
 * screen and its keyword field. The listener classes reach back into this screen through its
 * package-private fields. Edit profile first fetches the profile from the server into the shared
 * profile object, then opens the edit screen, which reads that object.
 */
package unnamed;

import java.util.Vector;

import m.tj.loader.AppLoader;

public final class JobSearchScreen extends BaseScreen {
	/**
	 * Same object as this; kept so listener classes can pass this screen as the one to return to.
	 */
	BaseScreen self;
	private TextItem jobCmd;
	private TextItem detailsCmd;
	private TextItem cancelCmd;
	private TextItem loginCmd;
	private TextItem homeCmd;
	private TextItem registerCmd;
	private TextItem exitCmd;
	private TextItem editProfileCmd;
	private TextItem searchCmd;
	private Button searchButton;
	/**
	 * Package-private so SearchListener can read the keyword the user typed.
	 */
	TextComponent keywordField;
	private String selectedJobId;
	private String selectedJobBc;
	String token;

	public JobSearchScreen(AppLoader mid) {
		super(mid);
		self = this;
		setFullScreenMode(false);
		// Read once here; the same value decides the layout and is sent with recommended jobs and
		// profile requests.
		token = RecordStoreUtil.loadRecord(Constants.TOKEN_STORE, false);
		setTheme(new Theme());

		String titleStr = "Job Search";
		Form titleBar =  createTitleBar(titleStr);
		ImageItem recommendedLabel = ScreenFactory
				.createLabel("Recommended Jobs", loader.titleFont,
						true, 0);
		recommendedLabel.getStyle().setColour(0x58595B);
		recommendedLabel.getStyle().setMargin(15,0, 3, 0);
		Form searchForm = new Form();
		searchForm.addComponent(titleBar);
		Form detailsForm = new Form();
		detailsForm.setLayout(new Layout(2));
		WrappedText keyword = new WrappedText(
				0x6F6F6F, 0x6F6F6F, "by Key skills, Location, Exp.", "",
				loader.normalFont, loader.normalFont, loader.boldFont,
				false, true, 2, 3);
		keywordField = ScreenFactory.createInputField(
				 "", 0);
		// Half of the width left over beside the button image, e.g. a 240 wide display and 100
		// wide image give 70.
		int buttonWidth = (Display.getInstance().getDisplayWidth() - loader.buttonImage
				.getWidth()) / 2;
		searchButton = ScreenFactory.createDetailForm(loader,loader.buttonImage, loader.buttonPressedImage, buttonWidth, 0, "Search",loader.normalFont);
		searchButton.addActionListener(new SearchListener(this));
		detailsForm.addComponent(keyword);
		detailsForm.addComponent(keywordField);
		Form buttonContainer = new Form(new Layout(1));
		buttonContainer.addComponent(searchButton);
		detailsForm.addComponent(buttonContainer);
		searchForm.addComponent(detailsForm);
		// The recommended jobs link is added only when a token is saved, since its listener sends
		// that token.
		if(token != null && !token.equals("")){
		Button recommendedJobButton = new LinkItem(
				"View Recommended Jobs");
		recommendedJobButton.getStyle().setMargin(0, 25);
		recommendedJobButton.getSelectedStyle().setMargin(0, 25);
		recommendedJobButton.setFocusable(true);
		searchForm.addComponent(recommendedJobButton);
		recommendedJobButton
				.addActionListener(new RecommendedJobsListener(this));
		}
		addComponent("North", searchForm);
		
		jobCmd = new TextItem(Constants.CMD_VIEW_JOB);
		searchCmd =new TextItem(Constants.CMD_SEARCH);
		detailsCmd = new TextItem(Constants.CMD_DETAILS);
		new TextItem(Constants.CMD_POST_LOGIN);
		new TextItem(Constants.CMD_RECOMMEND);
		cancelCmd = new TextItem(Constants.CMD_CANCEL);
		new TextItem(Constants.CMD_SAVE);
		registerCmd = new TextItem(Constants.CMD_REGISTER);
		exitCmd = new TextItem(Constants.CMD_EXIT);
		homeCmd = new TextItem(Constants.CMD_HOME);
		loginCmd = new TextItem(Constants.CMD_LOGIN);
		editProfileCmd = new TextItem(Constants.CMD_EDIT_PROFILE);
		
		addCommand(searchCmd);
		addCommand(exitCmd);
		
		// Signed-in users get home and edit profile commands; others get register and login.
		if(token != null && !token.equals("")){
			addCommand(homeCmd);
			addCommand(editProfileCmd);
			}else{
				addCommand(registerCmd);	
				addCommand(loginCmd);
			}
		setCommandListener(this);
		setScrollable(true);	
	}

	/**
	 * Commands are told apart by reference against the fields set in the constructor; unmatched
	 * commands do nothing.
	 */
	public final void onAction(ActionEvent ie) {
		if (ie.getCommand() == this.detailsCmd) {
			try {
				// The focused component must be a Form holding an "index" client property as a
				// numeric string. Any cast, null or parse failure falls to the alert below.
				int i = Integer.parseInt((String) ((Form) getFocusedComponent())
						.getClientProperty("index"));
				Navigator.showJobDetails(this.loader, this, null, i);
			} catch (Exception ex) {
				ScreenFactory.showAlert(
						Constants.ERROR_TITLE, "Please Choose appropriate item.",
						loader);
			}
		} else if (ie.getCommand() == this.jobCmd) {
			JobSummary js = (JobSummary) ((Vector) null)
					.elementAt(Integer.parseInt((String) ((Form) this.getFocusedComponent())
							.getClientProperty("index")));
			selectedJobId = js.getAddId();
			selectedJobBc = js.getBc();
			Navigator.openJob(loader, this, selectedJobId, selectedJobBc, false);
		} else if(ie.getCommand() == this.searchCmd) {
			// Does the same thing as the search button, through SearchListener.
			Navigator.showSearchResults(loader, self, this.keywordField);
		} else if (ie.getCommand() == this.exitCmd) {
			loader.notifyDestroyed();
		} 
	    else if(ie.getCommand() == this.loginCmd){
	    	 new LoginScreen(loader,this,"","",true).show();
	    } else if(ie.getCommand()==this.homeCmd){
	    	  	Navigator.showHome(loader);
	    }
	    else if (ie.getCommand() == this.registerCmd) {
			 new RegistrationScreen(loader,this).show();
		 }
	    else if (ie.getCommand() == this.editProfileCmd) {
	    	try {
			// The token is URL-encoded and sent with a source value. The reply is parsed into the
			// profile from ParserFactory.getProfile() before EditProfileScreen is built, because
			// its constructor prefills its fields from that profile. Any exception on the way
			// shows a retry alert and leaves this screen in place.
			String urlStr = (Resources.serviceUrl + "getUserProfileSecure.html");
			String postStr = "token=" + UrlEncoder.encode(token)+"&source=TJ_J2ME";
			String result = ServerRequestDialog.postWithDialog(
					loader, urlStr, postStr, true);
		    System.out.println("Edit Profile Response : "+result);
			UserProfile userProfile = ParserFactory.getProfile();
			userProfile.parse(result);
			new EditProfileScreen(loader,this).show();
		} catch (Exception e) {
			e.printStackTrace();
			ScreenFactory.showAlert(
					Constants.ERROR_TITLE,
					"Please try after some time.", loader);
		}
	    }
		
   
	}

	/**
	 * Game action 8 on a focused Form opens that item's details, the same way the details command
	 * does. Every other key, or a focus that is not a Form, goes to the base class.
	 */
	public final void keyPressed(int keyCode) {
		int gameAction = Display.getInstance()
				.getGameAction(keyCode);
		if (gameAction == 8) {
			if (this.getFocusedComponent() instanceof Form) {
				try {
					int i = Integer.parseInt((String) ((Form) this
							.getFocusedComponent()).getClientProperty("index"));
					Navigator.showJobDetails(this.loader, this, null, i);
				} catch (Exception ex) {
					ScreenFactory.showAlert(
							Constants.ERROR_TITLE,
							"Please Choose appropriate item.", this.loader);
				}
			} else {
				super.keyPressed(keyCode);
			}
		} else {
			super.keyPressed(keyCode);

		}

	}

}
