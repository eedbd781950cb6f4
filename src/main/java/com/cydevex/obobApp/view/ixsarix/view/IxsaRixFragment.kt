/*
 * Shows a project's photo gallery and turns the view model's UI events into navigation, share
 * intents, dialogs and toasts. The view model is scoped to this fragment and built from the
 * project id in the navigation arguments. onCreateView binds the layout to the view model's
 * viewState. onViewCreated then observes events for the view's lifetime, tracks keyboard
 * visibility and adds paging on scroll. Before opening settings, a flag is written into the
 * previous back stack entry's saved state so the screen beneath can tell that changes may have
 * happened.
 */
package com.cydevex.obobApp.view.ixsarix.view

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.MaterialDialog
import com.cydevex.obobApp.R
import app.ui.binding.IxsaRixFragmentBinding
import app.common.viewmodel.EventWrapper
import app.common.viewmodel.IntEvent
import app.common.viewmodel.UiEvent
import app.ui.toolbar2.BackEvent
import app.ui.toolbar2.CloseEvent
import app.ui.toolbar2.SettingsEvent
import app.recyclerview.EndlessScrollListener
import app.ui.toolbar.ToolbarCommands
import app.gallery.state.GalleryItemViewState
import app.gallery.preview.GalleryViewModel
import app.gallery.preview.PictureListEvent
import app.ixsarix.viewmodel.IxsaRixViewModel
import app.ixsarix.viewmodel.IxsaRixViewModelFactory
import app.ixsarix.view.RemovePhotosAction
import app.ixsarix.view.IxsaRixFragmentArgs
import app.ixsarix.view.NoOpCallback
import app.ixsarix.view.NoOpHandler
import app.ixsarix.view.ArchiveProjectAction
import app.project.list.ProjectLiveData
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class IxsaRixFragment: Fragment(), Observer<EventWrapper<UiEvent>>, KeyboardVisibilityEventListener {

    /**
     * Set in onCreateView; reading it before then throws, because it is lateinit.
     */
    lateinit var binding: IxsaRixFragmentBinding
    private val navArgs by navArgs<IxsaRixFragmentArgs>()

    /**
     * Lazy, because requireContext and navArgs are only usable once the fragment is attached; the
     * first access to the view model triggers it.
     */
    private val viewModelFactory by lazy {
        val app = requireContext().applicationContext as Application
        IxsaRixViewModelFactory(app, navArgs.projectId)
    }

    /**
     * Scoped to this fragment and built by viewModelFactory, so it is tied to the project id from
     * the navigation arguments.
     */
    private val galleryViewModel by viewModels<IxsaRixViewModel>(
        {this}, factoryProducer = {viewModelFactory}
    )

    /**
     * Keeps the keyboard state in the bound view state, so the layout can react through data
     * binding.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        getViewModel().viewState.projectListState.keyboardVisible.set(visible)
    }

    /**
     * The when has no else branch, so any event type not listed here is ignored.
     */
    override fun onChanged(wrapped: EventWrapper<UiEvent>) {
        when (val event = wrapped.getContentIfNotHandled()) {
            is GalleryItemViewState.OpenPicture -> {
                val name = event.pictureName
                val navController= findNavController()
                val id= getViewModel().project.objectId

                // The preview destination reads the picture by OBOB_PICTURE_URL and the project by
                // PROJECT_ID.
                val bundle= bundleOf(
                    Pair("OBOB_PICTURE_URL",name),
                    Pair("PROJECT_ID",id)
                )
                navController.navigate(R.id.action_project_gallery_to_preview, bundle, null, null)
            }
            is PictureListEvent -> {
                val uris = event.uris
                // Shares every picture URI in one send, with a JPEG MIME type and a localized
                // subject.
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND_MULTIPLE
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_message))
                    type = "image/jpeg"
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                }
                startActivity(sendIntent)
            }
            is BackEvent -> findNavController().navigateUp()
            is SettingsEvent -> {
                // Must run before navigate. Afterwards, previousBackStackEntry would be this
                // gallery rather than the screen beneath it.
                markChangesHappened()
                findNavController().navigate(
                    R.id.action_fragment_project_gallery_to_new_project_fragment,
                    bundleOf(
                        Pair("PROJECT_ID", navArgs.projectId)
                    ),
                    null,
                    null
                )
            }
            is CloseEvent -> {
                // Shares the project id as two text links, one per platform, joined by a newline
                // and offered through a system chooser.
                val id= getViewModel().project.objectId
                val androidLink = "Android: http://app.example/project/${id}"
                val iosLink = "iOS: exampleapp://project/${id}"
                val text = "$androidLink\n" +
                        iosLink
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_project_message))
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, text)
                }

                val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_group_message))
                startActivity(shareIntent)
            }
            is GalleryViewModel.ReportEvent -> {
                val navController= findNavController()
                val list= event.items;
                val id= getViewModel().project.objectId
                // The item list is converted to an array for the bundle; IS_PROJECT true tells the
                // reports screen that the pictures belong to a project.
                val bundle = bundleOf(
                    Pair("PICTURES_LIST", list.toTypedArray()),
                    Pair("IS_PROJECT", true),
                    Pair("PROJECT_ID",id)
                )
                navController.navigate(R.id.action_project_gallery_to_reports, bundle, null, null);
            }
            is ProjectLiveData.ProjectFlag -> {

                // Builds a confirm dialog whose title and positive label depend on the event's
                // current flag. For example, flag true gives "unarchive" wording and flag false
                // gives "archive" wording.
                MaterialDialog(
                    requireContext(),
                ).run {

                    title(
                        if (event.flag!!) {
                            R.string.unarchive_project
                        } else {
                            R.string.archive_project
                        }
                    )

                    positiveButton(
                        if (event.flag!!) {
                            R.string.unarchive
                        } else {
                            R.string.archive
                        }
                        // Runs only on the positive button. The negative handler just dismisses.
                        , click = ArchiveProjectAction(this@IxsaRixFragment, event)
                    )

                    negativeButton(click = NoOpCallback.INSTANCE)
                }.show()

            }
            is IntEvent -> {
                // event.value is passed to makeText as the message, so it is shown as a resource
                // id.
                Toast.makeText(requireContext(), event.value, Toast.LENGTH_SHORT).show()
            }
            is ToolbarCommands.ToolbarCommand.Open -> {
                MaterialDialog(
                    requireContext(),
                ).run {

                    title(
                            R.string.remove_photos
                    )

                    // The positive button runs the photo removal; the negative button's handler is
                    // separate.
                    positiveButton(click = RemovePhotosAction(this@IxsaRixFragment))

                    negativeButton(click = NoOpHandler.INSTANCE)

                }.show()

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding= IxsaRixFragmentBinding.inflate(inflater,container,false)
        // Binds to viewState rather than to the view model itself, so the layout sees only the
        // state fields.
        binding.setViewModel(getViewModel().viewState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses viewLifecycleOwner, so the observer is removed when the view is destroyed and is
        // not added twice after a back navigation.
        getViewModel().events.observe(viewLifecycleOwner, this)
        // Tied to viewLifecycleOwner as well, so keyboard callbacks stop together with the view.
        KeyboardVisibilityEvent.setEventListener(requireActivity(),viewLifecycleOwner,this);

        // Loads the next page of photos when the list is scrolled to its end
        binding.listBinding.recyclerView.addOnScrollListener(object: EndlessScrollListener(24, 0, false, 6) {
            override fun onLoadMore() {
                with (this@IxsaRixFragment.getViewModel()) {
                    // The page index is increased before loadPhotos, so the load asks for the next
                    // page, not the one already shown.
                    photoIndex++
                    loadPhotos()
                }
            }
        })
    }

    fun markChangesHappened() {
        // If there is no previous entry, the safe calls skip the write and nothing is recorded.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("IS_CHANGES_HAPPENED",true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * The single access point to the view model, used by this fragment and by viewModelOf.
     */
    private fun getViewModel(): IxsaRixViewModel {
        return galleryViewModel
    }

    /** After the archive flag changed: the projects list reloads when it is shown again. */
    fun refresh() = markChangesHappened()

    companion object {
        /** The screen's view model, for the dialogs' handlers. */
        @JvmStatic
        fun viewModelOf(fragment: IxsaRixFragment): IxsaRixViewModel = fragment.getViewModel()
    }

}
