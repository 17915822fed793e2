package kr.co.evrolia.truetime;

import java.io.IOException;
import java.util.Locale;

public class InvalidNtpServerResponseException extends IOException {
    public final String property;
    public final float expectedValue;
    public final float actualValue;

    /**
     * Free-text form: property is "na" and both values are zero.
     */
    InvalidNtpServerResponseException(String detailMessage) {
        super(detailMessage);
        property = "na";
        expectedValue = 0;
        actualValue = 0;
    }

    InvalidNtpServerResponseException(String message, String property, float actualValue, float expectedValue) {
        // The message is a format string filled with property, actual value, then expected value,
        // in that order.
        super(String.format(Locale.getDefault(), message, property, actualValue, expectedValue));
        this.property = property;
        this.expectedValue = expectedValue;
        this.actualValue = actualValue;
    }

}
