package unnamed;

import java.util.Vector;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * a container, laid out by its Layout (a box down by default) or a Theme. A scrollable one
 * shows part of its children and keeps the focused one in view; with smooth scrolling it also
 * scrolls by a step when UP or DOWN finds no component to focus.
 */
public class Form extends Component {
	private final Vector children = new Vector();
	private Layout layout;
	private boolean scrollable;
	private boolean smoothScrolling;
	boolean fullScreen;
	int scrollY;
	private int contentHeight;

	public Form() {
		this(new Layout(2));
	}

	public Form(Layout layout) {
		this.layout = layout;
	}

	public void setLayout(Layout layout) {
		this.layout = layout;
	}

	public void setTheme(Theme theme) {
		setLayout(theme);
	}

	public void addComponent(Component c) {
		children.addElement(c);
		c.parent = this;
	}

	public void add(Component c) {
		addComponent(c);
	}

	public void append(Component c) {
		addComponent(c);
	}

	public void addComponent(Object constraint, Component c) {
		addComponent(c);
		layout.addConstraint(c, constraint);
	}

	public void add(String constraint, Component c) {
		addComponent(constraint, c);
	}

	public void addToLayout(Object constraint, Component c) {
		addComponent(constraint, c);
	}

	public int getComponentCount() {
		return children.size();
	}

	public Component getComponentAt(int index) {
		return (Component) children.elementAt(index);
	}

	public Form getContentPane() {
		return this;
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	public void setScrollableY(boolean scrollable) {
		setScrollable(scrollable);
	}

	public void setSmoothScrolling(boolean smooth) {
		smoothScrolling = smooth;
	}

	public void setAutoDismiss(boolean smooth) {
		setSmoothScrolling(smooth);
	}

	/** Without full screen a screen leaves the bottom row to its soft keys. */
	public void setFullScreenMode(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	public void setFullScreen(boolean fullScreen) {
		setFullScreenMode(fullScreen);
	}

	public Bounds getBounds() {
		return layout.preferredSize(this);
	}

	/** Places the children inside the padding, and the children of each container among them. */
	void doLayout() {
		int[] p = getStyle().padding;
		int innerH = height - p[Section.TOP] - p[Section.BOTTOM];
		contentHeight = layout.preferredSize(this).getHeight();
		layout.layout(this, p[Section.LEFT], p[Section.TOP], width - p[Section.LEFT] - p[Section.RIGHT],
				scrollable ? Math.max(innerH, contentHeight) : innerH);
		for (int i = 0; i < children.size(); i++) {
			if (children.elementAt(i) instanceof Form) {
				((Form) children.elementAt(i)).doLayout();
			}
		}
		scrollBy(0);
	}

	private boolean scrollBy(int dy) {
		int old = scrollY;
		scrollY = scrollable ? Math.max(0, Math.min(scrollY + dy, contentHeight - height)) : 0;
		return scrollY != old;
	}

	/** Scrolls the containers around the component so that it shows. */
	static void scrollIntoView(Component c) {
		int top = 0;
		for (Component k = c; k.parent != null; k = k.parent) {
			Form p = k.parent;
			top += k.y;
			if (p.scrollable && p.height > 0) {
				if (top + c.height > p.scrollY + p.height) {
					p.scrollY = top + c.height - p.height;
				}
				if (top < p.scrollY) {
					p.scrollY = top;
				}
				top -= p.scrollY;
			}
		}
	}

	/** Scrolls the first smooth-scrolling container inside this one a step down (1) or up (-1). */
	boolean scrollStep(int direction) {
		if (smoothScrolling && scrollBy(direction * Math.max(1, height / 4))) {
			return true;
		}
		for (int i = 0; i < children.size(); i++) {
			Object c = children.elementAt(i);
			if (c instanceof Form && ((Form) c).scrollStep(direction)) {
				return true;
			}
		}
		return false;
	}

	/** The focusable components inside, in the order they are laid out. */
	void collectFocusable(Vector into) {
		for (int i = 0; i < children.size(); i++) {
			Component c = (Component) children.elementAt(i);
			if (c.isFocusable()) {
				into.addElement(c);
			}
			if (c instanceof Form) {
				((Form) c).collectFocusable(into);
			}
		}
	}

	/** The innermost focusable component at the point, given in this container's parent's coordinates. */
	Component componentAt(int px, int py) {
		if (px < x || py < y || px >= x + width || py >= y + height) {
			return null;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			Component c = (Component) children.elementAt(i);
			Component found = c instanceof Form ? ((Form) c).componentAt(px - x, py - y + scrollY)
					: c.isFocusable() && px - x >= c.x && py - y + scrollY >= c.y && px - x < c.x + c.width
							&& py - y + scrollY < c.y + c.height ? c : null;
			if (found != null) {
				return found;
			}
		}
		return isFocusable() ? this : null;
	}

	public void paint(Graphics g) {
		int[] clip = g.clip(x, y, width, height);
		g.translate(x, y - scrollY);
		for (int i = 0; i < children.size(); i++) {
			((Component) children.elementAt(i)).paintComponent(g);
		}
		g.translate(-x, scrollY - y);
		g.restoreClip(clip);
	}
}
