/*
 * Holds a menu row's icon and title views and turns a tap on the row into a fragment switch. The
 * click finds the item at the holder's adapter position through MainActivity and takes its
 * fragment. If the drawer indicator is on and that fragment is the one activity.e().a() returns,
 * it closes the drawers; otherwise it passes the fragment to activity.a with activity.b.
 */
package kr.co.evrolia.howuse.menu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.R;

final class MenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.menu_icon)
    protected ImageView icon;

    @Bind(R.id.menu_title)
    protected TextView title;

    MenuItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any exception from the lookup or the switch is swallowed, so a failed click does
        // nothing.
        try {
            Context context = v.getContext();
            if (context instanceof MainActivity) {
                MainActivity activity = (MainActivity) context;
                // This can be NO_POSITION (-1) while the adapter changes, and the catch covers a
                // lookup that fails.
                int position = getAdapterPosition();
                g item = activity.e().a(position);
                if (item != null) {
                    d_2 fragment = item.d();
                    if (fragment != null) {
                        if (activity.h() != null && activity.h().isDrawerIndicatorEnabled()) {
                            if (activity.e().a() == fragment) {
                                activity.f().closeDrawers();
                            } else {
                                activity.a(fragment, activity.b, null);
                            }
                        } else {
                            activity.a(fragment, activity.b, null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignoring ...
        }
    }
}
