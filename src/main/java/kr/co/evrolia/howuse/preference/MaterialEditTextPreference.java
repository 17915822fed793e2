/*
 * Puts the app typeface on the edit-text preference. onPreferenceTypeface supplies the typeface,
 * and onTypefaceSetup applies it both to the dialog builder and to the text field the base class
 * provides. The constructors only pass their arguments through.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

import kr.co.evrolia.howuse.utils.FontUtils;

public class MaterialEditTextPreference extends kr.co.evrolia.preimp.MaterialEditTextPreference {

    public MaterialEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MaterialEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaterialEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditTextPreference(Context context) {
        super(context);
    }

    @Override
    protected void onTypefaceSetup(MaterialDialog.Builder builder) {
        final Typeface tf = onPreferenceTypeface();
        // The same typeface fills both of the builder's typeface slots, so all of the dialog's
        // text uses one font.
        builder.typeface(tf, tf);
        final EditText editText = getEditText();
        // The input field gets the same typeface as the dialog text around it.
        editText.setTypeface(tf);
    }

    @Override
    protected Typeface onPreferenceTypeface() {
        return FontUtils.getTypeface(getContext());
    }


}
