package unnamed;

import java.util.Vector;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * a text field or area. FIRE, or a typed key, on an editable one opens lcdui's TextBox with its
 * text, constraints and maximum size; OK there puts the edited text back through toChars.
 * A growable one shows all its text wrapped, at least its number of rows; a PASSWORD one shows a star a character.
 */
public class TextComponent extends Component {
	private String text = "";
	private int rows = 1;
	private int maxSize = 1000;
	private int constraints;
	private boolean editable = true;
	private boolean growable;
	private String hint = "";

	public TextComponent() {
		setFocusable(true);
		getStyle().setBorder(new Border());
	}

	public TextComponent(String text, int rows, int maxSize, int constraints) {
		this();
		this.text = text;
		this.rows = rows;
		this.maxSize = maxSize;
		this.constraints = constraints;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	int getMaxSize() {
		return Math.max(maxSize, text.length());
	}

	public void setConstraints(int constraints) {
		this.constraints = constraints;
	}

	int getConstraints() {
		return constraints;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	String getHint() {
		return hint;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setSelectable(boolean editable) {
		setEditable(editable);
	}

	public void setGrowable(boolean growable) {
		this.growable = growable;
	}

	public void setMaxLines(int rows) {
		this.rows = rows;
	}

	/** The style of the field while it has the focus. */
	public Section getInputSection() {
		return getSelectedStyle();
	}

	public void setTextColour(int colour) {
		getStyle().setColour(colour);
	}

	private Vector lines() {
		Vector lines = new Vector();
		Font font = getStyle().getFont();
		int[] p = getStyle().padding;
		int room = (width > 0 ? width : Display.getInstance().getDisplayWidth()) - p[Section.LEFT] - p[Section.RIGHT] - 4;
		String rest = (constraints & javax.microedition.lcdui.TextField.PASSWORD) == 0 ? text
				: new String(new char[text.length()]).replace('\0', '*');
		while (growable && rest.length() > 0 && font.stringWidth(rest) > room) {
			int end = rest.length();
			while (end > 1 && font.substringWidth(rest, 0, end) > room) {
				end--;
			}
			int space = rest.lastIndexOf(' ', end - 1);
			if (space > 0) {
				end = space + 1;
			}
			lines.addElement(rest.substring(0, end));
			rest = rest.substring(end);
		}
		lines.addElement(rest);
		return lines;
	}

	public int getContentHeight() {
		int count = growable ? Math.max(rows, lines().size()) : rows;
		return count * getStyle().getFont().getHeight();
	}

	public int getTextHeight() {
		return getContentHeight();
	}

	public Bounds getBounds() {
		return new Bounds(Display.getInstance().getDisplayWidth() / 2, getContentHeight() + 4);
	}

	public void paint(Graphics g) {
		Section s = currentStyle();
		int[] p = getStyle().padding;
		Font font = s.getFont();
		g.setFont(font);
		Vector lines = lines();
		String first = (String) lines.elementAt(0);
		if (first.length() == 0 && !focused && hint.length() > 0) {
			g.setColour(0x999999);
			g.drawString(hint, x + p[Section.LEFT] + 2, y + p[Section.TOP] + 2);
			return;
		}
		g.setColour(s.colour);
		for (int i = 0; i < lines.size(); i++) {
			g.drawString((String) lines.elementAt(i), x + p[Section.LEFT] + 2, y + p[Section.TOP] + 2 + i * font.getHeight());
		}
	}

	void fire() {
		if (editable) {
			Display.getInstance().edit(this);
		}
	}

	/** Keys other than the ones the screen uses: a typed character starts the editing. */
	public void handleKey(int keyCode) {
		if (keyCode > 0) {
			fire();
		}
	}

	/** Lets a key pass unused. */
	protected void ignoreKey() {
	}

	/** The characters that the edited text is stored as. */
	protected char[] toChars(String s) {
		return s.toCharArray();
	}
}
