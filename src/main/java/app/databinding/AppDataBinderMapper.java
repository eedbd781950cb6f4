/*
 * Turns the root view of an inflated layout into the generated data binding object for that
 * layout. Each layout resource id is first translated through the static LAYOUT_IDS table into a
 * small local code. The single-view getDataBinder then switches on that code, checks the root
 * view's tag against the one exact string for that layout, and constructs the binding class named
 * in that case. The table is filled in a static initializer and only read by the methods shown, so
 * calls share no other state and need no set-up order. Layout ids that are not registered yield
 * null, and collectDependencies supplies one further mapper from the data binding library's base
 * adapters package.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActionButtonsBindingImpl;
import app.ui.binding.ActionButtonsGalleryBinding;
import app.ui.binding.ActionButtonsIxsaRixBinding;
import app.ui.binding.CameraBinding;
import app.ui.binding.CardBindingImpl;
import app.ui.binding.CardItemBinding;
import app.ui.binding.DescriptionBindingImpl;
import app.ui.binding.EditTextListBinding;
import app.ui.binding.ExpandableItemBinding;
import app.ui.binding.FragmentAddProjectBinding;
import app.ui.binding.FragmentAddProjectMembersBinding;
import app.ui.binding.FragmentLandingBinding;
import app.core.ui.binding.FragmentPicturePreviewBinding;
import app.ui.binding.FragmentPhotoTakenBinding;
import app.ui.binding.FragmentProfileBindingImpl;
import app.ui.binding.FragmentProjectMembersBinding;
import app.ui.binding.FragmentReportsBinding;
import app.ui.binding.FragmentSearchableListWithNavigationBinding;
import app.ui.binding.GroupDetailsBinding;
import app.ui.binding.EmptySpaceBindingImpl;
import app.ui.binding.ItemDateHeaderBinding;
import app.ui.binding.ItemDividerBindingImpl;
import app.ui.binding.ItemGalleryThreeInRowBinding;
import app.ui.binding.ItemReportPhotoBinding;
import app.ui.binding.ItemSwitchBinding;
import app.ui.binding.LayoutCameraControlBinding;
import app.ui.binding.LayoutGroupItemBinding;
import app.ui.binding.LayoutImageBinding;
import app.ui.binding.LayoutNavigationBinding;
import app.ui.binding.LayoutNewProjectGroupBinding;
import app.ui.binding.LayoutPhotoTakenProjectItemBinding;
import app.ui.binding.LayoutPhotoTakenShowAllProjectsBinding;
import app.ui.binding.LayoutPhotoTakenStateBinding;
import app.ui.binding.LayoutQuickPhotoBinding;
import app.ui.binding.LayoutSelectGroupItemBinding;
import app.ui.binding.LayoutSettingsItemBinding;
import app.ui.binding.LayoutSettingsSwitchItemBinding;
import app.ui.binding.LayoutTakePhotoSwitchItemBinding;
import app.ui.binding.LayoutYellowDividerBinding;
import app.ui.binding.ListItemBindingImpl;
import app.ui.binding.LayoutProjectHeaderBindingImpl;
import app.ui.binding.MemberItemBinding;
import app.ui.binding.FragmentAddGroupBindingImpl;
import app.ui.binding.IxsaRixFragmentBindingImpl;
import app.ui.binding.LayoutShowMemberItemBindingImpl;
import app.ui.binding.ProjectLocationBinding;
import app.ui.binding.ProjectNameBinding;
import app.ui.binding.RefreshableListBinding;
import app.ui.binding.FragmentGalleryBindingImpl;
import app.ui.binding.SettingsItemsBinding;
import app.ui.binding.ToolbarBindingImpl;

import com.cydevex.obobApp.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each layout is known by two numbers: its R.layout resource id and a local code from 1 to 51.
 * LAYOUT_IDS maps the first to the second, and the switch in getDataBinder maps the code to a binding class.
 * The two must stay in step.
 */
public class AppDataBinderMapper extends DataBinderMapper {

