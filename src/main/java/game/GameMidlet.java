package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Game;

/** The MIDlet that the host starts: it creates the game once and shows its canvas. */
public class GameMidlet extends MIDlet {
	public static GameMidlet midlet;

	protected void startApp() {
		if (midlet == null) {
			midlet = this;
			new Game();
		}
		Display.getDisplay(this).setCurrent(Game.mainMenu);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
