package unnamed;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * draws on lcdui's Graphics; text and images are placed by their top left corner.
 */
public class Graphics {
	private static final int TOP_LEFT = javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT;

	final javax.microedition.lcdui.Graphics g;

	Graphics(javax.microedition.lcdui.Graphics g) {
		this.g = g;
	}

	public void setColour(int colour) {
		g.setColor(colour);
	}

	public void setFont(Font font) {
		g.setFont(font.font);
	}

	public void drawString(String text, int x, int y) {
		g.drawString(text, x, y, TOP_LEFT);
	}

	public void fillRect(int x, int y, int w, int h) {
		g.fillRect(x, y, w, h);
	}

	void drawRect(int x, int y, int w, int h) {
		g.drawRect(x, y, w, h);
	}

	void drawImage(Icon icon, int x, int y) {
		g.drawImage(icon.image, x, y, TOP_LEFT);
	}

	void translate(int x, int y) {
		g.translate(x, y);
	}

	/** Narrows the clip to the rectangle and answers the clip it had, for restoreClip. */
	int[] clip(int x, int y, int w, int h) {
		int[] old = { g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight() };
		g.clipRect(x, y, w, h);
		return old;
	}

	void restoreClip(int[] clip) {
		g.setClip(clip[0], clip[1], clip[2], clip[3]);
	}
}
