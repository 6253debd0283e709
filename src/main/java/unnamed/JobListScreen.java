/*
 * Shows one page of recommended jobs as a scrolling list of focusable rows, with a paging bar
 * under them, and sends the chosen row to job details or to applying. The constructor builds
 * everything from the results Vector and the loader. Choosing a row by fire key, pointer release
 * or command reads the row's index property back to find its JobSummary in jobs. Before leaving,
 * both paths record results, parent, index and this screen on the loader. The paging buttons hand
 * off to listener classes, which fetch a page and show a new JobListScreen with the same parent.
 */
package unnamed;

import java.util.Vector;

import m.tj.loader.AppLoader;

public final class JobListScreen extends BaseScreen {
    private TextItem backCommand;
    private TextItem openCommand;
    private TextItem exitCommand;
    private TextItem applyCommand;
    private TextItem loginCommand;
    private TextItem homeCommand;
    private Vector jobs;
    /**
     * Index 0 holds the Vector of JobSummary rows, 1 the page count and 2 the skip value as
     * strings, and 3 the count shown in the title; the page listeners overwrite this field with
     * each fetch.
     */
    Vector results;
    /**
     * Screen shown by Back; the page listeners hand it unchanged to each new JobListScreen, so
     * Back skips past every list page.
     */
    BaseScreen parent;
    /**
     * Read from the record store at construction; null or empty is the only case that adds the
     * Login command.
     */
    private String savedToken;
    /**
     * Cleared on every pointer press; while false, a pointer release opens the focused row instead
     * of running the default release handling.
     */
    private boolean dragging = false;
    /**
     * Ad id and bc of the last row applied to, filled only by the Apply command.
     */
    private String selectedJobId = "";
    private String selectedJobBc = "";
    private Form currentForm;
    private JobSummary selectedJob;
    private Form listForm;
    private int selectedIndex;
    private Button nextButton;
    private Button page1Button;
    private Button page2Button;
    private Button page3Button;
    private Button prevButton;

