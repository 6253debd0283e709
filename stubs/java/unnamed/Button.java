package unnamed;

import java.util.Vector;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * a focusable label that tells its action listeners when FIRE or a tap presses it.
 */
public class Button extends ImageItem {
	private final Vector listeners = new Vector();
	private Section pressedStyle;
	private boolean pressed;

	public Button() {
		setFocusable(true);
	}

	public void setLabel(String label) {
		setText(label);
	}

	public String getLabel() {
		return getText();
	}

	/** The style while focused. */
	public void setHeader(Section style) {
		selectedStyle = style;
	}

	/** The style while pressed. */
	public void setFooter(Section style) {
		pressedStyle = style;
	}

	public void addActionListener(ActionListener listener) {
		listeners.addElement(listener);
	}

	public void setActionListener(ActionListener listener) {
		addActionListener(listener);
	}

	Section currentStyle() {
		return pressed && pressedStyle != null ? pressedStyle : super.currentStyle();
	}

	protected void onPress() {
	}

	protected void onRelease() {
	}

	void fire() {
		if (!isEnabled()) {
			return;
		}
		pressed = true;
		onPress();
		pressed = false;
		onRelease();
		ActionEvent event = new ActionEvent(this, null);
		for (int i = 0; i < listeners.size(); i++) {
			((ActionListener) listeners.elementAt(i)).onAction(event);
		}
	}
}
