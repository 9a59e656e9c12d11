package unnamed;

import java.util.Hashtable;

/** The sprite sheets, each loaded once from the suite jar as "/" + id + ".png". */
final class SpriteRegistry {
	static Hashtable sheets = new Hashtable();

	static SpriteSheet get(short id) {
		SpriteSheet sheet = (SpriteSheet) sheets.get("" + id);
		if (sheet == null) {
			sheet = new SpriteSheet();
			sheets.put("" + id, sheet);
			sheet.image = Resources.load("/" + id + ".png");
			sheet.loading = false;
		}
		return sheet;
	}
}
