/*
 * Keeps an Integer string resource id set through variable id 8, and bind writes that resource
 * into the single mapped TextView or clears the text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_photo_taken_state: a message of the photo-taken screen, by its string
 * resource.
 */
public class LayoutPhotoTakenStateBinding extends LayoutBinding {
    public final TextView message;
    public Integer messageRes;

    public LayoutPhotoTakenStateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        message = (TextView) mapBindings(bindingComponent, root, 1, null, null)[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        messageRes = (Integer) variable;
        variableChanged();
        return true;
    }

    @Override
    protected void bind() {
        // A null or zero id clears the text instead of calling setText with 0, because 0 is never
        // a valid resource id and the lookup would fail.
        if (messageRes != null && messageRes != 0) {
            message.setText(messageRes);
        } else {
            message.setText(null);
        }
    }
}
