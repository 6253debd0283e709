package unnamed;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * a one pixel frame drawn around a component in its style's colour; a style without one draws none.
 */
public class Border {
	void paint(Graphics g, int x, int y, int w, int h, int colour) {
		g.setColour(colour);
		g.drawRect(x, y, w - 1, h - 1);
	}
}
