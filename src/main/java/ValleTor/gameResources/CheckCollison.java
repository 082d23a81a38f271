/*
 * Timer task that keeps a reference to one chicken.
 */
package ValleTor.gameResources;

import java.util.TimerTask;

class CheckCollison extends TimerTask {
	 Chicken chicken;
	 public CheckCollison( Chicken chicken) {
		this.chicken=chicken;
	}
	public void run() {
	}
}
