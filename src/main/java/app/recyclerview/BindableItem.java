/*
 * Contract for list items: a binding variable id and a content-equality check.
 */
package app.recyclerview;

public interface BindableItem {
    int getVariableId();

    boolean isSameContent(Object object);
}
