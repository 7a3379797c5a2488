package app.model.named;

/**
 * Anything that can hand out its contents as an array of NamedItem.
 */
public interface ItemsHolder {

    NamedItem[] getItems();
}
