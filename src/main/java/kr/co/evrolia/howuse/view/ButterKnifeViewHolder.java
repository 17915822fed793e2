package kr.co.evrolia.howuse.view;

import android.view.View;

import butterknife.ButterKnife;

/**
 * View holder with bind
 */
public class ButterKnifeViewHolder {

    /** constructor
     * @param view View
     */
    public ButterKnifeViewHolder(View view) {
        // Runs inside the base constructor, before any subclass field initializers execute.
        ButterKnife.inject(this, view);
    }

}
