/*
 * Serializable page descriptor holding the current page, page size, start page and a has-next
 * flag, all set once in the constructor.
 */
package org.pelrirel.android.v6.mvc.entity.dorviDex;

import java.io.Serializable;

public final class PagerData implements Serializable {
    private int currentPage;
    private int elementsPerPage;
    private boolean hasNext;
    private int startPage;

    /**
     * Argument order is currentPage, hasNext, elementsPerPage, startPage, which differs from field
     * order; three arguments are ints, so mixing them up compiles without error.
     */
    public PagerData(int currentPage, boolean hasNext, int elementsPerPage, int startPage) {
        this.currentPage = currentPage;
        this.hasNext = hasNext;
        this.elementsPerPage = elementsPerPage;
        this.startPage = startPage;
    }

    public final boolean hasNext() {
        return this.hasNext;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }
}
