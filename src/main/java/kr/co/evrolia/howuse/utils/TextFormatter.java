package kr.co.evrolia.howuse.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lays out the sayings of the lock screen: a JSON list of sayings ({@code ["text - person", ...]}), one
 * per line, each with its person on a line of its own.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /**
     * @return the sayings of {@code text} laid out; {@code text} itself when it is no JSON list
     */
    public static CharSequence format(Context context, CharSequence text) {
        if (text == null) {
            return null;
        }
        final JSONArray sayings;
        try {
            sayings = new JSONArray(text.toString());
        } catch (JSONException e) {
            return text;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < sayings.length(); i++) {
            String saying = sayings.optString(i, "");
            // A saying is "sentence-person": the person goes on the next line.
            String[] parts = saying.split(sayingDash(saying));
            if (parts.length == 2) {
                saying = parts[0].trim() + "\n- " + parts[1].trim();
            }
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(saying);
        }
        return builder.toString();
    }

    /**
     * @return the pattern that parts a saying from its person: the last spaced " - " where the
     * saying has one, so that a hyphenated word stays whole, and else every '-'
     */
    public static String sayingDash(String saying) {
        return saying.contains(" - ") ? "(?<= )-(?= )(?!.* - )" : "-";
    }
}
