/*
 * Task that cancels the menu it was built with when run.
 */
package unnamed;

final class MenuCancelAction implements Task {
	private Menu target;

	MenuCancelAction(Menu target) {
		this.target = target;
	}

	public final void run() {
		target.cancel();
	}
}