    public JobListScreen(AppLoader loader, BaseScreen parent, Vector results) {
        super(loader);
        this.parent = parent;
        this.results = results;
        this.setScrollable(false);

        this.savedToken = RecordStoreUtil.loadRecord(Resources.tokenStore, false);

        applyCommand = new TextItem(Resources.applyLabel);
        this.addCommand(applyCommand);
        exitCommand = new TextItem(Resources.exitLabel);
        this.addCommand(exitCommand);
        homeCommand = new TextItem(Resources.homeLabel);
        this.addCommand(homeCommand);
        backCommand = new TextItem(Resources.backLabel);
        this.addCommand(backCommand);
        if (this.savedToken == null || this.savedToken.equals("")) {
            this.loginCommand = new TextItem(Resources.loginLabel);
            this.addCommand(loginCommand);
        }
        openCommand = new TextItem(Resources.openLabel);
        this.addCommand(openCommand);
        this.setCommandListener(this);

        this.setTheme(new Theme());

        // Element 3 is concatenated as it is, so a count of 12 gives "12 Job(s) Found".
        addToLayout("North",
          createTitleBar(this.results.elementAt(3) +
                            " Job(s) Found"));

        this.jobs = (Vector) this.results.elementAt(0);
        listForm = new Form();

        Form form;
        // h sums the preferred heights of the job rows only; the navigation pane added after the
        // loop is not counted.
        int h = 0;
        for (int i=0; i<this.jobs.size(); i++) {
            JobSummary job = (JobSummary) this.jobs.elementAt(i);

            form = new Form(new Layout(2));
            form.getStyle().setPadding(0, 0, 5, 5);
            form.getSelectedStyle().setPadding(0, 0, 5, 5);

            Font boldFont = this.loader.boldFont;
            Font regFont = this.loader.regularFont;


            // Each row holds three WrappedText items built from the job: title with experience,
            // company with location, and key skills after a fixed label. Only the title item gets
            // extra side padding.
            WrappedText jobTitleItem = new WrappedText(0x3D3D3D,
                                            0x6A6A6A,
                                            " (" + job.getExperience() + "yrs)",
                                            job.getTitle(),
                                            regFont, regFont, regFont,
                                            false, true,
                                            7,
                                            5);
            jobTitleItem.getStyle().setMargin(0, 0, 0, 0);
            jobTitleItem.getStyle().setPadding(0, 0, 0, 0);
            jobTitleItem.getStyle().setPaddingSide(0, 8, true);


            WrappedText companyNameItem = new WrappedText(0x008000,
                                            0x6A6A6A,
                                            " (" + job.getLocation() + ")",
                                            job.getCompanyName(),
                                            boldFont, boldFont, regFont,
                                            false, false,
                                            7,
                                            5);
            companyNameItem.getStyle().setMargin(0, 0, 0, 0);
            companyNameItem.getStyle().setPadding(0, 0, 0, 0);

            WrappedText actionItem = new WrappedText(0,
                                            0x6A6A6A,
                                            job.getKeySkill(),
                                            "Keyskills: ",
                                            boldFont, boldFont, regFont,
                                            false, false,
                                            7,
                                            5);
            actionItem.getStyle().setMargin(0, 0, 0, 0);
            actionItem.getStyle().setPadding(0, 0, 0, 0);

            System.out.println("textarea heights  :" +
                        jobTitleItem.getTextHeight() + " " +
                        actionItem.getTextHeight());

            // A non-focusable separator ends each row, its height taken from the separator image.
            ImageItem borderLine = new ImageItem();
            borderLine.getStyle().setBgImage(this.loader.separatorBackground);
            borderLine.getStyle().setBackgroundType((byte)1);
            borderLine.setFocusable(false);
            borderLine.setPreferredH(this.loader.separatorBackground.getHeight());
            borderLine.getStyle().setBgTransparency(0);
            borderLine.getStyle().setPadding(0, 0, 0, 0);
            borderLine.getStyle().setMargin(3, 0, 0, 0);

            form.addComponent(jobTitleItem);
            form.addComponent(companyNameItem);
            form.addComponent(actionItem);
            form.addComponent(borderLine);

            // The row Form itself takes focus, and its selected style draws the highlight image
            // behind the whole row.
            form.setFocusable(true);
            form.setPreferredW(Display.getInstance().getDisplayWidth());

            form.getSelectedStyle().setBgImage(this.loader.selectedRowBackground);
            form.getSelectedStyle().setBackgroundType((byte) 1);
            form.getSelectedStyle().setBgTransparency(100);

            System.out.println("border height : " + borderLine.getHeight());
            borderLine.getHeight();

            // the row's position in jobs, read back when a row is chosen
            form.putClientProperty("index", String.valueOf(i));
            listForm.addComponent(form);
            h = h + form.getPreferredH();
        }
        
        Form navPaneForm = new Form(new Layout(1));
            // Element 1 is the page count and element 2 the skip value, both decimal strings; a
            // value that is not a number makes parseInt throw and the screen is never built.
            int pages = Integer.parseInt((String)this.results.elementAt(1));
            int skip = Integer.parseInt((String)this.results.elementAt(2));
            this.prevButton = ScreenFactory.createDetailForm(this.loader,
                                        this.loader.buttonImage,
                                        this.loader.buttonSelectedImage,
                                        0, 0, "Prev",
                                        this.loader.boldFont);
            navPaneForm.addComponent(this.prevButton);
            this.prevButton.addActionListener(new PrevPageListener(this));
            // Page buttons are labelled from the static RecommendedJobsLoader.mode, so with mode 3
            // they read 4, 5 and 6.
            this.page1Button = ScreenFactory.createDetailForm(this.loader,
                                        this.loader.pageButtonImage,
                                        this.loader.pageButtonSelectedImage, 5, 0,
                                        String.valueOf(RecommendedJobsLoader.mode + 1),
                                        this.loader.boldFont);
            navPaneForm.addComponent(this.page1Button);
            this.page1Button.addActionListener(new Page1Listener(this));
            this.page2Button = ScreenFactory.createDetailForm(this.loader,
                                        this.loader.pageButtonImage,
                                        this.loader.pageButtonSelectedImage,
                                        3, 0,
                                        String.valueOf(RecommendedJobsLoader.mode + 2),
                                        this.loader.boldFont);
            navPaneForm.addComponent(this.page2Button);
            this.page2Button.addActionListener(new Page2Listener(this));
            this.page3Button = ScreenFactory.createDetailForm(this.loader,
                                        this.loader.pageButtonImage,
                                        this.loader.pageButtonSelectedImage,
                                        3, 5,
                                        String.valueOf(RecommendedJobsLoader.mode + 3),
                                        this.loader.boldFont);
            navPaneForm.addComponent(this.page3Button);
            this.page3Button.addActionListener(new Page3Listener(this));
            this.nextButton = ScreenFactory.createDetailForm(this.loader,
                                        this.loader.buttonImage,
                                        this.loader.buttonSelectedImage,
                                        0, 0, "Next 3",
                                        this.loader.boldFont);
            navPaneForm.addComponent(this.nextButton);
            this.nextButton.addActionListener(new NextPageListener(this));

            // Prev is disabled on the first block, when skip is 0.
            if (skip == 0)
                this.prevButton.setEnabled(false);

            // Buttons past the page count are disabled: with pages 2, page 3 and Next are off
            // while pages 1 and 2 stay active; any value above 3 leaves all four enabled.
            if (pages == 0) {
                this.page1Button.setEnabled(false);
                this.page2Button.setEnabled(false);
                this.page3Button.setEnabled(false);
                this.nextButton.setEnabled(false);
            }
            if(pages == 1){
                this.page2Button.setEnabled(false);
                this.page3Button.setEnabled(false);
                this.nextButton.setEnabled(false);
            }
            if(pages == 2){
                this.page3Button.setEnabled(false);
                this.nextButton.setEnabled(false);
            }
            if(pages == 3){
                this.nextButton.setEnabled(false);
            }
        // the button of the page being shown cannot take focus
        if (this.loader.currentPage == 1) {
        	this.page1Button.setFocusable(false);
        }
        else if (this.loader.currentPage == 2) {
        	this.page2Button.setFocusable(false);
        }
        else if (this.loader.currentPage == 3) {
        	this.page3Button.setFocusable(false);
        }
        // The paging bar sits inside listForm after the rows, so it scrolls with them; listForm's
        // preferred height is still h, the rows' total.
        listForm.addComponent(navPaneForm);
        this.addToLayout("Center", listForm);
        this.listForm.setScrollableY(true);
        this.listForm.setSmoothScrolling(true);
        this.listForm.setPreferredH(h);
    }

