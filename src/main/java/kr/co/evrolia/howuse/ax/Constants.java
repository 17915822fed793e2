/*
 * Holds shared constants: separators, format patterns, numeric limits, millisecond timeouts and
 * delays, byte-size multipliers, mode, type and day codes, and package-name lists. The only code
 * that runs is a static initializer that sorts LANGUAGES once when the class loads.
 */
package kr.co.evrolia.howuse.ax;

import java.util.Arrays;

public class Constants {

	public static final String COLON = ":";
    public static final String PERCENT = "%";
    public static final String COMMA = ",";
    public static final String QUESTION_MARK = "?";
    public static final String NEWLINE = "\n";
    public static final String CARET = "^";
    /**
     * Both 9999 limits hold the same value but are separate constants, so changing one leaves the
     * other as it is.
     */
    public static final int LIMIT_9999_A = 9999;
    public static final int LIMIT_9999_B  = 9999;
    public static final int LIMIT_10000 = 10000;
    public static final int INTERVAL_1200  = 1200;
    public static final int PAGE_SIZE_20  = 20;
    public static final int LENGTH_180  = 180;
    public static final int LENGTH_200  = 200;
    public static final int LENGTH_600  = 600;
    public static final int COUNT_10  = 10;
    /**
     * The L suffix makes the product a long: 15 * 60 * 1000 gives 900000 milliseconds.
     */
    public static final long INTERVAL_15_MINUTES  = 15 * 60 * 1000L;
    public static final String ONE_STRING  = "1";
	/**
	 * Used with String.format, this joins three arguments with underscores, so a, b and c give
	 * a_b_c.
	 */
	public static final String FORMAT_UNDERSCORE_3 = "%s_%s_%s";
	public static final String FORMAT_SPACE_2 = "%s %s";

    public static final String GOOGLE_PACKAGE = "com.google";
    public static final String APP_PACKAGE = "kr.co.evrolia.howuse";

	public static final int BUFFER_SIZE_32  = 32;

	/**
	 * These are binary multipliers. MEGA is 1024 * 1024 = 1048576 and GIGA is 1073741824, and they
	 * are kept as doubles so dividing by them keeps the fraction.
	 */
	public static final double KILO = 1024.0;
	public static final String COLONY = "COLONY";

	public static final double MEGA = KILO * KILO;
	public static final double GIGA = MEGA * KILO;

    /**
     * These timeouts are in milliseconds: 3 * 1000 = 3000 and 8 * 1000 = 8000.
     */
    public static final int TIMEOUT_3000  = 3 * 1000;
    public static final int TIMEOUT_8000  = 8 * 1000;

    public static final int ONE_VALUE  = 1;
    public static final int MODE_0  = 0;
    public static final int MODE_1  = 1;
    public static final int MODE_2  = 2;
    /**
     * The value is negative, so it cannot collide with the non-negative MODE_ and TYPE_ codes.
     */
    public static final int NONE  = -1;

    /**
     * Formats a number with two decimals, so 3.14159 becomes 3.14.
     */
    public final static String PERCENT_FORMAT = "%.2f";

    public static final int DELAY_3000_A = 3000;
    public static final int DELAY_3000_B = 3000;
    public static final int DELAY_750 = 750;

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int DEFAULT_TYPE = 0;
	public static final int DAYS_IN_WEEK = 7;

	public static final int DAY_1 = 1;
	public static final int DAY_2 = 2;
	public static final int DAY_3 = 3;
	public static final int DAY_4 = 4;
	public static final int DAY_5 = 5;
	public static final int DAY_6 = 6;
	public static final int DAY_8 = 8;

    public static final String PIPE = "|";
	public static final String SPACE  = " ";
	public static final String DAY_TYPE = "D";

    public static final String[] LANGUAGES = {"ko", "ja", "zh", "de"};
    static {
        Arrays.sort(LANGUAGES);
    }

    /**
     * Holds only APP_PACKAGE, so this array changes whenever that constant changes.
     */
    public static final String[] APP_PACKAGES = {
            APP_PACKAGE,
    };

    public static final String[] SYSTEM_PACKAGES = {
            "android",
            "com.android.systemui",
    };
}
