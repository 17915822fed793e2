// Stand-in for achartengine (org.achartengine, not served by any registry).
package org.achartengine.chart;

public enum PointStyle {
    POINT, CIRCLE
}
