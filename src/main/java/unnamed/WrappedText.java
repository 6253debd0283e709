/*
 * Draws a label followed by a value as word-wrapped lines, and lets the value continue on the
 * label's last line. measure() precomputes the length of each line into two break arrays and sizes
 * the component. paint() replays those breaks through drawLines, and the shared fields
 * lastLineWidth and drawY carry the position from the label pass to the text pass. onShow switches
 * both drawing fonts to focusFont, onHide restores them, and each then measures again.
 */
package unnamed;


public final class WrappedText extends TextComponent implements FocusListener
{

    private int margin;
    private int inset;
    private int labelColour;
    private int textColour;
    private String text;
    private String label;
    private Font font;
    private Font measureFont;
    private Font savedFont;
    private Font savedHighlightFont;
    private Font focusFont;
    private Font highlightFont;
    private boolean multiLine;
    private boolean labelFirst;
    private int maxWidth;
    private int lastLineWidth;
    private int lineCount;
    private int textBreaks[];
    private int labelBreaks[];
    private int drawY;

    public WrappedText(int labelColour, int textColour, String text, String label, Font font, Font highlightFont, Font focusFont, boolean labelFirst, boolean multiLine, 
            int margin, int extraInset)
    {
        this.margin = 0;
        lastLineWidth = 0;
        lineCount = 0;
        drawY = 0;
        this.margin = margin;
        inset = margin + extraInset;
        // Usable width, e.g. a 240 pixel display with margin 3 and extraInset 2 gives 235.
        maxWidth = Display.getDisplay().getWidth() - inset;
        this.labelColour = labelColour;
        this.textColour = textColour;
        this.text = text;
        this.label = label;
        this.font = font;
        this.highlightFont = highlightFont;
        this.focusFont = focusFont;
        this.labelFirst = labelFirst;
        // measureFont is fixed here, so later font swaps change the drawing fonts but not the line
        // breaks.
        if(labelFirst)
            measureFont = focusFont;
        else
            measureFont = font;
        this.multiLine = multiLine;
        getSection().setTextAlign(0);
        getSection().setBorder(null);
        setFocusable(labelFirst);
        setFocusListener(this);
        getInputSection().setBorder(null);
        measure();
    }

    private void measure()
    {
        // lineCount is an extra estimate from the combined width, e.g. 450 pixels over a 220 pixel
        // width gives 1 + 2 = 3.
        lineCount = 1 + measureFont.stringWidth((new StringBuffer(String.valueOf(text))).append(label).toString()) / maxWidth;
        // Each slot holds one line's length and -1 marks the end, so 99 slots bound the number of
        // lines in each part.
        textBreaks = new int[99];
        for(int index = 0; index < 99; index++)
            textBreaks[index] = -1;

        labelBreaks = new int[99];
        for(int index = 0; index < 99; index++)
            labelBreaks[index] = -1;

        lastLineWidth = 0;
        // The label is split first, so the width of its last line is left in lastLineWidth as the
        // starting offset for the text.
        int labelLines = splitLines(label, 1);
        int textLines = splitLines(text, 2);
        setHeight(measureFont.getHeight() * (textLines + labelLines + lineCount));
        // A single-line item keeps a preferred height of one line, even though setHeight uses the
        // full count.
        if(multiLine)
            setPrefHeight(measureFont.getHeight() * (textLines + labelLines + lineCount));
        else
            setPrefHeight(measureFont.getHeight());
        setWidth(maxWidth);
    }

    // Stores the end of each wrapped line (part 1 = label, otherwise text) and returns the scaled count of fitting widths
    private int splitLines(String s, int part)
    {
        int fitCount = 0;
        int index = 0;
        int offset = lastLineWidth;
        String original = s;
        int consumed = 0;
        int length;
        do
        {
            length = s.length();
            int firstFit = 0;
            // Tries prefixes from longest to shortest and takes the longest one that fits and is
            // either the whole remaining text or ends with a space; if none qualifies, the loop
            // reaches end 0 and falls back to the longest fitting prefix. For "ab cd" too wide but
            // "ab " fitting, the line is "ab " and "cd" remains.
            for(int end = s.length(); end >= 0; end--)
                if(measureFont.substringWidth(s, 0, end) <= maxWidth - offset)
                {
                    // fitCount grows for every fitting prefix tried, not once per line, and feeds
                    // the scaled return value.
                    fitCount++;
                    length = end;
                    if(firstFit == 0)
                        firstFit = length;
					if(length == 0)
					    length = firstFit;
					else if(length == s.length() || s.substring(length - 1, length).equals(" "))
						break;
				}
                
            String line = s.substring(0, length);
            lastLineWidth = measureFont.stringWidth(line);
            // A line that exactly fills maxWidth makes the next part start at offset 0 on a new
            // line.
            if(lastLineWidth == maxWidth)
                lastLineWidth = 0;
            // Only the first line is shortened by the offset carried in from the previous part.
            offset = 0;
            if(part == 1)
                labelBreaks[index] = length;
            else
                textBreaks[index] = length;
            index++;
            // Single-line items record only the first break and ignore the rest of the string.
            if(!multiLine)
                break;
            consumed += length;
            if(length != s.length())
                s = s.substring(length);
            if(consumed == original.length())
                break;
        } while(true);
        int divisor = 1;
        if(labelFirst)
            divisor = 2;
        // The count is halved for label-first items, then divided by the font height, e.g. 40 fits
        // with labelFirst and height 10 give 2.
        return fitCount / divisor / measureFont.getHeight();
    }

    private void drawLines(String s, Graphics g, int colour, int part)
    {
        int index = 0;
        int y = drawY;
        int offset = lastLineWidth;
        int length;
        do
        {
            if(part == 1)
                length = labelBreaks[index];
            else
                length = textBreaks[index];
            // -1 in the current slot means this part has no lines, so nothing is drawn.
            if(length == -1)
                break;
            index++;
            String line = s.substring(0, length);
            g.setColour(colour);
            // The first line starts at margin plus the width left by the previous part; later
            // lines start at margin.
            g.drawString(line, margin + offset, y);
            y += measureFont.getHeight();
            lastLineWidth = measureFont.stringWidth(line);
            if(lastLineWidth == maxWidth)
                lastLineWidth = 0;
            offset = 0;
            if(part == 1)
            {
                if(labelBreaks[index] == -1)
                    break;
            } else
            if(textBreaks[index] == -1)
                break;
            if(!multiLine)
                break;
            if(length != s.length())
                s = s.substring(length);
        } while(true);
        // Steps back one row so the next part starts on the row of this part's last line.
        drawY = y - measureFont.getHeight();
    }

    public final void paint(Graphics g)
    {
        g.setFont(font);
        // Reset so the label starts at the margin on the component's top row.
        lastLineWidth = 0;
        drawY = getY();
        drawLines(label, g, labelColour, 1);
        g.setFont(highlightFont);
        drawLines(text, g, textColour, 2);
    }

    public final void onShow(Component component)
    {
        // Fonts are saved only once, so repeated onShow calls do not overwrite the originals with
        // focusFont.
        if(savedFont == null)
        {
            savedFont = font;
            savedHighlightFont = highlightFont;
        }
        font = focusFont;
        highlightFont = focusFont;
        measure();
		refreshLayout();
	}

	public final void onHide(Component component)
	{
		// Restores the fonts captured by the first onShow, then re-measures so the layout updates.
		font = savedFont;
		highlightFont = savedHighlightFont;
		measure();
		refreshLayout();
	}
}