    /**
     * Each code must be unique and greater than zero, and must match exactly one case in getDataBinder. The
     * values run from 1 through 51 with no gaps. A new layout takes the next free number, a put in
     * the static block and a case in the switch; missing any of the three changes what getDataBinder returns
     * for that layout.
     */
    private static final int LAYOUT_ACTIONBUTTONS = 1;
    /**
     * The codes follow the alphabetical order of the layout resource names they are paired with in
     * the static block. Nothing depends on that order, because the switch matches on value. Only
     * uniqueness, and the pairing of each code with one put and one case, affect the result.
     */
    private static final int LAYOUT_ACTIONBUTTONSGALLERY = 2;
    private static final int LAYOUT_ACTIONBUTTONSPROJECTGALLERY = 3;
    private static final int LAYOUT_FRAGMENTADDGROUP = 4;
    private static final int LAYOUT_FRAGMENTADDPROJECT = 5;
    private static final int LAYOUT_FRAGMENTADDPROJECTMEMBERS = 6;
    private static final int LAYOUT_FRAGMENTCAMERA = 7;
    private static final int LAYOUT_FRAGMENTGALLERY = 8;
    private static final int LAYOUT_FRAGMENTGROUPDETAILS = 9;
    private static final int LAYOUT_FRAGMENTLANDING = 10;
    /**
     * This constant carries only part of the resource name it stands for. The static block is
     * where it is tied to its layout, and its switch case compares against a tag built from the
     * full resource name, so search by the put or the tag rather than by this name.
     */
    private static final int LAYOUT_FRAGMENTPICTUREPREVIEW = 11;
    private static final int LAYOUT_FRAGMENTPHOTOTAKEN = 12;
    private static final int LAYOUT_FRAGMENTPROFILE = 13;
    private static final int LAYOUT_FRAGMENTPROJECTGALLERY = 14;
    private static final int LAYOUT_FRAGMENTPROJECTMEMBERS = 15;
    private static final int LAYOUT_FRAGMENTREPORTS = 16;
    /**
     * Codes 17 and 18 belong to two layouts whose resource names share a prefix. Because each case
     * compares the whole tag string, a view of one layout never matches the other's case.
     */
    private static final int LAYOUT_FRAGMENTSEARCHABLELIST = 17;
    private static final int LAYOUT_FRAGMENTSEARCHABLELISTWITHNAVIGATION = 18;
    private static final int LAYOUT_ITEMDATEHEADER = 19;
    private static final int LAYOUT_ITEMGALLERYTHREEINROW = 20;
    private static final int LAYOUT_ITEMGALLERYTWOINROW = 21;
    private static final int LAYOUT_ITEMREPORTPHOTO = 22;
    private static final int LAYOUT_ITEMSWITCH = 23;
    private static final int LAYOUT_LAYOUTCAMERACONTROL = 24;
    private static final int LAYOUT_LAYOUTDESCRIPTION = 25;
    private static final int LAYOUT_LAYOUTEDIT = 26;
    private static final int LAYOUT_LAYOUTGROUPHEADER = 27;
    private static final int LAYOUT_LAYOUTGROUPITEM = 28;
    private static final int LAYOUT_LAYOUTIMAGE = 29;
    private static final int LAYOUT_LAYOUTLIST = 30;
    private static final int LAYOUT_LAYOUTNAVIGATION = 31;
    private static final int LAYOUT_LAYOUTNEWPROJECTGROUP = 32;
    private static final int LAYOUT_LAYOUTNEWPROJECTLOCATION = 33;
    private static final int LAYOUT_LAYOUTNEWPROJECTPROJECT = 34;
    private static final int LAYOUT_LAYOUTPHOTOTAKENPROJECTITEM = 35;
    private static final int LAYOUT_LAYOUTPHOTOTAKENSHOWALLPROJECTS = 36;
    private static final int LAYOUT_LAYOUTPHOTOTAKENSTATE = 37;
    private static final int LAYOUT_LAYOUTPROJECTEMPTYHEADER = 38;
    private static final int LAYOUT_LAYOUTPROJECTHEADER = 39;
    private static final int LAYOUT_LAYOUTPROJECTITEM = 40;
    private static final int LAYOUT_LAYOUTQUICKPHOTO = 41;
    private static final int LAYOUT_LAYOUTSELECTGROUPITEM = 42;
    private static final int LAYOUT_LAYOUTSETTINGSHEADERITEM = 43;
    private static final int LAYOUT_LAYOUTSETTINGSITEM = 44;
    private static final int LAYOUT_LAYOUTSETTINGSSWITCHITEM = 45;
    private static final int LAYOUT_LAYOUTSHOWMEMBERITEM = 46;
    private static final int LAYOUT_LAYOUTSHOWMEMBEROWNERITEM = 47;
    private static final int LAYOUT_LAYOUTTAKEPHOTOSWITCHITEM = 48;
    private static final int LAYOUT_LAYOUTYELLOWDIVIDER = 49;
    private static final int LAYOUT_TOOLBAR = 50;
    /**
     * The highest code, 51, equals the number of puts in the static block and the initial capacity
     * given to LAYOUT_IDS. A new layout raises all three together.
     */
    private static final int LAYOUT_VIEWEMPTYSPACE = 51;

