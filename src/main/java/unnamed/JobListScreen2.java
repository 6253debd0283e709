/*
 * Shows one page of job search results as a scrollable list of cards with a row of page buttons
 * below it, and routes the screen's commands to applying for a job, viewing its details, login,
 * home, back or exit. The constructor reads searchResults by position: element 0 is the Vector of
 * JobSearchItem, elements 1 and 2 are numeric strings for the page state, and element 3 is the
 * count shown in the title. Each card built by buildItem stores its list position as an "index"
 * attribute, which onAction and openSelectedApplication parse back from the focused item to find
 * the job. Before navigating away, both store the results, the previous screen, the selected index
 * and this screen on the loader, so a later construction with loader.needsRefresh set marks the
 * job at lastSelectedIndex as applied.
 */
package unnamed;

import java.util.Vector;

import m.tj.loader.AppLoader;

public final class JobListScreen2 extends BaseScreen {
    /**
     * Shown again by Back, and copied to loader.previousScreen whenever a job is opened.
     */
    BaseScreen previousScreen;

    private TextItem backCommand;

    private TextItem openCommand;
    private TextItem exitCommand;
    private TextItem applyCommand;

    /**
     * Created only when no token is saved, so it stays null for a logged-in user.
     */
    private TextItem loginCommand;
    private TextItem homeCommand;

    private Button prevButton;
    private Button page1Button;
    private Button page2Button;
    private Button page3Button;
    private Button nextButton;

    /**
     * Filled from the focused job just before Navigator.openJob is called with them.
     */
    private String selectedJobId = "";
    private String selectedJobBc = "";

    private Form jobListPanel;

    /**
     * Element 0 of searchResults; the "index" attribute on each card is a position in this Vector.
     */
    private Vector jobs;

    /**
     * A null or empty value is treated as not logged in and adds the Login command.
     */
    private String savedToken;

    private JobSearchItem selectedJob;

    private Form selectedItem;

    private int selectedIndex;

    Vector searchResults;

    /**
     * Cleared on every pointer press; while it is false, a pointer release opens the focused card.
     */
    private boolean touchPending = false;

