package unnamed;

import java.util.Hashtable;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * the base of every widget. Its place (x, y) is relative to its container, and it paints itself
 * with the Graphics moved to that container's origin.
 */
public class Component {
	private static final int FOCUS_COLOUR = 0xf7931e;

	Form parent;
	int x, y, width, height;
	private int preferredW = -1, preferredH = -1;
	private final Section style = new Section();
	Section selectedStyle;
	private boolean focusable;
	private boolean enabled = true;
	boolean focused;
	private FocusListener focusListener;
	private Hashtable properties;

	public Section getStyle() {
		return style;
	}

	public Section getSection() {
		return getStyle();
	}

	public Section getLayout() {
		return getStyle();
	}

	/** The style while the component has the focus. */
	public Section getSelectedStyle() {
		if (selectedStyle == null) {
			selectedStyle = new Section();
		}
		return selectedStyle;
	}

	public void setPreferredW(int w) {
		preferredW = w;
	}

	public void setWidth(int w) {
		setPreferredW(w);
	}

	public void setPrefWidth(int w) {
		setPreferredW(w);
	}

	public void setMinWidth(int w) {
		setPreferredW(w);
	}

	public void setPreferredH(int h) {
		preferredH = h;
	}

	public void setHeight(int h) {
		setPreferredH(h);
	}

	public void setPrefHeight(int h) {
		setPreferredH(h);
	}

	public void setMinHeight(int h) {
		setPreferredH(h);
	}

	public void setAltText(int h) {
		setPreferredH(h);
	}

	/** The size of the content with its padding, when no size is set. */
	public Bounds getBounds() {
		return new Bounds(0, 0);
	}

	public int getPreferredW() {
		if (preferredW >= 0) {
			return preferredW;
		}
		int[] p = style.padding;
		return getBounds().getWidth() + p[Section.LEFT] + p[Section.RIGHT];
	}

	public int getPreferredH() {
		if (preferredH >= 0) {
			return preferredH;
		}
		int[] p = style.padding;
		return getBounds().getHeight() + p[Section.TOP] + p[Section.BOTTOM];
	}

	public Bounds getPreferredSize() {
		return new Bounds(getPreferredW(), getPreferredH());
	}

	public int getTotalHeight() {
		return getPreferredH() + style.margin[Section.TOP] + style.margin[Section.BOTTOM];
	}

	int getOuterWidth() {
		return getPreferredW() + style.margin[Section.LEFT] + style.margin[Section.RIGHT];
	}

	void place(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setAlignment(int alignment) {
		style.setAlignment(alignment);
	}

	public void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}

	public void setVisible(boolean focusable) {
		setFocusable(focusable);
	}

	public void setTraversable(boolean focusable) {
		setFocusable(focusable);
	}

	public boolean isFocusable() {
		return focusable && enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isFocused() {
		return focused;
	}

	void setFocused(boolean focused) {
		this.focused = focused;
		if (focusListener != null) {
			if (focused) {
				focusListener.onShow(this);
			} else {
				focusListener.onHide(this);
			}
		}
	}

	public void setFocusListener(FocusListener listener) {
		focusListener = listener;
	}

	public void setOpaque(boolean opaque) {
		style.setBgTransparency(opaque ? 255 : 0);
	}

	public void putClientProperty(String key, Object value) {
		if (properties == null) {
			properties = new Hashtable();
		}
		properties.put(key, value);
	}

	public void setAttribute(String key, Object value) {
		putClientProperty(key, value);
	}

	public Object getClientProperty(String key) {
		return properties == null ? null : properties.get(key);
	}

	public Object getAttribute(String key) {
		return getClientProperty(key);
	}

	/** Lays the screen out again and repaints it, as after a change of size or font. */
	public void refreshLayout() {
		Display.getInstance().repaint();
	}

	public void invalidate() {
		refreshLayout();
	}

	/** The style to paint with now. */
	Section currentStyle() {
		return focused && selectedStyle != null ? selectedStyle : style;
	}

	void paintComponent(Graphics g) {
		currentStyle().paintBackground(g, x, y, width, height);
		paint(g);
		if (focused) {
			g.setColour(FOCUS_COLOUR);
			g.drawRect(x, y, width - 1, height - 1);
		}
	}

	public void paint(Graphics g) {
	}

	/** FIRE on the focused component. */
	void fire() {
	}

	/** A key that the screen does not use itself, given to the focused component. */
	public void handleKey(int keyCode) {
	}
}
