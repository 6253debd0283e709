package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the app's bundled widget toolkit (on MIDP's lcdui, run by MicroEmulator):
 * one full-screen lcdui Canvas shows the current screen, the dialogs over it and a soft-key bar.
 * Key and pointer events are queued and handled, one at a time, on the toolkit's event thread;
 * a modal dialog or a task waited for on that thread goes on handling them meanwhile.
 */
public final class Display {
	private static final int KEY = 0, PRESS = 1, RELEASE = 2;

	private static Display instance;

	private final Vector queue = new Vector();
	private final Vector dialogs = new Vector();
	private final Screen screen = new Screen();
	private javax.microedition.lcdui.Display lcdDisplay;
	private Thread eventThread;
	private Canvas current;

	public static synchronized Display getInstance() {
		if (instance == null) {
			instance = new Display();
		}
		return instance;
	}

	public static Display getDisplay() {
		return getInstance();
	}

	/** Shows the toolkit's canvas on the MIDlet's display and starts the event thread. */
	public void init(MIDlet midlet) {
		lcdDisplay = javax.microedition.lcdui.Display.getDisplay(midlet);
		lcdDisplay.setCurrent(screen);
		eventThread = new Thread() {
			public void run() {
				while (true) {
					processEvent();
				}
			}
		};
		eventThread.setDaemon(true);
		eventThread.start();
	}

	public int getDisplayWidth() {
		return screen.getWidth();
	}

	public int getWidth() {
		return getDisplayWidth();
	}

	public int getDisplayHeight() {
		return screen.getHeight();
	}

	public int getHeight() {
		return getDisplayHeight();
	}

	public int getGameAction(int keyCode) {
		try {
			return screen.getGameAction(keyCode);
		} catch (IllegalArgumentException e) {
			return 0;
		}
	}

	int softKeyHeight() {
		return Font.getDefault().getHeight() + 4;
	}

	/** The dialog on top, else the current screen. */
	public Canvas getCurrent() {
		synchronized (dialogs) {
			return dialogs.isEmpty() ? current : (Canvas) dialogs.lastElement();
		}
	}

	void setCurrent(Canvas canvas) {
		current = canvas;
		canvas.getFocusedComponent();
		repaint();
	}

	void push(Table dialog) {
		dialogs.addElement(dialog);
		dialog.getFocusedComponent();
		repaint();
	}

	void remove(Table dialog) {
		dialogs.removeElement(dialog);
		post(null);
		repaint();
	}

	public void keyPressed(int keyCode) {
		post(new int[] { KEY, keyCode, 0 });
	}

	public void pointerPressed(int x, int y) {
		post(new int[] { PRESS, x, y });
	}

	public void pointerReleased(int x, int y) {
		post(new int[] { RELEASE, x, y });
	}

	/** Queues an event (a Runnable runs on the event thread; null only wakes it). */
	void post(Object event) {
		synchronized (queue) {
			queue.addElement(event);
			queue.notifyAll();
		}
	}

	boolean isEventThread() {
		return Thread.currentThread() == eventThread;
	}

	/** Handles the next event, waiting a little for one. */
	void processEvent() {
		Object event;
		synchronized (queue) {
			if (queue.isEmpty()) {
				try {
					queue.wait(50);
				} catch (InterruptedException e) {
					return;
				}
			}
			if (queue.isEmpty()) {
				return;
			}
			event = queue.elementAt(0);
			queue.removeElementAt(0);
		}
		try {
			if (event instanceof Runnable) {
				((Runnable) event).run();
			} else if (event != null && getCurrent() != null) {
				int[] e = (int[]) event;
				Canvas target = getCurrent();
				if (e[0] == KEY) {
					target.keyPressed(e[1]);
				} else if (e[0] == PRESS) {
					target.pointerPressed(e[1], e[2]);
				} else {
					target.pointerReleased(e[1], e[2]);
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		repaint();
	}

	void waitUntilDisposed(Table dialog) {
		while (dialog.isShowing()) {
			if (isEventThread()) {
				processEvent();
			} else {
				synchronized (queue) {
					try {
						queue.wait(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}
	}

	/** Waits for the thread to end; on the event thread, handling events meanwhile. */
	void waitFor(Thread thread) throws InterruptedException {
		if (isEventThread()) {
			while (thread.isAlive()) {
				processEvent();
			}
		} else {
			thread.join();
		}
	}

	void repaint() {
		screen.repaint();
	}

	/** Edits the field's text in lcdui's TextBox. */
	void edit(final TextComponent field) {
		final TextBox box = new TextBox(field.getHint(), field.getText(), field.getMaxSize(), field.getConstraints());
		final Command ok = new Command("OK", Command.OK, 1);
		box.addCommand(ok);
		box.addCommand(new Command("Cancel", Command.CANCEL, 1));
		box.setCommandListener(new CommandListener() {
			public void commandAction(Command command, Displayable displayable) {
				if (command == ok) {
					final String text = box.getString();
					post(new Runnable() {
						public void run() {
							field.setText(new String(field.toChars(text)));
						}
					});
				}
				lcdDisplay.setCurrent(screen);
			}
		});
		lcdDisplay.setCurrent(box);
	}

	private void paint(Graphics g) {
		int w = getDisplayWidth(), h = getDisplayHeight();
		g.setColour(0xffffff);
		g.fillRect(0, 0, w, h);
		Canvas top = current;
		if (top == null) {
			return;
		}
		try {
			lay(top, 0, 0, w, h - (top.fullScreen ? 0 : softKeyHeight()));
			top.paintComponent(g);
			Object[] over;
			synchronized (dialogs) {
				over = new Object[dialogs.size()];
				dialogs.copyInto(over);
			}
			for (int i = 0; i < over.length; i++) {
				Table t = (Table) over[i];
				lay(t, t.left, t.top, w - t.left - t.right, h - t.top - t.bottom);
				t.paintComponent(g);
				top = t;
			}
			if (!top.fullScreen) {
				Vector commands = top.getCommands();
				g.setColour(0x222222);
				g.fillRect(0, h - softKeyHeight(), w, softKeyHeight());
				g.setColour(0xffffff);
				g.setFont(Font.getDefault());
				g.drawString(commands.size() == 1 ? commands.elementAt(0).toString() : commands.size() > 1 ? "Menu" : "",
						4, h - softKeyHeight() + 2);
			}
		} catch (RuntimeException e) {
			// the screen changed while it was painted: paint it again
			repaint();
		}
	}

	private static void lay(Canvas c, int x, int y, int w, int h) {
		c.place(x, y, w, h);
		c.doLayout();
		if (c.focusedComponent != null) {
			Form.scrollIntoView(c.focusedComponent);
		}
	}

	/** The lcdui canvas that the toolkit draws on and takes events from. */
	private final class Screen extends javax.microedition.lcdui.Canvas {
		Screen() {
			setFullScreenMode(true);
		}

		protected void paint(javax.microedition.lcdui.Graphics g) {
			Display.this.paint(new Graphics(g));
		}

		protected void keyPressed(int keyCode) {
			Display.this.keyPressed(keyCode);
		}

		protected void keyRepeated(int keyCode) {
			Display.this.keyPressed(keyCode);
		}

		protected void pointerPressed(int x, int y) {
			Display.this.pointerPressed(x, y);
		}

		protected void pointerReleased(int x, int y) {
			Display.this.pointerReleased(x, y);
		}
	}
}
