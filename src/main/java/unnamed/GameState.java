/*
 * Holds the game's hero, which Game sets to the scene's player.
 */
package unnamed;

final class GameState {
	Hero hero;
}
