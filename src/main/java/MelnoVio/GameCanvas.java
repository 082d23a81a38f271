/*
 * Runs the gameplay screen of a MIDP game. It loads images scaled to the screen and wraps them in
 * Sprites handed to Concept (ship and bullets), DrawChicken (enemies and drops) and Background.
 * Each paint draws the backdrop, then either the game layer or the DrawResultPage, and then the ad
 * banners and back button. Key and pointer input moves the ship, fires bullets by index into
 * con.bullet, or opens an ad URL. Static flags such as beginGame, boolready and handleOk are
 * shared with other classes and flipped by short threads that wait and then change state; the
 * constructor must run before SetInitialValue starts a round.
 */
package MelnoVio;

import ValleTor.gameResources.Background;
import ValleTor.gameResources.Concept;
import ValleTor.gameResources.DrawChicken;
import ValleTor.gameResources.Ship;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import src.com.moonglabs.adslib.AdsObserver;

public class GameCanvas extends Canvas implements AdsObserver {

	/**
	 * Monospace bold font for the level and score lines; its height also serves as their left
	 * margin and as the score line's y.
	 */
	public static Font ScreenFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	String str_score = "";
	/**
	 * Fixed from Constants rather than getWidth/getHeight; sizeChanged compares reported sizes
	 * against the same constants.
	 */
	int screenH = Constants.CANVAS_HEIGHT, screenW = Constants.CANVAS_WIDTH;
	/**
	 * The two values CurrentScreen can take; paint, keyPressed and pointerPressed use it to route
	 * to the game layer or to drawResult.
	 */
	int GScreen = 1, RScreen = 2;
	int CurrentScreen = GScreen;
	/**
	 * selectedMenu 1 is the game row, 0 the top ad and MaxMenuItem + 1 (that is 2) the bottom ad;
	 * the reachable range comes from selectedMenuMinMaxValue.
	 */
	int MaxMenuItem = 1, selectedMenu = 1;
	int startX = 0, startY = 0;
	int selectedMenuMinValue, selectedMenuMaxValue;
	int MaxCol_man1, MaxRow_man1;
	int MaxCol_man1_, MaxRow_man1_;
	/**
	 * Index 0 switches the top banner and index 1 the bottom one; they also decide whether rows 0
	 * and 2 can be reached with up and down.
	 */
	public static boolean isAsdOn [] = {false,true}; // {Top,Bottum}
	public static boolean level [] = {true,false,false,false,false}; 
	/**
	 * False after sizeChanged reports a size other than the constants; paint then shows only a
	 * message, and key and pointer input is ignored.
	 */
	boolean screen_size = true;
	boolean boolready = true,boolGameOver=false;
	/**
	 * True while play is running; cleared on hide, back, menu and ad selection, and set by the
	 * showReady thread and by OK on the game row.
	 */
	public static boolean beginGame = false;
	Image iFScreen, tempImg,imgLife;
	public Image background;
	
	public static Image imgReady,imgGameOver,imgPause,imgShip,imgLeft,imgRight,imgOK,imgBullet,imgBackground;
	public static Image imgEnemey_1,imgEnemey_2,imgEnemey_3,imgEnemey_4,imgEnemey_5;
	public static Image imgGoToNextLevel,imgEggGolden,imgEggKiller,imgDollar;
	
	Sprite spriteEnemy_1,spriteEnemy_2,spriteEnemy_3,spriteEnemy_4,spriteEnemy_5,spriteShip,spriteBullet,
	spriteEggKiller,spriteEggGolden,spriteDollar;
	
	/**
	 * 15 on screens at most 320 tall, else 0; it moves the bottom banner line (screenH - 50) down
	 * and the top banner edge (50) up by that many pixels.
	 */
	public static int AdsHeightDisplacement = 0;
	
	public static double score = 0,MAXscore = 0;	
	
	Timer AnimationTimer;
	
