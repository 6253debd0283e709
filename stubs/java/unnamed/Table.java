package unnamed;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * a dialog over the current screen, placed by its distances from the screen's edges.
 * A modal show returns once the dialog is disposed.
 */
public class Table extends Canvas {
	int top, bottom, left, right;
	private boolean showing;
	private int dialogType;
	private TextItem chosen;

	public Table() {
		setCyclicFocus(true);
	}

	public Section getDialogStyle() {
		return getStyle();
	}

	public int getTextColour() {
		return getDialogStyle().colour;
	}

	public void setDialogType(int type) {
		dialogType = type;
	}

	public int getDialogType() {
		return dialogType;
	}

	boolean isShowing() {
		return showing;
	}

	/** Shows the dialog and waits until it is disposed. */
	public void setBounds(int top, int bottom, int left, int right, boolean includeTitle) {
		show(top, bottom, left, right, includeTitle, true);
	}

	public void show(int top, int bottom, int left, int right, boolean includeTitle, boolean modal) {
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
		showing = true;
		Display.getInstance().push(this);
		if (modal) {
			Display.getInstance().waitUntilDisposed(this);
		}
	}

	/** Shows the menu built into this dialog and answers the command chosen, or null when cancelled. */
	public TextItem showPopup(int top, int bottom, int left, int right, boolean includeTitle) {
		ActionListener choose = new ActionListener() {
			public void onAction(ActionEvent event) {
				Object source = event.getSource();
				chosen = source instanceof Component ? (TextItem) ((Component) source).getClientProperty("command") : null;
				dispose();
			}
		};
		Form list = (Form) getContentPane().getComponentAt(0);
		for (int i = 0; i < list.getComponentCount(); i++) {
			((Button) list.getComponentAt(i)).addActionListener(choose);
		}
		addCommand(new TextItem("Cancel"));
		setCommandListener(choose);
		chosen = null;
		setBounds(top, bottom, left, right, includeTitle);
		return chosen;
	}

	public void dispose() {
		showing = false;
		Display.getInstance().remove(this);
	}

	public void dismiss() {
		dispose();
	}

	public void paint(Graphics g) {
		super.paint(g);
		g.setColour(0x333333);
		g.drawRect(x, y, width - 1, height - 1);
	}
}
