/*
 * Keeps a stack of open menus in openMenus. open pushes a menu, confirm runs the selected item's
 * Task, and cancel pops it, then either returns to the play screen or refreshes the new top. Each
 * Menu registers three commands with Game when it is created.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;

/** A menu that Game draws over the play screen; the last of openMenus is the one on top. */
final class Menu {
	static Vector openMenus = new Vector();
	String title;
	Vector items = new Vector();
	int selected;
	/**
	 * Both OK commands run the same confirm Task; only their labels differ.
	 */
	Command defaultCommand = Game.command("Chọn", Command.OK, new MenuConfirmAction(this));
	Command altCommand = Game.command("Mở", Command.OK, new MenuConfirmAction(this));
	Command backCommand = Game.command("Trở về", Command.BACK, new MenuCancelAction(this));

	Menu(String title) {
		this.title = title;
	}

	static int getSelectedIndex(Menu menu) {
		return menu.selected;
	}

	void open() {
		openMenus.addElement(this);
		new MenuRefreshAction(this).run();
	}

	void confirm() {
		((MenuItem) items.elementAt(selected)).task.run();
	}

	void cancel() {
		openMenus.removeElement(this);
		if (openMenus.isEmpty()) {
			new ScreenAction(Game.scene).run();
		} else {
			new MenuRefreshAction((Menu) openMenus.lastElement()).run();
		}
	}
}
