package unnamed;

final class ResourceManager {
	private static ResourceManager instance;

	static ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	/** Drops the sprite sheets and loads the shadow again, so what is drawn next is loaded afresh. */
	void reload() {
		SpriteRegistry.sheets.clear();
		Resources.shadow = Resources.load("/shadow.png");
	}
}
