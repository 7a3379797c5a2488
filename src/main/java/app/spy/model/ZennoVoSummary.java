/*
 * Plain holder for an amount, a title and an active flag. The no-argument constructor leaves them
 * at 0, null and false.
 */
package app.spy.model;

public class ZennoVoSummary {

    public int amount;
    public String title;
    public boolean active;

    public ZennoVoSummary() {
    }

    public ZennoVoSummary(int amount, String title, boolean active) {
        this.amount = amount;
        this.title = title;
        this.active = active;
    }
}
