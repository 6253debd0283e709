/*
 * Shows one job's details and the actions available for it, using the JobDetails object obtained
 * from ParserFactory. The constructor reads the stored URL record and the job's applied and net
 * status to choose which commands to add. It then builds a scrollable form with an optional status
 * icon, labelled WrappedText rows, a composed qualification line and a shortened description.
 * keyPressed and onAction route user input: Apply and the fire key both call Navigator.openJob,
 * Back shows the screen passed in, Login opens LoginScreen with this screen as its return target,
 * and Home and Exit go to the home screen or end the app.
 */
package unnamed;

import m.tj.loader.AppLoader;


public final class JobDetailsScreen extends BaseScreen
{

    /**
     * Screen that Back returns to; it is set once in the constructor.
     */
    private BaseScreen previous;
    private TextItem applyCommand;
    private TextItem exitCommand;
    private TextItem loginCommand;
    private TextItem backCommand;
    private TextItem homeCommand;
    private JobDetails content;
    /**
     * adId and bc are only passed on to Navigator.openJob; the title uses content.getAdId()
     * instead.
     */
    private String adId;
    private String bc;
    /**
     * Value of the record named by Resources.urlRecordName; null or empty selects the command set
     * that includes Login.
     */
    private String urlValue;
    private Form detailForm;
    private Form contentForm;

