package unnamed;

import javax.microedition.lcdui.Graphics;

/** Something in the scene. facing: 0 down, 1 up, 2 left, 3 right; motionState 1 while it walks. */
class Actor {
	public int x;
	public int y;
	public int width;
	public int height;
	public short facing;
	public int motionState;
	public int areaId;
	public int stance;
	public boolean removed;

	public void update() {
		if (motionState == 1) {
			x += facing == 2 ? -4 : facing == 3 ? 4 : 0;
			y += facing == 1 ? -4 : facing == 0 ? 4 : 0;
		}
	}

	/** A plain placeholder: a box standing on x, y. */
	public void draw(Graphics graphics) {
		graphics.setColor(0x2040c0);
		graphics.fillRect(x - width / 2, y - height, width, height);
	}
}
