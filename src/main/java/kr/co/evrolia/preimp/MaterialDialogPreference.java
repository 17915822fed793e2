package kr.co.evrolia.preimp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kr.co.evrolia.support.util.ReflectUtils;

/**
 * A dialog preference whose dialog is a material dialog (the base of the older settings screens' dialog
 * preferences, written from them): the view of {@link #onCreateDialogView()} under the title, the buttons
 * reported to {@link #onButtonClicked}, and helpers for preferences that keep a set of strings. As the platform's
 * dialog preference does with its own dialog, the shown dialog is dismissed when the activity is destroyed and is
 * shown again, with its state, when the preference's state is restored.
 */
public class MaterialDialogPreference extends DialogPreference {

    private MaterialDialog dialog;
    private HashSet<String> setValue = new HashSet<>();

    public MaterialDialogPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MaterialDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaterialDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialDialogPreference(Context context) {
        super(context);
    }

    /** @return the typeface of the title and summary, and of the dialog, null for the platform's */
    protected Typeface onPreferenceTypeface() {
        return null;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ImprovePreference.applyTypeface(view, onPreferenceTypeface());
    }

    /** Sets the dialog's typefaces on its builder. */
    protected void onTypefaceSetup(MaterialDialog.Builder builder) {
        Typeface typeface = onPreferenceTypeface();
        if (typeface != null) builder.typeface(typeface, typeface);
    }

    /** @return the text of a third button, or null for none */
    protected CharSequence getNeutralButtonText() {
        return null;
    }

    @Override
    public MaterialDialog getDialog() {
        return dialog;
    }

    @Override
    protected void showDialog(Bundle state) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                .title(getDialogTitle() != null ? getDialogTitle() : getTitle())
                .positiveText(getPositiveButtonText() != null ? getPositiveButtonText() : getContext().getString(android.R.string.ok))
                .negativeText(getNegativeButtonText() != null ? getNegativeButtonText() : getContext().getString(android.R.string.cancel))
                .autoDismiss(false)
                .onAny((d, action) -> {
                    if (onButtonClicked(d, toWhich(action))) d.dismiss();
                });
        CharSequence neutral = getNeutralButtonText();
        if (neutral != null) builder.neutralText(neutral);
        View content = onCreateDialogView();
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
            onBindDialogView(content);
            builder.customView(content, true);
        } else if (getDialogMessage() != null) {
            builder.content(getDialogMessage());
        }
        onTypefaceSetup(builder);
        onPrepareDialogBuilder(builder);
        dialog = builder.build();
        // Registered as the platform's dialog preference registers its dialog; the call is hidden API, hence reflection.
        ReflectUtils.invoke(getPreferenceManager(), "registerOnActivityDestroyListener",
                new Class<?>[] { PreferenceManager.OnActivityDestroyListener.class }, new Object[] { this });
        if (state != null) dialog.onRestoreInstanceState(state);
        dialog.show();
        onShownDialog(dialog);
    }

    @Override
    public void onActivityDestroy() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return saveDialogState(super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        restoreDialogState(state);
    }

    /** @return {@code superState}, with the dialog's state when it is showing */
    private Parcelable saveDialogState(Parcelable superState) {
        if (dialog == null || !dialog.isShowing()) return superState;
        DialogSavedState state = new DialogSavedState(superState);
        state.dialogState = dialog.onSaveInstanceState();
        return state;
    }

    /** Restores the state of {@link #saveDialogState}, showing the dialog again if it was showing. */
    private void restoreDialogState(Parcelable state) {
        if (!(state instanceof DialogSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(((DialogSavedState) state).getSuperState());
        showDialog(((DialogSavedState) state).dialogState);
    }

    /** Lets a subclass add to the dialog before it is built. */
    protected void onPrepareDialogBuilder(MaterialDialog.Builder builder) {
    }

    /** Called once the dialog is shown. */
    protected void onShownDialog(MaterialDialog dialog) {
    }

    private static int toWhich(DialogAction action) {
        switch (action) {
            case POSITIVE: return DialogInterface.BUTTON_POSITIVE;
            case NEUTRAL: return DialogInterface.BUTTON_NEUTRAL;
            default: return DialogInterface.BUTTON_NEGATIVE;
        }
    }

    /**
     * A button of the dialog was pressed ({@link DialogInterface#BUTTON_POSITIVE} and the like).
     * @return true to close the dialog
     */
    public boolean onButtonClicked(MaterialDialog dialog, int which) {
        onDialogDismiss(which);
        return true;
    }

    /** The dialog closes by the button {@code which}. */
    protected void onDialogDismiss(int which) {
        onDialogClosed(which == DialogInterface.BUTTON_POSITIVE);
    }

    // --- preferences that keep a set of strings

    public HashSet<String> getSetValue() {
        return new HashSet<>(setValue);
    }

    public void setSetValue(Set<String> values) {
        setValue = values == null ? new HashSet<>() : new HashSet<>(values);
        persistStringSet(setValue);
        notifyChanged();
    }

    /** The default set of the preference's android:defaultValue (a string array). */
    protected Object getDefaultSetValue(TypedArray a, int index) {
        CharSequence[] values = a.getTextArray(index);
        HashSet<String> set = new HashSet<>();
        if (values != null) for (CharSequence value : values) set.add(value.toString());
        return set;
    }

    @SuppressWarnings("unchecked")
    protected void setInitialSetValue(boolean restorePersistedValue, Object defaultValue) {
        setSetValue(restorePersistedValue ? getPersistedStringSet(setValue) : (Set<String>) defaultValue);
    }

    protected Parcelable saveSetInstanceState() {
        SetSavedState state = new SetSavedState(saveDialogState(super.onSaveInstanceState()));
        state.values = setValue.toArray(new String[0]);
        return state;
    }

    protected void restoreSetInstanceState(Parcelable state) {
        if (!(state instanceof SetSavedState)) {
            restoreDialogState(state);
            return;
        }
        SetSavedState saved = (SetSavedState) state;
        restoreDialogState(saved.getSuperState());
        setSetValue(new HashSet<>(Arrays.asList(saved.values)));
    }

    static class DialogSavedState extends BaseSavedState {
        Bundle dialogState;

        DialogSavedState(Parcelable superState) {
            super(superState);
        }

        DialogSavedState(Parcel source) {
            super(source);
            dialogState = source.readBundle(DialogSavedState.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeBundle(dialogState);
        }

        public static final Creator<DialogSavedState> CREATOR = new Creator<DialogSavedState>() {
            @Override
            public DialogSavedState createFromParcel(Parcel in) { return new DialogSavedState(in); }

            @Override
            public DialogSavedState[] newArray(int size) { return new DialogSavedState[size]; }
        };
    }

    static class SetSavedState extends BaseSavedState {
        String[] values = new String[0];

        SetSavedState(Parcelable superState) {
            super(superState);
        }

        SetSavedState(Parcel source) {
            super(source);
            values = source.createStringArray();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeStringArray(values);
        }

        public static final Creator<SetSavedState> CREATOR = new Creator<SetSavedState>() {
            @Override
            public SetSavedState createFromParcel(Parcel in) { return new SetSavedState(in); }

            @Override
            public SetSavedState[] newArray(int size) { return new SetSavedState[size]; }
        };
    }
}
