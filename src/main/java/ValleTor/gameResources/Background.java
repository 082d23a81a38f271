/*
 * Scrolls a vertical background made of two copies of GameCanvas.imgBackground stacked one above
 * the other. setCoordinates allocates the position arrays, so it must run before drawRoad or the
 * timer. createSprite builds the two sprites that drawRoad paints at those positions. Once
 * startTimer runs, a timer thread calls accelerate every 10 ms, moving both tiles down by
 * roadSpeed pixels while the game is running, and restacks them once the lower tile leaves the
 * screen.
 */
package ValleTor.gameResources;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Background {
	Sprite[] spriteRoad;
	int MaxBackground;
    Timer AnimationTimer;
    /**
     * Pixels each tile moves per tick; being static, it is shared by every Background instance.
     */
    public static int roadSpeed=20;
    
    int[] tunnel_Background_X;
    int[] tunnel_Background_Y;
	private int screenW;
	private int screenH;
    public Background(){
    	MaxBackground=2;
    	screenW=Constants.CANVAS_WIDTH;
    	screenH=Constants.CANVAS_HEIGHT;
    }
    public void createSprite(Image img ){
		spriteRoad = new Sprite[MaxBackground];
		for(int i = 0;i<MaxBackground;i++){
			spriteRoad[i]=new Sprite(GameCanvas.imgBackground, GameCanvas.imgBackground.getWidth(), GameCanvas.imgBackground.getHeight());
		}
	}
    public void setCoordinates(){
    	MaxBackground=2;
    	tunnel_Background_X = new int[MaxBackground];
    	tunnel_Background_Y = new int[MaxBackground];
    	 int temp_back = 0;
    	for(int i = 0;i<MaxBackground;i++){
        	tunnel_Background_Y[i]=temp_back;
    		 // Each tile starts one image height above the previous one: with a 320-pixel image
    		 // the Y values are 0 and -320.
    		 temp_back-= GameCanvas.imgBackground.getHeight();
    		tunnel_Background_X[i]=0;
    	}
    	
    }
	public void drawRoad(Graphics g) {
		spriteRoad[0].setFrame(0);
		spriteRoad[0].setPosition(tunnel_Background_X[0], tunnel_Background_Y[0]);
		spriteRoad[0].paint(g);
		spriteRoad[1].setFrame(0);
		spriteRoad[1].setPosition(tunnel_Background_X[1], tunnel_Background_Y[1]);
		spriteRoad[1].paint(g);
	}
	public void startTimer(){
        // Creating the timer only once keeps repeat calls from scheduling a second task that would
        // double the scroll speed.
        if (AnimationTimer == null) {
			AnimationTimer = new Timer();
			AnimationTimer.schedule(new AnimationBackground(this), 1, 10);
        }
    }
    void accelerate() {
    	    if (GameCanvas.beginGame) {
    	    	for(int i = 0;i<MaxBackground;i++){
    	    		// At the default roadSpeed of 20, tile 0 needs 16 ticks to go from 0 to a
    	    		// 320-pixel screen height.
    	    		tunnel_Background_Y[i] = tunnel_Background_Y[i]+roadSpeed;
    	    		// once the first tile has scrolled off the bottom, stack the tiles again from the top
    	    		if(tunnel_Background_Y[0] >= screenH )
    	    		{
    	    			int temp_back = 0;
    	    			for(int j = 0;j<MaxBackground;j++){
    	    	        	tunnel_Background_Y[j]=temp_back;
    	    	    		 temp_back-= GameCanvas.imgBackground.getHeight();
    	    	    		tunnel_Background_X[j]=0;
    	    	    	}
    	    		}
    	    	}
    	    }
    	
    }
}
