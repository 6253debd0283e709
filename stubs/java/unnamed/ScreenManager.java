package unnamed;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * runs a long task, such as a request to the server, on a thread of its own while the screen stays live.
 */
public final class ScreenManager {
	private static final ScreenManager instance = new ScreenManager();

	private Icon loadingIcon;

	public static ScreenManager getInstance() {
		return instance;
	}

	/** A small placeholder image beside the waiting text. */
	public Icon getLoadingIcon() {
		if (loadingIcon == null) {
			loadingIcon = new Icon(12, 12, 0x3a6fb0);
		}
		return loadingIcon;
	}

	/** Runs the task on a thread of its own and returns when it ends. */
	public void runAndWait(Runnable task) {
		Thread thread = new Thread(task);
		thread.start();
		try {
			Display.getInstance().waitFor(thread);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
