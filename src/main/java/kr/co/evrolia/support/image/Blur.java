/*
 * On success, returns a blurred copy and leaves src unchanged. When XVersion.isAtLeastApi17 is
 * true, it runs the RenderScript Gaussian blur intrinsic. Otherwise it runs a two-pass stack blur
 * in Java: first along rows into separate channel arrays, then down columns back into the pixel
 * array. Any exception makes it return src; the Java path returns null when radius is below 1.
 */
package kr.co.evrolia.support.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import kr.co.evrolia.support.util.XVersion;

/**
 * Blur 유틸리티
 * 
 * 블러를 처리합니다. 실패시 원본 이미지를 돌려줍니다.
 */
public class Blur {

	@TargetApi(17)
	public static Bitmap blur(Context context, Bitmap src, int radius) {

		if (XVersion.isAtLeastApi17) {
			// setRadius throws for radii outside 0 < r <= 25, which lands in the catch and returns
			// src; a failure here does not fall back to the stack blur.
			try {

				// Mutable copy that receives the output; src is only read.
				final Bitmap bitmapOut = src.copy(src.getConfig(), true);
				final RenderScript renderScript = RenderScript.create(context);

				Allocation tmpIn = Allocation.createFromBitmap(renderScript, src, Allocation.MipmapControl.MIPMAP_NONE,
						Allocation.USAGE_SCRIPT);
				Allocation tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());

				// Intrinsic Gausian blur filter
				ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript,
						Element.U8_4(renderScript));
				theIntrinsic.setRadius(radius);
				theIntrinsic.setInput(tmpIn);
				theIntrinsic.forEach(tmpOut);
				tmpOut.copyTo(bitmapOut);
				theIntrinsic.destroy();
				tmpOut.destroy();
				tmpIn.destroy();
				renderScript.destroy();

				return bitmapOut;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// 네이티브지원 이하의 블러처리 (스택 블러)
		else {
			try {

				Bitmap bitmap = src.copy(src.getConfig(), true);

				// A radius below 1 returns null, not src.
				if (radius < 1) {
					return (null);
				}

				final int width = bitmap.getWidth();
				final int height = bitmap.getHeight();
				final int[] pix = new int[width * height];

				bitmap.getPixels(pix, 0, width, 0, 0, width, height);

				// Last column and row indices, used to clamp window reads at the edges.
				int w = width - 1;
				int h = height - 1;
				int pixelCount = width * height;
				// Window of 2r+1 pixels; radius 2 gives 5.
				int div = radius + radius + 1;

				int r[] = new int[pixelCount];
				int g[] = new int[pixelCount];
				int b[] = new int[pixelCount];

				int rSum, gSum, bSum;
				int x, y, i, p, yPosition, yIndex, yStride;
				int[] vmin = new int[Math.max(width, height)];

				// The weights r+1-|i| sum to (r+1)^2, which equals ((div+1)>>1)^2; radius 2 gives
				// weights 1,2,3,2,1 and a divisor of 9. dv maps every possible weighted sum, at
				// most 255 times the divisor, to its average without a division per pixel.
				int divisor = ((div + 1) >> 1);
				divisor *= divisor;
				int temp = 256 * divisor;
				int dv[] = new int[temp];

				for (i = 0; i < temp; i++) {
					dv[i] = (i / divisor);
				}

				// Circular buffer of the div pixels in the current window, one RGB triple each,
				// with stackPointer at the center.
				int[][] stack = new int[div][3];
				int stackPointer;
				int stackStart;
				int[] sir;
				int rbs;
				int r1 = radius + 1;
				int rOutSum, gOutSum, bOutSum;
				int rInSum, gInSum, bInSum;

				yStride = 0;
				yPosition = 0;

				for (y = 0; y < height; y++) {

					rSum = gSum = bSum = rInSum = gInSum = bInSum = rOutSum = gOutSum = bOutSum = 0;

					// Fills the window for the row's first pixel: positions left of the edge
					// repeat pixel 0, and reads past the right edge clamp to w. The center and
					// left half go into the out sums, and the right half into the in sums.
					for (i = -radius; i <= radius; i++) {

						sir = stack[i + radius];
						p = pix[yStride + Math.min(w, Math.max(i, 0))];

						sir[0] = (p & 0xff0000) >> 16;
						sir[1] = (p & 0x00ff00) >> 8;
						sir[2] = (p & 0x0000ff);

						rbs = r1 - Math.abs(i);
						rSum += sir[0] * rbs;
						gSum += sir[1] * rbs;
						bSum += sir[2] * rbs;

						if (i > 0) {
							rInSum += sir[0];
							gInSum += sir[1];
							bInSum += sir[2];
						} else {
							rOutSum += sir[0];
							gOutSum += sir[1];
							bOutSum += sir[2];
						}
					}

					stackPointer = radius;

					// Each step writes the average, then slides the triangle. Subtracting the out
					// sum lowers the left weights, and the oldest entry is replaced by the pixel
					// entering at x + radius + 1. Adding the in sum raises the right weights, and
					// the new center moves from the in side to the out side.
					for (x = 0; x < width; x++) {

						r[yStride] = dv[rSum];
						g[yStride] = dv[gSum];
						b[yStride] = dv[bSum];

						rSum -= rOutSum;
						gSum -= gOutSum;
						bSum -= bOutSum;

						stackStart = stackPointer - radius + div;
						sir = stack[stackStart % div];

						rOutSum -= sir[0];
						gOutSum -= sir[1];
						bOutSum -= sir[2];

						if (y == 0) {
							// The entering-column offsets are the same for every row, so they are
							// cached on the first row.
							vmin[x] = Math.min(x + radius + 1, w);
						}
						p = pix[yPosition + vmin[x]];

						sir[0] = (p & 0xff0000) >> 16;
						sir[1] = (p & 0x00ff00) >> 8;
						sir[2] = (p & 0x0000ff);

						rInSum += sir[0];
						gInSum += sir[1];
						bInSum += sir[2];

						rSum += rInSum;
						gSum += gInSum;
						bSum += bInSum;

						stackPointer = (stackPointer + 1) % div;
						sir = stack[(stackPointer) % div];

						rOutSum += sir[0];
						gOutSum += sir[1];
						bOutSum += sir[2];

						rInSum -= sir[0];
						gInSum -= sir[1];
						bInSum -= sir[2];

						yStride++;
					}
					yPosition += width;
				}

				// Vertical pass over the horizontally blurred channels, using the same sliding
				// scheme down each column.
				for (x = 0; x < width; x++) {

					rSum = gSum = bSum = rInSum = gInSum = bInSum = gOutSum = bOutSum = rOutSum = 0;
					// Starting at row -radius, Math.max clamps rows above the top to row 0, and
					// the i < h test stops the offset at the last row.
					yStride = -radius * width;

					for (i = -radius; i <= radius; i++) {
						yIndex = Math.max(0, yStride) + x;
						sir = stack[i + radius];
						sir[0] = r[yIndex];
						sir[1] = g[yIndex];
						sir[2] = b[yIndex];
						rbs = r1 - Math.abs(i);
						rSum += r[yIndex] * rbs;
						gSum += g[yIndex] * rbs;
						bSum += b[yIndex] * rbs;

						if (i > 0) {
							rInSum += sir[0];
							gInSum += sir[1];
							bInSum += sir[2];
						} else {
							rOutSum += sir[0];
							gOutSum += sir[1];
							bOutSum += sir[2];
						}
						if (i < h) {
							yStride += width;
						}
					}
					yIndex = x;
					stackPointer = radius;

					for (y = 0; y < height; y++) {

						// Keeps each pixel's original alpha and replaces only RGB.
						pix[yIndex] = (0xff000000 & pix[yIndex]) | (dv[rSum] << 16) | (dv[gSum] << 8) | dv[bSum];

						rSum -= rOutSum;
						gSum -= gOutSum;
						bSum -= bOutSum;

						stackStart = stackPointer - radius + div;
						sir = stack[stackStart % div];

						rOutSum -= sir[0];
						gOutSum -= sir[1];
						bOutSum -= sir[2];

						if (x == 0) {
							// Offset of the row entering the window, clamped to row h and cached
							// while processing column 0.
							vmin[y] = Math.min(y + r1, h) * width;
						}

						p = x + vmin[y];

						sir[0] = r[p];
						sir[1] = g[p];
						sir[2] = b[p];
						rInSum += sir[0];
						gInSum += sir[1];
						bInSum += sir[2];

						rSum += rInSum;
						gSum += gInSum;
						bSum += bInSum;

						stackPointer = (stackPointer + 1) % div;
						sir = stack[stackPointer];
						rOutSum += sir[0];
						gOutSum += sir[1];
						bOutSum += sir[2];

						rInSum -= sir[0];
						gInSum -= sir[1];
						bInSum -= sir[2];
						yIndex += width;
					}
				}

				// The result goes into the copy, leaving src unmodified.
				bitmap.setPixels(pix, 0, width, 0, 0, width, height);
				return bitmap;

			} catch (Exception e) {
			}

		}

		// Reached after an exception on either path.
		return src;

	}

}
