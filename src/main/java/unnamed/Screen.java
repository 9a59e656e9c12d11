/*
 * Builds the starting scene: the player at (88, 140) and a companion Monster that targets it, both
 * added to objects for Game to update and draw. refresh puts only the Menu command, plus any open
 * menu's back command, on the soft keys and repaints.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;

/** The play screen: the player, its companion and what else the scene holds. */
final class Screen {
	Hero player = new Hero();
	Vector objects = new Vector();
	/**
	 * Field initializers run before the constructor body, so the main menu exists before the scene
	 * is filled.
	 */
	private Command menuCommand = Game.command("Menu", Command.SCREEN, new MenuOpenAction(MenuController.getInstance().mainMenu));

	Screen() {
		player.x = 88;
		player.y = 140;
		player.width = 16;
		player.height = 24;
		Monster companion = new Monster();
		companion.target = player;
		companion.x = 70;
		companion.y = 140;
		companion.kind = 4;
		companion.imageIndex = 0;
		companion.frameCount = 4;
		companion.lifetime = 30;
		companion.spawnTime = System.currentTimeMillis();
		companion.initFrames();
		player.companion = companion;
		objects.addElement(player);
		objects.addElement(companion);
	}

	void refresh() {
		Vector commands = new Vector();
		commands.addElement(menuCommand);
		Game.ui.showList(commands, 0);
		Game.ui.repaint();
	}
}
