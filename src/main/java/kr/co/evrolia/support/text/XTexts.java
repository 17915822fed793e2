/*
 * Korean text helpers: picking the object particle for a word, and reflowing a TextView's text
 * into justified lines that fit a width. wrapText drives the layout through wrapWords,
 * removeLastOccurrence and justifyText/justifyLine. All of them measure with one static Paint,
 * which wrapText sets from the TextView's typeface and size on each call.
 */
package kr.co.evrolia.support.text;

import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text관련 유틸
 */
public final class XTexts {

    private XTexts() {

    }

    /**
     * 목적격 조사 반환: 받침이 없는 한글로 끝나면 "를", 그 외에는 "을"
     * @param text 선행 text
     */
    public static String getObjectParticle(final String text) {
        final String result;
        if (text.length() == 0) {
            result = "을";
        } else {
            final char lastChar= text.charAt(text.length() - 1);
            // Precomposed Hangul syllables span 0xAC00 to 0xD7A3, and each code is 0xAC00 plus a
            // multiple of 28 plus the final-consonant index, where 0 means no final consonant;
            // e.g. 0xAC00 gives 0 and 를, while 0xAC01 gives 1 and 을.
            final boolean available = lastChar >= 0xac00 && lastChar <= 0xd7a3;
            if (available) {
                final boolean hasCoda = (lastChar - 0xac00) % 28 != 0;
                result = hasCoda ? "을" : "를";
            } else {
                result = "을";
            }
        }
        return result;
    }

    /**
     * 주어진 너비에 맞춰 줄바꿈하고 양쪽 정렬한다.
     *
     * @param textView
     * @param width 요구되는 너비
     */
    public static void wrapText(final TextView textView, final float width) {
        final String[] paragraphs;
        final String text;
        text = textView.getText().toString();
        paint.setTypeface(textView.getTypeface());
        paint.setTextSize(textView.getTextSize());
        paragraphs = text.split(newline);
        for (int i = 0; i < paragraphs.length; i++) {
            // A 5-pixel margin is kept inside the given width, and paragraphs that already fit are
            // left unchanged.
            if (paint.measureText(paragraphs[i]) > width - 5) {
                paragraphs[i] = wrapWords(paragraphs[i], width - 5, paint);
                String[] lines = paragraphs[i].split(newline);
                // The last line of each paragraph is skipped, so it keeps natural spacing instead
                // of being stretched.
                for (int j = 0; j < lines.length - 1; j++) {
                    lines[j] = removeLastOccurrence(lines[j], " ");
                    lines[j] = justifyText(lines[j], width - 5, paint);
                }
                String wrappedText = "";
                for (int k = 0; k < lines.length; k++) {
                    wrappedText += lines[k] + (k + 1 < lines.length ? newline : "");
                }
                paragraphs[i] = wrappedText;
            }
        }
        String wrappedText = "";
        for (int i = 0; i < paragraphs.length; i++) {
            // Every paragraph, the last included, is followed by a newline, so the result always
            // ends with one.
            wrappedText += paragraphs[i] + newline;
        }
        textView.setGravity(Gravity.LEFT);
        textView.setText(wrappedText);
    }

    private static String wrapWords(final String string, final float width,
                                    final Paint paint) {
        float wordWidth;
        String[] words = string.split("\\s");
        String wrappedText = newline;
        for (int i = 0; i < words.length; i++) {
            wordWidth = paint.measureText(words[i]);
            String[] lines = wrappedText.split(newline);
            // While wrappedText holds only the leading newline, split returns no elements and
            // indexing the last line throws; the catch lets the first word go onto the first line.
            try {
                if (wordWidth + paint.measureText(lines[lines.length - 1]) > width) {
                    wrappedText += newline;
                }
            } catch (Exception e) {
            }

            // Each word gets a trailing space, which wrapText later strips from the end of each
            // line with removeLastOccurrence.
            wrappedText += words[i] + " ";
        }
        return wrappedText.replaceFirst(newline, "");
    }

    private static String removeLastOccurrence(String strToEdit, String strToRemove) {
        String result;
        if (strToEdit.contains(strToRemove) == true) {
            int lastIndex = strToEdit.lastIndexOf(strToRemove);
            int removeLength = strToRemove.length();
            int endOfRemove = lastIndex + removeLength;
            if (lastIndex == 0) {
                result = strToEdit.substring(1);
            } else if (lastIndex == strToEdit.length() - 1) {
                result = strToEdit.substring(0, lastIndex);
            } else {
                String firstBit, endBit;
                firstBit = strToEdit.substring(0, lastIndex);
                endBit = strToEdit.substring(endOfRemove);
                result = firstBit + endBit;
            }
        } else {
            result = strToEdit;
        }
        return result;
    }

    private static String justifyLine(String line, float width, Paint paint) {
        int count = 0;
        int maxIterations = 100;
        float maxRandomValue = markerRange;
        // The marker is a random decimal string not already in the line, so it can stand for
        // inserted spaces and be turned back into spaces at the end.
        float random = (float) (Math.random() * maxRandomValue);
        while (line.contains(Float.toString(random)) == true) {
            random = (float) (Math.random() * maxRandomValue);
        }
        String match = Float.toString(random);
        while (paint.measureText(line) < width && count < maxIterations) {
            // Puts the marker after the first space not already followed by one of the marker's
            // characters, so later passes move to later gaps. width grows by the marker width
            // minus a space width, so the loop compares against the width the line will have once
            // markers become spaces.
            line = line.replaceFirst(" ([^" + match + "])", " " + match + "$1");
            width += paint.measureText(match);
            width -= paint.measureText(" ");
            count++;
        }
        line = line.replaceAll(match, " ");
        return line;
    }

    private static String justifyText(String strMain, float width, Paint paint) {
        while (paint.measureText(strMain) < width) {
            String justified = justifyLine(strMain, width, paint);
            // a line without spaces cannot be widened any further
            if (justified.equals(strMain)) {
                break;
            }
            strMain = justified;
        }
        return strMain;
    }

    static final String newline = "\n";
    static final float markerRange = 5.12f;
    static final Paint paint = new Paint();

}
