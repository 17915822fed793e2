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

    /**
     * A builder with an input field (read back through the dialog's input edit text) of the given
     * input type, taking at most {@code maxLength} characters (no limit when 0).
     */
    public static MaterialDialog.Builder createBuilder(Context context, int inputType, int maxLength) {
        MaterialDialog.Builder builder = builder(context).inputType(inputType)
                .input(null, null, true, (dialog, input) -> { });
        return maxLength > 0 ? builder.inputRange(0, maxLength) : builder;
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
