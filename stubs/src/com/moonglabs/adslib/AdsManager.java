// Stand-in for the outside ad library (adslib): there is no ad server here,
// so every request is answered through adsReceivedError and the game shows its house ad.
package src.com.moonglabs.adslib;

public class AdsManager {
	public static final int NO_SERVER = 1;

	public static void requestAds(AdsObserver observer) {
		observer.adsReceivedError(NO_SERVER);
	}
}
