/*
 * Loads images from the jar. Any IOException is rethrown as a RuntimeException carrying the image
 * name.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

final class Resources {
	static Image shadow = load("/shadow.png");

	static Image load(String name) {
		try {
			return Image.createImage(name);
		} catch (IOException e) {
			throw new RuntimeException(name + ": " + e);
		}
	}
}
