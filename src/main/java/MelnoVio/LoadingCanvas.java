/*
 * Holds the shared back image and a nearest-neighbour image scaler.
 */
package MelnoVio;

import javax.microedition.lcdui.Image;

public class LoadingCanvas {

	public static Image back;

	// nearest-neighbour resize of src to width x height
	public static Image scaleImage(Image src, int width, int height) {
		int srcW = src.getWidth(), srcH = src.getHeight();
		int[] srcRGB = new int[srcW * srcH];
		src.getRGB(srcRGB, 0, srcW, 0, 0, srcW, srcH);
		int[] rgb = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Integer division picks the source pixel: for a 2x1 source scaled to 4x3, target
				// x 3 reads column 3*2/4 = 1.
				rgb[y * width + x] = srcRGB[(y * srcH / height) * srcW + x * srcW / width];
			}
		}
		return Image.createRGBImage(rgb, width, height, true);
	}
}
