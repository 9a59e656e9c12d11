/*
 * Task that shows the selected item's command: defaultCommand for type 0, altCommand for types 2
 * or 3.
 */
package unnamed;

import java.util.Vector;

final class MenuRefreshAction implements Task {
	private Menu target;

	MenuRefreshAction(Menu target) {
		this.target = target;
	}

	public final void run() {
		Vector commands = new Vector();
		MenuItem item;
		if (target.items.size() > 0) {
			item = (MenuItem) target.items.elementAt(Menu.getSelectedIndex(target));
			if (item.type == 0) {
				commands.addElement(target.defaultCommand);
			} else if (item.type == 2 || item.type == 3) {
				commands.addElement(target.altCommand);
			}
			// Other item types still show the list, empty; an empty menu shows nothing.
			Game.ui.showList(commands, 0);
		}
	}
}
