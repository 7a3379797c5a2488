/*
 * Root container of an animation: an ordered list of FLASymbol objects plus a float width and
 * height fixed at construction. Symbols are appended with addSymbol and read back by index or as
 * the whole list.
 */
package org.pelrirel.android.v6.animation.flashanimation;

import java.io.Serializable;
import java.util.ArrayList;

public class FLAAnimationEntity implements Serializable
{
    private static final long serialVersionUID = -5576164821060099303L;
    private ArrayList<FLASymbol> symbols;
    private float                width;
    private float                height;

    public FLAAnimationEntity()
    {
        this.symbols = new ArrayList<FLASymbol>();
    }

    public FLAAnimationEntity(float width, float height)
    {
        this();
        this.width = width;
        this.height = height;
    }

    public void addSymbol(FLASymbol symbol)
    {
        this.symbols.add(symbol);
    }

    public float getHeight()
    {
        return this.height;
    }

    public int getSymbolCount()
    {
        return this.symbols.size();
    }

    /**
     * Returns null instead of throwing when the index is negative or not below the symbol count.
     */
    public FLASymbol getSymbol(int index)
    {
        if (index < 0 || index >= this.symbols.size()) { return null; }

        return this.symbols.get(index);
    }

    /**
     * Returns the entity's own list, not a copy, so adding to it also changes what getSymbolCount
     * and getSymbol report.
     */
    public ArrayList<FLASymbol> getSymbols()
    {
        return this.symbols;
    }

    public float getWidth()
    {
        return this.width;
    }
}
