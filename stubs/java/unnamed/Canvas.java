package unnamed;

import java.util.Vector;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * a screen. It keeps its commands in the order added; the left soft key fires the only one, or opens
 * the menu of them. UP and DOWN move the focus, FIRE acts on the focused component, other keys go to it.
 */
public class Canvas extends Form {
	static final int SOFT_LEFT = -6;

	private final Vector commands = new Vector();
	private ActionListener commandListener;
	private boolean cyclicFocus = true;
	Component focusedComponent;

	public Canvas() {
		getStyle().setBgTransparency(255);
	}

	public void show() {
		Display.getInstance().setCurrent(this);
	}

	public void setCyclicFocus(boolean cyclic) {
		cyclicFocus = cyclic;
	}

	public void addCommand(TextItem command) {
		commands.addElement(command);
	}

	public int getCommandCount() {
		return commands.size();
	}

	Vector getCommands() {
		return commands;
	}

	public void setCommandListener(ActionListener listener) {
		commandListener = listener;
	}

	public void setListener(ActionListener listener) {
		setCommandListener(listener);
	}

	public int getScreenWidth() {
		return Display.getInstance().getDisplayWidth();
	}

	public int getScreenHeight() {
		return Display.getInstance().getDisplayHeight();
	}

	/** Whether the menu's soft key is on the right. */
	public boolean isReverseSoftButton() {
		return false;
	}

	public Component getFocusedComponent() {
		if (focusedComponent == null || !focusedComponent.isFocusable()) {
			Vector all = focusable();
			if (all.size() > 0) {
				setFocused((Component) all.elementAt(0));
			}
		}
		return focusedComponent;
	}

	public Component getFocusedItem() {
		return getFocusedComponent();
	}

	private Vector focusable() {
		Vector all = new Vector();
		collectFocusable(all);
		return all;
	}

	void setFocused(Component c) {
		if (c == focusedComponent) {
			return;
		}
		Component old = focusedComponent;
		focusedComponent = c;
		if (old != null) {
			old.setFocused(false);
		}
		c.setFocused(true);
		Display.getInstance().repaint();
	}

	private void moveFocus(int direction) {
		Vector all = focusable();
		int next = all.indexOf(getFocusedComponent()) + direction;
		if (next < 0 || next >= all.size()) {
			if (scrollStep(direction) || !cyclicFocus || all.size() == 0) {
				return;
			}
			next = next < 0 ? all.size() - 1 : 0;
		}
		setFocused((Component) all.elementAt(next));
	}

	public void keyPressed(int keyCode) {
		if (keyCode == SOFT_LEFT) {
			showMenu();
			return;
		}
		int action = Display.getInstance().getGameAction(keyCode);
		Component focused = getFocusedComponent();
		if (action == javax.microedition.lcdui.Canvas.UP || action == javax.microedition.lcdui.Canvas.DOWN) {
			moveFocus(action == javax.microedition.lcdui.Canvas.UP ? -1 : 1);
		} else if (action == javax.microedition.lcdui.Canvas.FIRE) {
			if (focused != null) {
				focused.fire();
			}
		} else if (focused != null) {
			focused.handleKey(keyCode);
		}
	}

	public void pointerPressed(int px, int py) {
		Component c = componentAt(px, py);
		if (c != null && c != this) {
			setFocused(c);
		}
	}

	public void pointerReleased(int px, int py) {
		if (py >= Display.getInstance().getDisplayHeight() - Display.getInstance().softKeyHeight()) {
			showMenu();
			return;
		}
		Component c = componentAt(px, py);
		if (c != null && c == focusedComponent) {
			c.fire();
		}
	}

	/** Fires the only command, or lets the user choose one from the menu. */
	void showMenu() {
		if (commands.size() == 1) {
			fireCommand((TextItem) commands.elementAt(0));
		} else if (commands.size() > 1) {
			Table menu = new Table();
			menu.addComponent(moveLastToFront(commands));
			TextItem chosen = createListItem(menu);
			if (chosen != null) {
				fireCommand(chosen);
			}
		}
	}

	void fireCommand(TextItem command) {
		ActionEvent event = new ActionEvent(command, command);
		command.onAction(event);
		if (commandListener != null) {
			commandListener.onAction(event);
		}
	}

	/** Builds the menu's list: a button for each command. */
	protected Component moveLastToFront(Vector items) {
		Form list = new Form(new Layout(2));
		for (int i = 0; i < items.size(); i++) {
			Button entry = new Button();
			entry.setLabel(items.elementAt(i).toString());
			entry.getStyle().setPadding(2, 2, 4, 4);
			entry.putClientProperty("command", items.elementAt(i));
			list.addComponent(entry);
		}
		return list;
	}

	/** Shows the menu at the bottom of the screen and answers the command chosen, or null. */
	protected TextItem createListItem(Table menu) {
		int h = menu.getContentPane().getComponentAt(0).getPreferredH() + Display.getInstance().softKeyHeight();
		return menu.showPopup(Math.max(0, getScreenHeight() - h), 0, getScreenWidth() / 4, 0, true);
	}
}
