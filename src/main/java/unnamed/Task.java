package unnamed;

/** Work that a command, a menu item or the program runs. */
interface Task {
	void run();
}
