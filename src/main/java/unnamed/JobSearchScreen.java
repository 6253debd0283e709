package unnamed;

import java.util.Vector;

import m.tj.loader.AppLoader;

public final class JobSearchScreen extends BaseScreen {
	BaseScreen self;
	private TextItem jobCmd;
	private TextItem detailsCmd;
	private TextItem cancelCmd;
	private TextItem loginCmd;
	private TextItem homeCmd;
	private TextItem settingsCmd;
	private TextItem exitCmd;
	private TextItem editProfileCmd;
	private TextItem searchCmd;
	private Button searchButton;
	TextComponent keywordField;
	private String selectedJobId;
	private String selectedJobName;
	String token;

	public JobSearchScreen(AppLoader mid) {
		super(mid);
		self = this;
		p(false);
		token = RecordStoreUtil.loadRecord(Constants.TOKEN_STORE, false);
		a(new Theme());

		String titleStr = "Job Search";
		Form titleBar =  createTitleBar(titleStr);
		ImageItem recommendedLabel = ScreenFactory
				.createLabel("Recommended Jobs", loader.titleFont,
						true, 0);
		recommendedLabel.o().b(0x58595B);
		recommendedLabel.o().b(15,0, 3, 0);
		Form searchForm = new Form();
		searchForm.d(titleBar);
		Form detailsForm = new Form();
		detailsForm.a(new Layout(2));
		WrappedText keyword = new WrappedText(
				0x6F6F6F, 0x6F6F6F, "by Key skills, Location, Exp.", "",
				loader.normalFont, loader.normalFont, loader.boldFont,
				false, true, 2, 3);
		keywordField = ScreenFactory.createInputField(
				 "", 0);
		int buttonWidth = (Display.a().l() - loader.buttonImage
				.b()) / 2;
		searchButton = ScreenFactory.createDetailForm(loader,loader.buttonImage, loader.buttonPressedImage, buttonWidth, 0, "Search",loader.normalFont);
		searchButton.a(new SearchListener(this));
		detailsForm.d(keyword);
		detailsForm.d(keywordField);
		Form buttonContainer = new Form(new Layout(1));
		buttonContainer.d(searchButton);
		detailsForm.d(buttonContainer);
		searchForm.d(detailsForm);
		if(token != null && !token.equals("")){
		Button recommendedJobButton = new LinkItem(
				"View Recommended Jobs");
		recommendedJobButton.o().b(0, 25);
		recommendedJobButton.af().b(0, 25);
		recommendedJobButton.c(true);
		searchForm.d(recommendedJobButton);
		recommendedJobButton
				.a(new RecommendedJobsListener(this));
		}
		a((Object)"North", searchForm);
		
		jobCmd = new TextItem(Constants.CMD_VIEW_JOB);
		searchCmd =new TextItem(Constants.CMD_SEARCH);
		detailsCmd = new TextItem(Constants.CMD_DETAILS);
		new TextItem(Constants.CMD_POST_LOGIN);
		new TextItem(Constants.CMD_RECOMMEND);
		cancelCmd = new TextItem(Constants.CMD_CANCEL);
		new TextItem(Constants.CMD_SAVE);
		settingsCmd = new TextItem(Constants.CMD_REGISTER);
		exitCmd = new TextItem(Constants.CMD_EXIT);
		homeCmd = new TextItem(Constants.CMD_HOME);
		loginCmd = new TextItem(Constants.CMD_LOGIN);
		editProfileCmd = new TextItem(Constants.CMD_EDIT_PROFILE);
		
		e(searchCmd);
		e(exitCmd);
		
		if(token != null && !token.equals("")){
			e(homeCmd);
			e(editProfileCmd);
			}else{
				e(settingsCmd);	
				e(loginCmd);
			}
		a(this);
		t(true);	
	}

	public final void onCommand(ActionEvent ie) {
		if (ie.b() == this.detailsCmd) {
			try {
				int i = Integer.parseInt((String) ((Form) aR())
						.a("index"));
				Navigator.showSelectedJob(this.loader, this, null, i);
			} catch (Exception ex) {
				ScreenFactory.showAlert(
						Constants.ERROR_TITLE, "Please Choose appropriate item.",
						loader);
			}
		} else if (ie.b() == this.jobCmd) {
			JobSummary js = (JobSummary) ((Vector) null)
					.elementAt(Integer.parseInt((String) ((Form) this.aR())
							.a("index")));
			selectedJobId = js.getAddId();
			selectedJobName = js.getBc();
			Navigator.showJobDetails(loader, this, selectedJobId, selectedJobName, false);
		} else if(ie.b() == this.searchCmd) {
			Navigator.showSearchResults(loader, self, this.keywordField);
		} else if (ie.b() == this.exitCmd) {
			loader.notifyDestroyed();
		} 
	    else if(ie.b() == this.loginCmd){
	    	 new LoginScreen(loader,this,"","",true).av();
	    } else if(ie.b()==this.homeCmd){
	    	  	Navigator.showUserHome(loader);
	    }
	    else if (ie.b() == this.settingsCmd) {
			 new RegistrationScreen(loader,this).av();
		 }
	    else if (ie.b() == this.editProfileCmd) {
	    	try {
			String urlStr = (Constants.BASE_URL + "getUserProfileSecure.html");
			String postStr = "token=" + UrlEncoder.encode(token)+"&source=TJ_J2ME";
			String result = ServerRequestDialog.postWithDialog(
					loader, urlStr, postStr, true);
		    System.out.println("Edit Profile Response : "+result);
			UserProfile userProfile = ParserFactory.getProfile();
			userProfile.parse(result);
			new EditProfileScreen(loader,this).av();
		} catch (Exception e) {
			e.printStackTrace();
			ScreenFactory.showAlert(
					Constants.ERROR_TITLE,
					"Please try after some time.", loader);
		}
	    }
		
   
	}

	public final void keyPressed(int keyCode) {
		int gameAction = Display.a()
				.f(keyCode);
		if (gameAction == 8) {
			if (this.aR() instanceof Form) {
				try {
					int i = Integer.parseInt((String) ((Form) this
							.aR()).a("index"));
					Navigator.showSelectedJob(this.loader, this, null, i);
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
