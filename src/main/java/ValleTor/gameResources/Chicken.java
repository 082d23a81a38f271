/*
 * One enemy slot whose kind is chosen by setType with a value from 1 to 5. Each kind is drawn with
 * its own sprite and is worth 5, 10, 15, 20 or 25 points when a bullet hits it. Kinds 1, 2 and 3
 * also show a dropped item while Lay is set: a golden egg that restores a life, a killer egg that
 * removes one or ends the game, or a dollar worth 100 points. draw paints the current kind, then
 * checks all 20 bullets in Concept and the ship for hits, so collisions are found once per frame.
 * One timer flips the animation frame every 500 ms; another moves the falling item 2 pixels every
 * 10 ms and resets it once it passes the bottom.
 */
package ValleTor.gameResources;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Chicken {
	int count = 0;
	Timer ChickenAnimationTimer;
	Timer LayEggAnimationTimer;
	Timer CheckCollsionTimer;

	DrawChicken dChicken;
	public Sprite spriteEnemy_1,spriteEnemy_2,spriteEnemy_3,spriteEnemy_4,spriteEnemy_5;
	Sprite spriteEggGolden,spriteEggKiller,spriteDollar;
	private int screenW;
	private int screenH;
	int frameNo=0;
	public int EnemyPosX ;
	public int EnemyPosY ;
	/**
	 * Kind of this enemy, 1 to 5; any other value leaves draw painting nothing and checkColliosion
	 * doing nothing.
	 */
	int setType = 0;
	int eggX = 0;
	int eggY = 0;
	/**
	 * The item is painted and moved only while this is true.
	 */
	public boolean Lay = false;
	public boolean boolKiller = false;
	public boolean boolGolden = false;
	public boolean boolDollar = false;
	Concept con;
	/**
	 * One flag per kind, all true after a reset; a hit clears only the flag of this enemy's kind.
	 */
	public boolean display_1=true, display_2=true, display_3=true,
			display_4=true, display_5=true;
	public int chickenCount=0;
	public int pos=0;
	/**
	 * Set to 1 when a bullet hits this enemy; only resetItems clears it.
	 */
	public int inVisible=0;
	public static int life=3;
	 /**
	  * These are static, so they are shared by every Chicken: once one instance counts a ship
	  * touch, the same item kind on other chickens is ignored until a reset.
	  */
	 static boolean boolCollideKillerEgg=false;
	 static boolean boolCollideGoldenEgg=false;
	 static boolean boolCollideDollar=false;
	
	GameCanvas GC;

	public Chicken(DrawChicken dChicken, Concept mc,GameCanvas GC) {
		this.dChicken = dChicken;
		screenW = Constants.CANVAS_WIDTH;
		screenH = Constants.CANVAS_HEIGHT;
		EnemyPosX = screenW / 2;
		EnemyPosY = screenH / 2;
		this.con = mc;
		this.GC=GC;
	}

	public void resetItems() {
		frameNo = 0;
		eggX = screenW / 2;
		eggY = screenH / 2;
		Lay = false;
		count = 0;
		boolDollar = false;
		boolGolden=false;
		boolKiller=false;
		display_1=true;
		display_2=true;
		display_3=true;
		display_4=true;
		display_5=true;
		 boolCollideDollar=false;
		 boolCollideGoldenEgg=false;
		 boolCollideKillerEgg=false;
		 // Touches the enemy sprites, so createSprite must have run first.
		 spriteEnemy_1.setVisible(true);
		 spriteEnemy_2.setVisible(true);
		 spriteEnemy_3.setVisible(true);
		 spriteEnemy_4.setVisible(true);
		 spriteEnemy_5.setVisible(true);
		 inVisible=0;
		 System.out.println("RESET OF CHICKEN");
	}

	public void createSprite(Sprite spriteEnemy_1, Sprite spriteEnemy_2,
			Sprite spriteEnemy_3, Sprite spriteEnemy_4, Sprite spriteEnemy_5,Sprite spriteEggGolden,Sprite spriteEggKiller,Sprite spriteDollar) {
		this.spriteEnemy_1 = spriteEnemy_1;
		this.spriteEnemy_2 = spriteEnemy_2;
		this.spriteEnemy_3 = spriteEnemy_3;
		this.spriteEnemy_4 = spriteEnemy_4;
		this.spriteEnemy_5 = spriteEnemy_5;
		this.spriteEnemy_1.setVisible(true);
		this.spriteEnemy_2.setVisible(true);
		this.spriteEnemy_3.setVisible(true);
		this.spriteEnemy_4.setVisible(true);
		this.spriteEnemy_5.setVisible(true);
		this.spriteEggGolden=spriteEggGolden;
		this.spriteEggKiller=spriteEggKiller;
		this.spriteDollar=spriteDollar;
	}

	public void draw(Graphics g) {
		// Because all five flags are required, one cleared flag hides the enemy and also stops its
		// collision checks until resetItems.
		if (display_1 && display_2 && display_3 && display_4 && display_5) {
			if (setType == 1) {
				if (display_1) {
					spriteEnemy_1.setFrame(frameNo);
					spriteEnemy_1.setPosition(EnemyPosX, EnemyPosY);
					spriteEnemy_1.paint(g);
					// The item is drawn at eggX, eggY; kinds 1, 2 and 3 use the golden egg, killer
					// egg and dollar sprites.
					if (Lay) {
						spriteEggGolden.setFrame(0);
						spriteEggGolden.setPosition(eggX, eggY);
						spriteEggGolden.paint(g);
					}
				}
			} else if (setType == 2) {
				if (display_2) {
					spriteEnemy_2.setFrame(frameNo);
					spriteEnemy_2.setPosition(EnemyPosX, EnemyPosY);
					spriteEnemy_2.paint(g);
					if (Lay) {
						spriteEggKiller.setFrame(0);
						spriteEggKiller.setPosition(eggX, eggY);
						spriteEggKiller.paint(g);
					}

				}
			} else if (setType == 3) {
				if (display_3) {
					spriteEnemy_3.setFrame(frameNo);
					spriteEnemy_3.setPosition(EnemyPosX, EnemyPosY);
					spriteEnemy_3.paint(g);
					if (Lay) {
						spriteDollar.setFrame(0);
						spriteDollar.setPosition(eggX, eggY);
						spriteDollar.paint(g);
					}
				}
			} else if (setType == 4) {
				if (display_4) {
					spriteEnemy_4.setFrame(frameNo);
					spriteEnemy_4.setPosition(EnemyPosX, EnemyPosY);
					spriteEnemy_4.paint(g);
				}

			} else if (setType == 5) {
				if (display_5) {
					spriteEnemy_5.setFrame(frameNo);
					spriteEnemy_5.setPosition(EnemyPosX, EnemyPosY);
					spriteEnemy_5.paint(g);
				}
			}
			// Collisions are tested after painting, so sprite positions match what was just drawn.
			checkColliosion();
		}
	}

	/**
	 * Also moves the item start point to the enemy, so a new drop begins from it.
	 */
	public void setChickenCoordinate(int x, int y) {
		EnemyPosX = x;
		EnemyPosY = y;
		eggX = EnemyPosX;
		eggY = EnemyPosY;
	}
	/**
	 * Puts the item back on the enemy and makes all three item sprites visible again.
	 */
	public void setEggCoordinate() {
		eggX = EnemyPosX;
		eggY = EnemyPosY;
		spriteDollar.setVisible(true);
		spriteEggGolden.setVisible(true);
		spriteEggKiller.setVisible(true);
		
	}

	public void setType(int i, int count) {
		setType = i;
		chickenCount=count;
	}

	/**
	 * The null check creates only one animation timer per chicken; it toggles frameNo every 500
	 * ms.
	 */
	public void startChickenAnimationTimer() {
        if (ChickenAnimationTimer == null) {
			ChickenAnimationTimer = new Timer();
			ChickenAnimationTimer.schedule(new AnimationChicken(this), 1, 500);
        }
    }
	public void startLayAnimationTimer() {
        if (LayEggAnimationTimer == null) {
        	LayEggAnimationTimer = new Timer();
        	LayEggAnimationTimer.schedule(new AnimationEgg(this), 1, 10);
        }
    }

	void accelerate() {
	 if (GameCanvas.beginGame) {
		  frameNo++;
		  // frameNo alternates 0, 1, 0, and so on, selecting between the first two frames of the
		  // enemy sprite.
		  if(frameNo>1)
		  {
			  frameNo=0;
		  }
	  }
	}

	void checkColliosion() {
		int j;
		if (setType == 1) {
			// Scans the 20 bullets in Concept and stops at the first hit, so at most one bullet
			// scores per frame.
			for (j = 0; j < 20; j++) {
				if (display_1) {
					// Passing false makes collidesWith compare bounding rectangles rather than
					// pixels.
					if (con.bullet[j].spriteBullet.collidesWith(spriteEnemy_1,false)) {
						display_1 = false;
						con.bullet[j].spriteBullet.setVisible(false);
						// Setting collision makes that bullet's timer send it back to the ship on
						// its next tick.
						con.bullet[j].collision=true;
						GameCanvas.score += 5;
						inVisible=1;
						break;
					} 
				}
			}
			// a golden egg gives back the first missing life
			if (con.ship.SpriteShip.collidesWith(spriteEggGolden, true)&& !boolCollideGoldenEgg) {
				// Restores from the back: life[2] first, then 1, then 0; with all three true
				// nothing changes, and the flag still blocks repeats until the item resets.
				if(!GameCanvas.life[2]){
    				GameCanvas.life[2]=true;
    			}else if(!GameCanvas.life[1]){
    				GameCanvas.life[1]=true;
    			}else if(!GameCanvas.life[0]){
    				GameCanvas.life[0]=true;
    			}
				// Without this flag the ship would gain a life on every frame it overlaps the egg.
				boolCollideGoldenEgg=true;
				System.out.println("we collide with GOldenEgg");
			}
			  
		} else if (setType == 2) {
			for (j = 0; j < 20; j++) {
				if (display_1) {
					if (con.bullet[j].spriteBullet.collidesWith(spriteEnemy_2,false)) {
						display_2 = false;
						con.bullet[j].spriteBullet.setVisible(false);
						con.bullet[j].collision=true;
						GameCanvas.score += 10;
						inVisible=1;
						break;
					} 
				}
			}
			// a killer egg takes one life, or ends the game when none is left
			if(con.ship.SpriteShip.collidesWith(spriteEggKiller, true)&&!boolCollideKillerEgg){
				System.out.println("boolCollideKillerEgg :"+boolCollideKillerEgg);
				boolCollideKillerEgg=true;
				System.out.println("boolCollideKillerEgg :"+boolCollideKillerEgg);
				// Removes from the front, life[0] first: starting from three true lives, three
				// killer eggs leave all false, and a fourth calls GC.gameOver.
				if(GameCanvas.life[0]){
					GameCanvas.life[0]=false;
				}else if(GameCanvas.life[1]){
					GameCanvas.life[1]=false;
				}else if(GameCanvas.life[2]){
					GameCanvas.life[2]=false;
				}
				else if(!GameCanvas.life[2]){
				 GC.gameOver();
				}
			}
		} else if (setType == 3) {
			for (j = 0; j < 20; j++) {
				if (display_1) {
					if (con.bullet[j].spriteBullet.collidesWith(spriteEnemy_3,false)) {
						display_3 = false;
						con.bullet[j].spriteBullet.setVisible(false);
						con.bullet[j].collision=true;
						GameCanvas.score += 15;
						inVisible=1;
						break;
					} 
				}
			}
			
			// Adds 100 points once per drop; boolCollideDollar clears when the item leaves the
			// screen.
			if(con.ship.SpriteShip.collidesWith(spriteDollar, true)&&!boolCollideDollar){
			    GameCanvas.score += 100;
				System.out.println("we collide with dollar");
				boolCollideDollar=true;
			}		 
		} else if (setType == 4) {
			for (j = 0; j < 20; j++) {
				if (display_1) {
					if (con.bullet[j].spriteBullet.collidesWith(spriteEnemy_4,false)) {
						con.bullet[j].spriteBullet.setVisible(false);
						display_4 = false;
						con.bullet[j].collision=true;
						GameCanvas.score += 20;
						inVisible=1;
						break;
					}
				}
			}
	
		} else if (setType == 5) {
			for (j = 0; j < 20; j++) {
				if (display_1) {
					if (con.bullet[j].spriteBullet.collidesWith(spriteEnemy_5,false)) {
						con.bullet[j].spriteBullet.setVisible(false);
						display_5 = false;
						con.bullet[j].collision=true;
						GameCanvas.score += 25;
						inVisible=1;
						break;
					} 
				}
			}
		}
	}

	/**
	 * Computes the same start point as Bullet.resetItems for bullet i, without changing fire or
	 * visibility.
	 */
	void rePostBullet(int i) {
		con.bullet[i].bulletX = Ship.posX + GameCanvas.imgShip.getWidth() / 2;
		con.bullet[i].bulletY = screenH - 50 - GameCanvas.imgOK.getHeight()
				+ GameCanvas.AdsHeightDisplacement
				- GameCanvas.imgShip.getHeight();
	}
	/**
	 * Runs on the lay timer every 10 ms; the item falls 2 pixels per tick, so from mid-screen on a
	 * 320-pixel screen it needs 80 ticks to pass the bottom.
	 */
	void PlayLayEggAnimation(){
		if(GameCanvas.beginGame&&Lay&&boolDollar){
		   eggY+=2;
		}else if(GameCanvas.beginGame&&Lay&&boolGolden){
		   eggY+=2;
		}
		else if(GameCanvas.beginGame&&Lay&&boolKiller){
		   eggY+=2;
		}
		// Once the item passes the bottom it returns to the enemy and every item and collision
		// flag clears, ready for a new drop.
		if(eggY>=screenH){
			setEggCoordinate();
			Lay=false;
			boolDollar=false;
			boolGolden=false;
			boolKiller=false;
			boolCollideDollar=false;
			boolCollideGoldenEgg=false;
			boolCollideKillerEgg=false;
			
		}
	}
	
}
