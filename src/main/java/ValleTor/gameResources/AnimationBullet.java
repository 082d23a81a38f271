/*
 * Timer task that moves its bullet one step on each timer tick.
 */
package ValleTor.gameResources;

import java.util.TimerTask;

class AnimationBullet extends TimerTask {
	 Bullet bullet;
	 public AnimationBullet( Bullet bullet) {
		this.bullet=bullet;
	}
	public void run() {
		bullet.accelerate();
	}
}
