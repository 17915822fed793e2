package kr.co.evrolia.howuse.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 머리 그림이 있는 알림 대화상자 빌더: 그림과 제목을 위에 두고, 나머지는 AlertDialog 와 같습니다.
 */
public class DialogBuilder {

    private final Context context;
    private final AlertDialog.Builder builder;
    private int headerImage;
    private int title;

    public DialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public DialogBuilder setHeaderImage(int drawableRes) {
        this.headerImage = drawableRes;
        return this;
    }

    public DialogBuilder setTitle(int titleRes) {
        this.title = titleRes;
        return this;
    }

    public DialogBuilder setMessage(int messageRes) {
        builder.setMessage(messageRes);
        return this;
    }

    public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        builder.setOnCancelListener(listener);
        return this;
    }

    public DialogBuilder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textRes, listener);
        return this;
    }

    public DialogBuilder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textRes, listener);
        return this;
    }

    public AlertDialog create() {
        if (headerImage != 0) {
            LinearLayout header = new LinearLayout(context);
            header.setOrientation(LinearLayout.VERTICAL);
            header.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView image = new ImageView(context);
            image.setImageResource(headerImage);
            header.addView(image);
            if (title != 0) {
                TextView text = new TextView(context);
                text.setText(title);
                text.setGravity(Gravity.CENTER);
                header.addView(text);
            }
            builder.setCustomTitle(header);
        } else if (title != 0) {
            builder.setTitle(title);
        }
        return builder.create();
    }

    /** Creates the dialog and shows it. */
    public AlertDialog show() {
        final AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
