/*
 * Mutable state holder for the projects screen: the project list, the empty-list message, pick and
 * selection state, plus a uri, address and observable description fields.
 */
package app.viewstate;

import android.location.Address;
import android.net.Uri;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.model.project.Project;

import com.cydevex.obobApp.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectsUiState {
    /**
     * The field may stay null; reads through getProjects reject that case.
     */
    public List<Project> projects;
    /**
     * The empty-list message defaults to the no-nearby-project string.
     */
    public int emptyMessageRes = R.string.no_nearby_project;
    public boolean pickable;
    public Project selectedProject;

    public Uri uri;
    /**
     * The observable fields are final, so bindings keep the same objects while their values
     * change.
     */
    public final ObservableBoolean descriptionFocused = new ObservableBoolean();
    public final ObservableField<String> description = new ObservableField<>();

    public Address address;

    /**
     * Throws when the projects were never set.
     */
    public final List<Project> getProjects() {
        List<Project> projects = this.projects;
        if (projects == null) {
           Intrinsics.throwUninitializedPropertyAccessException("projects");
            throw null;
        }

        return projects;
    }

}
