/*
 * Draws a Button as plain link text in colour 255, and while the button is pressed draws a filled
 * rectangle in that colour with the text in white; onPress and onRelease set the soft flag that
 * paint reads.
 */
package unnamed;


public final class LinkItem extends Button
{

    private Font font;
    private Border border;
    private boolean soft;

    public LinkItem(String s)
    {
        font = Font.getFont(0, 4, 8);
        border = null;
        soft = false;
        setLabel(s);
        getSection().setBorder(null);
        getSection().setColour(255);
        getSection().setTextAlign(0);
        getSection().setFont(font);
    }

	public final String getTypeName()
    {
        return "Link";
    }

    public final void paint(Graphics g)
    {
        if(soft)
        {
            g.setColour(255);
            g.fillRect(getX(), getY(), getWidth(), getHeight());
            g.setColour(0xffffff);
            g.setFont(font);
            g.drawString(getLabel(), getX(), getY());
        } else
        {
            g.setColour(255);
            g.setFont(font);
            g.drawString(getLabel(), getX(), getY());
        }
    }

    protected final void onPress()
    {
        soft = true;
    }

    protected final void onRelease()
    {
        soft = false;
    }

    /**
     * Size comes from the link font alone: the label's width and one line height, without section
     * padding or margins.
     */
    public final Bounds getBounds()
    {
        return new Bounds(font.stringWidth(getLabel()), font.getHeight());
    }
}
