package MelnoVio;

/**
 * The menu and result page lay themselves out by these, not the real canvas size.
 */
public class Constants {
	// the screen the game is laid out for
	public static final int CANVAS_WIDTH = 240;
	public static final int CANVAS_HEIGHT = 320;
}
