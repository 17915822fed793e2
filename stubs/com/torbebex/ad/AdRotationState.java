// Stand-in for the core of the torbebex ad SDK (its ad views are copied into src/main/java/com/torbebex;
// the core is not served by any registry). No ad service: the ad servers the views call are not there, so
// every load ends in a failure ("no fill").
package com.torbebex.ad;

import java.util.ArrayList;
import java.util.List;

/** Which icon category and icon the touch-icon ad shows next; shared by its views. */
final class AdRotationState {

    static final List<IconCategory> categories = new ArrayList<>();
    static int categoryCount;
    static int currentIndex;
    static int randomIndex;
    static boolean initialPhase = true;

    private AdRotationState() {
    }
}
