/*
 * Two-way binding of the report form. Five observable fields of ReportsViewModel are pushed into
 * the photo list, the comment, the switches, the progress bar and the create button. Edits to the
 * comment and switch flips are written straight back to those fields. The two buttons only post
 * toolbar events. Every observed field marks the whole layout dirty, so a write-back triggers a
 * rebind that sets the same value again; the library setters used here leave a view alone when its
 * value is unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.common.view.binding.adapters.ViewBindingAdapters;
import app.reports.ReportsViewModel;
import app.ui.listener.IndexedClickListener;
import app.ui.toolbar.ToolbarEvents;

import com.cydevex.obobApp.R;

/**
 * Binding of fragment_reports: the photos of the report, the comment, the map and satellite
 * switches (written back), create (Close) and back (Back), and a progress while it is made.
 */
public class FragmentReportsBinding extends LayoutBinding implements IndexedClickListener.ClickCallback {
    public final RecyclerView photos;
    public final EditText comment;
    public final Switch map;
    public final Switch satellite;
    public final Button createButton;
    public final ImageButton backButton;
    public final ProgressBar progress;
    public ReportsViewModel viewModel;

    public FragmentReportsBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven tagged views in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private FragmentReportsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 matches the registrations 0 to 4 in bind().
        super(bindingComponent, root, 5);
        photos = (RecyclerView) bindings[1];
        comment = (EditText) bindings[2];
        map = (Switch) bindings[3];
        satellite = (Switch) bindings[4];
        createButton = (Button) bindings[5];
        backButton = (ImageButton) bindings[6];
        progress = (ProgressBar) bindings[7];
        setRootTag(root);
        // Only the after-change callback is set, so the comment is copied once per edit, after the
        // Editable holds its final text.
        TextViewBindingAdapter.setTextWatcher(comment, null, null, null, () -> {
            if (viewModel != null) {
                viewModel.comment.set(TextViewBindingAdapter.getTextString(comment));
            }
        });
        // One listener serves both switches and picks the target field by identity. A flip of map
        // sets addMap; any other button sets addSatellite.
        CompoundButton.OnCheckedChangeListener switched = (button, checked) -> {
            if (viewModel != null) {
                (button == map ? viewModel.addMap : viewModel.addSatellite).set(checked);
            }
        };
        map.setOnCheckedChangeListener(switched);
        satellite.setOnCheckedChangeListener(switched);
        createButton.setOnClickListener(new IndexedClickListener(this, 1));
        backButton.setOnClickListener(new IndexedClickListener(this, 2));
        invalidateAll();
    }

    public static FragmentReportsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_reports, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 8) {
            return false;
        }
        setViewModel((ReportsViewModel) variable);
        return true;
    }

    public void setViewModel(ReportsViewModel viewModel) {
        this.viewModel = viewModel;
        variableChanged();
    }

    public ReportsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void handleClick(int sourceId, View view) {
        if (viewModel != null) {
            // Create (id 1) posts Close. Every other id, which here is only back (2), posts Back.
            viewModel.toolbarEvents.state.setValue(sourceId == 1 ? ToolbarEvents.ToolbarEvent.Close.instance : ToolbarEvents.ToolbarEvent.Back.instance);
        }
    }

    @Override
    protected void bind() {
        ReportsViewModel viewModel = this.viewModel;
        // The registrations run before the null check, so clearing the view model also drops the
        // listeners on the old model's fields.
        updateRegistration(0, viewModel == null ? null : viewModel.photos);
        updateRegistration(1, viewModel == null ? null : viewModel.comment);
        updateRegistration(2, viewModel == null ? null : viewModel.addMap);
        updateRegistration(3, viewModel == null ? null : viewModel.addSatellite);
        updateRegistration(4, viewModel == null ? null : viewModel.isCreating);
        // With no view model, the views keep whatever they last showed.
        if (viewModel == null) {
            return;
        }
        ViewBindingAdapters.setItems(photos, viewModel.photos.get());
        TextViewBindingAdapter.setText(comment, viewModel.comment.get());
        CompoundButtonBindingAdapter.setChecked(map, viewModel.addMap.get());
        CompoundButtonBindingAdapter.setChecked(satellite, viewModel.addSatellite.get());
        ViewBindingAdapters.setVisible(progress, viewModel.isCreating.get());
        // While isCreating is true, the progress bar shows and create is disabled, so a second tap
        // cannot post Close during creation.
        createButton.setEnabled(!viewModel.isCreating.get());
    }
}
