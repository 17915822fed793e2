// Stand-in for the InMobi SDK 4 (com.inmobi, not served by any registry).
package com.inmobi.monetization;

public enum IMErrorCode {
    NO_FILL
}
