package unnamed;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * a box that is checked or not.
 */
public class CheckBox extends Button {
	private boolean checked;

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isChecked() {
		return checked;
	}

	void fire() {
		checked = !checked;
		super.fire();
	}

	public Bounds getBounds() {
		return new Bounds(12, 12);
	}

	public void paint(Graphics g) {
		g.setColour(0);
		g.drawRect(x + 1, y + 1, 9, 9);
		if (checked) {
			g.fillRect(x + 3, y + 3, 6, 6);
		}
	}
}
