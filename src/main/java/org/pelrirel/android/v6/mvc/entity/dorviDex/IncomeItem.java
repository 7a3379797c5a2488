package org.pelrirel.android.v6.mvc.entity.dorviDex;

import java.io.Serializable;

/**
 * An income-hours reward: its title, its description and the amount, all as the server's text.
 */
public final class IncomeItem implements Serializable {
    private String title;
    private String description;
    private String amount;

    public IncomeItem(String title, String description, String amount) {
        this.title = title;
        this.description = description;
        this.amount = amount;
    }

    /**
     * The amount text shown on the reward.
     */
    public final String getValue() {
        return this.amount;
    }
}