    /**
     * Keyed by R.layout id, valued by local code. SparseIntArray.get returns 0 for a missing key,
     * which is why every code is at least 1: a result of 0 is read as not registered here. The
     * capacity of 51 holds every put below without the backing arrays growing. The field is public
     * and its contents are mutable, so a put made anywhere at run time would change lookups for
     * every caller of both getDataBinder methods.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(51);

    static {
        // Runs once, when the class is initialized, before any lookup can happen. If two puts used
        // the same R.layout key, the later put would replace the earlier code, and the earlier
        // code's case would become unreachable. Each resource id must therefore appear in exactly
        // one put.
        LAYOUT_IDS.put(R.layout.action_buttons, LAYOUT_ACTIONBUTTONS);
        LAYOUT_IDS.put(R.layout.action_buttons_gallery, LAYOUT_ACTIONBUTTONSGALLERY);
        LAYOUT_IDS.put(R.layout.action_buttons_project_gallery, LAYOUT_ACTIONBUTTONSPROJECTGALLERY);
        LAYOUT_IDS.put(R.layout.fragment_add_group, LAYOUT_FRAGMENTADDGROUP);
        LAYOUT_IDS.put(R.layout.fragment_add_project, LAYOUT_FRAGMENTADDPROJECT);
        LAYOUT_IDS.put(R.layout.fragment_add_project_members, LAYOUT_FRAGMENTADDPROJECTMEMBERS);
        LAYOUT_IDS.put(R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
        LAYOUT_IDS.put(R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
        LAYOUT_IDS.put(R.layout.fragment_group_details, LAYOUT_FRAGMENTGROUPDETAILS);
        LAYOUT_IDS.put(R.layout.fragment_landing, LAYOUT_FRAGMENTLANDING);
        LAYOUT_IDS.put(R.layout.fragment_obob_picture_preview, LAYOUT_FRAGMENTPICTUREPREVIEW);
        LAYOUT_IDS.put(R.layout.fragment_photo_taken, LAYOUT_FRAGMENTPHOTOTAKEN);
        LAYOUT_IDS.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        LAYOUT_IDS.put(R.layout.fragment_project_gallery, LAYOUT_FRAGMENTPROJECTGALLERY);
        LAYOUT_IDS.put(R.layout.fragment_project_members, LAYOUT_FRAGMENTPROJECTMEMBERS);
        LAYOUT_IDS.put(R.layout.fragment_reports, LAYOUT_FRAGMENTREPORTS);
        LAYOUT_IDS.put(R.layout.fragment_searchable_list, LAYOUT_FRAGMENTSEARCHABLELIST);
        LAYOUT_IDS.put(R.layout.fragment_searchable_list_with_navigation, LAYOUT_FRAGMENTSEARCHABLELISTWITHNAVIGATION);
        LAYOUT_IDS.put(R.layout.item_date_header, LAYOUT_ITEMDATEHEADER);
        // The three-in-row and two-in-row gallery layouts get neighbouring codes 20 and 21. Their
        // binding classes do not follow the same naming pattern: only the three-in-row case builds
        // a class named after its layout.
        LAYOUT_IDS.put(R.layout.item_gallery_three_in_row, LAYOUT_ITEMGALLERYTHREEINROW);
        LAYOUT_IDS.put(R.layout.item_gallery_two_in_row, LAYOUT_ITEMGALLERYTWOINROW);
        LAYOUT_IDS.put(R.layout.item_report_photo, LAYOUT_ITEMREPORTPHOTO);
        LAYOUT_IDS.put(R.layout.item_switch, LAYOUT_ITEMSWITCH);
        LAYOUT_IDS.put(R.layout.layout_camera_control, LAYOUT_LAYOUTCAMERACONTROL);
        LAYOUT_IDS.put(R.layout.layout_description, LAYOUT_LAYOUTDESCRIPTION);
        LAYOUT_IDS.put(R.layout.layout_edit, LAYOUT_LAYOUTEDIT);
        LAYOUT_IDS.put(R.layout.layout_group_header, LAYOUT_LAYOUTGROUPHEADER);
        LAYOUT_IDS.put(R.layout.layout_group_item, LAYOUT_LAYOUTGROUPITEM);
        LAYOUT_IDS.put(R.layout.layout_image, LAYOUT_LAYOUTIMAGE);
        LAYOUT_IDS.put(R.layout.layout_list, LAYOUT_LAYOUTLIST);
        LAYOUT_IDS.put(R.layout.layout_navigation, LAYOUT_LAYOUTNAVIGATION);
        LAYOUT_IDS.put(R.layout.layout_new_project_group, LAYOUT_LAYOUTNEWPROJECTGROUP);
        LAYOUT_IDS.put(R.layout.layout_new_project_location, LAYOUT_LAYOUTNEWPROJECTLOCATION);
        LAYOUT_IDS.put(R.layout.layout_new_project_project, LAYOUT_LAYOUTNEWPROJECTPROJECT);
        LAYOUT_IDS.put(R.layout.layout_photo_taken_project_item, LAYOUT_LAYOUTPHOTOTAKENPROJECTITEM);
        LAYOUT_IDS.put(R.layout.layout_photo_taken_show_all_projects, LAYOUT_LAYOUTPHOTOTAKENSHOWALLPROJECTS);
        LAYOUT_IDS.put(R.layout.layout_photo_taken_state, LAYOUT_LAYOUTPHOTOTAKENSTATE);
        LAYOUT_IDS.put(R.layout.layout_project_empty_header, LAYOUT_LAYOUTPROJECTEMPTYHEADER);
        LAYOUT_IDS.put(R.layout.layout_project_header, LAYOUT_LAYOUTPROJECTHEADER);
        LAYOUT_IDS.put(R.layout.layout_project_item, LAYOUT_LAYOUTPROJECTITEM);
        LAYOUT_IDS.put(R.layout.layout_quick_photo, LAYOUT_LAYOUTQUICKPHOTO);
        LAYOUT_IDS.put(R.layout.layout_select_group_item, LAYOUT_LAYOUTSELECTGROUPITEM);
        LAYOUT_IDS.put(R.layout.layout_settings_header_item, LAYOUT_LAYOUTSETTINGSHEADERITEM);
        LAYOUT_IDS.put(R.layout.layout_settings_item, LAYOUT_LAYOUTSETTINGSITEM);
        LAYOUT_IDS.put(R.layout.layout_settings_switch_item, LAYOUT_LAYOUTSETTINGSSWITCHITEM);
        LAYOUT_IDS.put(R.layout.layout_show_member_item, LAYOUT_LAYOUTSHOWMEMBERITEM);
        LAYOUT_IDS.put(R.layout.layout_show_member_owner_item, LAYOUT_LAYOUTSHOWMEMBEROWNERITEM);
        LAYOUT_IDS.put(R.layout.layout_take_photo_switch_item, LAYOUT_LAYOUTTAKEPHOTOSWITCHITEM);
        LAYOUT_IDS.put(R.layout.layout_yellow_divider, LAYOUT_LAYOUTYELLOWDIVIDER);
        LAYOUT_IDS.put(R.layout.toolbar, LAYOUT_TOOLBAR);
        // After this last put the table holds 51 entries, one for each code from 1 to 51.
        LAYOUT_IDS.put(R.layout.view_empty_space, LAYOUT_VIEWEMPTYSPACE);
    }

    /**
     * Builds the binding for a single root view. Worked trace: with layoutId R.layout.toolbar the
     * table gives 50. A null tag throws RuntimeException, the tag "layout/toolbar_0" returns a new
     * ToolbarBindingImpl, and any other tag, such as "layout/toolbar_1", throws
     * IllegalArgumentException with the message "The tag for toolbar is invalid. Received:
     * layout/toolbar_1". A layout id absent from the table returns null without reading the tag at
     * all.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A missing key comes back as 0, the SparseIntArray default, rather than as an exception.
        // So an unknown or foreign layout id is handled by the check on the next line, not by a
        // catch.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // Only codes taken from the table pass this test. A 0 skips straight to the final return
        // null, so for unregistered layouts the view is never touched and a missing tag is not an
        // error.
        if(localizedLayoutId > 0) {
            // getTag returns the view's single untyped tag, the one set through setTag(Object),
            // not a keyed tag. It is read once and reused by whichever case matches.
            final Object tag = view.getTag();
            // Every registered layout must carry a tag. A null tag fails here, before the switch,
            // with a plain RuntimeException, whichever of the 51 codes was found. A non-null but
            // wrong tag fails later, inside its case, with IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no default branch. A code present in LAYOUT_IDS but lacking a case falls
            // out of the switch to the final return null, with no error. Every case either returns
            // a new binding or throws, so no case falls through into the next.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIONBUTTONS: {
                    // equals is called on the string literal, so a tag that is not a String never
                    // matches. The same goes for a String that differs in any character, including
                    // the trailing _0; either way control reaches the throw below.
                    if("layout/action_buttons_0".equals(tag)) {
                        // A new binding object is constructed on every call; nothing here caches
                        // or reuses earlier instances. The component and view are passed through
                        // unchanged.
                        return new ActionButtonsBindingImpl(component, view);
                    }
                    // Intrinsics.stringPlus appends String.valueOf of the tag to the fixed text,
                    // so the message quotes exactly what was found. For example, a view of
                    // action_buttons_gallery passed under this layout id gives "Received:
                    // layout/action_buttons_gallery_0".
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for action_buttons is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIONBUTTONSGALLERY: {
                    if("layout/action_buttons_gallery_0".equals(tag)) {
                        return new ActionButtonsGalleryBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for action_buttons_gallery is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIONBUTTONSPROJECTGALLERY: {
                    if("layout/action_buttons_project_gallery_0".equals(tag)) {
                        // This case builds ActionButtonsIxsaRixBinding, not a class named after
                        // action_buttons_project_gallery. Callers that cast the result must cast
                        // to that type.
                        return new ActionButtonsIxsaRixBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for action_buttons_project_gallery is invalid. Received: ", tag));
                }
                // The binding class built for a layout is the one named in its case, and it does
                // not always follow the layout name: some cases pair layouts with differently named
                // classes, such as layout_edit with SettingsItemsBinding and item_gallery_two_in_row
                // with CardItemBinding. Look up the case before assuming which class a layout
                // yields.
                case  LAYOUT_FRAGMENTADDGROUP: {
                    if("layout/fragment_add_group_0".equals(tag)) {
                        return new FragmentAddGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_add_group is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTADDPROJECT: {
                    if("layout/fragment_add_project_0".equals(tag)) {
                        return new FragmentAddProjectBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_add_project is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTADDPROJECTMEMBERS: {
                    if("layout/fragment_add_project_members_0".equals(tag)) {
                        return new FragmentAddProjectMembersBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_add_project_members is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTCAMERA: {
                    if("layout/fragment_camera_0".equals(tag)) {
                        // fragment_camera yields CameraBinding, a class whose name drops the
                        // fragment prefix of the layout.
                        return new CameraBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_camera is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTGALLERY: {
                    if("layout/fragment_gallery_0".equals(tag)) {
                        return new FragmentGalleryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_gallery is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTGROUPDETAILS: {
                    if("layout/fragment_group_details_0".equals(tag)) {
                        // fragment_group_details yields GroupDetailsBinding.
                        return new GroupDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_group_details is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTLANDING: {
                    if("layout/fragment_landing_0".equals(tag)) {
                        return new FragmentLandingBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_landing is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTPICTUREPREVIEW: {
                    if("layout/fragment_obob_picture_preview_0".equals(tag)) {
                        // FragmentPicturePreviewBinding is imported from app.core.ui.binding,
                        // while every other binding built here comes from app.ui.binding. Moving
                        // or renaming it means updating that separate import.
                        return new FragmentPicturePreviewBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_obob_picture_preview is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTPHOTOTAKEN: {
                    if("layout/fragment_photo_taken_0".equals(tag)) {
                        return new FragmentPhotoTakenBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_photo_taken is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTPROFILE: {
                    if("layout/fragment_profile_0".equals(tag)) {
                        return new FragmentProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_profile is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTPROJECTGALLERY: {
                    if("layout/fragment_project_gallery_0".equals(tag)) {
                        // fragment_project_gallery yields IxsaRixFragmentBindingImpl, which shares
                        // no words with the layout name. Search for the tag string rather than the
                        // class name to find this pairing.
                        return new IxsaRixFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_project_gallery is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTPROJECTMEMBERS: {
                    if("layout/fragment_project_members_0".equals(tag)) {
                        return new FragmentProjectMembersBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_project_members is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTREPORTS: {
                    if("layout/fragment_reports_0".equals(tag)) {
                        return new FragmentReportsBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_reports is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTSEARCHABLELIST: {
                    if("layout/fragment_searchable_list_0".equals(tag)) {
                        // fragment_searchable_list yields EditTextListBinding, while the
                        // with_navigation variant in the next case yields a class named after its
                        // own layout.
                        return new EditTextListBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_searchable_list is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTSEARCHABLELISTWITHNAVIGATION: {
                    if("layout/fragment_searchable_list_with_navigation_0".equals(tag)) {
                        return new FragmentSearchableListWithNavigationBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_searchable_list_with_navigation is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMDATEHEADER: {
                    if("layout/item_date_header_0".equals(tag)) {
                        return new ItemDateHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_date_header is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMGALLERYTHREEINROW: {
                    if("layout/item_gallery_three_in_row_0".equals(tag)) {
                        return new ItemGalleryThreeInRowBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_gallery_three_in_row is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMGALLERYTWOINROW: {
                    if("layout/item_gallery_two_in_row_0".equals(tag)) {
                        return new CardItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_gallery_two_in_row is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMREPORTPHOTO: {
                    if("layout/item_report_photo_0".equals(tag)) {
                        return new ItemReportPhotoBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_report_photo is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMSWITCH: {
                    if("layout/item_switch_0".equals(tag)) {
                        return new ItemSwitchBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_switch is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTCAMERACONTROL: {
                    if("layout/layout_camera_control_0".equals(tag)) {
                        return new LayoutCameraControlBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_camera_control is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTDESCRIPTION: {
                    if("layout/layout_description_0".equals(tag)) {
                        // layout_description yields DescriptionBindingImpl, whose name drops the
                        // layout prefix.
                        return new DescriptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_description is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTEDIT: {
                    if("layout/layout_edit_0".equals(tag)) {
                        return new SettingsItemsBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_edit is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTGROUPHEADER: {
                    if("layout/layout_group_header_0".equals(tag)) {
                        // layout_group_header yields ListItemBindingImpl, while layout_group_item
                        // in the next case yields LayoutGroupItemBinding. The header and the item
                        // of a group therefore get unrelated binding types.
                        return new ListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_group_header is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTGROUPITEM: {
                    if("layout/layout_group_item_0".equals(tag)) {
                        return new LayoutGroupItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_group_item is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTIMAGE: {
                    if("layout/layout_image_0".equals(tag)) {
                        return new LayoutImageBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_image is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTLIST: {
                    if("layout/layout_list_0".equals(tag)) {
                        // layout_list yields RefreshableListBinding, so casts of the result must
                        // target that class.
                        return new RefreshableListBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_list is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTNAVIGATION: {
                    if("layout/layout_navigation_0".equals(tag)) {
                        return new LayoutNavigationBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_navigation is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTNEWPROJECTGROUP: {
                    if("layout/layout_new_project_group_0".equals(tag)) {
                        return new LayoutNewProjectGroupBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_new_project_group is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTNEWPROJECTLOCATION: {
                    if("layout/layout_new_project_location_0".equals(tag)) {
                        // The two new-project sub-layouts in this case and the next map to
                        // ProjectLocationBinding and ProjectNameBinding. layout_new_project_group,
                        // two cases above, keeps a class named after its layout.
                        return new ProjectLocationBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_new_project_location is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTNEWPROJECTPROJECT: {
                    if("layout/layout_new_project_project_0".equals(tag)) {
                        return new ProjectNameBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_new_project_project is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTPHOTOTAKENPROJECTITEM: {
                    if("layout/layout_photo_taken_project_item_0".equals(tag)) {
                        return new LayoutPhotoTakenProjectItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_photo_taken_project_item is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTPHOTOTAKENSHOWALLPROJECTS: {
                    if("layout/layout_photo_taken_show_all_projects_0".equals(tag)) {
                        return new LayoutPhotoTakenShowAllProjectsBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_photo_taken_show_all_projects is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTPHOTOTAKENSTATE: {
                    if("layout/layout_photo_taken_state_0".equals(tag)) {
                        return new LayoutPhotoTakenStateBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_photo_taken_state is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTPROJECTEMPTYHEADER: {
                    if("layout/layout_project_empty_header_0".equals(tag)) {
                        // layout_project_empty_header yields ItemDividerBindingImpl, not a class
                        // named after a header. A caller must cast to that type.
                        return new ItemDividerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_project_empty_header is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTPROJECTHEADER: {
                    if("layout/layout_project_header_0".equals(tag)) {
                        return new LayoutProjectHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_project_header is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTPROJECTITEM: {
                    if("layout/layout_project_item_0".equals(tag)) {
                        // layout_project_item yields CardBindingImpl, so casts of the result must
                        // target that class.
                        return new CardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_project_item is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTQUICKPHOTO: {
                    if("layout/layout_quick_photo_0".equals(tag)) {
                        return new LayoutQuickPhotoBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_quick_photo is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTSELECTGROUPITEM: {
                    if("layout/layout_select_group_item_0".equals(tag)) {
                        return new LayoutSelectGroupItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_select_group_item is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTSETTINGSHEADERITEM: {
                    if("layout/layout_settings_header_item_0".equals(tag)) {
                        // layout_settings_header_item yields ExpandableItemBinding. The two
                        // settings item layouts in the following cases keep classes named after
                        // their layouts.
                        return new ExpandableItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_settings_header_item is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTSETTINGSITEM: {
                    if("layout/layout_settings_item_0".equals(tag)) {
                        return new LayoutSettingsItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_settings_item is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTSETTINGSSWITCHITEM: {
                    if("layout/layout_settings_switch_item_0".equals(tag)) {
                        return new LayoutSettingsSwitchItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_settings_switch_item is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTSHOWMEMBERITEM: {
                    if("layout/layout_show_member_item_0".equals(tag)) {
                        return new LayoutShowMemberItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_show_member_item is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTSHOWMEMBEROWNERITEM: {
                    if("layout/layout_show_member_owner_item_0".equals(tag)) {
                        // layout_show_member_owner_item yields MemberItemBinding, while the plain
                        // member item in the previous case yields LayoutShowMemberItemBindingImpl.
                        // The two member rows therefore have distinct binding types.
                        return new MemberItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_show_member_owner_item is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTTAKEPHOTOSWITCHITEM: {
                    if("layout/layout_take_photo_switch_item_0".equals(tag)) {
                        return new LayoutTakePhotoSwitchItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_take_photo_switch_item is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTYELLOWDIVIDER: {
                    if("layout/layout_yellow_divider_0".equals(tag)) {
                        return new LayoutYellowDividerBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_yellow_divider is invalid. Received: ", tag));
                }
                case  LAYOUT_TOOLBAR: {
                    if("layout/toolbar_0".equals(tag)) {
                        return new ToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for toolbar is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWEMPTYSPACE: {
                    if("layout/view_empty_space_0".equals(tag)) {
                        // view_empty_space yields EmptySpaceBindingImpl, for the last code, 51.
                        return new EmptySpaceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for view_empty_space is invalid. Received: ", tag));
                }
            }
        }
        // Reached when the layout id is not in LAYOUT_IDS, or when a registered code has no case
        // in the switch. A tag mismatch never gets here, because every case throws instead.
        return null;
    }

    /**
     * Lists one further mapper, the base adapters DataBinderMapperImpl from the data binding
     * library, for the data binding runtime to use alongside this one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A fresh list and a fresh mapper instance are created on each call, and the list holds
        // nothing else.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Multi-view counterpart of getDataBinder. It returns null for a null or empty array and for layouts not
     * in LAYOUT_IDS. For a registered layout it throws when the first view has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This test runs before views[0] is read, so an empty array cannot raise
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as in getDataBinder: a result of 0 means the layout is not registered here, and the tag
        // check below is skipped.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined; the tags on views[1] onward are never read.
            final Object tag = views[0].getTag();
            // Same rule as in getDataBinder: a registered layout whose first view has no tag fails here with a
            // RuntimeException before anything is returned.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
