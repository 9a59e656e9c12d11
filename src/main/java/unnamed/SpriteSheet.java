/*
 * loading stays true until SpriteRegistry.get has set the image.
 */
package unnamed;

import javax.microedition.lcdui.Image;

final class SpriteSheet {
	boolean loading = true;
	Image image;
}
