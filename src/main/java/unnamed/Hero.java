package unnamed;

/** The player's Actor: its character's id and values, and its companion. */
final class Hero extends Actor {
	int id;
	int levelX;
	int levelY;
	int levelZ;
	Monster companion;
}
