/*
 * Holds the icon, check text and checkable row container of one app row, and keeps the adapter
 * that created it. The constructor reaches the owning preference through that adapter to get a
 * context, then applies the app font to the check text.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import butterknife.InjectView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.view.BaseViewHolder;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.widget.CheckableLinearLayout;

/**
 * Class to serve as a holder for the app row View
 *
 */
public final class BaseAppMultiChoicePreference$AppAdapter$AppMultiChoiceViewHolder extends BaseViewHolder {

    /**
     * Gives the holder a path to the preference, and through it the context used for the font.
     */
    final BaseAppMultiChoicePreference$AppAdapter adapter;

    public BaseAppMultiChoicePreference$AppAdapter$AppMultiChoiceViewHolder(BaseAppMultiChoicePreference$AppAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Apply application check box font
        Context context = adapter.preference.getContext();
        Typeface typeface = FontUtils.getTypeface(context);
        TypefaceApplier.apply(typeface, null, chk);
    }

    /**
     * These ids are the ones the generated injector binds into ic, chk and group.
     */
    @InjectView(R.id.app_ic)
    ImageView ic;

    @InjectView(R.id.app_chk)
    CheckedTextView chk;

    @InjectView(R.id.app_group)
    CheckableLinearLayout group;

}
