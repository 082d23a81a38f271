/*
 * Timer task that calls doBoolLayEggGolden on its DrawChicken on each tick, but only while
 * GameCanvas.beginGame is true.
 */
package ValleTor.gameResources;

import MelnoVio.GameCanvas;

import java.util.TimerTask;

class AnimationEggGolden extends TimerTask {
	 DrawChicken  drawChicken;
	 public AnimationEggGolden(DrawChicken  drawChicken) {
		this. drawChicken= drawChicken;
	}
	public void run() {
		if(GameCanvas.beginGame){
			drawChicken.doBoolLayEggGolden();
		}
	}
}
