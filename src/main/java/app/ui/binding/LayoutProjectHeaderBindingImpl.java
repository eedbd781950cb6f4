/*
 * Dirty bits decide which steps executeBindings reruns. setVariable marks 0x2 for a model swap,
 * invalidateAll sets 0x4 for a full pass, and a change to the registered expanded flag marks 0x1,
 * which only redraws iconTwo. Clicks go through IndexedClickListener into handleClick: one asks
 * for a new project, the other toggles expanded and posts the new state to the model's liveData.
 * Flag reads and writes happen under this object's lock, and all view work happens in
 * executeBindings.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.IndexedClickListener;
import app.viewstate.projectsheader.ProjectsExpandedState;
import app.viewstate.projectsheader.NewProjectState;
import app.viewstate.projectsheader.ProjectsHeaderViewState;

import com.cydevex.obobApp.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.view.binding.adapters.ViewBindingAdapters;

/**
 * Binds a projects header row: name and address labels, a divider, and two icons whose clicks
 * reach handleClick with ids 1 and 2.
 */
public class LayoutProjectHeaderBindingImpl extends AvatarBinding implements IndexedClickListener.ClickCallback {

    /**
     * Maps each view that lacks a binding tag to its slot in the array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // iv_location has no binding tag, so it is mapped by id into slot 7.
        sViewsWithIds.put(R.id.iv_location, 7);
    }
    // views
    public final LinearLayout rootLayout;
    // listeners
    public final View.OnClickListener iconTwoClickListener;
    /**
     * Both listeners are created once in the constructor and reused on every full pass.
     */
    public final View.OnClickListener iconOneClickListener;
    // dirty flag
    public long dirtyFlags = -1L;
    /**
     * Maps the views once and hands the array to the private constructor, so the superclass fields
     * and this class use the same view instances.
     */
    public LayoutProjectHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observed fields, which matches the single
     * registration of expanded at local id 0.
     */
    private LayoutProjectHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight slots: 0 is the root, 1 to 6 are the tagged views, 7 is iv_location.
        super(bindingComponent, root, 1
                , (View) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // Clears the tags that mapBindings relied on. The binding itself is then stored on the
        // root under the library's dataBinding id, so it can be found from the view.
        this.divider.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        this.detailLabel.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        iconTwoClickListener = new IndexedClickListener(this, 1);
        iconOneClickListener = new IndexedClickListener(this, 2);
        // Starts with a full pass, so the first executeBindings attaches the listeners and fills
        // every view.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means a pass is due. Both the initial -1 and the 0x4 set by the
        // constructor count.
        synchronized (this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A false result tells the caller that this binding has no variable with that id.
        boolean variableSet = true;
            // Variable id 8 is profileModel; bit 0x2 reruns the text, visibility and icon steps.
            if (8 == variableId) {
                this.profileModel = (ProjectsHeaderViewState) variable;
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                // Observers of this binding's own property 8 hear about the swap, and
                // requestRebind schedules executeBindings.
                notifyPropertyChanged(8);
                super.requestRebind();
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone reruns every step: the listener step (mask 0x4) and both model steps,
                // since 0x6 and 0x7 include it.
                dirtyFlags = 0x4L;
        }
        // requestRebind runs outside the lock and schedules the pass rather than running it here.
        requestRebind();
    }
    /**
     * Field 0 changes set only 0x1, which redraws the expand icon without re-reading name or
     * address.
     */
    private boolean onChangeProfileModelExpanded(ObservableBoolean ProfileModelExpanded, int fieldId) {
        // Any other fieldId returns false, so the change is not recorded.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the expanded flag registered in executeBindings, and no other local id is
        // ever registered.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileModelExpanded((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes made during the pass schedule another
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read into a local once, so the whole pass works from one reference even if
        // setVariable runs in the meantime.
        ProjectsHeaderViewState profileModel = this.profileModel;
        // These defaults stand when the model is null: no texts, expander hidden, expanded false.
        java.lang.String profileModelAddress = null;

        boolean profileModelNameJavaLangObjectNotNull = false;
        boolean profileModelNameJavaLangObjectNull = false;
        boolean profileModelExpanderVisible = false;
        java.lang.String profileModelName = null;
        ObservableBoolean profileModelExpanded = null;
        Drawable expandIcon = null;
        boolean profileModelExpandedValue = false;


        // Any of the three bits enters this block. The expanded read below runs under all of them,
        // so a pass with only 0x1 set still reaches the icon.
        if ((dirtyFlags & 0x7L) != 0) {
            // Name, address and expanderVisible are re-read only on a model swap or a full invalidation.
            if ((dirtyFlags & 0x6L) != 0) {


                if (profileModel != null) {
                    // read profileModel.name
                    profileModelName = profileModel.name;
                    // read profileModel.address
                    profileModelAddress = profileModel.address;
                    // read profileModel.expanderVisible
                    profileModelExpanderVisible = profileModel.expanderVisible;
                }
                // A null model or null name shows titleLabel and hides subtitle and detail. With
                // name "Home", the title is hidden and detail shows "Home".
                profileModelNameJavaLangObjectNotNull = profileModelName != null;
                profileModelNameJavaLangObjectNull = profileModelName == null;
            }


                // This runs on every entry to the block, so swapping models moves the registration
                // from the old expanded flag to the new one.
                if (profileModel != null) {
                    // read profileModel.expanded
                    profileModelExpanded = profileModel.expanded;
                }
                // Registers field 0 on the model's expanded, so a toggle from handleClick
                // redraws the icon.
                updateRegistration(0, profileModelExpanded);


                if (profileModelExpanded != null) {
                    // read profileModel.expanded.get()
                    profileModelExpandedValue = profileModelExpanded.get();
                }
            // Bits 0x8 and 0x10 record which icon branch was taken. They are set on the local copy
            // only and are never written back to the field.
            if((dirtyFlags & 0x7L) != 0) {
                if(profileModelExpandedValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read profileModel.expanded.get() ? @drawable/less : @drawable/more
                expandIcon = profileModelExpandedValue ? AppCompatResources.getDrawable(this.iconTwo.getContext(), R.drawable.less) : AppCompatResources.getDrawable(this.iconTwo.getContext(), R.drawable.more);
        }
        // This step is skipped when only 0x1 is set. In that case the locals above still hold
        // their null and false defaults, and applying them would blank the labels.
        if ((dirtyFlags & 0x6L) != 0) {

            // The divider and iconTwo appear only when expanderVisible is true.
            ViewBindingAdapters.setVisible(this.divider, profileModelExpanderVisible);
            ViewBindingAdapters.setVisible(this.iconTwo, profileModelExpanderVisible);
            ViewBindingAdapters.setVisible(this.titleLabel, profileModelNameJavaLangObjectNull);
            // subtitleLabel receives the address even while it is hidden, so the address is only
            // seen when a name exists.
            TextViewBindingAdapter.setText(this.subtitleLabel, profileModelAddress);
            ViewBindingAdapters.setVisible(this.subtitleLabel, profileModelNameJavaLangObjectNotNull);
            TextViewBindingAdapter.setText(this.detailLabel, profileModelName);
            ViewBindingAdapters.setVisible(this.detailLabel, profileModelNameJavaLangObjectNotNull);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listeners never change, so they are attached only on full invalidation. iconOne
            // sends id 2 and iconTwo sends id 1.
            this.iconOne.setOnClickListener(iconOneClickListener);
            this.iconTwo.setOnClickListener(iconTwoClickListener);
        }
        // The icon is redrawn on every pass, including a pass caused only by toggling expanded.
        if ((dirtyFlags & 0x7L) != 0) {

            // Shows "less" while expanded and "more" while collapsed or when there is no model.
            this.iconTwo.setImageDrawable(expandIcon);
        }
    }
    /**
     * sourceId is the index the IndexedClickListener was built with. Clicks that arrive while
     * profileModel is null are dropped.
     */
    @Override
    public final void handleClick(int sourceId, View view) {
        ProjectsHeaderViewState profileModel;
        switch(sourceId) {
            case 2: {
                profileModel = this.profileModel;

                if (profileModel != null) {
                    // Posts the shared NewProjectState.instance and leaves the expanded flag
                    // untouched.
                    profileModel.liveData.setValue(NewProjectState.instance);
                }
                break;
            }
            case 1: {
                profileModel = this.profileModel;

                if (profileModel != null) {
                    // Toggle before posting, so ProjectsExpandedState carries the new value. The
                    // set also triggers field 0 and redraws the icon.
                    profileModel.expanded.set(!profileModel.expanded.get());
                    profileModel.liveData.setValue(new ProjectsExpandedState(profileModel.expanded.get()));
                }
                break;
            }
        }
    }
}
