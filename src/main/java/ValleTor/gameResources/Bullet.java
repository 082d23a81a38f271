/*
 * A single projectile that climbs one pixel every 5 ms on its own timer once fire is set. It stops
 * when it reaches the top or when a hit is flagged through collision. It then returns to its start
 * point just above the ship, centred on Ship.posX, and sets GameCanvas.handleOk. createSprite must
 * be called before resetItems or draw, since both use the sprite.
 */
package ValleTor.gameResources;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Bullet {
	private int screenW;
	private int screenH;
	Timer AnimationTimer;
	Sprite spriteBullet;
	private Concept con;
	public boolean fire = false;
	public boolean collision = false;
	int bulletX;
	int bulletY;

	public Bullet(Concept mc) {
		this.con = mc;
		screenW = Constants.CANVAS_WIDTH;
		screenH = Constants.CANVAS_HEIGHT;
	}

	public void resetItems() {
		fire = false;
		// Start point example: with screenH 320, an OK image 20 high, displacement 0 and a ship 40
		// high, the bullet starts at y 320-50-20+0-40 = 210.
		bulletX = Ship.posX + GameCanvas.imgShip.getWidth() / 2;
		bulletY = screenH - 50 - GameCanvas.imgOK.getHeight()
				+ GameCanvas.AdsHeightDisplacement
				- GameCanvas.imgShip.getHeight();
		spriteBullet.setPosition(bulletX, bulletY);
		spriteBullet.setVisible(true);
		collision = false;
	}

	public void createSprite(Sprite spriteBullet) {
		this.spriteBullet = spriteBullet;
	}

	public void draw(Graphics g) {
		if (fire) {
			spriteBullet.setFrame(0);
			spriteBullet.setPosition(bulletX, bulletY);
			spriteBullet.paint(g);
		}
	}

	public void startTimer() {
		if (AnimationTimer == null) {
			AnimationTimer = new Timer();
			AnimationTimer.schedule(new AnimationBullet(this), 1, 5);
		}
	}

	/**
	 * Synchronized on the bullet, since the timer thread runs it while Chicken.checkColliosion
	 * sets collision from the drawing path.
	 */
	synchronized void accelerate() {
		if (GameCanvas.beginGame) {

			if (fire) {
				bulletY--;
				// Ends the flight at the top edge or after a hit; from bulletY 400 the climb takes
				// 400 ticks, about two seconds at a 5 ms period.
				if (bulletY <= 0 || collision) {
					outerSpace();
				}
			}
		}
	}

	void outerSpace() {
		fire = false;
		GameCanvas.handleOk = true;
		resetItems();

	}
}
