// Stand-in for the IGAWorks display-ad SDK (com.igaworks.displayad, not served by any registry).
package com.igaworks.displayad.common;

public class DAErrorCode {

    public static final int NO_AD = 5002;

    private final int errorCode;
    private final String errorMessage;

    public DAErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
