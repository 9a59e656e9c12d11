/*
 * Task that confirms the menu it was built with when run.
 */
package unnamed;

final class MenuConfirmAction implements Task {
	private Menu target;

	MenuConfirmAction(Menu target) {
		this.target = target;
	}

	public final void run() {
		target.confirm();
	}
}
