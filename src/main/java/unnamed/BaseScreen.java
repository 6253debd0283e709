/*
 * Base for the app's Canvas screens: it keeps the AppLoader, whose fonts and images the subclasses
 * draw from, and turns off cyclic focus. createTitleBar builds the two-part header that subclasses
 * put in their North area. The two overrides reorder the commands and size the popup menu before
 * the inherited code shows it.
 */
package unnamed;

import java.util.Vector;

import m.tj.loader.AppLoader;

public abstract class BaseScreen extends Canvas implements ActionListener {
    AppLoader loader;

    public BaseScreen(AppLoader loader) {
        this.loader = loader;
        this.setCyclicFocus(false);
    }

    /**
     * Stacks the full-width header image above the title label; padding and margins are zeroed so
     * each item is exactly as tall as its background image.
     */
    public final Form createTitleBar(String title) {
        ImageItem background = new ImageItem(this.loader.headerImage);
        background.setAlignment(4);
        background.getStyle().setBgImage(this.loader.headerBackground);
        background.getStyle().setBackgroundType((byte)1);
        background.setPreferredW(Display.getInstance().getDisplayWidth());
        background.setPreferredH(this.loader.headerBackground.getHeight());
        background.getStyle().setPadding(0, 0, 0, 0);
        background.getStyle().setMargin(0, 0, 0, 0);

        ImageItem titleLabel = ScreenFactory.createLabel(title,
                                        this.loader.titleFont,
                                        true, 0xffffff);

        titleLabel.getStyle().setBgImage(this.loader.titleBackground);
        titleLabel.getStyle().setBackgroundType((byte) 1);
        titleLabel.getStyle().setPadding(0, 0, 0, 0);
        titleLabel.getStyle().setMargin(0, 0, 0, 0);
        titleLabel.setPreferredH(this.loader.titleBackground.getHeight());

        Form form = new Form();
        form.addComponent(background);
        form.addComponent(titleLabel);
        return form;
    }

    // puts the last command first before the list is built
    protected final Component moveLastToFront(Vector items) {
        // Builds a new Vector instead of editing items: commands A, B, C become C, A, B. An empty
        // Vector makes elementAt(-1) throw.
        int i, size = items.size();
        Vector vector = new Vector(size);

        vector.addElement(items.elementAt(size - 1));

        for (i = 0; i < size - 1; i++) {
            vector.addElement(items.elementAt(i));
        }

        return super.moveLastToFront(vector);
    }

    // shows the menu over the lower part of the screen, a quarter of the width in from one side
    protected final TextItem createListItem(Table table) {
        int labelHeight = table.getContentPane().getComponentAt(0).getPreferredSize().getHeight();
        int itemWidth, itemHeight;

        int rows = this.getCommandCount();

        // Integer division, then one extra row plus 5: a 60-pixel first component over 4 commands
        // gives 15, then 75, then 80, so on a 320-pixel screen itemHeight becomes 240.
        labelHeight = labelHeight / rows;
        labelHeight = labelHeight * (rows + 1);
        labelHeight += 5;

        itemWidth = (int)(this.getScreenWidth() * 0.25f);
        itemHeight = 0;

        int gap = 0;

        // With reversed soft buttons the quarter-width value moves from the third argument of
        // showPopup to the fourth, and the third becomes 0.
        if (this.isReverseSoftButton()) {
            gap = itemWidth;
            itemWidth = itemHeight;
        }

        itemHeight = this.getScreenHeight() - labelHeight;
        if (itemHeight < 0) {
            itemHeight = 0;
        }

        return table.showPopup(itemHeight, 0, itemWidth, gap, true);
    }
}
