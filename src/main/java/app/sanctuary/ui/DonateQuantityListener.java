/*
 * Takes quantities parsed by a row's quantity watcher and stores them in the adapter's
 * per-position map. It then rebinds that row so its favor total follows.
 */
package app.sanctuary.ui;

public class DonateQuantityListener implements SanctuaryFragment.DonateQuantityWatcher.QuantityListener {

    public final SanctuaryFragment.RelicAdapter adapter;
    public final int position;

    public DonateQuantityListener(SanctuaryFragment.RelicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onNewQuantity(int quantity) {
        // Values below one are dropped, so a stored quantity never falls under one.
        if (quantity >= 1) {
            adapter.quantities.put(position, quantity);
            adapter.notifyItemChanged(position);
        }
    }
}
