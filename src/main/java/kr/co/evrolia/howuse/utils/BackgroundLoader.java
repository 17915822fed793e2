package kr.co.evrolia.howuse.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Loads the lock screen's background picture from its file off the main thread and shows it in the image
 * view (written from its callers); without a path or a readable file the view keeps its own picture.
 */
public class BackgroundLoader extends AsyncTask<String, Void, Bitmap> {

    private final WeakReference<ImageView> imageView;

    public BackgroundLoader(ImageView imageView) {
        this.imageView = new WeakReference<>(imageView);
    }

    @Override
    protected Bitmap doInBackground(String... paths) {
        final String path = paths.length == 0 ? null : paths[0];
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        final ImageView view = imageView.get();
        if (bitmap != null && view != null && !isCancelled()) {
            view.setImageBitmap(bitmap);
        }
    }
}