	MenuCanvas MC;
	ApplicationMidlet AppMidlet;
	DrawResultPage drawResult;
	Concept con;
	/**
	 * One entry per life; drawLife draws an icon for each true entry.
	 */
	public static  boolean life[]={true,true,true};
	/**
	 * Index of the next bullet in con.bullet; HandelOKKey sets it back to 0 once it reaches 20.
	 */
	public static int bulletCount = 0;
	Background gameBackground;
	public DrawChicken drawChicken;
	/**
	 * Shorter and longer screen side, so sprite sizes keep portrait proportions in either
	 * orientation.
	 */
	int tempScreenW = 0, tempScreenH = 0;
	public static int gameLevel = 2;
	public static int lifeCount = 3;
	/**
	 * Gates firing: cleared by each shot, set by SetInitialValue and again by the fireBullet
	 * thread after 500 ms.
	 */
	public static boolean handleOk = false;
	
	/**
	 * Only an exact match counts; for constants of 240 by 320, a report of 320 by 240 sets
	 * screen_size to false.
	 */
	protected void sizeChanged(int w, int h) {
		if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
			screen_size = true;
		} else {
			screen_size = false;
		}
	}

	/**
	 * The order matters: the temp sides are set before LoadImage reads them, images load before
	 * createSprite reads their sizes, and con exists before DrawChicken receives it. For example,
	 * screenH 320 gives a displacement of 15 and screenH 640 gives 0.
	 */
	public GameCanvas(ApplicationMidlet appMidlet) {
		setFullScreenMode(true);
		if (screenH<=320) {
			AdsHeightDisplacement = 15;				
		} else {
			AdsHeightDisplacement =0;
		}	
		// A 320 wide, 240 high screen gives tempScreenW 240 and tempScreenH 320.
		if(screenW < screenH){
			tempScreenW = screenW;
			tempScreenH = screenH;
		}else{
			tempScreenW = screenH;
			tempScreenH =  screenW;
		}
		AppMidlet = appMidlet;
		drawResult = new DrawResultPage(this, appMidlet);
		con = new Concept(this);
		drawChicken = new DrawChicken(this, con);
		gameBackground = new Background();
		MaxRow_man1 = 3;
		MaxCol_man1 = 9;
		MaxRow_man1_ = 2;
		MaxCol_man1_ = 13;
		bulletCount = 0;
		LoadImage();
		loadEnemy();
		createSprite();
		screen_size = true;
		selectedMenuMinMaxValue();
	}
	/**
	 * Starts a fresh round: it resets flags, lives, levels and score, reloads the best score,
	 * resets the helpers, then shows the ready banner and starts the background and animation
	 * timers.
	 */
	void SetInitialValue()
	{
		beginGame = false;
		resetItems();
		gameLevel = 1;
		CurrentScreen = GScreen;
		startX = screenW / 2;
		startY = screenH;
		boolGameOver = false;
		boolready = true;
		bulletCount = 0;
		handleOk = true;
		str_score = rms_counter.Get("MAXscore");
		for (int i = 0; i < 3; i++) {
			life[i]=true;
		}
		for (int i = 0; i < 5; i++) {
			level[i]=false;
		}
		level[0]=true;
		// An empty stored string means no best score yet, so MAXscore is 0; a string that fails to
		// parse leaves MAXscore at its earlier value.
		if (str_score.length() == 0) {
			MAXscore = 0;
		} else {
			try {
				// the stored value is written from a double, e.g. "120.0"
				MAXscore = Double.parseDouble(str_score);
			} catch (Exception e) {

			}
		}
		score = 0;
		con.resetItems();
		drawChicken.resetItems();
		gameBackground.setCoordinates();
		gameBackground.startTimer();
		// showReady clears boolready only after 1.5 s, so the ready banner shows before play
		// starts; startTimer creates its timer only once.
		showReady();
		startTimer();
	}
	
	void resetItems()
	{
		selectedMenu = 1;
	}

	protected void hideNotify() 
	{
		super.hideNotify();
		beginGame = false;
	}
	/**
	 * Each image loads in its own try block, so a missing resource leaves only that field null.
	 * Sizes are fractions of the screen sides; for example, a short side of 240 gives a life icon
	 * 15 px wide (240 × 0.0625).
	 */
	void LoadImage() 
	{
		try {
			imgBackground = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameBackground.png"), screenW, screenH);
		} catch (Exception e) { }
		
		try {
			imgLife = LoadingCanvas.scaleImage(Image.createImage("/res/item/life.png"), (int)(0.0625 * tempScreenW), (int)(0.046875 * tempScreenH));
		} catch (Exception e) { }
		
		try {
			// Control buttons are about a sixth of the short side; for 240 the product falls just
			// below 40, so the int cast gives 39.
			imgLeft = LoadingCanvas.scaleImage(Image.createImage("/res/item/left.png"), (int)(0.16666666666666663 * tempScreenW), (int)(0.103125 * tempScreenH));
		} catch (Exception e) { }
		try {
			imgRight = LoadingCanvas.scaleImage(Image.createImage("/res/item/right.png"), (int)(0.16666666666666663 * tempScreenW), (int)(0.103125 * tempScreenH));
		} catch (Exception e) { }
		try {
			imgOK = LoadingCanvas.scaleImage(Image.createImage("/res/item/ok.png"),(int)(0.16666666666666663 * tempScreenW), (int)(0.103125 * tempScreenH));
		} catch (Exception e) {
		}
		try {
			imgBullet = LoadingCanvas.scaleImage(Image.createImage("/res/item/bullet.png"), (int) (0.02083333333333333 * tempScreenW), (int) (0.05 * tempScreenH));
		} catch (Exception e) {
			System.out.println("Exception In ");
		}
		
		
		try {
			// Overlay banners use the real screen size: five sixths of the width and a quarter of
			// the height, so 240 by 320 gives 200 by 80.
			imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/item/ready.png"), (int) (0.8333333333333334 * screenW), (int) (0.25 * screenH));
		} catch (Exception e) { }	
		try {
			imgGameOver = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameover.png"), (int) (0.8333333333333334 * screenW), (int) (0.25 * screenH));
		} catch (Exception e) { }
		try {
			imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/item/pause.png"), (int) (0.8333333333333334 * screenW), (int) (0.25 * screenH));
		} catch (Exception e) { }
		try {
			// Full-width, 50 px fallback banner, matching the 50 px ad band used in the layout and
			// hit tests.
			tempImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"), screenW, 50);
		} catch (Exception e) {}
		try {
			iFScreen = LoadingCanvas.scaleImage(Image.createImage("/res/background.png"), screenW,screenH);
		} catch (Exception e) {}
		
		try {
			imgShip = LoadingCanvas.scaleImage(Image.createImage("/res/item/ship.png"), (int)(0.16666666666666663 * tempScreenW), (int)(0.078125 * tempScreenH)); 
		} catch (Exception e) { }
		try {
			
			imgEggGolden = LoadingCanvas.scaleImage(Image.createImage("/res/item/egg_golden.png"), (int)(0.04166666666666666 * tempScreenW), (int)(0.03125 * tempScreenH));
		} catch (Exception e) { }
		try {
			imgEggKiller = LoadingCanvas.scaleImage(Image.createImage("/res/item/egg_killer.png"), (int)(0.04166666666666666 * tempScreenW), (int)(0.03125 * tempScreenH));
		} catch (Exception e) { }
		try {
			imgDollar = LoadingCanvas.scaleImage(Image.createImage("/res/item/doller.png"),(int)(0.08333333333333331 * tempScreenW), (int)(0.0625 * tempScreenH));
		} catch (Exception e) { }
		try {
			imgGoToNextLevel = LoadingCanvas.scaleImage(Image.createImage("/res/item/next_level.png"), (int) (0.8333333333333334 * screenW), (int) (0.25 * screenH));
		} catch (Exception e) { }
		
	}
	
	
	/**
	 * Each enemy image is a strip two frames wide and one frame high. The locals shadow the fields
	 * of the same names. The frame side is a twelfth of the short side, so 240 gives 19 and a 38
	 * by 19 strip; rounding down to a multiple of one row never changes it. All five images share
	 * one try block, so a failure skips the images after it.
	 */
	void loadEnemy() {
		int Tempx_ = 0, Tempy_ = 0;
		int MaxCol_man1_ = 2;
		int MaxRow_man1_ = 1;
		try {							
			 Tempy_ = (int)(tempScreenW * 0.08333333333333331);
			if (Tempy_ % MaxRow_man1_ != 0) {
				int Tempy1_ = Tempy_ % MaxRow_man1_;
				Tempy_ = (Tempy_ - Tempy1_);
			}
			Tempx_ = (Tempy_ * MaxCol_man1_);
			Tempy_ = (Tempy_ * MaxRow_man1_);	
			imgEnemey_1 = LoadingCanvas.scaleImage(Image.createImage("/res/item/enemy_1.png"), Tempx_,Tempy_);
			imgEnemey_2 = LoadingCanvas.scaleImage(Image.createImage("/res/item/enemy_2.png"), Tempx_,Tempy_);
			imgEnemey_3 = LoadingCanvas.scaleImage(Image.createImage("/res/item/enemy_3.png"), Tempx_,Tempy_);
			imgEnemey_4 = LoadingCanvas.scaleImage(Image.createImage("/res/item/enemy_4.png"), Tempx_,Tempy_);
			imgEnemey_5 = LoadingCanvas.scaleImage(Image.createImage("/res/item/enemy_5.png"), Tempx_,Tempy_);
		} catch (Exception e) {}		
	}

	/**
	 * Enemy sprites get two frames of half the image width, and the other sprites one full-size
	 * frame. Each image is read here, so each must have loaded. The ship and bullet go to Concept,
	 * the enemies, eggs and dollar to DrawChicken, and the backdrop to Background.
	 */
	void createSprite() {
		spriteEnemy_1 = new Sprite(imgEnemey_1, imgEnemey_1.getWidth() / 2, imgEnemey_1.getHeight());
		spriteEnemy_2 = new Sprite(imgEnemey_2, imgEnemey_2.getWidth() / 2, imgEnemey_2.getHeight());
		spriteEnemy_3 = new Sprite(imgEnemey_3, imgEnemey_3.getWidth() / 2, imgEnemey_3.getHeight());
		spriteEnemy_4 = new Sprite(imgEnemey_4, imgEnemey_4.getWidth() / 2, imgEnemey_4.getHeight());
		spriteEnemy_5 = new Sprite(imgEnemey_5, imgEnemey_5.getWidth() / 2, imgEnemey_5.getHeight());
		spriteShip = new Sprite(imgShip, imgShip.getWidth(), imgShip.getHeight());
		spriteBullet = new Sprite(imgBullet, imgBullet.getWidth(), imgBullet.getHeight());
		spriteEggKiller = new Sprite(imgEggKiller, imgEggKiller.getWidth(), imgEggKiller.getHeight());
		spriteEggGolden = new Sprite(imgEggGolden, imgEggGolden.getWidth(), imgEggGolden.getHeight());
		spriteDollar = new Sprite(imgDollar, imgDollar.getWidth(), imgDollar.getHeight());
		con.createSprite(spriteShip,spriteBullet);
		drawChicken.createSprite( spriteEnemy_1,
								  spriteEnemy_2,
								  spriteEnemy_3,
								  spriteEnemy_4,
								  spriteEnemy_5,
								  spriteEggGolden,
								  spriteEggKiller,
								  spriteDollar);
		
		gameBackground.createSprite(imgBackground);
	}
	
	/**
	 * With the defaults (top banner off, bottom on) and MaxMenuItem 1, the selectable range is 1
	 * to 2.
	 */
	void selectedMenuMinMaxValue() {
		if (isAsdOn[0]){
			selectedMenuMinValue = 0;

		}
		else
			selectedMenuMinValue = 1;
		if (isAsdOn[1])
			selectedMenuMaxValue = MaxMenuItem + 1;
		else
			selectedMenuMaxValue = MaxMenuItem;
	}

	/**
	 * A size mismatch stops play and draws only the message. Otherwise the frame is cleared, the
	 * backdrop drawn, then the game or result layer, with the ad banners and back button drawn
	 * last so they sit on top.
	 */
	public void paint(Graphics g)

	{
		if (!screen_size) {
			beginGame = false;
			showisOrientationChange(g);
			return;
		}
		g.setColor(25, 25, 25);
		g.fillRect(0, 0, screenW, screenH);
		drawBackground(g);
		g.setClip(0, 0, screenW, screenH);
		g.setColor(255, 255, 255);
		if (CurrentScreen == GScreen) {
			drawGamesection(g);
		} else if (CurrentScreen == RScreen) {
			drawResult.drawResultPage(g);
		}
		drawAdd(g);
		drawBack(g);
	}

	/**
	 * Anchor 17 is HCENTER | TOP in MIDP, so each line is centred at half the width, at fixed
	 * heights 20 px apart.
	 */
	private void showisOrientationChange(Graphics g) {
		int W = getWidth();
		int H = getHeight();
		g.setColor(25, 25, 25);
		g.fillRect(0, 0, W, H);
		g.setColor(255, 255, 255);
		g.drawString("screen orientation change", W / 2, 55, 17);
		g.drawString("is not supported", W / 2, 75, 17);
		g.drawString("Please switch back to", W / 2, 95, 17);
		g.drawString("previous screen orientation", W / 2, 115, 17);
	}

	/**
	 * Layers run from road to chickens to ship and bullets, then the HUD. At most one overlay
	 * follows: ready, pause (not ready, not running, not over) or game over. The controls come
	 * last.
	 */
	void drawGamesection(Graphics g) {
		
		gameBackground.drawRoad(g);
		drawChicken.draw(g);
		con.draw(g);
		drawScore(g);
		drawLife(g);
		drawLevel(g);
		
		
		if(boolready)
		{
			drawReady(g);
		}
		else if(!boolready && !beginGame && !boolGameOver)
		{
			drawPause(g);
		}
		else if(boolGameOver)
		{
			drawGameOver(g);
		}
		drawControls(g);
	}
	
	/**
	 * The int cast drops the fraction of the double score.
	 */
	public void drawScore(Graphics g) {
		int gap = ScreenFont.getHeight();
		g.setFont(ScreenFont);		
		g.setColor(255, 255, 255);
		g.drawString("SCORE :" + (int) score, gap, ScreenFont.getHeight(), Graphics.TOP | Graphics.LEFT);

	}	
	
	public void drawReady(Graphics g)
	{
		g.drawImage(imgReady, screenW/2, screenH/2-(imgGameOver.getHeight()/2), Graphics.HCENTER | Graphics.VCENTER);
	}
	
	public void drawPause(Graphics g)
	{
		g.drawImage(imgPause, screenW/2, screenH/2-(imgPause.getHeight()/2), Graphics.HCENTER | Graphics.VCENTER);
	}
	
	public void drawGameOver(Graphics g)
	{
		g.drawImage(imgGameOver, screenW/2, screenH/2-(imgGameOver.getHeight()/2), Graphics.HCENTER | Graphics.VCENTER);
	}
	
	public void drawControls(Graphics g)
	{
		drawLeft(g);
		drawRight(g);
		drawOk(g);
	}
	
	/**
	 * Buttons sit just above the bottom ad band: the right button at the right edge, the left
	 * button one width further left, and OK at the left edge. calculateSelectionitem tests the
	 * same rectangles.
	 */
	public void drawLeft(Graphics g)
	{
		g.drawImage(imgLeft, screenW-(imgLeft.getWidth()*2), screenH - 50 + AdsHeightDisplacement - imgLeft.getHeight(), Graphics.TOP | Graphics.LEFT);
	}
	
	public void drawRight(Graphics g)
	{
		g.drawImage(imgRight, screenW-(imgRight.getWidth()), screenH - 50 + AdsHeightDisplacement - imgRight.getHeight(), Graphics.TOP | Graphics.LEFT);
	}
	
	public void drawOk(Graphics g)
	{
		g.drawImage(imgOK, 0, screenH - 50 + AdsHeightDisplacement - imgOK.getHeight(), Graphics.TOP | Graphics.LEFT);
	}

	private void drawBackground(Graphics g)
	{
		g.drawImage(iFScreen, screenW / 2, screenH / 2, Graphics.VCENTER | Graphics.HCENTER);
	}
	/**
	 * Icons are placed right to left from the right edge, and only for true entries, so lost lives
	 * leave no gap; with 15 px icons and three lives they go at W-15, W-30 and W-45.
	 */
	void drawLife(Graphics g) {
		int gap = imgLife.getWidth();
		for (int i = 0; i < life.length; i++) {
			if(life[i])
			{
				
				g.drawImage(imgLife, screenW - gap,imgLife.getHeight(), Graphics.TOP | Graphics.LEFT);
				gap += imgLife.getWidth();
			}
		}

	}
	/**
	 * Drawn at y 0, one font height above the score line.
	 */
	void drawLevel(Graphics g)
	{
		g.setFont(ScreenFont);
		int gap = ScreenFont.getHeight();
		g.setColor(255, 255, 255);
		g.drawString("Level :" + gameLevel, gap, 0, Graphics.TOP | Graphics.LEFT);
	}
	
	public void drawImgNextLevel(Graphics g)
	{
		g.drawImage(imgGoToNextLevel, screenW/2, screenH/2-(imgGoToNextLevel.getHeight()/2),Graphics.HCENTER|Graphics.VCENTER);
	}
	
	
	/**
	 * Vibrates for one second, stops play and saves a new best score as a string through
	 * rms_counter. A thread then sleeps one second and switches CurrentScreen to the result page.
	 */
	public void gameOver()
	{
		Display.getDisplay(AppMidlet).vibrate(1000);
		boolGameOver = true;
		beginGame = false;
		if (score > MAXscore) 
		{
			MAXscore = score;
			rms_counter.Set("MAXscore", MAXscore+ "");
		}
		new Thread(new Runnable() {
			public void run() {
				int counter = 0;
				boolean flag = true;
				while (flag) {
					try {
						counter++;
						Thread.sleep(1000);
						if (counter == 1) {
							flag = false;
							changeScreen();
						}
					} catch (Exception ee) {
					}
				}
			}
		}).start();
	}
	
	/**
	 * After a 1.5 s sleep on its own thread, it ends the ready phase and starts play, which
	 * unblocks firing and the pause overlay logic.
	 */
	public void showReady()
	{
		new Thread(new Runnable() {
			public void run() {
				int counter = 0;
				boolean flag = true;
				while (flag) {
					try {
						counter++;
						Thread.sleep(1500);
						if (counter == 1) {
							flag = false;
							boolready = false;
							beginGame = true;
							
						}						
					} catch (Exception ee) {
					}
				}
			}
		}).start();
		
	}
	
	/**
	 * Blocks further shots at once; after 500 ms it fires the bullet at bulletCount, advances the
	 * index and allows OK to fire again.
	 */
	public synchronized void fireBullet()
	{
		handleOk =false;
		new Thread(new Runnable() {
			public void run() {
				int counter = 0;
				boolean flag = true;
				while (flag) {
					try {
						counter++;
						Thread.sleep(500);
						if (counter == 1) {
							handleOk = true;
							con.bullet[bulletCount].resetItems();
							con.bullet[bulletCount].fire = true; 
							con.bullet[bulletCount].startTimer();
							bulletCount++;
							flag = false;
						}						
					} catch (Exception ee) {
					}
				}
			}
		}).start();
	}

	void changeScreen() {
	
			CurrentScreen = RScreen;
	
	}

	void drawBack(Graphics g) {
		g.drawImage(LoadingCanvas.back, screenW - LoadingCanvas.back.getWidth(), screenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);

	}

	/**
	 * serviceRepaints waits until the queued paint has run, so state changed by the caller is
	 * visible before it returns.
	 */
	public void mypaint() {
		repaint();
		serviceRepaints();
	}

	/**
	 * Maps device key codes to handlers: -7 and -6 are the soft keys, -1 and -2 up and down, -3
	 * and -4 left and right, and -5 OK.
	 */
	public void keyPresssedMenu(int keyCode) {
		switch (keyCode) {
		case -7:
			HandleRightSoft();
			break;
		case -6:
			HandleLeftSoft();
			break;
		case -1:
			HandleUp();
			break;
		case -2:
			HandleDown();
			break;
		case -3:
			HandleLeft();
			break;
		case -4:
			HandleRight();
			break;
		case -5:
			HandelOKKey();
			break;
		default:
			break;
		}

	}

	/**
	 * On the result screen keys go to DrawResultPage; either way the canvas repaints at once.
	 */
	protected void keyPressed(int keyCode) {

		if (screen_size) {
			if (CurrentScreen == GScreen) {
				keyPresssedMenu(keyCode);
			} else {
				drawResult.keyPressed(keyCode);
			}
			mypaint();
		}
	}

	/**
	 * Releasing either key -3 or -4 stops the ship in both directions, but only while play is
	 * running.
	 */
	protected void keyReleased(int keyCode) {
		if (screen_size) {
			if (beginGame) {
				if (keyCode == -4) {
					Ship.goLeft = false;
					Ship.goRight = false;
				}else if (keyCode == -3) {
					Ship.goRight = false;
					Ship.goLeft = false;
				} 
			}
		}
	}
	/**
	 * beginGame is set from the value before wrapping. With the defaults, going up from 1 gives 0,
	 * so beginGame turns false; 0 is below the minimum of 1, so the selection wraps to 2, the
	 * bottom ad.
	 */
	private void HandleUp() {
		selectedMenu--;
		if (selectedMenu != MaxMenuItem)
			beginGame = false;
		if (selectedMenu == MaxMenuItem)
			beginGame = true;
		if (selectedMenu < selectedMenuMinValue)
			selectedMenu = selectedMenuMaxValue;

	}

	/**
	 * Going down from 1 gives 2, the bottom ad, with beginGame false. Going down from 2 gives 3,
	 * so beginGame turns false before the selection wraps to 1.
	 */
	private void HandleDown() {
		selectedMenu++;
		if (selectedMenu != MaxMenuItem)
			beginGame = false;
		if (selectedMenu == MaxMenuItem)
			beginGame = true;
		if (selectedMenu > selectedMenuMaxValue)
			selectedMenu = selectedMenuMinValue;
	}
	private void HandleLeft() {
		con.ship.HandleLeft();
	}

	private void HandleRight() {
		con.ship.HandleRight();
	}

	/**
	 * Both ad rows open the top URL. On the game row a bullet fires only when handleOk allows it,
	 * but the short vibration happens on every press.
	 */
	private void HandelOKKey() {
		if (selectedMenu == 0) {
			beginGame = false;
			openTopURl();
		} else if (selectedMenu == MaxMenuItem + 1) {
			beginGame = false;
			openTopURl();
		}else 
		{
			beginGame = true;
			if(bulletCount >= 20)
			{
				bulletCount = 0;
			}
			
			if(handleOk)
			{
				con.bullet[bulletCount].resetItems();
				con.bullet[bulletCount].fire = true; 
				con.bullet[bulletCount].startTimer();
				bulletCount++;
				handleOk =false;
			}
			Display.getDisplay(AppMidlet).vibrate(100);
		}
	}

	void HandleLeftSoft() {

	}

	/**
	 * The right soft key stops play and returns to the menu.
	 */
	void HandleRightSoft() {
		beginGame = false;
		AppMidlet.StartMenuScreen();

	}

	/**
	 * The null check keeps repeated rounds from starting a second timer; AnimationGame first runs
	 * after 1 ms and then every 100 ms.
	 */
	void startTimer() {
		if (AnimationTimer == null) {
			AnimationTimer = new Timer();
			AnimationTimer.schedule(new AnimationGame(this), 1, 100);
		}
	}

	/**
	 * Needs startTimer to have run first, since the field starts out null.
	 */
	void endTimer() {
		AnimationTimer.cancel();
	}

	
	/**
	 * Hit tests run in order: back button, bottom ad band, right, left, OK, and any other tap
	 * resumes play. With screenH 320 and a displacement of 15, the band starts at y 285 and the
	 * buttons end just above it. The left test uses the right button's width, since the buttons
	 * are loaded at the same size.
	 */
	void calculateSelectionitem(int x, int y) {
		if (x > screenW - LoadingCanvas.back.getWidth()	&& y > screenH - LoadingCanvas.back.getHeight()) 
		{
			beginGame = false;
			AppMidlet.StartMenuScreen();
		}	
		else if(y >= screenH - 50 + AdsHeightDisplacement)  	// BOTTUM ADS HEIGHT
		{
			System.out.println("Bottum ADS");
			selectedMenu = MaxMenuItem + 1;
			HandelOKKey();						
		} 
		else if(x> screenW-imgRight.getWidth() 
				&& y > screenH - 50 + AdsHeightDisplacement - imgLeft.getHeight()
				&& y < screenH - 50 + AdsHeightDisplacement )  	// Called For Right
		{
			System.out.println("We are in calculate handle left");
			HandleRight();						
		} 
		else if(x> screenW-(imgRight.getWidth()*2)
				&& x < screenW-(imgRight.getWidth())
				&& y > screenH - 50 + AdsHeightDisplacement - imgLeft.getHeight()
				&& y < screenH - 50 + AdsHeightDisplacement )  	// Called For Left
		{
			HandleLeft();						
		} 
		else if(x> 0
				&& x < imgOK.getWidth()
				&& y > screenH - 50 + AdsHeightDisplacement - imgOK.getHeight()
				&& y < screenH - 50 + AdsHeightDisplacement )  	// Called For ok
		{
			selectedMenu = 1;
			HandelOKKey();						
		} 
		else
		{
			selectedMenu = 1;
			beginGame = true;					
		}
		mypaint();
	}

	/**
	 * On the result screen a press is passed to DrawResultPage.pointerReleased.
	 */
	protected void pointerPressed(int x, int y) {
		if (screen_size) {
			if (CurrentScreen == GScreen) {
				calculateSelectionitem(x,y);
			}
			else {
				drawResult.pointerReleased(x, y);
			}
		}
	}

	/**
	 * Lifting a finger on the back button opens the menu; otherwise, during play, it stops the
	 * ship.
	 */
	protected void pointerReleased(int x, int y) {
		if (screen_size) {
			if (x > screenW - LoadingCanvas.back.getWidth()	&& y > screenH - LoadingCanvas.back.getHeight()) 
			{
				beginGame = false;
				AppMidlet.StartMenuScreen();
			}						
			else if(beginGame)
			{
				Ship.goRight = false;
				Ship.goLeft = false;
			}
		}
	}

	protected void pointerDragged(int x, int y) {

	}

	/**
	 * Element 0 is taken as the image and element 1 as the URL, and both banners get the same ad.
	 * A null image is replaced by tempImg and the fixed fallback URL, then the canvas repaints.
	 */
	public void adsReceived(Vector vector) {
		MenuCanvas.addImg = (Image) vector.elementAt(0);
		MenuCanvas.addURL = (String) vector.elementAt(1);
		MenuCanvas.addImg1 = (Image) vector.elementAt(0);
		MenuCanvas.addURL1 = (String) vector.elementAt(1);
		if (MenuCanvas.addImg == null) {
			MenuCanvas.addImg = tempImg;	
			MenuCanvas.addURL = "http://www.studio.example/";
		}
		if (MenuCanvas.addImg1 == null) {
			MenuCanvas.addImg1 = tempImg;
			MenuCanvas.addURL1 = "http://www.studio.example/";			
		}
		mypaint();
	}

	/**
	 * On error both banners fall back to tempImg and the fixed URL.
	 */
	public void adsReceivedError(int i) {
		try {
			MenuCanvas.addImg = MenuCanvas.addImg1 = tempImg;
			MenuCanvas.addURL = MenuCanvas.addURL1 = "http://www.studio.example/";
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The selected ad gets a yellow mark: for the top banner a 2 px line at its bottom edge, and
	 * for the bottom banner a banner-sized fill starting 2 px above it. The top banner is anchored
	 * by its bottom at 50 minus the displacement. Any exception, such as a null image before ads
	 * arrive, skips the rest of the banner drawing for that frame.
	 */
	private void drawAdd(Graphics g) 
	{
		try 
		{
			if (selectedMenu == 0) {
				g.setColor(246,234,46);
				g.fillRect(0,50 - AdsHeightDisplacement,MenuCanvas.addImg.getWidth(), 2);
			}
			if (selectedMenu == (MaxMenuItem+ 1)) {
				g.setColor(246,234,46);
				g.fillRect(0,screenH - 50 - 2 + AdsHeightDisplacement,MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());
			}
			
			if (isAsdOn[0]){
				g.drawImage(MenuCanvas.addImg1, 0,50 - AdsHeightDisplacement,Graphics.BOTTOM | Graphics.LEFT);
			}
			if (isAsdOn[1]){
				g.drawImage(MenuCanvas.addImg, 0,screenH - 50 + AdsHeightDisplacement,Graphics.TOP | Graphics.LEFT);
			}
		} catch (Exception ee) {
		}
	}

	/**
	 * Opens the URL stored for the top-drawn banner; a failure from platformRequest is ignored.
	 */
	void openBottumURl() {
		try {
			AppMidlet.platformRequest(MenuCanvas.addURL1);
		} catch (Exception ee) {
		}
	}
	/**
	 * Opens the URL stored for the bottom-drawn banner; a failure from platformRequest is ignored.
	 */
	void openTopURl() {
		try {
			AppMidlet.platformRequest(MenuCanvas.addURL);
		} catch (Exception ee) {
		}
	}

}
