/*
 * A command with label text and an optional icon; subclasses override onAction to act on it. Two
 * items are equal when they have the same runtime class, equal text and the same icon object.
 */
package unnamed;


public class TextItem implements ActionListener
{

    private boolean enabled;
    private Icon icon;
    private String text;

    public TextItem(String s)
    {
        enabled = true;
        text = s;
    }

    public TextItem(String s, Icon image)
    {
        enabled = true;
        text = s;
        icon = image;
    }

    public final String getText()
    {
        return text;
    }

    public final void setText(String s)
    {
        text = s;
    }

    public final Icon getIcon()
    {
        return icon;
    }

    public String toString()
    {
        return text;
    }

    public boolean equals(Object obj)
    {
    	if (!(obj instanceof TextItem))
    	    return false;
    	if (((TextItem)obj).text == null)
		    return obj != null && obj.getClass() == getClass() && text == null && ((TextItem)obj).icon == icon;
    	return obj != null && obj.getClass() == getClass() && ((TextItem)obj).text.equals(text) && ((TextItem)obj).icon == icon;
    }

    /**
     * All instances of one class share a hash code, which keeps hashing consistent with equals
     * while ignoring text and icon.
     */
    public int hashCode()
    {
        return getClass().hashCode();
    }

    public void onAction(ActionEvent event)
    {
    }

    final boolean isEnabled()
    {
        return enabled;
    }
}
