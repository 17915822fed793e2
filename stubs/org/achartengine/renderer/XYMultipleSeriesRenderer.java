// Stand-in for achartengine (org.achartengine, not served by any registry): adds axis titles, point size and an
// axis range that, where set, overrides the data's.
package org.achartengine.renderer;

public class XYMultipleSeriesRenderer extends DefaultRenderer {

    private String xTitle = "";
    private String yTitle = "";
    private float pointSize = 3;
    private double xMin = Double.MAX_VALUE;
    private double xMax = -Double.MAX_VALUE;
    private double yMin = Double.MAX_VALUE;
    private double yMax = -Double.MAX_VALUE;

    public void setXTitle(String title) {
        xTitle = title;
    }

    public String getXTitle() {
        return xTitle;
    }

    public void setYTitle(String title) {
        yTitle = title;
    }

    public String getYTitle() {
        return yTitle;
    }

    public void setPointSize(float size) {
        pointSize = size;
    }

    public float getPointSize() {
        return pointSize;
    }

    public void setXAxisMin(double min) {
        xMin = min;
    }

    public double getXAxisMin() {
        return xMin;
    }

    public boolean isMinXSet() {
        return xMin != Double.MAX_VALUE;
    }

    public void setXAxisMax(double max) {
        xMax = max;
    }

    public double getXAxisMax() {
        return xMax;
    }

    public boolean isMaxXSet() {
        return xMax != -Double.MAX_VALUE;
    }

    public void setYAxisMin(double min) {
        yMin = min;
    }

    public double getYAxisMin() {
        return yMin;
    }

    public boolean isMinYSet() {
        return yMin != Double.MAX_VALUE;
    }

    public void setYAxisMax(double max) {
        yMax = max;
    }

    public double getYAxisMax() {
        return yMax;
    }

    public boolean isMaxYSet() {
        return yMax != -Double.MAX_VALUE;
    }
}
