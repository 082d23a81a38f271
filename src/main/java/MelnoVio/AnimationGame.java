/*
 * Timer task whose every run calls mypaint on the given game canvas.
 */
package MelnoVio;

import java.util.TimerTask;

class AnimationGame extends TimerTask {
	GameCanvas GC;

	public AnimationGame(GameCanvas GC) {
		this.GC = GC;
	}

	public void run() {
		GC.mypaint();
	}
}
