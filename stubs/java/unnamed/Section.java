package unnamed;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * a component's style: colours, background, font, border, margins and padding.
 * A background image is always drawn (tiled); the background colour only when the transparency is above 0.
 */
public class Section {
	static final int TOP = 0, LEFT = 1, BOTTOM = 2, RIGHT = 3;

	int colour;
	int bgColour = 0xffffff;
	int bgTransparency;
	byte bgType;
	int alignment = 1;
	Icon bgImage;
	Font font;
	Border border;
	final int[] margin = new int[4];
	final int[] padding = new int[4];

	public void setFont(Font font) {
		this.font = font;
	}

	public Font getFont() {
		return font != null ? font : Font.getDefault();
	}

	public void setColour(int colour) {
		this.colour = colour;
	}

	public void setBgImage(Icon image) {
		bgImage = image;
	}

	public void setBackground(Icon image) {
		setBgImage(image);
	}

	public void setIcon(Icon image) {
		setBgImage(image);
	}

	public void setBackgroundType(byte type) {
		bgType = type;
	}

	public void setBorderStyle(byte type) {
		setBackgroundType(type);
	}

	public void setAlignment(byte type) {
		setBackgroundType(type);
	}

	/** Text alignment: 1 left, 4 centre, 3 right. */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public void setBgTransparency(int transparency) {
		bgTransparency = transparency;
	}

	public void setBackgroundTransparency(int transparency) {
		setBgTransparency(transparency);
	}

	public void setTextAlign(int transparency) {
		setBgTransparency(transparency);
	}

	public void setBorderWidth(int transparency) {
		setBgTransparency(transparency);
	}

	public void setWeight(int transparency) {
		setBgTransparency(transparency);
	}

	public void setBackgroundColour(int colour) {
		bgColour = colour;
	}

	public void setBorder(Border border) {
		this.border = border;
	}

	public void setMargin(int top, int bottom, int left, int right) {
		set(margin, top, bottom, left, right);
	}

	/** Sets one side: 0 top, 1 left, 2 bottom, 3 right. */
	public void setMargin(int side, int gap) {
		margin[side] = gap;
	}

	public void setPadding(int top, int bottom, int left, int right) {
		set(padding, top, bottom, left, right);
	}

	public void setInsets(int top, int bottom, int left, int right) {
		setPadding(top, bottom, left, right);
	}

	public void setPadding(int side, int gap) {
		padding[side] = gap;
	}

	public void setPaddingSide(int side, int gap, boolean override) {
		setPadding(side, gap);
	}

	public void setIndent(int side, int gap, boolean override) {
		setPadding(side, gap);
	}

	private static void set(int[] sides, int top, int bottom, int left, int right) {
		sides[TOP] = top;
		sides[BOTTOM] = bottom;
		sides[LEFT] = left;
		sides[RIGHT] = right;
	}

	void paintBackground(Graphics g, int x, int y, int w, int h) {
		if (bgTransparency > 0) {
			g.setColour(bgColour);
			g.fillRect(x, y, w, h);
		}
		if (bgImage != null && w > 0 && h > 0) {
			int[] clip = g.clip(x, y, w, h);
			for (int ix = x; ix < x + w; ix += bgImage.getWidth()) {
				for (int iy = y; iy < y + h; iy += bgImage.getHeight()) {
					g.drawImage(bgImage, ix, iy);
				}
			}
			g.restoreClip(clip);
		}
		if (border != null) {
			border.paint(g, x, y, w, h, colour);
		}
	}
}
