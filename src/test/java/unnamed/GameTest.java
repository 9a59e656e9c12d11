/*
 * Starts the MIDlet once in a headless emulator, then drives it by calling keyPressed, keyReleased
 * and commandAction directly. Each check polls with waitFor until the running game thread reaches
 * the expected state. Before each check, every open menu is closed so each one starts from the
 * play screen.
 */
package unnamed;

import static org.junit.Assert.*;

import game.GameMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Runs the game in MicroEmulator, headless, and drives it as its keys and commands do. */
public class GameTest {
	private static Game game;
	private static Menu main;

	@BeforeClass
	public static void start() {
		// The record store is kept in memory, so saved settings last only for this run. The system
		// class loader is the one the test's own classes come from, so the statics read here are
		// those of the running game.
		org.microemu.app.Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "game.GameMidlet" });
		game = Game.ui;
		main = MenuController.getInstance().mainMenu;
	}

	@Before
	public void closeMenus() {
		// Cancelling the last open menu runs ScreenAction, which restores the play screen's
		// commands.
		while (!Menu.openMenus.isEmpty()) {
			((Menu) Menu.openMenus.lastElement()).cancel();
		}
	}

	interface Condition {
		boolean holds();
	}

	/**
	 * Polls up to 500 times at 10 ms, about five seconds, then asserts, so a condition that never
	 * holds fails the check.
	 */
	private static void waitFor(Condition condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.holds(); i++) {
			Thread.sleep(10);
		}
		assertTrue(condition.holds());
	}

	private static void waitForCurrent(final Displayable displayable) throws InterruptedException {
		waitFor(() -> Display.getDisplay(GameMidlet.midlet).getCurrent() == displayable);
	}

	/**
	 * The release follows at once and sets motionState back to 0, so on the play screen the player
	 * walks at most one update.
	 */
	private static void press(int action) {
		game.keyPressed(game.getKeyCode(action));
		game.keyReleased(game.getKeyCode(action));
	}

	@Test
	public void formSavesEveryEntryAndCancelStoresNothing() throws Exception {
		// Item 1 of the main menu shows the character-selection form.
		main.open();
		main.selected = 1;
		game.commandAction(main.defaultCommand, game);
		CharacterSelectForm form = MenuController.getInstance().form;
		waitForCurrent(form.form);
		// Entries 1 to 20 of the form get distinct strings, and each must be stored under
		// "chonrong" plus its index.
		for (int i = 1; i <= 20; i++) {
			((TextField) form.form.get(i)).setString("rong" + i);
		}
		form.commandAction(form.saveCommand, form.form);
		for (int i = 1; i <= 20; i++) {
			assertEquals("rong" + i, SettingsStore.getInstance().get("chonrong" + i));
		}
		waitForCurrent(Game.mainMenu);

		form.show();
		waitForCurrent(form.form);
		((TextField) form.form.get(14)).setString("changed");
		form.commandAction(form.cancelCommand, form.form);
		assertEquals("rong14", SettingsStore.getInstance().get("chonrong14"));
		waitForCurrent(Game.mainMenu);
	}

	@Test
	public void splitCutsOnTheLiteralDelimiter() {
		// The delimiter is literal text. A trailing delimiter adds no empty piece, a doubled one
		// adds one, and empty input gives one empty string.
		assertArrayEquals(new String[] { "a", "b" }, CharacterSelectForm.split("a/nb", "/n"));
		assertArrayEquals(new String[] { "a" }, CharacterSelectForm.split("a/n", "/n"));
		assertArrayEquals(new String[] { "a", "", "b" }, CharacterSelectForm.split("a/n/nb", "/n"));
		assertArrayEquals(new String[] { "" }, CharacterSelectForm.split("", "/n"));
	}

	@Test
	public void menuOffersTheCommandOfTheItemTypeConfirmsAndCancels() {
		// On the play screen the first shown command is the Menu command added by Screen.refresh.
		game.commandAction((javax.microedition.lcdui.Command) game.shown.elementAt(0), game);
		assertSame(main, Menu.openMenus.lastElement());
		main.selected = 0;
		// The steps cover items 1, 2 and then a wrap to 0. The check expects item types 0 and 2 to
		// show defaultCommand and altCommand, and item 0 to leave only the back command.
		press(Canvas.DOWN);
		assertEquals(1, main.selected);
		assertTrue(game.shown.contains(main.defaultCommand));
		press(Canvas.DOWN);
		assertTrue(game.shown.contains(main.altCommand));
		press(Canvas.DOWN);
		assertEquals(0, main.selected);
		assertEquals(1, game.shown.size());
		// UP from item 0 wraps to item 2, whose command opens the character list.
		press(Canvas.UP);
		game.commandAction(main.altCommand, game);
		Menu list = CharacterDataList.instance.menu;
		assertSame(list, Menu.openMenus.lastElement());
		game.commandAction(list.backCommand, game);
		assertSame(main, Menu.openMenus.lastElement());
		assertTrue(game.shown.contains(main.altCommand));
		game.commandAction(main.backCommand, game);
		assertTrue(Menu.openMenus.isEmpty());
		assertFalse(game.shown.contains(main.backCommand));
	}

	@Test
	public void choosingACharacterAppliesItToTheHeroAndClosesTheList() {
		main.open();
		// Item 2 opens the character list, and DOWN selects its second line. The check expects
		// that line to hold 102 12 8 4.
		main.selected = 2;
		game.commandAction(main.altCommand, game);
		CharacterDataList list = CharacterDataList.instance;
		press(Canvas.DOWN);
		game.commandAction(list.menu.defaultCommand, game);
		Hero hero = Game.state.hero;
		assertEquals(102, hero.id);
		assertEquals(12, hero.levelX);
		assertEquals(8, hero.levelY);
		assertEquals(4, hero.levelZ);
		assertNull(CharacterDataList.instance);
		assertNull(list.data);
		assertSame(main, Menu.openMenus.lastElement());
	}

	@Test
	public void companionFollowsThePlayerToItsPlace() throws Exception {
		final Hero player = Game.scene.player;
		final Monster companion = player.companion;
		final int startX = player.x;
		// At 4 px per frame, passing 80 px takes at least 21 frames.
		game.keyPressed(game.getKeyCode(Canvas.RIGHT));
		waitFor(() -> player.x > startX + 80);
		game.keyReleased(game.getKeyCode(Canvas.RIGHT));
		// The companion is expected to settle 10 px left of the player's left edge, at player.x -
		// 8 - 10, on the same row.
		waitFor(() -> companion.x == player.x - player.width / 2 - 10 && companion.y == player.y);
		assertEquals(3, companion.direction);
	}

	/**
	 * Builds a kind-4 Monster that follows target with the given lifetime and adds it to the
	 * scene.
	 */
	private static Monster follower(Actor target, int lifetime) {
		Monster monster = new Monster();
		monster.target = target;
		monster.kind = 4;
		monster.frameCount = 4;
		monster.lifetime = lifetime;
		monster.spawnTime = System.currentTimeMillis();
		monster.initFrames();
		Game.scene.objects.addElement(monster);
		return monster;
	}

	@Test
	public void monsterDiesAtTheEndOfItsLifetimeAndLeavesWithItsTarget() throws Exception {
		final Monster dying = follower(Game.scene.player, 0);
		boolean effect = false;
		// Polls up to 300 times at 5 ms and notes whether any Effects object appeared while the
		// monster was still present.
		for (int i = 0; i < 300 && Game.scene.objects.contains(dying); i++) {
			for (int j = 0; j < Game.scene.objects.size(); j++) {
				effect |= Game.scene.objects.elementAt(j) instanceof Effects;
			}
			Thread.sleep(5);
		}
		assertFalse(Game.scene.objects.contains(dying));
		assertEquals(3, dying.state);
		assertTrue(effect);

		// A target marked removed should make its follower leave without reaching state 3.
		Hero gone = new Hero();
		gone.removed = true;
		final Monster left = follower(gone, 30);
		waitFor(() -> !Game.scene.objects.contains(left));
		assertTrue(left.state != 3);
	}
}
