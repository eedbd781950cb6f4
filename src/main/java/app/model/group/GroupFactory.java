package app.model.group;

/**
 * Holds a shared empty Group instance.
 */
public final class GroupFactory {

    /**
     * One shared unsaved Group; changing it affects every user of EMPTY_GROUP.
     */
    public static final Group EMPTY_GROUP = new Group();
}
