/*
 * Timer task that advances its chicken's two-frame animation on each tick.
 */
package ValleTor.gameResources;

import java.util.TimerTask;

class AnimationChicken extends TimerTask {
	 Chicken chicken;
	 public AnimationChicken( Chicken chicken) {
		this.chicken=chicken;
	}
	public void run() {
		chicken.accelerate();
	}
}
