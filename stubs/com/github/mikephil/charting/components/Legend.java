// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
