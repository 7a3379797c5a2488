package alliance.premium.json;

import e.e.d.a0.a;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Names the ImperialItem type that ImperialItemReader uses for each element it reads.
 */
public final class ImperialItemType2 extends a<ImperialItem> {}
