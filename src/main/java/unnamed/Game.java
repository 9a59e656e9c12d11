/*
 * Runs the game. A thread updates every Actor in the scene about every 50 ms and asks for a
 * repaint. paint draws the scene, the hero's values, the top open Menu and any current message.
 * Commands are made through command, which maps each one to its Task in tasks so commandAction can
 * run it, and showList picks which of them sit on the soft keys. While a menu is open, keys move
 * its selection; otherwise they turn the player and start it walking until the key is released.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The game's canvas and its loop. It paints the play screen, over it the open Menu and the
 * message, and runs the Task of each command on its soft keys.
 */
public final class Game extends Canvas implements Runnable, CommandListener {
	/**
	 * Set to this canvas so GameMidlet can make it the current Displayable.
	 */
	public static Displayable mainMenu;
	static Game ui;
	static Screen scene;
	static GameState state = new GameState();
	static int frameCounter;
	/**
	 * Maps each Command made by command to the Task that commandAction runs for it.
	 */
	private static Hashtable tasks = new Hashtable();
	private static String message;
	private static int messageEnd;
	Vector shown = new Vector();

	public Game() {
		// This is assigned first because Screen.refresh reaches this canvas through Game.ui.
		mainMenu = ui = this;
		setCommandListener(this);
		scene = new Screen();
		state.hero = scene.player;
		MenuController.getInstance().mainMenu.open();
		// The loop starts last because run reads scene.objects on its first pass.
		new Thread(this).start();
	}

	static Command command(String label, int type, Task task) {
		Command command = new Command(label, type, 1);
		tasks.put(command, task);
		return command;
	}

	/** Puts commands from index first on, and the open Menu's back command, on the soft keys. */
	void showList(Vector commands, int first) {
		// The old commands are taken off first, so the soft keys hold only the new list.
		for (int i = 0; i < shown.size(); i++) {
			removeCommand((Command) shown.elementAt(i));
		}
		shown = new Vector();
		for (int i = first; i < commands.size(); i++) {
			shown.addElement(commands.elementAt(i));
		}
		// When a menu is open, its back command is added after the given commands.
		if (!Menu.openMenus.isEmpty()) {
			shown.addElement(((Menu) Menu.openMenus.lastElement()).backCommand);
		}
		for (int i = 0; i < shown.size(); i++) {
			addCommand((Command) shown.elementAt(i));
		}
	}

	/** Shows text on the canvas: for two seconds when timed, else until the next message. */
	static void showMessage(String text, boolean timed) {
		message = text;
		// For example, a timed message set at frame 100 shows until frameCounter reaches 140. That
		// is forty 50 ms frames, about two seconds.
		messageEnd = timed ? frameCounter + 40 : Integer.MAX_VALUE;
	}

	static int abs(int value) {
		return value < 0 ? -value : value;
	}

	/**
	 * Every command that reaches this method must have been made by command, so that tasks holds
	 * its Task.
	 */
	public void commandAction(Command command, Displayable displayable) {
		((Task) tasks.get(command)).run();
	}

	public void run() {
		while (true) {
			frameCounter++;
			Object[] objects;
			// The list is copied under its lock so that updates can add or remove objects, as
			// Effects does, without shifting this loop's indexes.
			synchronized (scene.objects) {
				objects = new Object[scene.objects.size()];
				scene.objects.copyInto(objects);
			}
			for (int i = 0; i < objects.length; i++) {
				((Actor) objects[i]).update();
			}
			repaint();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	protected void paint(Graphics g) {
		int h = g.getFont().getHeight();
		g.setColor(0x306030);
		g.fillRect(0, 0, getWidth(), getHeight());
		synchronized (scene.objects) {
			for (int i = 0; i < scene.objects.size(); i++) {
				((Actor) scene.objects.elementAt(i)).draw(g);
			}
		}
		Hero hero = state.hero;
		g.setColor(0xffffff);
		g.drawString(hero.id + ": " + hero.levelX + "/" + hero.levelY + "/" + hero.levelZ, 2, 2, Graphics.TOP | Graphics.LEFT);
		if (!Menu.openMenus.isEmpty()) {
			Menu menu = (Menu) Menu.openMenus.lastElement();
			g.setColor(0x000040);
			// The box holds the title plus one line per item. With 3 items and a 16 px font it is
			// 4*16+8 = 72 px high.
			g.fillRect(8, h + 4, getWidth() - 16, (menu.items.size() + 1) * h + 8);
			g.setColor(0xffff00);
			g.drawString(menu.title, getWidth() / 2, h + 8, Graphics.TOP | Graphics.HCENTER);
			for (int i = 0; i < menu.items.size(); i++) {
				g.setColor(i == menu.selected ? 0xffff00 : 0xffffff);
				g.drawString((i == menu.selected ? "> " : "  ") + ((MenuItem) menu.items.elementAt(i)).label, 12, h + 8 + (i + 1) * h, Graphics.TOP | Graphics.LEFT);
			}
		}
		// An untimed message keeps messageEnd at Integer.MAX_VALUE, so it stays until it is
		// replaced.
		if (message != null && frameCounter < messageEnd) {
			g.setColor(0x000000);
			g.fillRect(0, getHeight() - h - 4, getWidth(), h + 4);
			g.setColor(0xffffff);
			g.drawString(message, getWidth() / 2, getHeight() - 2, Graphics.BOTTOM | Graphics.HCENTER);
		}
	}

	protected void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		if (!Menu.openMenus.isEmpty()) {
			Menu menu = (Menu) Menu.openMenus.lastElement();
			if (action == UP || action == DOWN) {
				int count = menu.items.size();
				// Adding count-1 steps back with wrap-around. With 3 items, UP from 0 gives
				// (0+2)%3 = 2, and DOWN from 2 gives 3%3 = 0.
				menu.selected = (menu.selected + (action == UP ? count - 1 : 1)) % count;
				new MenuRefreshAction(menu).run();
				repaint();
			}
		} else if (action == UP || action == DOWN || action == LEFT || action == RIGHT) {
			// Maps the key to the facing codes that Actor.update reads: down 0, up 1, left 2,
			// right 3.
			scene.player.facing = (short) (action == DOWN ? 0 : action == UP ? 1 : action == LEFT ? 2 : 3);
			scene.player.motionState = 1;
		}
	}

	protected void keyReleased(int keyCode) {
		// Any key release stops the walk, whichever key it was.
		scene.player.motionState = 0;
	}
}
