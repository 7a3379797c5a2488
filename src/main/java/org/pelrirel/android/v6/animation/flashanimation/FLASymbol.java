/*
 * Named node of the animation tree, holding an ordered list of FLALayer objects, an optional
 * parent symbol and integer width and height set after construction. The no-argument constructor
 * leaves the name empty rather than null.
 */
package org.pelrirel.android.v6.animation.flashanimation;

import java.io.Serializable;
import java.util.ArrayList;

public class FLASymbol implements Serializable
{
    private static final long serialVersionUID = -1966768264759203715L;
    private ArrayList<FLALayer> layers;
    private int                 height;
    /**
     * Null until setParent is called; addLayer does not set it on anything, so callers link
     * children themselves.
     */
    private FLASymbol           parent;
    private String              symbolName;
    private int                 width;

    public FLASymbol()
    {
        this.layers = new ArrayList<FLALayer>();
        this.symbolName = "";
    }

    public FLASymbol(String symbolName)
    {
        this();
        this.symbolName = symbolName;
    }

    public void addLayer(FLALayer layer)
    {
        this.layers.add(layer);
    }

    public int getHeight()
    {
        return this.height;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public ArrayList<FLALayer> getLayers()
    {
        return this.layers;
    }

    public FLASymbol getParent()
    {
        return this.parent;
    }

    public String getSymbolName()
    {
        return this.symbolName;
    }

    public int getWidth()
    {
        return this.width;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setParent(FLASymbol parent)
    {
        this.parent = parent;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }
}
