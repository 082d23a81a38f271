/*
 * Starts the game MIDlet: the first startApp loads the shared back image, builds the game canvas
 * and then the menu canvas that needs it, requests ads for the game canvas and shows the menu; the
 * two Start methods then switch the display.
 */
package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import src.com.moonglabs.adslib.AdsManager;

public class ApplicationMidlet extends MIDlet {

	MenuCanvas MC;
	GameCanvas GC;

	protected void startApp() {
		// MC is set only here, so a later startApp after a pause keeps the existing screens.
		if (MC == null) {
			try {
				LoadingCanvas.back = Image.createImage("/res/item/back.png");
			} catch (Exception e) { }
			GC = new GameCanvas(this);
			MC = new MenuCanvas(this, GC);
			AdsManager.requestAds(GC);
			StartMenuScreen();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	void StartMenuScreen() {
		Display.getDisplay(this).setCurrent(MC);
	}

	void StartGameScreen() {
		GC.SetInitialValue();
		Display.getDisplay(this).setCurrent(GC);
	}
}
