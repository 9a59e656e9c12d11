/*
 * Task that refreshes the screen given at construction each time it runs.
 */
package unnamed;

final class ScreenAction implements Task {
	private Screen screen;

	ScreenAction(Screen screen) {
		this.screen = screen;
	}

	public final void run() {
		screen.refresh();
	}
}
