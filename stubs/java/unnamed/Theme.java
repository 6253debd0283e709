package unnamed;

import java.util.Hashtable;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * region layout; each child is put "North", "South", "East", "West" or "Center", which takes the rest.
 */
public class Theme extends Layout {
	private final Hashtable places = new Hashtable();

	public Theme() {
		super(0);
	}

	void addConstraint(Component c, Object constraint) {
		places.put(c, constraint);
	}

	private Component at(Form form, String place) {
		for (int i = 0; i < form.getComponentCount(); i++) {
			Component c = form.getComponentAt(i);
			if (place.equals(places.get(c))) {
				return c;
			}
		}
		return null;
	}

	private static int w(Component c) {
		return c == null ? 0 : c.getOuterWidth();
	}

	private static int h(Component c) {
		return c == null ? 0 : c.getTotalHeight();
	}

	Bounds preferredSize(Form form) {
		Component north = at(form, "North"), south = at(form, "South"), east = at(form, "East"),
				west = at(form, "West"), center = at(form, "Center");
		int w = Math.max(Math.max(w(north), w(south)), w(west) + w(center) + w(east));
		return new Bounds(w, h(north) + h(south) + Math.max(h(center), Math.max(h(west), h(east))));
	}

	void layout(Form form, int x, int y, int width, int height) {
		Component north = at(form, "North"), south = at(form, "South"), east = at(form, "East"),
				west = at(form, "West"), center = at(form, "Center");
		int top = y, bottom = y + height, left = x, right = x + width;
		if (north != null) {
			top += put(north, x, top, width, north.getPreferredH());
		}
		if (south != null) {
			bottom -= h(south);
			put(south, x, bottom, width, south.getPreferredH());
		}
		if (west != null) {
			left += put(west, left, top, west.getPreferredW(), bottom - top);
		}
		if (east != null) {
			right -= w(east);
			put(east, right, top, east.getPreferredW(), bottom - top);
		}
		if (center != null) {
			int[] m = center.getStyle().margin;
			put(center, left, top, right - left - m[Section.LEFT] - m[Section.RIGHT],
					bottom - top - m[Section.TOP] - m[Section.BOTTOM]);
		}
	}

	/** Places a child inside its margins and answers the room it took down or across. */
	private static int put(Component c, int x, int y, int w, int h) {
		int[] m = c.getStyle().margin;
		c.place(x + m[Section.LEFT], y + m[Section.TOP], w, h);
		return h + m[Section.TOP] + m[Section.BOTTOM];
	}
}
