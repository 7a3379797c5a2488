package app.parser.festivals;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * This concrete subclass fixes ImperialItem[] as the type argument. FestivalsParser reads its b
 * when decoding the whole ioItems array.
 */
public class ImperialItemArrayToken extends e.e.d.a0.a<ImperialItem[]> {
	public ImperialItemArrayToken(FestivalsParser parser) {
		super();
	}
}
