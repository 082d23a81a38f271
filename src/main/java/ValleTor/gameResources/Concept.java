/*
 * Owns the player's ship and a fixed pool of 20 bullets, creating the ship and starting its timer
 * on construction. createSprite hands the ship sprite to the ship and the same bullet sprite
 * object to all 20 bullets. It must therefore run before resetItems or draw. draw paints the ship
 * first, then each bullet, and a bullet paints itself only while it is firing.
 */
package ValleTor.gameResources;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Concept {
	private Sprite spriteShip;
	private Sprite spriteBullet;
	private int MaxLevels = 3;
	public Ship ship;
	public Bullet[] bullet;

	private GameCanvas GC;

	public DrawChicken drawchicken;
	private int screenW;
	private int screenH;
	

	public Concept(GameCanvas GC) {

		screenW = Constants.CANVAS_WIDTH;
		screenH = Constants.CANVAS_HEIGHT;
		MaxLevels = GameCanvas.level.length;
		this.GC = GC;
		ship = new Ship(this);
		ship.startTimer();

		// Pool size 20 matches the fixed loop bound in Chicken.checkColliosion, which indexes
		// bullets 0 to 19.
		bullet = new Bullet[20];
		for (int i = 0; i < 20; i++) {
			bullet[i] = new Bullet(this);
		}
	}

	public void resetItems() {
		ship.resetItems();
		for (int i = 0; i < 20; i++) {
			bullet[i].resetItems();
		}
		for (int i = 0; i < 20; i++) {
			bullet[i].fire=false;
		}
	}

	public void createSprite(Sprite spriteShip, Sprite spriteBullet) {
		this.spriteShip = spriteShip;
		this.spriteBullet = spriteBullet;
		ship.createSprite(spriteShip);
		for (int i = 0; i < 20; i++) {
			bullet[i].createSprite(spriteBullet);
		}
	}

	public void draw(Graphics g) {
		ship.draw(g);
		for (int i = 0; i < bullet.length; i++) {
			bullet[i].draw(g);
		}
	}

}
