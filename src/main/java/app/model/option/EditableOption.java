package app.model.option;

/**
 * A mutable option: name, description and level can be set, and a level-up flag toggled. The id is
 * read-only.
 */
public interface EditableOption {

    void setLevelUp(boolean selected);

    String getName();

    int getLevel();

    void setLevel(int i);

    void setDescription(String description);

    int getId();

    boolean isLevelUp();

    String getDescription();

    void setName(String name);
}
