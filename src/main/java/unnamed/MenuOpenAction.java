/*
 * Task that opens the menu it was built with when run.
 */
package unnamed;

final class MenuOpenAction implements Task {
	private Menu target;

	MenuOpenAction(Menu target) {
		this.target = target;
	}

	public final void run() {
		target.open();
	}
}
