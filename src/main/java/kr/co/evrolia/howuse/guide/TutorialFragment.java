/*
 * Shows the tutorial as one ImageView that displays a fixed drawable. The view is built from the
 * container's context, so the fragment needs a non-null container.
 */
package kr.co.evrolia.howuse.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kr.co.evrolia.support.system.XFragment;

public class TutorialFragment extends XFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		final ImageView imageView = new ImageView(container.getContext());
		imageView.setImageResource(2130837783);
		return imageView;
	}

}
