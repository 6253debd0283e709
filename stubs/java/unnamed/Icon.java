package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * an image. The app ships no art, so its images are blank placeholders of one colour.
 */
public class Icon {
	final Image image;

	public Icon(int width, int height, int colour) {
		image = Image.createImage(width, height);
		javax.microedition.lcdui.Graphics g = image.getGraphics();
		g.setColor(colour);
		g.fillRect(0, 0, width, height);
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}
}
