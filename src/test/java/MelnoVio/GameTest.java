/*
 * Drives the MIDlet in a microemulator phone of 240 by 320 with an in-memory record store and
 * checks menu, ready phase, ship movement, bullets, eggs, levels, pause, result page, best score
 * storage, ad banner and image scaling. All tests share one running MIDlet and the game's static
 * fields, so each begins by going back to the menu or a new game through midlet(), which restarts
 * the MIDlet when an earlier test exited it. Conditions are polled with an eight-second limit
 * because the game runs on its own timers.
 */
package MelnoVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ValleTor.gameResources.Chicken;
import ValleTor.gameResources.Ship;
import ValleTor.gameResources.Type;

import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

// The real MIDlet in the phone, driven with a player's keys (-1 up, -2 down, -3 left,
// -4 right, -5 ok, -7 right soft) and taps. The game's timers run in real time.
// In name order, so that aFreshStart... sees the MIDlet as the phone started it.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

	/**
	 * The URL the banner must carry when no ad arrives; checked by endsWith on opened texts and by
	 * equals on addURL.
	 */
	static final String HOUSE_URL = "http://www.studio.example/";
	/**
	 * A thread-safe list, since tests poll it while the listener appends.
	 */
	static final CopyOnWriteArrayList<String> opened = new CopyOnWriteArrayList<String>();

	@BeforeClass
	public static void startPhone() {
		// Every emulator message text is recorded; the banner test finds opened URLs among them.
		Message.addListener((level, title, text, t) -> opened.add(text));
		// The system class loader lets the test read the same GameCanvas statics as the MIDlet,
		// and the in-memory record store starts each run with no stored best.
		Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "--quiet",
				"--resizableDevice", "240", "320", "MelnoVio.ApplicationMidlet"});
	}

	@Test
	public void aFreshStartLoadsTheImagesAndShowsTheMenu() {
		waitFor("menu", () -> current() == midlet().MC);
		// Known pixel sizes of two sprites show the image resources were loaded.
		assertEquals(39, GameCanvas.imgShip.getWidth());
		assertEquals(19, GameCanvas.imgEnemey_5.getHeight());
		assertTrue(LoadingCanvas.back != null && game().iFScreen != null);
	}

	@Test
	public void menuPlaysAndExits() {
		menu();
		// Down then up toggles the highlight back to Play, so OK starts a game.
		press(-2);
		press(-1);
		press(-5);
		waitFor("game", () -> current() == game() && game().boolready);
		menu();
		// y 175 lies in the Exit band, (175-130+10)/40 = 1, so the MIDlet is destroyed.
		tap(120, 175);
		waitFor("exit", () -> !(MIDletBridge.getCurrentMIDlet() instanceof ApplicationMidlet));
	}

	@Test
	public void newGameShowsReadyThenLevelOne() {
		menu();
		// y 135 lies in the Play band.
		tap(120, 135);
		waitFor("READY", () -> current() == game() && game().boolready);
		assertFalse(GameCanvas.beginGame);
		waitFor("start", () -> GameCanvas.beginGame && !game().boolready);
		assertEquals(1, GameCanvas.gameLevel);
		assertEquals(0, (int) GameCanvas.score);
		assertEquals(3, lives());
		waitFor("level 1 formation", () -> shows(Type.level_1));
		// The pixel at (5, 260) must match the top-left colour of the OK sprite.
		assertEquals(colour(GameCanvas.imgOK), drawnAt(5, 260));
	}

	@Test
	public void shipMovesWhileHeld() {
		newGame();
		int x = Ship.posX;
		// Holding the right key moves the ship until release; assertStops then checks it stays
		// put.
		display().keyPressed(-4);
		waitFor("right", () -> Ship.posX > x + 10);
		display().keyReleased(-4);
		assertStops();
		int y = Ship.posX;
		// A press held at (180, 270) moves the ship left.
		display().pointerPressed(180, 270);
		waitFor("left control", () -> Ship.posX < y - 10);
		display().pointerReleased(180, 270);
		assertStops();
	}

	@Test
	public void oneBulletAtATimeHitsAChicken() {
		newGame();
		// Two OKs in a row still give one bullet in flight, checked again 50 ms later so a late
		// second shot would show.
		press(-5);
		press(-5);
		waitFor("a bullet", () -> firing() == 1);
		sleep(50);
		assertEquals(1, firing());
		// The shot from the start position takes chicken[28], worth 25.
		waitFor("hit", () -> game().drawChicken.chicken[28].inVisible == 1);
		assertScore(25);
	}

	@Test
	public void chickensLayAndADollarAddsAHundred() {
		newGame();
		waitFor("an egg", () -> {
			for (Chicken c : game().drawChicken.chicken) {
				if (c.Lay) return true;
			}
			return false;
		});
		double before = GameCanvas.score;
		// Only chicken 16 is left shown, and its egg must add exactly 100.
		dropEggOver(only(16));
		waitFor("dollar", () -> GameCanvas.score == before + 100);
	}

	@Test
	public void lastChickenShotBringsTheNextLevel() {
		newGame();
		// Every chicken but 28 is marked shot, and the one bullet then fired clears the level.
		for (int i = 0; i < 32; i++) {
			if (i != 28) {
				shotDown(game().drawChicken.chicken[i]);
			}
		}
		press(-5);
		waitFor("level 2", () -> GameCanvas.gameLevel == 2);
		assertEquals(colour(GameCanvas.imgGoToNextLevel), drawnAt(30, 150));
		levelBegins(2);
		waitFor("level 2 formation", () -> shows(Type.level_2));
	}

	@Test
	public void bannerAndHidingPauseAndResume() {
		newGame();
		// Down pauses with the pause image shown and up resumes; hideNotify pauses at once, and a
		// tap at (120, 200) resumes.
		press(-2);
		waitFor("pause", () -> !GameCanvas.beginGame);
		assertEquals(colour(GameCanvas.imgPause), drawnAt(30, 150));
		press(-1);
		waitFor("resume", () -> GameCanvas.beginGame);
		game().hideNotify();
		assertFalse(GameCanvas.beginGame);
		tap(120, 200);
		waitFor("tap resumes", () -> GameCanvas.beginGame);
	}

	@Test
	public void killerEggsTakeTheLivesOneByOneThenTheResultPage() {
		newGame();
		// One chicken kept shown means only its killer eggs can be caught.
		Chicken killer = only(8);
		// A score above the best makes the game over store a new best.
		GameCanvas.score = GameCanvas.MAXscore + 10;
		// an egg may take a second life when another egg leaves the screen while it is caught
		for (int eggs = 1; !game().boolGameOver; eggs++) {
			assertTrue("three lives, then the game ends", eggs <= 4);
			int before = lives();
			dropEggOver(killer);
			waitFor("egg caught", () -> lives() < before || game().boolGameOver);
			for (int i = 0; i < 3; i++) {
				// With n lives left, life[i] is true only for i >= 3 - n: with 2 left, life[0] is
				// false and life[1], life[2] are true.
				assertEquals("life[0] goes first", i >= 3 - lives(), GameCanvas.life[i]);
			}
		}
		assertEquals(0, lives());
		waitFor("result page", () -> game().CurrentScreen == game().RScreen);
		assertEquals(GameCanvas.score, GameCanvas.MAXscore, 0);
		// The best is stored as the double's string, such as "610.0".
		assertEquals(GameCanvas.score + "", rms_counter.Get("MAXscore"));
		// y 180 lies in the result page's play-again band, 170 to 209.
		tap(120, 180);
		waitFor("new game", () -> game().CurrentScreen == game().GScreen && game().boolready);
	}

	@Test
	public void bestScoreIsReadBackAfterARestart() {
		newGame();
		// After a game over the menu's Exit ends the MIDlet; zeroing MAXscore before midlet()
		// restarts it proves the new game reads the best back from the record store.
		double best = GameCanvas.MAXscore + 30;
		GameCanvas.score = best;
		game().gameOver();
		waitFor("result page", () -> game().CurrentScreen == game().RScreen);
		menu();
		press(-2);
		press(-5);
		waitFor("exit", () -> !(MIDletBridge.getCurrentMIDlet() instanceof ApplicationMidlet));
		GameCanvas.MAXscore = 0;
		newGame();
		assertEquals(best, GameCanvas.MAXscore, 0);
	}

	@Test
	public void rightSoftKeyAndBackIconGoToTheMenu() {
		newGame();
		// The right soft key and a tap at the bottom-right corner both return to the menu.
		press(-7);
		waitFor("menu by F2", () -> current() == midlet().MC);
		newGame();
		tap(230, 310);
		waitFor("menu by back icon", () -> current() == midlet().MC);
	}

	@Test
	public void bannerShowsTheHouseAdAndOpensItsUrl() {
		newGame();
		// The ad request is answered with an error, so the banner holds the game's tempImg.
		assertSame(game().tempImg, MenuCanvas.addImg);
		opened.clear();
		// Down then OK opens the banner's URL; a tap at (100, 300) opens it again.
		press(-2);
		press(-5);
		waitFor("URL by Enter", () -> opened.size() == 1 && opened.get(0).endsWith(HOUSE_URL));
		tap(100, 300);
		waitFor("URL by tap", () -> opened.size() == 2);
	}

	@Test
	public void otherScreenSizeShowsTheMessage() {
		newGame();
		Chicken c = game().drawChicken.chicken[0];
		// At 320 by 240 the chicken's spot shows the 0x191919 background, which is (25, 25, 25),
		// and the game pauses; back at 240 by 320 the chicken sprite returns.
		game().sizeChanged(320, 240);
		assertEquals(0x191919, drawnAt(c.EnemyPosX + 10, c.EnemyPosY + 15));
		assertFalse(GameCanvas.beginGame);
		game().sizeChanged(240, 320);
		assertEquals(colour(GameCanvas.imgEnemey_1), drawnAt(c.EnemyPosX + 10, c.EnemyPosY + 15));
	}

	@Test
	public void eachChickenTypeScoresItsOwn() {
		newGame();
		// At x <= 35 the ship is under column 0, and each shot downs its lowest chicken left:
		// types 5, 3, 2, 1 worth 25, 15, 10, 5 give totals 25, 40, 50, 55.
		moveShip(-3, () -> Ship.posX <= 35);
		int[] column0 = {25, 40, 50, 55}; // types 5, 3, 2, 1 from the bottom up
		for (int total : column0) {
			shoot(total);
		}
		// At x >= 48 the ship is under column 1, whose bottom type 4 adds 20 to reach 75.
		moveShip(-4, () -> Ship.posX >= 48);
		shoot(75); // type 4 at the bottom of column 1
	}

	@Test
	public void goldenEggGivesBackTheFirstMissingLife() {
		newGame();
		// With life[0] and life[1] lost, chicken 0's golden egg restores life[1], the missing one
		// next to the lives still held.
		GameCanvas.life[0] = GameCanvas.life[1] = false;
		dropEggOver(only(0));
		waitFor("life back", () -> lives() == 2);
		assertArrayEquals(new boolean[] {false, true, true}, GameCanvas.life);
	}

	@Test
	public void formationsMoveFromLevelThree() {
		newGame();
		nextLevel(2);
		// At level 2 the formation stays put for 300 ms; from level 3 it moves.
		int x = game().drawChicken.chicken[0].EnemyPosX;
		sleep(300);
		assertEquals(x, game().drawChicken.chicken[0].EnemyPosX);
		nextLevel(3);
		waitFor("level 3 formation", () -> shows(Type.level_3));
		int x3 = game().drawChicken.chicken[0].EnemyPosX;
		waitFor("moving", () -> game().drawChicken.chicken[0].EnemyPosX != x3);
		// sent back to the left at levels 6-8, the formation still crosses to the right at level 9
		GameCanvas.gameLevel = 8;
		Chicken[] chicken = game().drawChicken.chicken;
		// The shift puts chicken[7]'s centre, its x plus half the sprite width, at x 355, past the
		// 240-wide screen, where the formation must turn back.
		int shift = 355 - chicken[7].EnemyPosX - GameCanvas.imgEnemey_1.getWidth() / 2;
		for (Chicken c : chicken) {
			c.EnemyPosX += shift;
		}
		int x8 = chicken[0].EnemyPosX;
		waitFor("turned back", () -> chicken[0].EnemyPosX < x8 - 10);
		nextLevel(9);
		int x9 = chicken[0].EnemyPosX;
		waitFor("level 9 moving right", () -> chicken[0].EnemyPosX > x9);
	}

	@Test
	public void bestScoreIsStoredOnlyWhenBeaten() {
		// A name never written reads back as "".
		assertEquals("", rms_counter.Get("nothing stored"));
		newGame();
		// The stored best is replaced only when beaten: score 100 leaves "500.0", score 600 writes
		// "600.0".
		rms_counter.Set("MAXscore", "500.0");
		GameCanvas.MAXscore = 500;
		GameCanvas.score = 100;
		game().gameOver();
		assertEquals("500.0", rms_counter.Get("MAXscore"));
		GameCanvas.score = 600;
		game().gameOver();
		assertEquals("600.0", rms_counter.Get("MAXscore"));
		waitFor("result page", () -> game().CurrentScreen == game().RScreen);
		press(-7);
		waitFor("menu from the result page", () -> current() == midlet().MC);
	}

	@Test
	public void scaleImageGivesTheSizeAskedFor() {
		Image src = Image.createRGBImage(new int[] {0xFFFF0000, 0xFF0000FF}, 2, 1, false);
		// A 2x1 red-and-blue source scaled to 4x3: rgb[9] is (1, 2), source column 1*2/4 = 0, red;
		// rgb[11] is (3, 2), column 3*2/4 = 1, blue.
		Image img = LoadingCanvas.scaleImage(src, 4, 3);
		assertEquals(4, img.getWidth());
		assertEquals(3, img.getHeight());
		int[] rgb = new int[12];
		img.getRGB(rgb, 0, 4, 0, 0, 4, 3);
		assertEquals(0xFF0000, rgb[9] & 0xFFFFFF);
		assertEquals(0x0000FF, rgb[11] & 0xFFFFFF);
	}

	@Test
	public void bannerTakesTheAdOrFallsBackToTheHouseAd() {
		GameCanvas gc = game();
		// An image and URL replace the banner; a vector of nulls falls back to tempImg and
		// HOUSE_URL.
		Image ad = Image.createImage(240, 50);
		Vector v = new Vector();
		v.addElement(ad);
		v.addElement("http://ad.example/");
		gc.adsReceived(v);
		assertSame(ad, MenuCanvas.addImg);
		assertEquals("http://ad.example/", MenuCanvas.addURL);
		Vector none = new Vector();
		none.addElement(null);
		none.addElement(null);
		gc.adsReceived(none);
		assertSame(gc.tempImg, MenuCanvas.addImg);
		assertEquals(HOUSE_URL, MenuCanvas.addURL);
		// The error callback fills addImg1 with tempImg as well.
		gc.adsReceivedError(1);
		assertSame(gc.tempImg, MenuCanvas.addImg1);
	}

	// --- driving the phone

	static ApplicationMidlet midlet() {
		// Restarts the MIDlet through the emulator when an earlier test exited it, so each helper
		// that goes through midlet() works on a live instance.
		if (!(MIDletBridge.getCurrentMIDlet() instanceof ApplicationMidlet)) {
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
			waitFor("restart", () -> MIDletBridge.getCurrentMIDlet() instanceof ApplicationMidlet);
		}
		return (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
	}

	static GameCanvas game() {
		return midlet().GC;
	}

	static Object current() {
		return Display.getDisplay(midlet()).getCurrent();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess();
	}

	/**
	 * Down and up back to back, a short press; tap does the same for the pointer.
	 */
	static void press(int key) {
		display().keyPressed(key);
		display().keyReleased(key);
	}

	static void tap(int x, int y) {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
	}

	static void menu() {
		midlet().StartMenuScreen();
		waitFor("menu", () -> current() == midlet().MC);
	}

	static void newGame() {
		menu();
		// a game lost just before turns to its result page a second later
		if (game().boolGameOver) waitFor("result page", () -> game().CurrentScreen == game().RScreen);
		// y 135 is the menu's Play row.
		tap(120, 135);
		// Waits past the READY phase until the game has begun.
		waitFor("game", () -> current() == game() && GameCanvas.beginGame && !game().boolready);
	}

	static void nextLevel(int level) {
		for (Chicken c : game().drawChicken.chicken) {
			shotDown(c);
		}
		levelBegins(level);
	}

	// the formation is laid out anew 1.5 s after the level is cleared
	static void levelBegins(int level) {
		waitFor("level " + level, () -> GameCanvas.gameLevel == level);
		waitFor("level " + level + " begins", () -> game().drawChicken.chicken[0].inVisible == 0);
	}

	static void shotDown(Chicken c) {
		// Sets the two fields the tests read as shot down, with no bullet and no points.
		c.display_1 = false;
		c.inVisible = 1;
	}

	// hides every chicken but chicken[k], so no other egg is drawn or caught
	static Chicken only(int k) {
		Chicken[] chicken = game().drawChicken.chicken;
		for (int i = 0; i < chicken.length; i++) {
			chicken[i].display_1 = i == k;
		}
		return chicken[k];
	}

	// the chicken lays (its type decides the egg) with the ship right below
	static void dropEggOver(Chicken c) {
		// Waits for the chicken's previous egg to be gone, so the new lay starts fresh.
		waitFor("egg gone", () -> !c.Lay || game().boolGameOver);
		Ship.posX = c.EnemyPosX - 15;
		c.boolGolden = true;
		c.Lay = true;
		c.startLayAnimationTimer();
	}

	static void moveShip(int key, BooleanSupplier there) {
		display().keyPressed(key);
		waitFor("ship moved", there);
		display().keyReleased(key);
		assertStops();
	}

	static void shoot(int total) {
		// eggs keep falling meanwhile: killer eggs must not end the game between shots
		GameCanvas.life[0] = GameCanvas.life[1] = GameCanvas.life[2] = true;
		// Waits until the game accepts another shot.
		waitFor("ready to fire", () -> GameCanvas.handleOk);
		press(-5);
		assertScore(total);
	}

	// a dollar caught meanwhile adds 100, which the chickens' points never reach here
	static void assertScore(int total) {
		// score % 100 drops caught dollars: 155 % 100 = 55.
		waitFor("score " + total + " with the ship at " + Ship.posX, () -> GameCanvas.score % 100 == total);
	}

	static void assertStops() {
		// 100 ms allows a last step after release; then no movement is allowed over 200 ms.
		sleep(100);
		int x = Ship.posX;
		sleep(200);
		assertEquals(x, Ship.posX);
	}

	static int firing() {
		int n = 0;
		// Counts fired bullets among the first 20 entries of con.bullet.
		for (int i = 0; i < 20; i++) {
			if (game().con.bullet[i].fire) n++;
		}
		return n;
	}

	static int lives() {
		int n = 0;
		for (boolean b : GameCanvas.life) {
			if (b) n++;
		}
		return n;
	}

	// --- what the screen shows

	static int drawnAt(int x, int y) {
		// Paints the game into an offscreen 240 by 320 image, so the check reads its own copy
		// rather than the emulator's screen.
		Image img = Image.createImage(240, 320);
		game().paint(img.getGraphics());
		return pixel(img, x, y);
	}

	static boolean shows(int[][] level) {
		Image[] enemy = {null, GameCanvas.imgEnemey_1, GameCanvas.imgEnemey_2, GameCanvas.imgEnemey_3,
				GameCanvas.imgEnemey_4, GameCanvas.imgEnemey_5};
		Chicken[] chicken = game().drawChicken.chicken;
		int[] x = new int[32], y = new int[32];
		for (int k = 0; k < 32; k++) {
			// Sampled 10 and 15 px into each chicken's sprite.
			x[k] = chicken[k].EnemyPosX + 10;
			y[k] = chicken[k].EnemyPosY + 15;
		}
		Image img = Image.createImage(240, 320);
		game().paint(img.getGraphics());
		for (int k = 0; k < 32; k++) {
			// level[k / 8][k % 8] gives chicken k's type in rows of 8: chicken 28 is row 3, column
			// 4.
			if (pixel(img, x[k], y[k]) != colour(enemy[level[k / 8][k % 8]])) return false;
		}
		return true;
	}

	static int colour(Image img) {
		// A sprite's colour is taken from its top-left pixel.
		return pixel(img, 0, 0);
	}

	static int pixel(Image img, int x, int y) {
		int[] rgb = new int[1];
		img.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Alpha is masked off, leaving 0xRRGGBB.
		return rgb[0] & 0xFFFFFF;
	}

	static void waitFor(String what, BooleanSupplier condition) {
		// Eight seconds covers timed phases such as READY, the result page delay and the 1.5 s
		// level delay.
		long end = System.currentTimeMillis() + 8000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			sleep(10);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}
}
