/*
 * Starts the application once: the first startApp initialises the toolkit's Display with this
 * MIDlet, records the display height, takes the service address from the Service-URL application
 * property when it is set, and hands the remaining startup to a StartupTask on its own thread.
 * StartupTask receives this MIDlet, so the public fields are reachable through that reference. The
 * fonts and placeholder images are fixed at construction, while screenHeight is filled only by
 * startApp. Pausing and destroying do nothing.
 */
package m.tj.loader;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.BaseScreen;
import unnamed.Display;
import unnamed.Font;
import unnamed.Icon;
import unnamed.Resources;
import unnamed.StartupTask;

/**
 * The MIDlet: holds the fonts, images and colours the screens share, and the list that the
 * list screens leave for the way back; starts the toolkit and the startup task.
 * The app ships no art: each image is a blank placeholder of one colour, sized for its use.
 */
public class AppLoader extends MIDlet {
	public final Font titleFont = Font.getFont(0, 1, 0);
	public final Font textFont = Font.getFont(0, 0, 8);
	public final Font focusFont = Font.getFont(0, 1, 8);
	public final Font normalFont = Font.getFont(0, 0, 8);
	public final Font boldFont = Font.getFont(0, 1, 8);
	public final Font regularFont = Font.getFont(0, 0, 8);
	public final Font labelFont = Font.getFont(0, 1, 8);

	public final Icon splashImage = new Icon(120, 60, 0x1f4e8c);
	public final Icon headerImage = new Icon(60, 14, 0xf7931e);
	public final Icon headerBackground = new Icon(8, 18, 0x1f4e8c);
	public final Icon titleBackground = new Icon(8, 18, 0x3a6fb0);
	public final Icon dialogBackground = new Icon(8, 8, 0x9cc3ee);
	public final Icon panelBackground = new Icon(8, 8, 0x9cc3ee);
	public final Icon buttonImage = new Icon(52, 20, 0xdddddd);
	public final Icon buttonPressedImage = new Icon(52, 20, 0xf7c873);
	public final Icon buttonSelectedImage = new Icon(52, 20, 0xf7c873);
	public final Icon pageButtonImage = new Icon(18, 20, 0xdddddd);
	public final Icon pageButtonSelectedImage = new Icon(18, 20, 0xf7c873);
	public final Icon navImage = new Icon(44, 20, 0xdddddd);
	public final Icon navFocusImage = new Icon(44, 20, 0xf7c873);
	public final Icon navImageSelected = new Icon(18, 20, 0xdddddd);
	public final Icon navFocusImageSelected = new Icon(18, 20, 0xf7c873);
	public final Icon separatorBackground = new Icon(8, 1, 0xcccccc);
	public final Icon separatorIcon = new Icon(8, 1, 0xcccccc);
	public final Icon selectedRowBackground = new Icon(8, 8, 0xfff3c4);
	public final Icon appliedIcon = new Icon(12, 12, 0x2e9e45);
	public final Icon statusThreeIcon = new Icon(12, 12, 0xc0392b);
	public final Icon statusMinusThreeIcon = new Icon(12, 12, 0x7f8c8d);
	public final Icon statusTwelveIcon = new Icon(12, 12, 0xe67e22);
	public final Icon resumeIcon = new Icon(14, 16, 0x3a6fb0);

	public final int jobItemColour = 0xffffff;
	public final int itemColour = 0xffffff;
	public final String loadingText = "Please wait...";
	/**
	 * Zero until startApp sets it from the display once the toolkit is initialised.
	 */
	public int screenHeight;
	public int currentPage = 1;

	// the list screen saved on the way to a job, for the way back
	public boolean needsRefresh;
	public Vector searchResults;
	public BaseScreen previousScreen;
	public int lastSelectedIndex;
	public BaseScreen jobListScreen;
	public Vector lastResults;
	public BaseScreen lastParent;
	public int lastIndex;
	public BaseScreen lastScreen;

	private boolean started;

	protected void startApp() {
		// The MIDlet lifecycle can call startApp again after pauseApp; the flag keeps the toolkit
		// from being initialised twice and a second startup thread from starting.
		if (started) {
			return;
		}
		started = true;
		Display.getInstance().init(this);
		// Read only after init on the line above has given the Display this MIDlet.
		screenHeight = Display.getInstance().getDisplayHeight();
		String url = getAppProperty("Service-URL");
		// A missing or empty property leaves Resources.serviceUrl at whatever value it already
		// holds.
		if (url != null && url.length() > 0) {
			Resources.serviceUrl = url;
		}
		// Startup runs off the lifecycle thread so that startApp returns at once.
		new Thread(new StartupTask(this)).start();
	}

	protected void pauseApp() {
	}

	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
	}
}
