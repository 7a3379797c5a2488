package app.parser.messages.notebook;

import e.e.d.n;
import e.e.d.r;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity;

public class NotebookListParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
		NotebookListEntity entity = new NotebookListEntity();
		// A missing "isLast" reads as false.
		entity.setLast(getPrimitive(jsonObject, "isLast") != null ? getPrimitive(jsonObject, "isLast").a() : false);
		// Each element of "items" is parsed by a NotebookItemParser bound to this parser.
		entity.setItems(parseTypedArray(jsonObject, "items", new NotebookItemParser(this)));
		return entity;
	}
}
