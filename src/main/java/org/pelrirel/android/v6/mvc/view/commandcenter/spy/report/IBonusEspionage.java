package org.pelrirel.android.v6.mvc.view.commandcenter.spy.report;

import java.io.Serializable;

/**
 * A bonus a spy report lists: an espionage pack, a sanctuary bonus or an imperial item.
 */
public interface IBonusEspionage extends Serializable {
}
