// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// the legend of a chart (one coloured label per data set).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
