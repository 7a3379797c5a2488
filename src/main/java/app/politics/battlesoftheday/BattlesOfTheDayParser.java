package app.politics.battlesoftheday;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.PoliticsBattlesOfTheDayEntity;

/**
 * Builds a battles-of-the-day page: the battle list plus whether this is the last page.
 */
public class BattlesOfTheDayParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(r response, Type type, n context) {
		PoliticsBattlesOfTheDayEntity battlesOfTheDayEntity = new PoliticsBattlesOfTheDayEntity();

		battlesOfTheDayEntity.setBattles(parseTypedArray(response, "battles", new BattlesItemDeserializer(this)));

		s isLastPageElement = getPrimitive(response, "isLastPage");
		// An absent isLastPage counts as false, so a page is marked last only when the response
		// says so.
		boolean isLastPage = isLastPageElement != null && isLastPageElement.a();
		battlesOfTheDayEntity.setLastPage(isLastPage);

		return battlesOfTheDayEntity;
	}
}
