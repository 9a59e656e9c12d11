package unnamed;

import javax.microedition.lcdui.Graphics;

/** A short-lived effect in the scene: a spot that stays for ten ticks. */
final class Effects extends Actor {
	private int type;
	private int ticks = 10;

	static void spawn(int x, int y, int type) {
		Effects effect = new Effects();
		effect.x = x;
		effect.y = y;
		effect.type = type;
		Game.scene.objects.addElement(effect);
	}

	public void update() {
		if (--ticks <= 0) {
			Game.scene.objects.removeElement(this);
		}
	}

	public void draw(Graphics graphics) {
		graphics.setColor(type == 23 ? 0xff8000 : 0xffffff);
		graphics.fillArc(x - 3, y - 3, 6, 6, 0, 360);
	}
}
