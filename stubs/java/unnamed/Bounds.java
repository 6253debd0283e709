package unnamed;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * a width and a height, as a component's preferred size.
 */
public class Bounds {
	private final int width;
	private final int height;

	public Bounds(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
