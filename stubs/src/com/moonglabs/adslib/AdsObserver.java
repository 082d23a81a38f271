// Stand-in for the outside ad library (adslib): the callback that the game implements.
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AdsObserver {
	// vector: the ad image at 0, its URL at 1
	public void adsReceived(Vector vector);

	public void adsReceivedError(int i);
}
