package kr.co.evrolia.howuse.view;

import com.squareup.otto.Bus;

/**
 * An info item of the period screen: it tells which kind of value it shows and listens on the screen's bus
 * while registered (written from the info item views and PeriodFragment).
 */
public interface InfoItemTyped {
    int getType();

    void register(Bus bus);

    void unregister(Bus bus);
}