    /**
     * Matches the fired command by identity. Back shows the parent and Exit ends the app. Apply
     * and Open act on the focused row. Login opens a LoginScreen with empty ad id and bc and
     * newUser true, so a successful login goes to the home screen.
     */
    public final void onAction(ActionEvent evt) {
        if (evt.getCommand() == backCommand) {
            this.parent.show();
        }
        else if (evt.getCommand() == exitCommand) {
            this.loader.notifyDestroyed();
        }
        else if (evt.getCommand() == applyCommand) {
            try {
                // The focused component must be a row Form with an index property; otherwise the
                // cast throws ClassCastException or parseInt(null) throws NumberFormatException,
                // and the catch shows the alert instead.
                currentForm = (Form) this.getFocusedComponent();
                this.selectedIndex = Integer.parseInt(
                                (String)currentForm.getClientProperty("index"));
                this.selectedJob =
                    (JobSummary)jobs.elementAt(this.selectedIndex);

                this.selectedJobId = this.selectedJob.getAddId();
                this.selectedJobBc = this.selectedJob.getBc();

                // Results, parent, index and this screen are left on the shared loader before
                // navigating, in the same order as in openSelected.
                this.loader.lastResults = this.results;
             this.loader.lastParent = this.parent;
                this.loader.lastIndex = this.selectedIndex;
                this.loader.lastScreen = this;
                
                // Opens the job by its ad id and bc, with false as the last argument, the same
                // value LoginScreen passes when it resumes a job after login.
                Navigator.openJob(loader, this, this.selectedJobId,
                                    this.selectedJobBc, false);
            } catch (Exception e) {
                ScreenFactory.showAlert(Resources.alertTitle,
                            "Please Choose appropriate item.",
                            this.loader);
            }
        }
        else if (evt.getCommand() == openCommand) {
            openSelected();
        }
        else if (evt.getCommand() == loginCommand) {
            new LoginScreen(this.loader, this, "", "", true).show();

        }
        else if (evt.getCommand() == homeCommand) {
            Navigator.showHome(this.loader);
        }
    }

    /**
     * Same lookup as Apply, but it hands the whole jobs Vector and the index to the details screen
     * instead of one job's ids; any failure in the lookup shows the same alert.
     */
    private void openSelected() {
        try {
            currentForm = (Form) this.getFocusedComponent();
            this.selectedIndex = Integer.parseInt(
                            (String)currentForm.getClientProperty("index"));
            
            this.loader.lastResults = this.results;
         this.loader.lastParent = this.parent;
            this.loader.lastIndex = this.selectedIndex;
            this.loader.lastScreen = this;
            
            Navigator.showJobDetails(this.loader, this, this.jobs, this.selectedIndex);
        } catch (Exception e) {
            ScreenFactory.showAlert(Resources.alertTitle,
                        "Please Choose appropriate item.",
                        this.loader);
        }
    }

    public final void keyPressed(int key) {
        int gameAction = Display.getInstance().getGameAction(key);

        // game action 8 is fire: opens the focused row
        if ( gameAction == 8 ) {
            // Fire on any component that is not a Form falls through to the default key handling.
            if (getFocusedComponent() instanceof Form) {
                openSelected();
            }
            else {
                super.keyPressed(key);
            }
        }
        else {
            super.keyPressed(key);
        }
    }

    public final void pointerPressed(int x, int y) {
        // Cleared on each press, so every gesture starts as a tap.
        dragging = false;
        super.pointerPressed(x, y);
    }

    public final void pointerReleased(int x, int y) {
        // A release with dragging false and a row focused opens that row; otherwise dragging is
        // cleared and the default release handling runs.
        if (! dragging) {
            if (getFocusedComponent() instanceof Form) {
                openSelected();
            }
            else {
                super.pointerReleased(x, y);
            }
        }
        else {
            dragging = false;
            super.pointerReleased(x, y);
        }
    }
}
