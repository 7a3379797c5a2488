/*
 * Supplies the holdings array that both generals and governors entities expose.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense;

import java.io.Serializable;

public interface IGeneralGovernor extends Serializable {

    IGeneralGovernorHolding[] getHoldings();
}
