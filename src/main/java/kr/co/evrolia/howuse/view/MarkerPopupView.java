/*
 * Inflates view_popup_marker into this LinearLayout from each of its three constructors; the class
 * adds no other behaviour.
 */
package kr.co.evrolia.howuse.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kr.co.evrolia.howuse.R;

/**
 * 팝업 마커
 *
 */
public class MarkerPopupView extends LinearLayout {

	/**
	 * TargetApi marks the three-argument LinearLayout constructor, which first appeared in
	 * Honeycomb.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public MarkerPopupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}

	public MarkerPopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	public MarkerPopupView(Context context) {
		super(context);
		inflateLayout(context);
	}
	
	private void inflateLayout(Context context) {
		// With this passed as root, the inflated content is attached directly as children of this
		// view.
		inflate(context, R.layout.view_popup_marker, this);
	}

}
