/*
 * A menu entry: its label, a type number, and the Task that confirming it runs.
 */
package unnamed;

final class MenuItem {
	String label;
	int type;
	Task task;

	MenuItem(String label, int type, Task task) {
		this.label = label;
		this.type = type;
		this.task = task;
	}
}
