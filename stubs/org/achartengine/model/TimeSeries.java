// Stand-in for achartengine (org.achartengine, not served by any registry): a series whose x values are dates
// (kept as epoch milliseconds).
package org.achartengine.model;

import java.util.Date;

public class TimeSeries extends XYSeries {

    public TimeSeries(String title) {
        super(title);
    }

    public void add(Date x, double y) {
        add(x.getTime(), y);
    }
}
