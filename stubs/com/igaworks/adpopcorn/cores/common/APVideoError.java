// Stand-in for the IGAWorks adPOPcorn SDK (com.igaworks.adpopcorn, not served by any registry).
package com.igaworks.adpopcorn.cores.common;

public class APVideoError {

    private final String errorMessage;

    public APVideoError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
