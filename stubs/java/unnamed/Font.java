package unnamed;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * a font, handing on to lcdui's Font.
 */
public class Font {
	final javax.microedition.lcdui.Font font;

	private Font(javax.microedition.lcdui.Font font) {
		this.font = font;
	}

	public static Font getFont(int face, int style, int size) {
		return new Font(javax.microedition.lcdui.Font.getFont(face, style, size));
	}

	static Font getDefault() {
		return new Font(javax.microedition.lcdui.Font.getDefaultFont());
	}

	public int stringWidth(String s) {
		return font.stringWidth(s);
	}

	public int substringWidth(String s, int offset, int length) {
		return font.substringWidth(s, offset, length);
	}

	public int getHeight() {
		return font.getHeight();
	}
}
