package unnamed;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * box layout; axis 1 lays the children out across, 2 down.
 */
public class Layout {
	static final int ACROSS = 1;

	private final int axis;

	public Layout(int axis) {
		this.axis = axis;
	}

	/** Records where a child goes; a box has no places. */
	void addConstraint(Component c, Object constraint) {
	}

	Bounds preferredSize(Form form) {
		int w = 0, h = 0;
		for (int i = 0; i < form.getComponentCount(); i++) {
			Component c = form.getComponentAt(i);
			int cw = c.getOuterWidth(), ch = c.getTotalHeight();
			if (axis == ACROSS) {
				w += cw;
				h = Math.max(h, ch);
			} else {
				w = Math.max(w, cw);
				h += ch;
			}
		}
		return new Bounds(w, h);
	}

	void layout(Form form, int x, int y, int width, int height) {
		for (int i = 0; i < form.getComponentCount(); i++) {
			Component c = form.getComponentAt(i);
			int[] m = c.getStyle().margin;
			if (axis == ACROSS) {
				int w = c.getPreferredW();
				c.place(x + m[Section.LEFT], y + m[Section.TOP], w, c.getPreferredH());
				x += w + m[Section.LEFT] + m[Section.RIGHT];
			} else {
				int h = c.getPreferredH();
				c.place(x + m[Section.LEFT], y + m[Section.TOP], width - m[Section.LEFT] - m[Section.RIGHT], h);
				y += h + m[Section.TOP] + m[Section.BOTTOM];
			}
		}
	}
}
