/*
 * Parses /characters.txt into entries, one per line, and builds a Menu whose items all run this
 * list as their Task. run records the chosen index, applies it and closes the menu.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The characters of /characters.txt, one a line: the id and its three values. While the list is
 * open it is instance; confirming an entry applies it through ApplyCharacterTask.
 */
final class CharacterDataList implements Task {
	static CharacterDataList instance;
	Entry[] entries;
	Entry[] data;
	int selected;
	Menu menu = new Menu("Nhân vật");

	static final class Entry {
		int id;
		int levelX;
		int levelY;
		int levelZ;
	}

	CharacterDataList() {
		// Each line needs at least four space-separated integers, or parsing throws. For example,
		// "102 12 8 4" gives id 102, values 12, 8 and 4, and the label "102: 12/8/4".
		String[] lines = CharacterSelectForm.split(read("/characters.txt"), "\n");
		entries = data = new Entry[lines.length];
		for (int i = 0; i < lines.length; i++) {
			String[] values = CharacterSelectForm.split(lines[i], " ");
			Entry entry = entries[i] = new Entry();
			entry.id = Integer.parseInt(values[0]);
			entry.levelX = Integer.parseInt(values[1]);
			entry.levelY = Integer.parseInt(values[2]);
			entry.levelZ = Integer.parseInt(values[3]);
			menu.items.addElement(new MenuItem(values[0] + ": " + values[1] + "/" + values[2] + "/" + values[3], 0, this));
		}
		instance = this;
	}

	/**
	 * Reads the whole resource one byte at a time into memory and decodes it as UTF-8. Any failure
	 * is rethrown as a RuntimeException naming the resource.
	 */
	private String read(String name) {
		try {
			InputStream in = getClass().getResourceAsStream(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int b = in.read(); b != -1; b = in.read()) {
				out.write(b);
			}
			in.close();
			return new String(out.toByteArray(), "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException(name + ": " + e);
		}
	}

	public void run() {
		// The index is stored before ApplyCharacterTask runs with this list, and the menu closes
		// only after that.
		selected = Menu.getSelectedIndex(menu);
		new ApplyCharacterTask(this).run();
		menu.cancel();
	}
}