    public JobListScreen2(final AppLoader appLoader, final BaseScreen previousScreen, final Vector searchResults) {
        super(appLoader);

        this.previousScreen = previousScreen;
        this.searchResults = searchResults;

        setFullScreenMode(false);

        savedToken = RecordStoreUtil.loadRecord(Resources.RECORD_STORE, false);

        applyCommand = new TextItem(Resources.SELECT);
        addCommand(applyCommand);

        exitCommand = new TextItem(Resources.EXIT);
        addCommand(exitCommand);

        homeCommand = new TextItem(Resources.HOME);
        addCommand(homeCommand);

        backCommand = new TextItem(Resources.BACK);
        addCommand(backCommand);

        if (savedToken == null || savedToken.equals("")) {
            loginCommand = new TextItem(Resources.loginLabel);
            addCommand(loginCommand);
        }

        openCommand = new TextItem(Resources.openLabel);
        addCommand(openCommand);

        setCommandListener(this);

        setTheme(new Theme());

        // Element 3 is concatenated as is, so a value of 12 gives the title "12 Job(s) Found".
        add("North", createTitleBar(this.searchResults.elementAt(3) + " Job(s) Found"));

        jobs = (Vector) this.searchResults.elementAt(0);

        jobListPanel = new Form();

        int h = 0;

        // Runs once per flag: marks the last selected job as applied and clears the flag, so the
        // card below gets the applied icon. loader.lastSelectedIndex must be a valid position in
        // jobs.
        if (loader.needsRefresh) {
            final JobSearchItem i = (JobSearchItem) jobs.elementAt(loader.lastSelectedIndex);
            i.setAppliedStatus("Y");
            loader.needsRefresh = false;
        }

        // Builds one card per job in list order; h accumulates their heights to size the panel at
        // the end.
        for (int i = 0; i < jobs.size(); ++i) {
            final JobSearchItem jobItem = (JobSearchItem) jobs.elementAt(i);

            final Form form = buildItem(this, i, jobItem);
            jobListPanel.add(form);

            h = h + form.getTotalHeight();
        }
        final JobListScreen2 jobListScreen = this;

        final Form controlPanel = new Form(new Layout(1));

        // Both values are stored as strings, so non-numeric text makes parseInt throw and the
        // screen is not built.
        final int currentPage = Integer.parseInt((String) jobListScreen.searchResults.elementAt(1));
        final int pageStart = Integer.parseInt((String) jobListScreen.searchResults.elementAt(2));

        jobListScreen.prevButton = ScreenFactory.createDetailForm(jobListScreen.loader,
                jobListScreen.loader.navImage, jobListScreen.loader.navFocusImage, 0, 0, "Prev",
                jobListScreen.loader.normalFont);
        controlPanel.add(jobListScreen.prevButton);
        jobListScreen.prevButton.setActionListener(new SearchPrevPageListener(jobListScreen));

        // page 1 button
        jobListScreen.page1Button = ScreenFactory.createDetailForm(jobListScreen.loader,
                jobListScreen.loader.navImageSelected, jobListScreen.loader.navFocusImageSelected, 5, 0,
                SearchJobsLoader.mode + "", jobListScreen.loader.normalFont);
        controlPanel.add(jobListScreen.page1Button);
        jobListScreen.page1Button.setActionListener(new SearchPage1Listener(jobListScreen));

        // page 2 button
        jobListScreen.page2Button = ScreenFactory.createDetailForm(jobListScreen.loader,
                jobListScreen.loader.navImageSelected, jobListScreen.loader.navFocusImageSelected, 3, 0,
                (SearchJobsLoader.mode + 1) + "", jobListScreen.loader.normalFont);
        controlPanel.add(jobListScreen.page2Button);
        jobListScreen.page2Button.setActionListener(new SearchPage2Listener(jobListScreen));

        // page 3 button
        jobListScreen.page3Button = ScreenFactory.createDetailForm(jobListScreen.loader,
                jobListScreen.loader.navImageSelected, jobListScreen.loader.navFocusImageSelected, 3, 5,
                (SearchJobsLoader.mode + 2) + "", jobListScreen.loader.normalFont);
        controlPanel.add(jobListScreen.page3Button);
        jobListScreen.page3Button.setActionListener(new SearchPage3Listener(jobListScreen));

        jobListScreen.nextButton = ScreenFactory.createDetailForm(jobListScreen.loader,
                jobListScreen.loader.navImage, jobListScreen.loader.navFocusImage, 0, 0, "Next 3",
                jobListScreen.loader.normalFont);
        controlPanel.add(jobListScreen.nextButton);
        jobListScreen.nextButton.setActionListener(new SearchNextPageListener(jobListScreen));

        // A pageStart of 0 means there is no earlier window of pages, so Prev is disabled.
        if (pageStart == 0) {
            jobListScreen.prevButton.setEnabled(false);
        }

        // currentPage decides how many page buttons stay usable: 0 disables all three and Next, 1
        // keeps only the first, 2 keeps the first two, 3 keeps all three but disables Next, and
        // any larger value leaves every button enabled.
        if (currentPage == 0) {
            jobListScreen.page1Button.setEnabled(false);
            jobListScreen.page2Button.setEnabled(false);
            jobListScreen.page3Button.setEnabled(false);
            jobListScreen.nextButton.setEnabled(false);
        }

        if (currentPage == 1) {
            jobListScreen.page2Button.setEnabled(false);
            jobListScreen.page3Button.setEnabled(false);
            jobListScreen.nextButton.setEnabled(false);
        }

        if (currentPage == 2) {
            jobListScreen.page3Button.setEnabled(false);
            jobListScreen.nextButton.setEnabled(false);
        }

        if (currentPage == 3) {
            jobListScreen.nextButton.setEnabled(false);
        }

        // The loader's currentPage is a separate value from the local one; it hides the button for
        // the page already on screen, and a value outside 1 to 3 hides none.
        if (jobListScreen.loader.currentPage == 1) {
            jobListScreen.page1Button.setVisible(false);
        } else if (jobListScreen.loader.currentPage == 2) {
            jobListScreen.page2Button.setVisible(false);
        } else if (jobListScreen.loader.currentPage == 3) {
            jobListScreen.page3Button.setVisible(false);
        }

        // The control panel is added inside the list panel after the cards, so it scrolls with
        // them.
        jobListPanel.add(controlPanel);
        add("Center", jobListPanel);
        jobListPanel.setOpaque(true);
        jobListPanel.setScrollable(true);
        // The height is the sum of the card heights gathered in the loop above.
        jobListPanel.setHeight(h);
    }

