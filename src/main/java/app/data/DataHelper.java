package app.data;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;

/**
 * Checks on the data of a system message.
 */
public class DataHelper {

    /**
     * Whether the message carries a link to show: both its address and its title are set and not
     * empty.
     */
    public static boolean isDataComplete(MessagesSystemCategoryEntity.ItemsItem.Data data) {
        return data != null
                && data.getLink() != null && !data.getLink().isEmpty()
                && data.getLinkTittle() != null && !data.getLinkTittle().isEmpty();
    }
}
