/*
 * Holds a resource fragment reference as a TabSelectListener and declares no methods of its own.
 */
package app.blackmarket.ui;

public class PurchaseFlowHolder implements BlackMarketResourceFragment.TabSelectListener {
    public final BlackMarketResourceFragment flow;

    public PurchaseFlowHolder(BlackMarketResourceFragment flow) {
        this.flow = flow;
    }
}
