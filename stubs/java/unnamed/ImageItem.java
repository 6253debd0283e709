package unnamed;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * a label: an icon and a line of text, aligned as its style says.
 */
public class ImageItem extends Component {
	private String text = "";
	private Icon icon;

	public ImageItem() {
	}

	public ImageItem(String text) {
		this.text = text;
	}

	public ImageItem(Icon icon) {
		this.icon = icon;
	}

	public void setIcon(Icon icon) {
		this.icon = icon;
	}

	void setText(String text) {
		this.text = text;
	}

	String getText() {
		return text;
	}

	public Bounds getBounds() {
		Font font = getStyle().getFont();
		int w = font.stringWidth(text), h = text.length() > 0 ? font.getHeight() : 0;
		if (icon != null) {
			w += icon.getWidth();
			h = Math.max(h, icon.getHeight());
		}
		return new Bounds(w, h);
	}

	public void paint(Graphics g) {
		Section s = currentStyle();
		int[] p = getStyle().padding;
		int w = getBounds().getWidth();
		int left = x + p[Section.LEFT];
		int room = width - p[Section.LEFT] - p[Section.RIGHT] - w;
		if (s.alignment == 4) {
			left += room / 2;
		} else if (s.alignment == 3) {
			left += room;
		}
		if (icon != null) {
			g.drawImage(icon, left, y + p[Section.TOP]);
			left += icon.getWidth();
		}
		if (text.length() > 0) {
			g.setFont(s.getFont());
			g.setColour(isEnabled() ? s.colour : 0x999999);
			g.drawString(text, left, y + p[Section.TOP] + Math.max(0, (height - p[Section.TOP] - p[Section.BOTTOM] - s.getFont().getHeight()) / 2));
		}
	}
}
