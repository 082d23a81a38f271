/*
 * Timer task that moves its chicken's falling item on each tick.
 */
package ValleTor.gameResources;

import java.util.TimerTask;

class AnimationEgg extends TimerTask {
	 Chicken chicken;
	 public AnimationEgg( Chicken chicken) {
		this.chicken=chicken;
	}
	public void run() {
		chicken.PlayLayEggAnimation();
	}
}