    /**
     * Builds one result card with a title and experience line, a company and location line, an
     * optional salary line, key skills and a separator, tagging it with its index.
     * getAppliedStatus must not return null, because equals is called on it directly.
     */
    private static Form buildItem(final JobListScreen2 screen, final int index, final JobSearchItem item) {
        final Form form = new Form(new Layout(2));
        form.getLayout().setPadding(0, 0, 5, 5);
        form.getStyle().setInsets(0, 0, 5, 5);

        final Font normalFont = screen.loader.normalFont;
        final Font labelFont = screen.loader.labelFont;

        // The experience value is wrapped as a suffix, so an experience of 3 gives " (3yrs)".
        final TextComponent titleText = new WrappedText(4013373, 6974058, " (" + item.getExperience() + "yrs)",
                item.getTitle(), labelFont, labelFont, labelFont, false, true, 7, 5);
        titleText.getLayout().setMargin(0, 0, 0, 0);
        titleText.getLayout().setPadding(0, 0, 0, 0);

        // An applied job shows the icon ahead of the title, with its height fixed to the icon's
        // height.
        if (item.getAppliedStatus().equals("Y")) {
            final ImageItem appliedImage = new ImageItem(screen.loader.appliedIcon);
            appliedImage.getLayout().setPadding(0, 0, 0, 0);
            appliedImage.getLayout().setMargin(8, 0, 0, 0);
            appliedImage.setHeight(screen.loader.appliedIcon.getHeight());
            appliedImage.getLayout().setWeight(0);
            form.add(appliedImage);
            appliedImage.getHeight();
        } else {
            // no applied icon, so the title is indented instead
            titleText.getLayout().setIndent(0, 8, true);
        }

        // The location becomes a bracketed suffix, for example " (X)" for location X.
        final TextComponent companyText = new WrappedText(32768, 6974058, " (" + item.getLocation() + ")",
                item.getCompanyName(), normalFont, normalFont, labelFont, false, false, 7, 5);
        companyText.getLayout().setMargin(0, 0, 0, 0);
        companyText.getLayout().setPadding(0, 0, 0, 0);

        final TextComponent salaryText = new WrappedText(0, 6974058, item.getSalaryFormat(), "Salary: ", normalFont,
                normalFont, labelFont, false, true, 7, 5);
        salaryText.getLayout().setMargin(0, 0, 0, 0);
        salaryText.getLayout().setPadding(0, 0, 0, 0);

        final TextComponent skillsText = new WrappedText(0, 6974058, item.getKeySkill(), "Keyskills: ",
                normalFont, normalFont, labelFont, false, false, 7, 5);
        skillsText.getLayout().setMargin(0, 0, 0, 0);
        skillsText.getLayout().setPadding(0, 0, 0, 0);

        System.out.println("textarea heights  :" + titleText.getContentHeight() + " "
                + skillsText.getContentHeight());

        final ImageItem separatorImage = new ImageItem();
        separatorImage.getLayout().setBackground(screen.loader.separatorIcon);
        separatorImage.getLayout().setAlignment((byte) 1);
        separatorImage.setVisible(false);
        separatorImage.setHeight(screen.loader.separatorIcon.getHeight());
        separatorImage.getLayout().setWeight(0);
        separatorImage.getLayout().setPadding(0, 0, 0, 0);
        separatorImage.getLayout().setMargin(3, 0, 0, 0);

        form.add(titleText);
        form.add(companyText);
        // salaryText is always built but added only when the salary text is non-null and
        // non-empty.
        if (item.getSalaryFormat() != null && !item.getSalaryFormat().equals("")) {
            form.add(salaryText);
        }
        form.add(skillsText);
        form.add(separatorImage);
        form.setVisible(true);
        // Each card spans the full display width.
        form.setWidth(Display.getInstance().getWidth());
        form.getStyle().setBackgroundColour(screen.loader.jobItemColour);
        form.getStyle().setBorderStyle((byte) 1);
        form.getStyle().setBorderWidth(100);

        System.out.println("border height : " + separatorImage.getHeight());
        separatorImage.getHeight();

        // This attribute is the only link from a focused card back to its JobSearchItem.
        form.setAttribute("index", "" + index);
        return form;
    }

