package kr.co.evrolia.howuse.view;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Holder of a list row of the older screens (kept in the row's tag): the views its fields name with
 * {@code @InjectView} are injected from the row on construction.
 */
public class BaseViewHolder {
    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
        ButterKnife.inject(this, itemView);
    }
}
