package kr.co.evrolia.support.image;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import kr.co.evrolia.support.util.XVersion;

/**
 * 블러처리가 끝나길 기다렸다가 결과 비트맵으로 View의 배경을 그리고
 * 결과의 복사본을 리스너에 전달합니다.
 */
class Blur$BitmapBlurPatcher$1 implements Blur$AsyncBlurTask$OnBlurReadyListener {
	final Blur$BitmapBlurPatcher patcher;

	Blur$BitmapBlurPatcher$1(Blur$BitmapBlurPatcher patcher) {
		this.patcher = patcher;
	}

	@TargetApi(16)
	@Override
	public void onBlurReady(Bitmap bitmap) {
		// A blank transparent bitmap of the target size stands in for a missing result, so
		// rendering always has a source.
		if (bitmap == null) {
			patcher.blurredBitmap = Bitmap.createBitmap(patcher.width, patcher.height, Bitmap.Config.ARGB_8888);
		} else {
			patcher.blurredBitmap = bitmap;
		}
		if (XVersion.isAtLeastApi16) {
			patcher.view.setBackground(new BitmapDrawable(patcher.resources, patcher.renderBitmap()));
		} else {
			patcher.view.setBackgroundDrawable(new BitmapDrawable(patcher.resources, patcher.renderBitmap()));
		}
		patcher.setPercent(patcher.percent);
		if (patcher.listener != null) {
			// The listener gets its own copy, so recycle() on the patcher does not free it.
			patcher.listener.onBlurReady(patcher.blurredBitmap.copy(patcher.blurredBitmap.getConfig(), true));
		}
	}
}
