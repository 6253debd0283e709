package unnamed;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * told when a component gains (onShow) and loses (onHide) the focus.
 */
public interface FocusListener {
	void onShow(Component component);

	void onHide(Component component);
}
