// Stand-in for the core of the dorroren ad SDK (its view classes are copied into src/main/java/com/dorroren;
// the core is not served by any registry). No ad service: nothing is fetched, every load reports "no fill".
package com.dorroren;

/** Told when the full-screen ad closes. */
public interface AdCloseListener {

    void onAdClosed();
}
