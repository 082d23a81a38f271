/*
 * Timer task that advances the given background's scroll each time the timer fires.
 */
package ValleTor.gameResources;

import java.util.TimerTask;

class AnimationBackground extends TimerTask {
	Background background;

	public AnimationBackground(Background backGround) {
		this.background = backGround;
	}

	public void run() {
		background.accelerate();
	}
}
