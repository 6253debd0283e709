/*
 * Static helpers that build preconfigured widgets for screens: an icon-sized button with matching
 * header and footer sections, labels, input and read-only text fields, and an alert dialog. Each
 * helper configures and returns a new component, except showAlert, which builds and sizes a Table
 * dialog with an OK command.
 */
package unnamed;

import m.tj.loader.AppLoader;


public final class ScreenFactory
{

    /**
     * The button's minimum and preferred sizes both equal the icon size, and i and j become the
     * last two margin values of the button and of both sections.
     */
    public static Button createDetailForm(AppLoader apploader, Icon icon, Icon sectionIcon, int i, int j, String s, Font font)
    {
        Button container = new Button();
        container.setMinWidth(icon.getWidth());
        container.setMinHeight(icon.getHeight());
        container.setPrefWidth(icon.getWidth());
        container.setPrefHeight(icon.getHeight());
        container.setAlignment(4);
        container.setFocusable(false);
        container.getSection().setFont(font);
        container.getSection().setIcon(icon);
        container.setVisible(true);
        container.setLabel(s);
        container.getSection().setMargin(5, 5, i, j);

        // Header and footer are separate Section objects built with the same icon, font and
        // margins.
        container.setHeader(createSection(sectionIcon, i, j, font));
        container.setFooter(createSection(sectionIcon, i, j, font));
        return container;
    }

    private static Section createSection(Icon icon, int k, int l, Font font)
    {
        Section sectsplitpanel = new Section();
        sectsplitpanel.setIcon(icon);
        sectsplitpanel.setFont(font);
        sectsplitpanel.setMargin(5, 5, k, l);
        return sectsplitpanel;
    }

    public static ImageItem createLabel(String s, Font font, boolean flag, int i)
    {
        ImageItem imageitem = new ImageItem(s);
        imageitem.getSection().setFont(font);
        imageitem.getSection().setPadding(2, 0);
        imageitem.getSection().setMargin(2, 0);
        imageitem.getSection().setColour(i);
        // With flag set, the label spans the full display width; otherwise it keeps its own size.
        if(flag)
            imageitem.setWidth(Display.getDisplay().getWidth());
        return imageitem;
    }

    public static TextComponent createInputField(String s, int i)
    {
        // TrimmingTextField trims text on conversion and passes only a fixed set of keys through.
        TextComponent textfield = new TrimmingTextField(s, 1, 40, i);
        textfield.getSection().setPadding(0, 0);
        textfield.getInputSection().setPadding(0, 0);
        textfield.getSection().setMargin(0, 0);
        textfield.getInputSection().setMargin(0, 0);
        textfield.setConstraints(1);
        return textfield;
    }

    public static TextComponent createTextBox(String s, Font font, int i)
    {
        // The box is not editable and is growable, and neither section has a border.
        TextComponent textfield = new TextComponent();
        textfield.setText(s);
        textfield.setEditable(false);
        textfield.setGrowable(true);
        textfield.getSection().setTextAlign(0);
        textfield.getSection().setBorder(null);
        textfield.getSection().setPadding(0, 0, 5, 0);
        textfield.getSection().setMargin(3, 0, 2, 2);
        textfield.getSection().setFont(font);
        textfield.getSection().setColour(0);
        textfield.getSection().setAlignment(0);
        textfield.getInputSection().setBorder(null);
        textfield.getInputSection().setPadding(0, 0, 5, 0);
        textfield.getInputSection().setMargin(3, 3, 2, 2);
        textfield.getInputSection().setFont(font);
        return textfield;
    }

    public static void showAlert(String type, String message, AppLoader apploader)
    {
        Table dlg = new Table();
        dlg.setTheme(new Theme());
        dlg.getSection().setTextAlign(0);
        String alertStr;
        // Any type that is neither Resources.errorType nor "ALERT", including an unknown one, is
        // titled SUCCESS.
        if(type.equals(Resources.errorType))
            alertStr = "ERROR";
        else
        if(type.equals("ALERT"))
            alertStr = "ALERT";
        else
            alertStr = "SUCCESS";
        ImageItem imageitem;
        (imageitem = new ImageItem(alertStr)).getSection().setFont(apploader.titleFont);
        imageitem.getSection().setTextAlign(0);
        imageitem.getSection().setMargin(0, 8, 10, 0);
        imageitem.getSection().setPadding(3, 0, 0, 0);

        imageitem.getSection().setColour(0xffffff);

        // The message takes the dialog's text colour and cannot be edited, focused or traversed.
        WrappedText wrappedtext = new WrappedText(0, 0, message, "", apploader.textFont, apploader.textFont, apploader.focusFont, false, true, 10, 30);
        wrappedtext.setTextColour(dlg.getTextColour());
        wrappedtext.setEditable(false);
        wrappedtext.setFocusable(false);
        wrappedtext.setTraversable(false);

        Form form = new Form(new Layout(2));
        form.setScrollable(false);
        form.setWidth(Display.getDisplay().getWidth());
        form.getSection().setBackground(apploader.panelBackground);
        form.getSection().setTextAlign(100);

        form.append(imageitem);
        form.append(wrappedtext);
        dlg.addComponent("Center", form);
        dlg.addCommand(new OkCommand("OK", dlg));

        // Bounds are derived from screen height, e.g. a 320 pixel display gives 100 and 80 as the
        // first two values.
        int height = Display.getDisplay().getHeight();
        dlg.setBounds(height / 4 + 20, height / 4, 10, 10, true);

    }

}
