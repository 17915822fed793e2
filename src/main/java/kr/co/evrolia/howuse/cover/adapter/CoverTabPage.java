package kr.co.evrolia.howuse.cover.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import kr.co.evrolia.howuse.utils.ImageShareUtils;

/**
 * A list page of the cover's pager (a fragment). The host's share button reaches the page on show
 * through {@link #refresh()}, which shares a picture of the page to the Facebook app.
 */
public interface CoverTabPage {

    View getView();

    FragmentActivity getActivity();

    /** Draws the page as it is shown and hands the picture to the Facebook app. */
    default void refresh() {
        final View view = getView();
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        ImageShareUtils.shareImage(getActivity(), false, bitmap);
    }
}
