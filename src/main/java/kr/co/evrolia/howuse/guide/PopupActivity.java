package kr.co.evrolia.howuse.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.ThemeActivity;

/**
 * A dialog-shaped activity of the guides (written from its subclasses): a title, a message and up to three
 * buttons, whose texts and actions the subclass gives. A button whose text is null is not shown. Its theme
 * is the panel theme ({@link ThemeActivity} picks it for this class).
 */
public abstract class PopupActivity extends ThemeActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);
        ((TextView) findViewById(R.id.popup_title)).setText(getTitleText());
        ((TextView) findViewById(R.id.popup_message)).setText(getMessage());
        bindButton(R.id.popup_positive, getPositiveText(), this::onPositive);
        bindButton(R.id.popup_negative, getNegativeText(), this::onNegative);
        bindButton(R.id.popup_neutral, getNeutralText(), this::onNeutral);
    }

    private void bindButton(int id, String text, View.OnClickListener listener) {
        TextView button = findViewById(id);
        if (text == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
            button.setOnClickListener(listener);
        }
    }

    public abstract String getTitleText();

    public abstract String getMessage();

    public abstract String getPositiveText();

    public String getNegativeText() {
        return null;
    }

    public String getNeutralText() {
        return null;
    }

    public abstract void onPositive(View v);

    public void onNegative(View v) {
        finish();
    }

    public void onNeutral(View v) {
        finish();
    }
}
