/*
 * Mirrors a NavBarViewModel on the bottom bar. Six observable fields, the bar's visibility and
 * five icons, are registered in bind(), and a change to any one of them rebinds all six views.
 * Taps never change the icons here; they only post a NavEvent, wrapped in an EventWrapper, to the
 * model's eventStream.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.common.view.binding.adapters.ViewBindingAdapters;
import app.common.viewmodel.EventWrapper;
import app.ui.listener.IndexedClickListener;
import app.ui.navbar.NavBarViewModel;

/**
 * Binding of the bottom bar: the five slots' icons, and a tap on slot 1 to 5 posts the NavEvent
 * Portrait, Video, Quick, Night or Photo to the bar's event stream.
 */
public class LayoutNavigationBinding extends NavigationButtonsBinding implements IndexedClickListener.ClickCallback {

    public LayoutNavigationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private LayoutNavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The tagged views are passed in the order the base constructor takes them, not in tag
        // order. Slot 0 is the ConstraintLayout. The six local fields match registrations 0 to 5.
        super(bindingComponent, root, 6, (ImageButton) bindings[5], (ImageButton) bindings[1], (ImageButton) bindings[4],
                (ImageButton) bindings[2], (ImageButton) bindings[3], (ConstraintLayout) bindings[0]);
        setRootTag(root);
        ImageButton[] buttons = {firstButton, secondButton, thirdButton, fourthButton, fifthButton};
        // Slot ids are 1-based to match handleClick. For example, the fourth button gets id 4 and
        // posts Night.
        for (int slot = 1; slot <= buttons.length; slot++) {
            buttons[slot - 1].setOnClickListener(new IndexedClickListener(this, slot));
        }
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        setState((NavBarViewModel) variable);
        return true;
    }

    @Override
    public void setState(NavBarViewModel state) {
        this.state = state;
        variableChanged();
    }

    @Override
    public void handleClick(int sourceId, View view) {
        NavBarViewModel state = this.state;
        // Taps that arrive before a state is set are dropped.
        if (state == null) {
            return;
        }
        // Ids 1 to 4 are mapped explicitly. Every other id, which here means 5, falls through to
        // Photo.
        NavBarViewModel.NavEvent event = sourceId == 1 ? NavBarViewModel.NavEvent.Portrait.instance
                : sourceId == 2 ? NavBarViewModel.NavEvent.Video.instance
                : sourceId == 3 ? NavBarViewModel.NavEvent.Quick.instance
                : sourceId == 4 ? NavBarViewModel.NavEvent.Night.instance
                : NavBarViewModel.NavEvent.Photo.instance;
        state.eventStream.setValue(new EventWrapper<>(event));
    }

    @Override
    protected void bind() {
        NavBarViewModel state = this.state;
        // The registrations come before the null check, so a null state unregisters the previous
        // model's fields.
        updateRegistration(0, state == null ? null : state.visibility);
        updateRegistration(1, state == null ? null : state.iconFirst);
        updateRegistration(2, state == null ? null : state.iconSecond);
        updateRegistration(3, state == null ? null : state.iconThird);
        updateRegistration(4, state == null ? null : state.iconFourth);
        updateRegistration(5, state == null ? null : state.iconFifth);
        if (state == null) {
            return;
        }
        ViewBindingAdapters.setVisible(buttonBar, state.visibility.get());
        ViewBindingAdapters.setImageResource(firstButton, state.iconFirst.get());
        ViewBindingAdapters.setImageResource(secondButton, state.iconSecond.get());
        ViewBindingAdapters.setImageResource(thirdButton, state.iconThird.get());
        ViewBindingAdapters.setImageResource(fourthButton, state.iconFourth.get());
        ViewBindingAdapters.setImageResource(fifthButton, state.iconFifth.get());
    }
}
