/*
 * Lets the user choose which of several resumes to apply with for one job ad, identified by adId
 * and bc. buildResumeList turns each JSON object in resumeList into a row with an icon and its
 * "title" text, and tags that text with its array position as "index". Select, game action 8 and a
 * pointer release each read the attribute from the focused item and pass the parsed position, with
 * resumeList and the ad identifiers, to Navigator.applyWithResume.
 */
package unnamed;

import m.tj.loader.AppLoader;

import org.json.JSONArray;
import org.json.JSONException;

public final class MultipleResumesScreen extends BaseScreen {
    /**
     * Positions in this array are the "index" values stored on each title.
     */
    private JSONArray resumeList;

    private BaseScreen previousScreen;

    private TextItem backCommand;

    private TextItem selectResumeCommand;
    private TextItem loginCommand;
    private TextItem homeCommand;
    private TextItem exitCommand;

    private String adId = "";
    private String bc = "";

    /**
     * A null or empty value means not logged in, which adds the Login command.
     */
    private String savedToken;

    /**
     * Cleared on every pointer press; while it is false, a pointer release applies with the
     * focused resume.
     */
    private boolean touchPending = false;

    public MultipleResumesScreen(final AppLoader appLoader, final BaseScreen previousScreen,
            final JSONArray resumeList, final String adId, final String bc) {
        super(appLoader);

        this.resumeList = resumeList;
        this.previousScreen = previousScreen;

        this.adId = adId;
        this.bc = bc;

        savedToken = RecordStoreUtil.loadRecord(Resources.RECORD_STORE, false);

        setTheme(new Theme());

        add("North", createTitleBar("Multiple Resumes Found"));
        // The list is built before any command exists; it depends only on the loader's fonts and
        // icons.
        add("Center", buildResumeList());

        selectResumeCommand = new TextItem(Resources.SELECT);
        addCommand(selectResumeCommand);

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

        setCommandListener(this);
    }

    /**
     * Builds the intro text followed by one row per resume, with a separator between rows: i != 0
     * skips the first, so 3 resumes give 2 separators.
     */
    private Form buildResumeList() {
        final Form container = new Form(new Layout(2));

        final WrappedText introText = new WrappedText(0, 0,
                "Your active profile has more than one resume.Please apply using an appropriate resume.", "",
                loader.labelFont, loader.labelFont, loader.labelFont, false, true, 8, 10);

        // add item to the container
        introText.getLayout().setMargin(10, 20, 0, 0);
        container.add(introText);

        for (int i = 0; i < resumeList.length(); ++i) {
            try {
                final Form resumeForm = new Form(new Layout(1));
                resumeForm.setVisible(false);

                if (i != 0) {
                    final ImageItem seperatorImage = new ImageItem();
                    seperatorImage.getLayout().setBackground(loader.separatorIcon);
                    seperatorImage.getLayout().setAlignment((byte) 1);
                    seperatorImage.setVisible(false);
                    seperatorImage.setHeight(loader.separatorIcon.getHeight());
                    seperatorImage.getLayout().setPadding(0, 0, 0, 0);
                    seperatorImage.getLayout().setMargin(0, 0, 0, 0);
                    container.add(seperatorImage);
                }

                final ImageItem resumeImage = new ImageItem(loader.resumeIcon);

                // The icon gets 5 extra pixels and the title the rest of the width: on a 240-pixel
                // display with a 20-pixel icon, 25 plus 215 fill 240.
                resumeImage.setWidth(loader.resumeIcon.getWidth() + 5);
                resumeImage.setHeight(loader.resumeIcon.getHeight());
                resumeImage.getLayout().setWeight(0);

                // A missing "title" throws JSONException; the catch below skips only that row, and
                // later rows keep their own i, so indexes still match resumeList positions.
                final String labelString = resumeList.getJSONObject(i).getString("title");

                final WrappedText resumeTitle = new WrappedText(0, 0, labelString, "",
                        loader.normalFont, loader.normalFont, loader.labelFont, true, true, 25, 0);

                resumeTitle.setSelectable(false);
                resumeTitle.setWidth(Display.getInstance().getWidth() - loader.resumeIcon.getWidth() - 5);
                resumeTitle.getStyle().setBackgroundColour(loader.itemColour);
                // Read back as a string and parsed by every apply path.
                resumeTitle.setAttribute("index", "" + i);

                resumeForm.add(resumeImage);
                resumeForm.add(resumeTitle);

                container.add(resumeForm);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return container;
    }

    public final void onAction(final ActionEvent ev) {
        if (ev.getCommand() == backCommand) {
            previousScreen.show();
        } else if (ev.getCommand() == selectResumeCommand) {
            // The focused item is cast to TextComponent and its index is parsed before the apply
            // call.
            final TextComponent tb = (TextComponent) getFocusedItem();

            final String index = (String) tb.getAttribute("index");

            final int resumeIndex = Integer.parseInt(index);

            Navigator.applyWithResume(loader, resumeList, resumeIndex, adId, bc);
        } else if (ev.getCommand() == loginCommand) {
            final LoginScreen loginScreen = new LoginScreen(loader, this, "", "", true);
            loginScreen.show();
        } else if (ev.getCommand() == homeCommand) {
            Navigator.showHome(loader);
        } else if (ev.getCommand() == exitCommand) {
            loader.notifyDestroyed();
        }
    }

    /**
     * Game action 8 applies at once with the focused resume and returns; every other key goes to
     * the base handler.
     */
    public final void keyPressed(final int p) {
        final int keyCode = Display.getInstance().getGameAction(p);

        if (keyCode == 8) {
            final TextComponent tb = (TextComponent) getFocusedItem();

            final String index = (String) tb.getAttribute("index");

            final int resumeIndex = Integer.parseInt(index);

            Navigator.applyWithResume(loader, resumeList, resumeIndex, adId, bc);
            return;
        }
        super.keyPressed(p);
    }

    public final void pointerPressed(int x, int y) {
        touchPending = false;
        super.pointerPressed(x, y);
    }

    /**
     * Since a press always clears the flag, a release normally applies with the focused resume;
     * the base handler runs only when the flag was true.
     */
    public final void pointerReleased(int param, int param0) {
        if (touchPending == false) {
            final TextComponent tb = (TextComponent) getFocusedItem();
            final String index = (String) tb.getAttribute("index");
            final int resumeIndex = Integer.parseInt(index);
            Navigator.applyWithResume(loader, resumeList, resumeIndex, adId, bc);
            return;
        }
        touchPending = false;
        super.pointerReleased(param, param0);
    }
}
