/*
 * A text field that passes only a fixed set of keys to TextComponent and trims text before
 * converting it to characters.
 */
package unnamed;


final class TrimmingTextField extends TextComponent
{

    TrimmingTextField(String s, int i, int j, int k)
    {
        // The i and j arguments are ignored; 1 and 40 are always passed.
        super(s, 1, 40, k);
    }

    public final void handleKey(int i)
    {
        int j = Display.getDisplay().getGameAction(i);
        if(j == 6 || j == 1 || j == 2 || j == 5 || i == -10 || i == -8)
            if(i != 48)
            {
                super.handleKey(i);
                return;
            }
        ignoreKey();
    }

    protected final char[] toChars(String s)
    {
        return super.toChars(s.trim());
    }
}
