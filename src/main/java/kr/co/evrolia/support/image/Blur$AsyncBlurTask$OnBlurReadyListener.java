/*
 * Callback that receives the bitmap produced by a blur task.
 */
package kr.co.evrolia.support.image;

import android.graphics.Bitmap;

public interface Blur$AsyncBlurTask$OnBlurReadyListener {
	public void onBlurReady(Bitmap bitmap);
}