    /**
     * Commands are matched by identity against the items created in the constructor.
     */
    public final void onAction(final ActionEvent ev) {
        if (ev.getCommand() == backCommand) {
            previousScreen.show();
        } else if (ev.getCommand() == exitCommand) {
            loader.notifyDestroyed();
        } else if (ev.getCommand() == applyCommand) {
            // Any exception while resolving the focus, such as a focused item that is not a card
            // or has no "index" attribute (parseInt of null throws), ends in the "Please Choose
            // appropriate item." alert.
            try {
                selectedItem = (Form) getFocusedItem();

                final String temp = (String) selectedItem.getAttribute("index");

                selectedIndex = Integer.parseInt(temp);

                selectedJob = (JobSearchItem) jobs.elementAt(selectedIndex);
                selectedJobId = selectedJob.getAdId();
                selectedJobBc = selectedJob.getBc();

                // The loader keeps this state so the list can be rebuilt on return and
                // needsRefresh can mark the job.
                loader.searchResults = searchResults;
                loader.previousScreen = previousScreen;
                loader.lastSelectedIndex = selectedIndex;
                loader.jobListScreen = this;

                // Only jobs not yet applied to are opened; an applied one shows an alert instead.
                if (!selectedJob.getAppliedStatus().equals("Y")) {
                    Navigator.openJob(loader, this, selectedJobId, selectedJobBc, false);
                } else {
                    ScreenFactory.showAlert(Resources.ERROR_TITLE, "Already applied on this Job.", loader);
                }
            } catch (final Exception e) {
                final String errorString = "Please Choose appropriate item.";
                ScreenFactory.showAlert(Resources.ERROR_TITLE, errorString, loader);
            }
        } else if (ev.getCommand() == openCommand) {
            openSelectedApplication();
        } else if (ev.getCommand() == loginCommand) {
            final LoginScreen loginScreen = new LoginScreen(loader, this, "", "", true);
            loginScreen.show();
        } else if (ev.getCommand() == homeCommand) {
            Navigator.showHome(loader);
        }
    }

    /**
     * Resolves the focused card the same way as Select, but opens the details view with the whole
     * job list and the index, whatever the applied status.
     */
    private void openSelectedApplication() {
        try {
            selectedItem = (Form) getFocusedItem();

            final String temp = (String) selectedItem.getAttribute("index");

            selectedIndex = Integer.parseInt(temp);

            loader.searchResults = searchResults;
            loader.previousScreen = previousScreen;
            loader.lastSelectedIndex = selectedIndex;
            loader.jobListScreen = this;

            Navigator.showJobDetails(loader, this, jobs, selectedIndex);
        } catch (final Exception e) {
            final String errorString = "Please Choose appropriate item.";
            ScreenFactory.showAlert(Resources.ERROR_TITLE, errorString, loader);
        }
    }

    /**
     * Game action 8 on a focused card opens its details and skips the base handler; with any other
     * focus or action the base handler runs.
     */
    public final void keyPressed(final int keyCode) {
        final int gameAction = Display.getInstance().getGameAction(keyCode);

        if (gameAction == 8) {
            if (getFocusedItem() instanceof Form) {
                openSelectedApplication();
                return;
            } else {
                super.keyPressed(keyCode);
                return;
            }
        }

        super.keyPressed(keyCode);
    }

    /**
     * Because pointerPressed always clears touchPending, a release normally opens the focused
     * card, or passes to the base handler when focus is not a card. Only when the flag is true
     * does it clear the flag and delegate.
     */
    public final void pointerReleased(int param, int param0) {
        if (touchPending == false) {
            if (getFocusedItem() instanceof Form) {
                openSelectedApplication();
                return;
            } else {
                super.pointerReleased(param, param0);
                return;
            }
        }
        touchPending = false;
        super.pointerReleased(param, param0);
    }

    public final void pointerPressed(int param, int param0) {
        touchPending = false;
        super.pointerPressed(param, param0);
    }
}
