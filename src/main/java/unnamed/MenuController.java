/*
 * A lazily created single instance that holds the main menu, whose three items run a NoOpAction,
 * show a CharacterSelectForm or open a new CharacterDataList.
 */
package unnamed;

/** Builds the menus and selects the hero's character. */
final class MenuController {
	private static MenuController instance;
	Menu mainMenu = new Menu("Menu");
	CharacterSelectForm form;

	static MenuController getInstance() {
		if (instance == null) {
			instance = new MenuController();
		}
		return instance;
	}

	private MenuController() {
		mainMenu.items.addElement(new MenuItem("Trò chơi", 1, new NoOpAction(mainMenu)));
		mainMenu.items.addElement(new MenuItem("Chọn Rồng", 0, new Task() {
			public void run() {
				// The form is made once and reused each time this item is chosen.
				if (form == null) {
					form = new CharacterSelectForm();
				}
				form.show();
			}
		}));
		mainMenu.items.addElement(new MenuItem("Nhân vật", 2, new Task() {
			public void run() {
				new CharacterDataList().menu.open();
			}
		}));
	}

	void selectCharacter(int id, int slot) {
		Game.state.hero.id = id;
	}
}
