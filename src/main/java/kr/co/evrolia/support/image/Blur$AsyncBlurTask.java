/*
 * Runs Blur.blur on a background thread and hands the result to the listener on the main thread,
 * unless the task was cancelled. The blur is skipped, and the input returned unchanged, when there
 * is no listener or the bitmap is null.
 */
package kr.co.evrolia.support.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * 비트맵을 백그라운드에서 블러처리한 뒤 리스너에 전달하는 비동기 작업입니다.
 */
public class Blur$AsyncBlurTask extends AsyncTask<Bitmap, Void, Bitmap> {

	private Context context;
	private Blur$AsyncBlurTask$OnBlurReadyListener listener;
	private int radius;

	public Blur$AsyncBlurTask(Context context, int radius, Blur$AsyncBlurTask$OnBlurReadyListener listener) {
		this.context = context;
		this.radius = radius;
		this.listener = listener;
	}

	public Blur$AsyncBlurTask(Context context, Blur$AsyncBlurTask$OnBlurReadyListener listener) {
		// Radius 25 is the default passed to Blur.blur.
		this(context, 25, listener);
	}

	@Override
	protected Bitmap doInBackground(Bitmap... params) {
		return doBlur(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		deliverResult(result);
	}

	protected Bitmap doBlur(Bitmap... targets) {
		// Only the first argument is used; an empty argument array throws
		// ArrayIndexOutOfBoundsException.
		Bitmap target = targets[0];
		if (listener != null && target != null)
			return Blur.blur(context, target, radius);
		return target;
	}

	protected void deliverResult(Bitmap result) {
		if (isCancelled() || listener == null)
			return;
		listener.onBlurReady(result);
	}

}
