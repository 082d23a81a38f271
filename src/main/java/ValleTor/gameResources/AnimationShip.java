/*
 * Timer task that calls its ship's accelerate on each tick.
 */
package ValleTor.gameResources;

import java.util.TimerTask;

class AnimationShip extends TimerTask{
	Ship ship;
	public AnimationShip(Ship ship) {
		this.ship=ship;
	}
	public void run() {
		ship.accelerate();
	}
}
