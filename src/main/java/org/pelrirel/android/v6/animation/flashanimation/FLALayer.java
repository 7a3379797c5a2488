/*
 * Groups a symbol layer's timelines in insertion order; getTimelines returns the held list itself,
 * so changes made through it are seen by the layer.
 */
package org.pelrirel.android.v6.animation.flashanimation;

import java.io.Serializable;
import java.util.ArrayList;

public class FLALayer implements Serializable
{
    private static final long serialVersionUID = -1698637468739181484L;
    private ArrayList<FLATimeline> timelines;

    public FLALayer()
    {
        this.timelines = new ArrayList<FLATimeline>();
    }

    public void addTimeline(FLATimeline timeline)
    {
        this.timelines.add(timeline);
    }

    public ArrayList<FLATimeline> getTimelines()
    {
        return this.timelines;
    }
}
