/*
 * Manages a 4-by-8 formation of Chicken objects. It builds them and starts their timers once, then
 * for each level lays out positions and types from a Type grid. Each frame it draws the formation,
 * shifts it sideways on levels 3 and up, and moves to the next level once every chicken is
 * invisible. A shared one-second Timer makes a random chicken lay a dollar, a golden egg or a
 * killer egg, in that rotation. resetItems must run before the moving levels are drawn, because it
 * sets the bounce width.
 */
package ValleTor.gameResources;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class DrawChicken {
	GameCanvas GC;
	
	public Sprite spriteEnemy_1;
	public Sprite spriteEnemy_2;
	public Sprite spriteEnemy_3;
	public Sprite spriteEnemy_4;
	public Sprite spriteEnemy_5;
	public Sprite spriteEggGolden;
	public Sprite spriteEggKiller;
	public Sprite spriteDollar;
	
	public int maxChicken=20;
	public Chicken[] chicken;
	public int chickenRow=0;
	public int chickenColumn=0;
	/*******Variables Used*********/
	private int screenW = Constants.CANVAS_WIDTH;
	private int screenH = Constants.CANVAS_HEIGHT;
	/**
	 * Item counters are zeroed by resetItems. setType copies them into the max counters once every
	 * chicken has been typed.
	 */
	int countEggKiller;
	int countEggGolden;
	int countDollar;
	int maxCountEggKiller;
	int maxCountEggGolden;
	int maxCountDollar;
	/****Timers*****/
	Timer EggGoldenAnimationTimer;
	Timer EggKillerAnimationTimer;
	Timer EggDollarAnimationTimer;
	
	
	int count=0;
	Concept con;
	/**
	 * Type codes for the current level, read as temp[row][column] by setType.
	 */
	int[][] temp;
	int ddx,dx=0;
	boolean boolShowLevelCleared;
	/**
	 * The shorter and the longer screen side, set in resetItems. Only tempScreenW is used, as the
	 * bounce limit in draw.
	 */
	int tempScreenW;
	int tempScreenH;
	public DrawChicken(GameCanvas GC,Concept con) {
		boolShowLevelCleared =false;
		this.GC=GC;
		this.con=con;
		dx=5;ddx=2;
		chickenRow=4;
		chickenColumn=8;
		// 4 × 8 gives 32 chickens, which replaces the field's starting value of 20.
		maxChicken=chickenRow*chickenColumn;
		chicken=new Chicken[maxChicken];
		for(int i=0;i<maxChicken;i++){
			chicken[i]=new Chicken(this,con,GC);
		}
		// The chicken animation timers start here, once for the object's lifetime, before any
		// level is set up.
		for(int i=0;i<maxChicken;i++){
			chicken[i].startChickenAnimationTimer();
		}
	}
	
	/***Reset Items**/
	public void resetItems(){
		// Portrait or landscape, tempScreenW always ends up as the shorter side.
		if(screenW<screenH){
			tempScreenW=screenW;
			tempScreenH=screenH;
		}
		else{
			tempScreenW=screenH;
			tempScreenH=screenW;
		}
		chickenRow=4;
		chickenColumn=8;
		countDollar=countEggGolden=countEggKiller=0;
		boolShowLevelCleared =false;
		dx=5;ddx=2;
		System.out.println(".....GameCanvas.gameLevel :"+GameCanvas.gameLevel);
		if(GameCanvas.gameLevel==1){
			temp=Type.level_1;
		}
		else if(GameCanvas.gameLevel==2){
			temp=Type.level_2;
		}
		else if(GameCanvas.gameLevel==3){
			temp=Type.level_3;
		}
		else if(GameCanvas.gameLevel==4){
			temp=Type.level_4;
		}
		
		else if(GameCanvas.gameLevel==5){
			temp=Type.level_5;
		}
		
		else if(GameCanvas.gameLevel==6){
			temp=Type.level_6;
		}
		else if(GameCanvas.gameLevel==7){
			temp=Type.level_7;
		}
		else if(GameCanvas.gameLevel==8){
			temp=Type.level_8;
		}
		
		else if(GameCanvas.gameLevel==9){
			temp=Type.level_9;
		}
		else if(GameCanvas.gameLevel>=10){
			temp=Type.level_10;
		}
		
		for(int i=0;i<maxChicken;i++){
			chicken[i].resetItems();
		}
		// Positions are set before types. startLayEggAnimationTimer creates its Timer only on the
		// first call, so later resets keep the same timer running.
		setChickenCoordinate();
		setType();
		startLayEggAnimationTimer();
	}
	
	void setChickenCoordinate(){
		// The formation starts 2 widths left of centre and each column adds half a width. For
		// example, width 40 on a 240-wide screen gives columns at x = 40, 60, …, 180.
		int x=screenW/2-((4*GameCanvas.imgEnemey_2.getWidth())/2);
		int y=50-GameCanvas.AdsHeightDisplacement;
		int k=0;
		for(int i=0;i<chickenRow;i++){
			for(int j=0;j<chickenColumn;j++){
				chicken[k].setChickenCoordinate(x , y);
				k++;
				x+=GameCanvas.imgEnemey_2.getWidth()/2;
			}
			x=screenW/2-((4*GameCanvas.imgEnemey_2.getWidth())/2);
			y+=GameCanvas.imgEnemey_2.getHeight();
		}
	}
	
	void setType(){
		int k=0;
		for(int i=0;i<chickenRow;i++){
			for(int j=0;j<chickenColumn;j++){
				chicken[k].setType(temp[i][j],k);
				k++;
			}
		}
		// Snapshot of the counters as they stand after every chicken's setType has run.
		maxCountDollar=countDollar;
		maxCountEggGolden=countEggGolden;
		maxCountEggKiller=countEggKiller;
	}
	/**create Sprite****/
	public void createSprite(Sprite spriteEnemy_1,Sprite spriteEnemy_2,Sprite spriteEnemy_3,
			Sprite spriteEnemy_4,Sprite spriteEnemy_5,Sprite spriteEggGolden,Sprite spriteEggKiller,
			Sprite spriteDollar) {
		this.spriteEnemy_1=spriteEnemy_1;
		this.spriteEnemy_2=spriteEnemy_2;
		this.spriteEnemy_3=spriteEnemy_3;
		this.spriteEnemy_4=spriteEnemy_4;
		this.spriteEnemy_5=spriteEnemy_5;
		this.spriteEggGolden=spriteEggGolden;
		this.spriteEggKiller=spriteEggKiller;
		this.spriteDollar=spriteDollar;
		
		// Every chicken gets the same Sprite objects.
		for(int i=0;i<maxChicken;i++){
			chicken[i].createSprite(spriteEnemy_1,spriteEnemy_2,spriteEnemy_3,
					spriteEnemy_4,spriteEnemy_5,spriteEggGolden,spriteEggKiller,
					spriteDollar);
		}
	}

	/****DRAW****/
	public void draw(Graphics g) {
			int tempCount=0;
			int k=0;
			for(int i=0;i<chickenRow;i++){
				for(int j=0;j<chickenColumn;j++){
					chicken[k].draw(g);
					k++;
				}
			}
			
			
			// The level is cleared when this count reaches maxChicken, meaning all 32 chickens
			// have inVisible set to 1.
			for(int i=0;i<maxChicken;i++){
				if(chicken[i].inVisible==1){
					tempCount++;
				}
			}
			// Levels 1 and 2 stay still. Levels 3 to 5 bounce within 0..tempScreenW, and nothing
			// moves until beginGame is set.
			if((GameCanvas.gameLevel>=3 && GameCanvas.beginGame) && (GameCanvas.gameLevel<=5)){
				// chicken[0] and chicken[7] are the first and last columns of the top row, so they
				// mark the formation's left and right edges.
				if(chicken[0].EnemyPosX<0){dx=-dx;}
				if(chicken[7].EnemyPosX+GameCanvas.imgEnemey_1.getWidth()/2>tempScreenW){dx=-dx;}
				for(int i=0;i<maxChicken;i++){
					chicken[i].EnemyPosX=chicken[i].EnemyPosX+dx;
				}
			}
			else if(((GameCanvas.gameLevel>=6 && GameCanvas.beginGame) && (GameCanvas.gameLevel<=8))){
				// Levels 6 to 8 bounce over a wider band that reaches half a screen past each
				// side.
				if(chicken[0].EnemyPosX<-(tempScreenW/2)){dx=-dx;}
				if(chicken[7].EnemyPosX+GameCanvas.imgEnemey_1.getWidth()/2>tempScreenW+tempScreenW/2){dx=-dx;}
				for(int i=0;i<maxChicken;i++){
					chicken[i].EnemyPosX=chicken[i].EnemyPosX+dx;
				}
			}
			else if((GameCanvas.gameLevel>=9) && GameCanvas.beginGame){
				// Formation left the screen on the right: restart it off-screen on the left
				if(chicken[0].EnemyPosX+GameCanvas.imgEnemey_1.getWidth()/2>screenW){
					// This evaluates as (-8·width)/2 = -4·width. With width 40, the columns
					// restart at -160 … -20, fully off-screen to the left.
					int x=-chickenColumn*GameCanvas.imgEnemey_2.getWidth()/2;
					int y=50-GameCanvas.AdsHeightDisplacement;
					int m=0;
					for(int i=0;i<chickenRow;i++){
						for(int j=0;j<chickenColumn;j++){
							chicken[m].setChickenCoordinate(x , y);
							m++;
							x+=GameCanvas.imgEnemey_2.getWidth()/2;
						}
						x=-chickenColumn*GameCanvas.imgEnemey_2.getWidth()/2;
						y+=GameCanvas.imgEnemey_2.getHeight();
					}
				}
				for(int i=0;i<maxChicken;i++){
					chicken[i].EnemyPosX=chicken[i].EnemyPosX+dx;
				}
			}
			
			
			/***Level Complete...!!**/
			if(tempCount==maxChicken){
				// The flag makes the level advance only once, even though draw keeps running while
				// the delayed reset is pending.
				if(!boolShowLevelCleared){
					goToNextLevel();
					System.out.println(" before: "+GameCanvas.gameLevel);
					// The level is raised right away, and resetItems runs 1.5 s later on the
					// background thread, so it reads the new level's layout.
					GameCanvas.gameLevel=1+GameCanvas.gameLevel;
					System.out.println(" After: "+GameCanvas.gameLevel);
					boolShowLevelCleared =true;
				}
			}
			if(boolShowLevelCleared){GC.drawImgNextLevel(g);}
	}
	
	/**************Egg Animation ********************/
	public void startLayEggAnimationTimer() {
		// The first lay comes 1 s after scheduling and then one every second.
		if (EggGoldenAnimationTimer == null) {
			EggGoldenAnimationTimer = new Timer();
			EggGoldenAnimationTimer.schedule(new AnimationEggGolden(this),1000,
					1000);
		}
	}
	
	void doBoolLayEggGolden(){
		// count cycles 1, 2, 3, 1, …, so the items come in the order dollar, golden, killer.
		count++;
		if(count>3){
			count=1;
		}
		int temp=randam();
		// randam returns 1..maxChicken, so subtracting 1 gives an array index from 0 to 31.
		temp=temp-1;
		chicken[temp].Lay=true;
		if(count==1){
			chicken[temp].boolDollar=true;
		}
		else if(count==2){
			chicken[temp].boolGolden=true;
		}
		else if(count==3){
			chicken[temp].boolKiller=true;
		}
		chicken[temp].startLayAnimationTimer();
		System.out.println("temp :"+temp);
	}
	

	public int randam() {
		int Start = 1;
		int Range = maxChicken+1;
		Random random = new Random();
		// Even Integer.MIN_VALUE, whose absolute value stays negative, gives remainder 0 below.
		// With Range − Start = 32, the result is always 1..32.
		int no = Math.abs(random.nextInt());
		int Sno = Start + no % (Range - Start);
		return Sno;
	}
	
	/************* Go TO Next Level**************/
	public void goToNextLevel(){
		// The level-cleared image is shown during a single 1.5 s sleep, after which the next level
		// is set up and play resumes.
		new Thread(new Runnable(){
			public void run() {
					int counter = 0;
					boolean flag = true;
					while (flag) {
						try {
							counter++;
							Thread.sleep(1500);
							if (counter == 1) {
								flag = false;
								resetItems();
								boolShowLevelCleared =false;
								GameCanvas.beginGame =true;
							}
						} catch (Exception ee) {
						}
					}
			}
		}).start();
	}
	
}