    public JobDetailsScreen(AppLoader globalRef, BaseScreen src, String adId, String bc)
    {
        super(globalRef);
        previous = src;
        this.adId = adId;
        this.bc = bc;
        setFullScreen(false);
        setAutoDismiss(true);
        content = ParserFactory.createJobDetails();
        // Loaded before any command is added, because whether it is empty picks between the two
        // command layouts below.
        urlValue = RecordStoreUtil.loadRecord(Resources.urlRecordName, false);
        applyCommand = new TextItem(Resources.applyLabel);
        new TextItem(Resources.extraLabel);
        new TextItem(Resources.spareLabel);
        new TextItem(Resources.reserveLabel);
        exitCommand = new TextItem(Resources.exitLabel);
        loginCommand = new TextItem(Resources.loginLabel);
        backCommand = new TextItem(Resources.backLabel);
        homeCommand = new TextItem(Resources.homeLabel);
        // Empty URL record: Login is always offered, and Apply is dropped when net status is 3, -3
        // or 12. Non-empty record: there is no Login, and Apply is offered only when applied
        // status is exactly "N" and net status is none of those three. For example, a stored
        // record with applied status "Y" gives Back, Exit and Home.
        if(urlValue == null || urlValue.equals(""))
            if(content.getNetStatus() == 3 || content.getNetStatus() == -3 || content.getNetStatus() == 12)
            {
                addCommand(backCommand);
                addCommand(exitCommand);
                addCommand(homeCommand);
                addCommand(loginCommand);
            } else
            {
                addCommand(applyCommand);
                addCommand(exitCommand);
                addCommand(homeCommand);
                addCommand(loginCommand);
                addCommand(backCommand);
            }
        else
        if(!content.getAppliedStatus().equals("N") || content.getNetStatus() == 3 || content.getNetStatus() == -3 || content.getNetStatus() == 12)
        {
            addCommand(backCommand);
            addCommand(exitCommand);
            addCommand(homeCommand);
        } else
        {
            addCommand(applyCommand);
            addCommand(exitCommand);
            addCommand(homeCommand);
            addCommand(backCommand);
        }
        setListener(this);
        setTheme(new Theme());
        // The title shows the id held in content, as "Job Id : " followed by that id, not the adId
        // argument.
        addComponent("North", createTitleBar((new StringBuffer("Job Id : ")).append(content.getAdId()).toString()));
        detailForm = new Form(new Layout(2));
        detailForm.setFullScreen(true);
        detailForm.setScrollable(true);
        detailForm.setAutoDismiss(true);
        // hlFont is used for headings and labels, textFont for values and the description body.
        Font hlFont = Font.getFont(0, 1, 8);
        
        Font textFont = Font.getFont(0, 0, 8);
        Icon statusIcon = null;
        // At most one icon is shown: the applied icon takes precedence over any net status icon,
        // and other net status values show none.
        if(content.getAppliedStatus().equals("Y"))
        {
            Icon admage = loader.appliedIcon;
            ImageItem imageitem;
            (imageitem = new ImageItem(admage)).getSection().setPadding(0, 0, 0, 0);
            imageitem.getSection().setMargin(0, 0, 0, 0);
            imageitem.setAltText(admage.getHeight());
            imageitem.getSection().setTextAlign(0);
            detailForm.append(imageitem);
            imageitem.invalidate();
        } else
        if(content.getNetStatus() == 3 || content.getNetStatus() == -3 || content.getNetStatus() == 12)
        {
            // Each of the three net statuses maps to its own loader icon; the outer test ensures
            // statusIcon is set before getHeight is called on it.
            if(content.getNetStatus() == 3)
                statusIcon = loader.statusThreeIcon;
            else
            if(content.getNetStatus() == -3)
                statusIcon = loader.statusMinusThreeIcon;
            else
            if(content.getNetStatus() == 12)
                statusIcon = loader.statusTwelveIcon;
            ImageItem imageitem1;
            (imageitem1 = new ImageItem(statusIcon)).getSection().setPadding(0, 0, 0, 0);
            imageitem1.getSection().setMargin(0, 0, 0, 0);
            imageitem1.setAltText(statusIcon.getHeight());
            imageitem1.getSection().setTextAlign(0);
            detailForm.append(imageitem1);
            imageitem1.invalidate();
        }
        // The title row has an empty label and labelFirst set to true, which makes it the only
        // focusable row here and measures it with hlFont; the other rows draw their label in
        // hlFont and their value in textFont.
        WrappedText jobTitle = new WrappedText(0x375ca7, 0, content.getJobTitle(), "", hlFont, hlFont, hlFont, true, true, 3, 2);
        WrappedText company = new WrappedText(0, 0, content.getCompanyName(), "Company : ", hlFont, textFont, hlFont, false, true, 3, 2);
        // Experience reads as a range, e.g. workExp 2 and workExp2 5 give "2 - 5 Years".
        WrappedText experience = new WrappedText(0, 0, (new StringBuffer(String.valueOf(content.getWorkExp()))).append(" - ").append(content.getWorkExp2()).append(" Years").toString(), "Experience : ", hlFont, textFont, hlFont, false, true, 3, 2);
        WrappedText location = new WrappedText(0, 0, content.getLocation(), "Location : ", hlFont, textFont, hlFont, false, true, 3, 2);
        WrappedText keySkills = new WrappedText(0, 0, content.getSkill(), "Key Skills : ", hlFont, textFont, hlFont, false, true, 3, 2);
        detailForm.append(jobTitle);
        detailForm.append(company);
        detailForm.append(experience);
        detailForm.append(location);
        detailForm.append(keySkills);
        // qualStr is built only from non-empty parts, and the row is appended only if something
        // was added, so passing the outer test with both main qualifications empty adds no row.
        String qualStr = "";
        if(!content.getQualification1().equals("") || !content.getSecondQualification().equals("") || content.getSpecialization2().equals("") || content.getOtherSecQualification().equals("") || content.getOtherSecQualSpecialization().equals("") || content.getSpecialization1().equals("") || content.getOtherEducation().equals("") || content.getOtherQualSpecialization().equals(""))
        {
            if(!content.getQualification1().equals(""))
            {
                // Post-graduation part: the qualification, an optional " - other", then an
                // optional bracket, e.g. "MBA" with specialization "Finance" gives "Post
                // Graduation - MBA(Finance)".
                qualStr = (new StringBuffer(String.valueOf(qualStr))).append("Post Graduation - ").append(content.getQualification1()).toString();
                if(!content.getOtherEducation().equals(""))
                    qualStr = (new StringBuffer(String.valueOf(qualStr))).append(" - ").append(content.getOtherEducation()).toString();
                if(!content.getSpecialization1().equals(""))
                {
                    // The bracket opened here is closed in both branches, with " - other" inside
                    // it when present.
                    qualStr = (new StringBuffer(String.valueOf(qualStr))).append("(").append(content.getSpecialization1()).toString();
                    if(!content.getOtherQualSpecialization().equals(""))
                        qualStr = (new StringBuffer(String.valueOf(qualStr))).append(" - ").append(content.getOtherQualSpecialization()).append(")").toString();
                    else
                        qualStr = (new StringBuffer(String.valueOf(qualStr))).append(")").toString();
                }
            }
            if(!content.getSecondQualification().equals(""))
            {
                // Appended directly after any post-graduation text, with no separator between the
                // two parts.
                qualStr = (new StringBuffer(String.valueOf(qualStr))).append("School & Graduation - ").append(content.getSecondQualification()).toString();
                if(!content.getOtherSecQualification().equals(""))
                    qualStr = (new StringBuffer(String.valueOf(qualStr))).append(" - ").append(content.getOtherSecQualification()).toString();
                if(!content.getSpecialization2().equals(""))
                {
                    qualStr = (new StringBuffer(String.valueOf(qualStr))).append("(").append(content.getSpecialization2()).toString();
                    if(!content.getOtherSecQualSpecialization().equals(""))
                        qualStr = (new StringBuffer(String.valueOf(qualStr))).append(" - ").append(content.getOtherSecQualSpecialization()).append(")").toString();
                    else
                        qualStr = (new StringBuffer(String.valueOf(qualStr))).append(")").toString();
                }
            }
            if(!StringUtils.isNullOrEmpty(qualStr))
            {
                WrappedText qualification = new WrappedText(0, 0, qualStr, "Qualification : ", hlFont, textFont, hlFont, false, true, 3, 2);
                detailForm.append(qualification);
            }
        }
        String descString = content.getJobDescription();
        // Without a description, neither the "Job Summary :" heading nor the text component is
        // added.
        if(!StringUtils.isNullOrEmpty(descString))
        {
            int length = descString.length();
            // Long text is cut to its first 1000 characters plus "...", so at most 1003 characters
            // are shown.
            if(length > 1000)
                descString = (new StringBuffer(String.valueOf(descString.substring(0, 1000)))).append("...").toString();
            ImageItem descLabel;
            (descLabel = new ImageItem("Job Summary :")).getSection().setMargin(2, 0);
            descLabel.getSection().setPadding(2, 0);
            descLabel.getSection().setFont(hlFont);
            descLabel.getSection().setColour(0);
            detailForm.append(descLabel);
            descLabel.invalidate();
            TextComponent jobdescription;
            (jobdescription = new TextComponent()).setText(descString);
            jobdescription.setGrowable(true);
            jobdescription.setMaxLines(1);
            jobdescription.setWidth(Display.getDisplay().getWidth());
            jobdescription.getSection().setPadding(0, 0);
            jobdescription.getSection().setBorder(null);
            jobdescription.getSection().setFont(textFont);
            jobdescription.getSection().setColour(0);
            jobdescription.getSection().setMargin(2, 0, 2, 3);
            jobdescription.getInputSection().setPadding(0, 0);
            jobdescription.getInputSection().setFont(textFont);
            jobdescription.getInputSection().setBorder(null);
            jobdescription.getInputSection().setColour(0);
            // Neither focusable nor selectable, so the description field is shown but never takes
            // focus.
            jobdescription.setFocusable(false);
            jobdescription.setSelectable(false);
            detailForm.append(jobdescription);
        }
        // contentForm is the object placed in the Center slot; it is the same object as
        // detailForm.
        contentForm = detailForm;
        addComponent("Center", contentForm);
    }

    public final int getTypeId()
    {
        return 1;
    }

    public final void keyPressed(int ch)
    {
        int action;
        // A key whose game action is not 8 is passed unchanged to BaseScreen.keyPressed.
        if((action = Display.getDisplay().getGameAction(ch)) == 8)
        {
            // fire applies only where the screen offers Apply
            if(getCommands().contains(applyCommand))
                Navigator.openJob(loader, this, adId, bc, false);
        } else
            super.keyPressed(ch);
    }

    /**
     * Commands are matched by reference against the fields created in the constructor, so a source
     * that only equals one of them by text does not trigger it.
     */
    public final void onAction(ActionEvent event)
    {
        if(event.getSource() == backCommand)
            previous.show();
        else
        if(event.getSource() == exitCommand)
            loader.notifyDestroyed();
        else
        if(event.getSource() == applyCommand)
            Navigator.openJob(loader, this, adId, bc, false);
        else
        if(event.getSource() == loginCommand)
            new LoginScreen(loader, this, "", "", true).show();
        else
        if(event.getSource() == homeCommand)
            Navigator.showHome(loader);
    }
}
