/*
 * Republishes each value from one item's event LiveData on the view model's mediator; a non-null
 * value that is not a UiEvent throws ClassCastException.
 */
package app.recyclerview;

import app.common.viewmodel.UiEvent;

import androidx.lifecycle.Observer;

public final class ViewModelObserver
        implements Observer {

    @Override
    public void onChanged(Object event) {
        this.viewModel.mediator.setValue((UiEvent) event);
    }

    public ViewModelObserver(ItemListViewModel itemListViewModel) {
        this.viewModel = itemListViewModel;
    }

    public final ItemListViewModel viewModel;
}
