/*
 * Draws the end-of-game page with the score and best score, and turns the OK and right soft keys,
 * or taps on the two yellow lines, into a new game or a return to the menu; the lines' y positions
 * double as the tap bands.
 */
package MelnoVio;

import javax.microedition.lcdui.Graphics;

public class DrawResultPage {

	GameCanvas GC;
	ApplicationMidlet AppMidlet;
	int screenW = Constants.CANVAS_WIDTH;
	int playAgainY = 170, menuY = 210;

	public DrawResultPage(GameCanvas GC, ApplicationMidlet appMidlet) {
		this.GC = GC;
		AppMidlet = appMidlet;
	}

	public void drawResultPage(Graphics g) {
		g.setFont(GameCanvas.ScreenFont);
		g.setColor(255, 255, 255);
		// The cast drops the fraction of the double score, so 55.0 shows as "SCORE :55".
		g.drawString("SCORE :" + (int) GameCanvas.score, screenW / 2, 90, Graphics.TOP | Graphics.HCENTER);
		g.drawString("BEST :" + (int) GameCanvas.MAXscore, screenW / 2, 120, Graphics.TOP | Graphics.HCENTER);
		g.setColor(246, 234, 46);
		g.drawString("OK : Play Again", screenW / 2, playAgainY, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Back : Menu", screenW / 2, menuY, Graphics.TOP | Graphics.HCENTER);
	}

	public void keyPressed(int keyCode) {
		if (keyCode == -5) {
			GC.SetInitialValue();
		} else if (keyCode == -7) {
			AppMidlet.StartMenuScreen();
		}
	}

	public void pointerReleased(int x, int y) {
		// Only y counts: play again covers 170 to 209 and menu 210 to 249, the same 40-pixel
		// height, so a tap at y 180 restarts.
		if (y >= playAgainY && y < menuY) {
			GC.SetInitialValue();
		} else if (y >= menuY && y < menuY + (menuY - playAgainY)) {
			AppMidlet.StartMenuScreen();
		}
	}
}
