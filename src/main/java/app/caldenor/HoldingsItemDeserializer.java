package app.caldenor;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;

/**
 * Builds one HoldingsItem from an element of the "holdings" array: id, name, capacity and optional
 * resources.
 */
public class HoldingsItemDeserializer implements JsonParserHelper.ElementParser {
	public final CaldeNorTransportParser parser;

	public HoldingsItemDeserializer(CaldeNorTransportParser parser) {
		this.parser = parser;
	}

	@Override
	public Serializable parse(p element) {
		r object = element.i();
		s holdingId = parser.getPrimitive(object, "id");
		s holdingName = parser.getPrimitive(object, "name");
		s capacity = parser.getPrimitive(object, "capacity");

		CaldeNorTransportEntity.HoldingsItem holding = new CaldeNorTransportEntity.HoldingsItem();

		holding.setId(holdingId == null ? 0 : holdingId.g());
		holding.setName(holdingName == null ? null : holdingName.k());
		holding.setCapacity(capacity == null ? 0 : capacity.m());

		// Resources stay null when getObject gives null, so callers must not assume wood, iron and
		// stone exist. Inside it, each missing amount becomes 0.
		r resourses = parser.getObject(object, "resources");
		CaldeNorTransportEntity.HoldingsItem.Resources resource = null;
		if (resourses != null) {
			resource = new CaldeNorTransportEntity.HoldingsItem.Resources();

			s wood = parser.getPrimitive(resourses, "wood");
			resource.setWood(wood == null ? 0 : wood.m());

			s iron = parser.getPrimitive(resourses, "iron");
			resource.setIron(iron == null ? 0 : iron.m());

			s stone = parser.getPrimitive(resourses, "stone");
			resource.setStone(stone == null ? 0 : stone.m());
		}

		holding.setResources(resource);

		return holding;
	}
}
