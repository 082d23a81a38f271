/*
 * The player ship's position lives in static fields that both the draw loop and a 10 ms timer read
 * and write. HandleLeft and HandleRight set direction flags. accelerate then moves the ship by one
 * pixel per tick while beginGame is true. createSprite must come before resetItems or draw.
 */
package ValleTor.gameResources;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Ship {
	/******Variables Used******/
	private Concept con;
	public Sprite SpriteShip;
	private int screenW=Constants.CANVAS_WIDTH;
	private int screenH=Constants.CANVAS_HEIGHT;
	public static int posX=2;
	public static int posY=2;
	public static boolean goLeft=false;
	public static boolean goRight=false;
	
	/****Timer*****/
	Timer AnimationTimer;
	
	
	public Ship(Concept con){
		this.con=con;
	}
	/*****Reset items***/
	public void resetItems(){
		// Centres the ship horizontally and places its top edge one ship height above the point 50
		// pixels up from the bottom, shifted by the ad displacement.
		posX=screenW/2-GameCanvas.imgShip.getWidth()/2;
		posY=screenH-50+GameCanvas.AdsHeightDisplacement-GameCanvas.imgShip.getHeight();
		SpriteShip.setPosition(posX, posY);
	}
	/***create Sprite***/
	public void createSprite(Sprite SpriteShip){
		this.SpriteShip=SpriteShip;
	}
	
	/***Draw***/
	public void draw(Graphics g){
		SpriteShip.setFrame(0);
		SpriteShip.setPosition(posX, posY);
		SpriteShip.paint(g);
	}
	
	/****Handle Left***/
	public void HandleLeft(){
		goLeft=true;
	}
	
	/***Handle Right****/
	public void HandleRight(){
		goRight=true;
	}
	
	/****Timer***/
	public void startTimer(){
		if(AnimationTimer==null){
			AnimationTimer=new Timer();
			// The 10 ms period gives roughly 100 pixels per second of movement.
			AnimationTimer.schedule(new AnimationShip(this), 1 ,10);
		}
	}
	
	/****Accelerate****/
	void accelerate(){
		if(GameCanvas.beginGame){
			if(goRight){
				// The right limit lets the ship's x reach screenW − width/2, which leaves half the
				// ship past the edge. If both flags are set, the moves cancel.
				if(posX<=screenW-GameCanvas.imgShip.getWidth()/2){
					posX=posX+1;
				}
			}
			if(goLeft){
				if(posX>=0){
					posX=posX-1;
				}
			}
		}
	}
}
