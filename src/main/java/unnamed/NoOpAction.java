/*
 * Task whose run does nothing; the menu passed in is ignored.
 */
package unnamed;

final class NoOpAction implements Task {
	NoOpAction(Menu menu) {
	}

	public final void run() {
	}
}
