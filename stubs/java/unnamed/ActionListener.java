package unnamed;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * receives the commands fired from the menu and the presses of buttons.
 */
public interface ActionListener {
	void onAction(ActionEvent event);
}
