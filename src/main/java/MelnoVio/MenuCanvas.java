/*
 * Full-screen two-item menu painted over the game canvas's iFScreen image: up or down toggles the
 * highlight between Play and Exit, and OK or a tap acts on it, starting a game through the MIDlet
 * or ending the MIDlet. The static ad image and URL fields are public and written from outside
 * this class.
 */
package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuCanvas extends Canvas {

	public static Image addImg, addImg1;
	public static String addURL, addURL1;
	String menuItem[] = {"Play", "Exit"};
	int selectedMenu = 0;
	int screenH = Constants.CANVAS_HEIGHT, screenW = Constants.CANVAS_WIDTH;
	int menuY = 130, menuGap = 40;
	ApplicationMidlet AppMidlet;
	GameCanvas GC;

	public MenuCanvas(ApplicationMidlet appMidlet, GameCanvas GC) {
		setFullScreenMode(true);
		AppMidlet = appMidlet;
		this.GC = GC;
	}

	public void paint(Graphics g) {
		g.setColor(25, 25, 25);
		g.fillRect(0, 0, screenW, screenH);
		g.drawImage(GC.iFScreen, screenW / 2, screenH / 2, Graphics.VCENTER | Graphics.HCENTER);
		g.setFont(GameCanvas.ScreenFont);
		for (int i = 0; i < menuItem.length; i++) {
			if (i == selectedMenu) {
				g.setColor(246, 234, 46);
			} else {
				g.setColor(255, 255, 255);
			}
			g.drawString(menuItem[i], screenW / 2, menuY + i * menuGap, Graphics.TOP | Graphics.HCENTER);
		}
	}

	protected void keyPressed(int keyCode) {
		switch (keyCode) {
		case -1:
		case -2:
			// With exactly two items, 1 - selectedMenu flips 0 and 1, so up and down act alike.
			selectedMenu = 1 - selectedMenu;
			break;
		case -5:
			HandelOKKey();
			break;
		default:
			break;
		}
		repaint();
	}

	protected void pointerPressed(int x, int y) {
		// Each row's band starts a quarter gap, 10 px, above its text: y 135 gives (135-130+10)/40
		// = 0, Play, and y 175 gives 55/40 = 1, Exit. The y check rejects taps above 120, where
		// integer division would round a small negative up to item 0.
		int item = (y - menuY + menuGap / 4) / menuGap;
		if (y >= menuY - menuGap / 4 && item < menuItem.length) {
			selectedMenu = item;
			HandelOKKey();
		}
	}

	void HandelOKKey() {
		if (selectedMenu == 0) {
			AppMidlet.StartGameScreen();
		} else {
			AppMidlet.notifyDestroyed();
		}
	}
}
