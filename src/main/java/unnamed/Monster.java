/*
 * Actor that follows another actor, draws from per-kind, per-direction frame tables, and dies when
 * its lifetime in minutes runs out. update runs a state machine: state 0 animates in place until
 * the target drifts out of range, state 1 steps toward a point beside the target, and state 3
 * blinks, spawns effects and leaves the scene objects. Each update also advances the bob, checks
 * the lifetime and sets the mirror flag, leaving frame, flip and bobIndex for draw to read.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Monster extends Actor {
	/**
	 * Handled by update: 0 animates in place, 1 moves after the target, 3 counts down to removal.
	 */
	public short state;
	/**
	 * Row index into the frame tables: 0 after moving with y increasing, 1 with y decreasing, 2
	 * left (drawn mirrored), 3 right.
	 */
	public short direction;
	public short targetX;
	public short targetY;
	public short frameWidth;
	public short frameHeight;
	public short frameCount;
	public short yOffset;
	public short anchor;
	public Actor target;
	public byte speed;
	/**
	 * Extra pixels per step on top of speed while following; cleared in state 0 and on reaching
	 * targetY moving down.
	 */
	private byte speedBoost;
	public byte kind;
	public byte imageIndex;
	public byte frameIndex;
	public byte frame;
	public int lifetime;
	/**
	 * Stays 0 outside state 3, so draw's even-value test draws every tick until dying makes it
	 * blink.
	 */
	public int deathTimer;
	public long spawnTime;
	public String label;
	private byte bobIndex;
	private byte flip;
	private byte[] bobOffsets;
	private byte[][][] frameTable;
	private byte[][][] baseFrames;

	public Monster() {
		// A size of 1 means not yet known; draw replaces it from the sprite sheet on first use.
		this.frameWidth = 1;
		this.frameHeight = 1;
		this.target = null;
		this.speed = 5;
		this.bobIndex = 0;
		// Bob offsets in pixels, cycled by bobIndex; kind 1 never advances and stays at the first
		// value.
		this.bobOffsets =  new byte[] { -1, 0, 1, 0 };
		
		// Indexed [kind][direction][tick]; each value is a frame row in the sprite sheet, played
		// while state is 0.
		this.baseFrames = new byte[][][] { 
				new byte[][] {
					new byte[] { 0, 0, 0, 1, 1, 1, 2, 2, 2, 1, 1, 1 }, 
					new byte[] { 3, 3, 3, 4, 4, 4, 5, 5, 5, 4, 4, 4 },
					new byte[] { 6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7 },
					new byte[] { 6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7 } }, 
				new byte[][] {
					new byte[] { 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 },
					new byte[] { 4, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5 },
					new byte[] { 8, 8, 8, 8, 8, 8, 9, 9, 9, 9, 9, 9 },
					new byte[] { 8, 8, 8, 8, 8, 8, 9, 9, 9, 9, 9, 9 } },
				new byte[][] { new byte[] { 0, 0, 0, 0, 1, 1, 1, 1 },
						new byte[] { 0, 0, 0, 0, 1, 1, 1, 1 },
						new byte[] { 0, 0, 0, 0, 1, 1, 1, 1 },
						new byte[] { 0, 0, 0, 0, 1, 1, 1, 1 } }, 
				new byte[][] {
					new byte[] { 0, 0, 1, 1 },
					new byte[] { 2, 2, 3, 3 },
					new byte[] { 4, 4, 5, 5 },
					new byte[] { 4, 4, 5, 5 } }, 
				new byte[][] {
					new byte[] { 0, 0, 1, 1 },
					new byte[] { 2, 2, 3, 3 },
					new byte[] { 4, 4, 5, 5 },
					new byte[] { 4, 4, 5, 5 } }, 
				new byte[][] {
					new byte[] { 0, 0, 1, 1, 2, 2, 1, 1, 3, 3 },
					new byte[] { 5, 5, 6, 6, 5, 5, 7, 7 },
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 },
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 } }, 
				new byte[][] {
					new byte[] { 0, 0, 1, 1, 2, 2, 1, 1, 3, 3 },
					new byte[] { 5, 5, 6, 6, 5, 5, 7, 7 },
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 },
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 } } };
		
		// Same layout, played while state is 1; it matches baseFrames for every kind except 1.
		this.frameTable = new byte[][][] { 
				new byte[][] {
				new byte[] { 0, 0, 0, 1, 1, 1, 2, 2, 2, 1, 1, 1 },
				new byte[] { 3, 3, 3, 4, 4, 4, 5, 5, 5, 4, 4, 4 },
				new byte[] { 6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7 },
				new byte[] { 6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7 } }, 
				new byte[][] {
					new byte[] { 0, 0, 1, 1, 2, 2, 1, 1, 3, 3 },
					new byte[] { 5, 5, 6, 6, 5, 5, 7, 7 },
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 },
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 } },
				new byte[][] { new byte[] { 0, 0, 0, 0, 1, 1, 1, 1 },
							new byte[] { 0, 0, 0, 0, 1, 1, 1, 1 },
							new byte[] { 0, 0, 0, 0, 1, 1, 1, 1 },
							new byte[] { 0, 0, 0, 0, 1, 1, 1, 1 } }, 
				new byte[][] {
					new byte[] { 0, 0, 1, 1 },
					new byte[] { 2, 2, 3, 3 },
					new byte[] { 4, 4, 5, 5 },
					new byte[] { 4, 4, 5, 5 } }, 
				new byte[][] {
						new byte[] { 0, 0, 1, 1 },
						new byte[] { 2, 2, 3, 3 },
						new byte[] { 4, 4, 5, 5 },
						new byte[] { 4, 4, 5, 5 } }, 
				new byte[][] { 
					new byte[] { 0, 0, 1, 1, 2, 2, 1, 1, 3, 3 },
					new byte[] { 5, 5, 6, 6, 5, 5, 7, 7 },
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 },
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 } },
				new byte[][] {
					new byte[] { 0, 0, 1, 1, 2, 2, 1, 1, 3, 3 },
					new byte[] { 5, 5, 6, 6, 5, 5, 7, 7 },
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 },
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 } } };
	}

	// Kind 4 gets frame sequences built from its frame count, three ticks per frame.
	public final void initFrames() {
		if (this.kind != 4) {
			return;
		}
		for (int i = 0; i < this.baseFrames[this.kind].length; i++) {
			for (int y = 0; y < this.baseFrames[this.kind][i].length; y++) {
				this.baseFrames[this.kind][i] = new byte[this.frameCount * 3];
				this.baseFrames[this.kind][i][0] = 0;
				byte f = 0;
				// With frameCount 2 the row becomes 0,0,0,1,1,1: f rises after each x where x % 3
				// == 2.
				for (int x = 1; x < this.frameCount * 3; x++) {
					this.baseFrames[this.kind][i][x] = f;
					if (x % 3 == 2) {
						f++;
					}
				}
			}
		}
		// frameTable[4] now shares baseFrames[4]'s row arrays, so both states play the rebuilt
		// sequence.
		this.frameTable[this.kind] = this.baseFrames[this.kind];
	}

	public void setTarget(short targetX, short targetY) {
		this.targetX = targetX;
		this.targetY = targetY;
	}

	@Override
	public void update() {
		switch (state) {
			case 0: {
				// The wrap uses the current row's length, so an index left from a longer row
				// (kinds 5 and 6 have 10 entries for direction 0, 8 otherwise) resets to 0.
				frameIndex += 1;
				if (frameIndex > baseFrames[this.kind][this.direction].length - 1) {
					frameIndex = 0;
				}
				frame = baseFrames[kind][direction][frameIndex];
				
				// Leaving range starts following on the next update.
				if (isOutOfRange()) {
					state = 1;
				}

				speedBoost = 0;
			}
			break;
			case 1: {
				targetY = (short) (target.y);
				// Kind 1 picks its spot by facing: right of the target for 2, left for 3, and
				// otherwise the target's x with y below (facing 1) or above it.
				if (kind == 1) {
					if (target.facing == 2) {
						targetX = (short) (target.x + (target.width / 2) + 16);
					} 
					else if (target.facing != 3) {
						targetX = (short) (target.x);
						if (target.facing == 1) {
							targetY = (short) (target.y + target.height);
						}
						else {
							targetY = (short) (target.y - target.height - 10);
						}
					} 
					else {
						targetX = (short) (target.x - (target.width / 2) - 10);
					}
				} 
				else if (target.facing == 2 || target.facing == 1) {
					// Example: target x 100, width 20, facing 2 gives 124, or 115 for kind 2;
					// other facings go left, to 80, or 85 for kind 2.
					targetX = (short) (target.x + (target.width / 2) + ((kind == 2) ? 5 : 14));
				} 
				else {
					targetX = (short) (target.x - (target.width / 2) - ((kind == 2) ? 5 : 10));
				}

				boolean isXSet = false;
				boolean isYSet = false;
				int distX = Game.abs(this.x - targetX);
				int distY = Game.abs(this.y - targetY);
				// An axis within one step snaps to the target instead of overshooting; speed 5
				// with no boost snaps from 5 pixels away.
				if (distX <= this.speed + this.speedBoost) {
					x = targetX;
					isXSet = true;
				}
				if (distY <= this.speed + this.speedBoost) {
					y = targetY;
					isYSet = true;
				}
				// Arrived while the target rests (motionState 0 or 2): no move this tick, and back
				// to state 0 if the target is outside the player's area or the player has no
				// companion.
				if (isXSet && isYSet && (target.motionState == 0 || target.motionState == 2)) {
					if (target.areaId != Game.scene.player.areaId) {
						state = 0;
						break;
					}
					if (Game.scene.player.companion == null) {
						state = 0;
					}
					break;
				}
				
				// Moves on one axis per tick, x before y, setting direction from the move; with
				// nothing left to do it takes the target's facing.
				if (x < targetX) {
					x += this.speed + this.speedBoost;
					direction = 3;
				} 
				else if (x > targetX) {
					x -= this.speed + this.speedBoost;
					direction = 2;
				} 
				else if (y > targetY) {
					y -= this.speed + this.speedBoost;
					direction = 1;
				} 
				else if (y < targetY) {
					y += this.speed + this.speedBoost;
					direction = 0;
				} 
				else {
					direction = target.facing;
				}
				
				if (isOutOfRange()) {
					// The boost speeds the next tick's steps: speed 5 gives 2, so 7 pixels per
					// step.
					speedBoost = (byte) (speed / 2);
				}

				// Clamp downward moves at targetY and drop the boost there.
				if (direction == 0 && y >= targetY) {
					y = targetY;
					speedBoost = 0;
				}

				frameIndex += 1;
				if (frameIndex > frameTable[kind][direction].length - 1) {
					frameIndex = 0;
				}
				frame = frameTable[kind][direction][frameIndex];
			}
			break;
			case 3: {
				// From 20 set at lifetime end, ticks run 19 down to 0; removal happens at 0, and
				// effects spawn at 16, 12, 8, 4 and 0, halfway up the bottom-anchored frame.
				if (deathTimer > 0) {
					deathTimer -= 1;
				}
				if (deathTimer <= 0) {
					Game.scene.objects.removeElement(this);
				}
				if (deathTimer % 4 == 0) {
					Effects.spawn(
						x, 
						y + yOffset - (frameHeight / 2), 
						kind != 1 ? 11 : 23
					);
				}
			}
			break;
		}

		// Advances every other frameCounter tick, so the four offsets take eight ticks per cycle.
		if (kind != 1) {
			if (Game.frameCounter % 2 == 0) {
				bobIndex += 1;
				if (bobIndex > bobOffsets.length - 1) {
					bobIndex = 0;
				}
			}
		}

		// target must be set here in every state; a removed target takes this monster out of the
		// scene objects.
		if (target.removed) {
			if (Game.scene.objects.contains(this)) {
				Game.scene.objects.removeElement(this);
			}
		}

		// lifetime is counted in minutes since spawnTime
		long minutesLeft = lifetime - ((System.currentTimeMillis() - spawnTime) / 60000L);
		// Lifetime 3 with 150000 ms elapsed gives 2 whole minutes, leaving 1; lifetime 0 starts
		// dying at once. The state check keeps deathTimer from restarting each tick.
		if (minutesLeft <= 0 && state != 3) {
			state = 3;
			deathTimer = 20;
		}

		// Rows 2 and 3 are identical in every table, so only this mirror makes moving left look
		// different from moving right.
		if (direction == 2) {
			flip = Sprite.TRANS_MIRROR;
		} 
		else {
			flip = Sprite.TRANS_NONE;
		}
		super.update();
	}

	/**
	 * False without a target. Limits are 64 by GeoUtil.distance and 70 per axis, or 32/30/30 for
	 * kind 2; a target facing 0 sets the distance limit to 48 for every kind. The x test applies
	 * only while direction is 2 or 3.
	 */
	private boolean isOutOfRange() {
		if (target == null) {
			return false;
		}
		int maxDistance = 64;
		int maxDistanceX = 70;
		int maxDistanceY = 70;
		if (kind == 2) {
			maxDistance = 32;
			maxDistanceX = 30;
			maxDistanceY = 30;
		}
		if (target.facing == 0) {
			maxDistance = 48;
		}
		int distance = GeoUtil.distance(x, y, target.x, target.y);
		if (distance > maxDistance) {
			return true;
		}
		if (Math.abs(x - target.x) > maxDistanceX &&
			direction != 0 && 
			direction != 1) {
			return true;
		}
		if (Math.abs(y - target.y) > maxDistanceY) {
			return true;
		}
		return false;
	}

	public void draw(Graphics graphics) {
		// Nothing is drawn without a target or while the sheet keyed by imageIndex + 5200 is
		// absent or loading.
		SpriteSheet sheet = SpriteRegistry.get((short) (imageIndex + 5200));
		if (target == null) {
			return;
		}
		if (sheet == null || sheet.loading) {
			return;
		}

		// Frames stack vertically: a 96-pixel-high image with frameCount 12 gives 8-pixel frames,
		// and frame picks the row at frameHeight * frame.
		if (frameHeight == 1) {
			frameHeight = (short) (sheet.image.getHeight() / frameCount);
		}
		if (frameWidth == 1) {
			frameWidth = (short) (sheet.image.getWidth());
		}
		// The frame is bottom-centred at x, y + yOffset plus bob, 3 pixels lower when
		// target.stance is -1 for kinds other than 1.
		if (deathTimer % 2 == 0) {
			graphics.drawRegion(sheet.image, 0, (frameHeight * frame), frameWidth, frameHeight, 
						flip, x, y
						+ yOffset
						+ bobOffsets[bobIndex]
						+ ((target.stance == -1 && kind != 1) ? 3 : 0),
						Graphics.BOTTOM | Graphics.HCENTER);

			// The shadow takes the same stance shift but no bob or yOffset, centred on x, y.
			graphics.drawImage(Resources.shadow, x, y + ((target.stance == -1 && kind != 1) ? 3 : 0),
						Graphics.VCENTER | Graphics.HCENTER);
		}
	}
}
