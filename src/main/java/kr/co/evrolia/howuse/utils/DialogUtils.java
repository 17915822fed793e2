package kr.co.evrolia.howuse.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import kr.co.evrolia.support.font.TypefaceApplier;

/**
 * Material dialogs of the older screens in the app's fonts (written from their callers).
 */
public final class DialogUtils {

    /** A dialog builder with the title in the title font and the rest in the text font. */
    public static MaterialDialog.Builder builder(Context context) {
        return new MaterialDialog.Builder(context)
                .typeface(FontUtils.getTitleTypeface(context), FontUtils.getTextTypeface(context));
    }

    public static MaterialDialog.Builder createBuilder(Context context) {
        return builder(context);
    }

    /** A builder whose input field takes the given input type and at most {@code maxLength} characters. */
    public static MaterialDialog.Builder createBuilder(Context context, int inputType, int maxLength) {
        return builder(context).inputType(inputType).inputRange(0, maxLength);
    }

    public static MaterialDialog.Builder createInputBuilder(Context context, int inputType, int maxLength) {
        return createBuilder(context, inputType, maxLength);
    }

    public static MaterialDialog.Builder inputBuilder(Context context, int inputType, int maxLength) {
        return createBuilder(context, inputType, maxLength);
    }

    /** Sets the input field of a built dialog in the text font. */
    public static void prepare(MaterialDialog dialog) {
        if (dialog != null && dialog.getInputEditText() != null) {
            TypefaceApplier.apply(FontUtils.getTextTypeface(dialog.getContext()), null, dialog.getInputEditText());
        }
    }

    public static void setupDialog(MaterialDialog dialog) {
        prepare(dialog);
    }

    private DialogUtils() {}
}
