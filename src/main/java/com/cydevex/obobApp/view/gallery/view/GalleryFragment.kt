/*
 * Shows the photo gallery screen and turns one-shot UI events from GalleryViewModel into
 * navigation, share intents and a removal dialog. onCreateView inflates the binding against the
 * view model's state holder, and onViewCreated then subscribes to the event stream, keyboard
 * visibility and list scrolling, so the binding must exist before those calls. Scrolling near the
 * end raises the view model's page index and asks it for more photos, while keyboard changes are
 * written back into the state holder the layout reads. The fragment itself is the event observer,
 * and its companion hands the view model to the removal dialog's handlers.
 */
package com.cydevex.obobApp.view.gallery.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.common.viewmodel.EventWrapper
import app.common.viewmodel.UiEvent
import app.gallery.handlers.GalleryNoOpHandler
import app.gallery.handlers.GalleryRemoveHandler
import app.gallery.preview.GalleryViewModel
import app.gallery.preview.PictureListEvent
import app.gallery.state.GalleryItemViewState
import app.recyclerview.EndlessScrollListener
import app.ui.binding.FragmentGalleryBinding
import app.ui.navbar.NavBarViewModel.NavEvent
import app.ui.toolbar.ToolbarCommands
import app.ui.toolbar2.BackEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.cydevex.obobApp.R
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class GalleryFragment : Fragment(), KeyboardVisibilityEventListener, Observer<EventWrapper<UiEvent>> {
    private val viewModel: GalleryViewModel by viewModels()
    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: FragmentGalleryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGalleryBinding.inflate(inflater, container, false)
        // The layout binds to the state holder rather than to the view model, so UI fields such as
        // the keyboard flag live there.
        binding.setViewModel(viewModel.stateHolder)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so events stop arriving once the view is destroyed, and a
        // recreated view subscribes again here.
        viewModel.events.observe(viewLifecycleOwner, this)

        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner, this)

        // Loads the next page once the list is scrolled near its end
        binding.listLayout.recyclerView.addOnScrollListener(object: EndlessScrollListener(0, 24, false, 0) {
            override fun onLoadMore() {
                with (viewModel) {
                    // The index is raised before loading so that loadPhotos reads the new page,
                    // for example moving from page 0 to page 1 on the first trigger.
                    pageIndex++
                    loadPhotos()
                }
            }
        })
    }

    override fun onVisibilityChanged(isOpen: Boolean) {
        // Writes into the observable field that the layout reads, so bound views follow the
        // keyboard state.
        viewModel.stateHolder.gallery.keyboardVisible.set(isOpen)
    }

    companion object {
        /** The fragment's view model, for the dialog's handlers. */
        @JvmStatic fun viewModelOf(fragment: GalleryFragment) = fragment.viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onChanged(it: EventWrapper<UiEvent>) {
        // A null result, or an event of a type not listed below, matches no branch, so nothing
        // happens.
        val event = it.contentIfNotHandled

        when(event) {
            is NavEvent -> {
                val navController = findNavController()
                when (event) {
                    // Navigation events are compared by equality with singleton instances; any
                    // other NavEvent falls to the empty else and is ignored.
                    NavEvent.Quick.instance -> navController.navigateUp()
                    NavEvent.Photo.instance -> navController.navigate(R.id.action_gallery_to_profile)
                    NavEvent.Video.instance -> navController.navigate(R.id.action_gallery_to_groups)
                    NavEvent.Portrait.instance -> navController.navigate(R.id.action_gallery_to_projects)
                    else -> {}
                }
            }
            is GalleryItemViewState.OpenPicture -> {
                val navController = findNavController()

                navController.navigate(
                    R.id.action_gallery_to_preview,
                    Bundle().apply {
                        putString("OBOB_PICTURE_URL", event.pictureName)
                        putString("PROJECT_ID", null)
                    }
                )
            }
            is PictureListEvent -> {
                val shareIntent = Intent().also { intent ->
                    intent.action = Intent.ACTION_SEND_MULTIPLE
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_message))
                    intent.type = "image/jpeg"

                    // All URIs from the event go into one stream list, as ACTION_SEND_MULTIPLE
                    // expects; the subject comes from a string resource.
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, event.uris)
                }
                startActivity(shareIntent)
            }
            is BackEvent -> {
                findNavController().navigateUp()
            }
            is GalleryViewModel.ReportEvent -> {
                findNavController().navigate(
                    R.id.action_gallery_to_reports,
                    Bundle().apply {
                        // The item list is copied into an array for putStringArray; gallery
                        // reports are marked as non-project and carry no project id.
                        putStringArray(
                            "PICTURES_LIST",
                            event.items.toTypedArray()
                        )
                        putBoolean("IS_PROJECT", false)
                        putString("PROJECT_ID", null)
                    }
                )
            }
            is ToolbarCommands.ToolbarCommand.Open -> {
                MaterialDialog(requireContext()).show {
                    title(R.string.remove_photos)
                    // The positive handler receives this fragment, which it can pass to
                    // viewModelOf to reach the view model; cancelling uses a shared no-op handler.
                    positiveButton(click = GalleryRemoveHandler(this@GalleryFragment))
                    negativeButton(click = GalleryNoOpHandler.INSTANCE)
                }
            }
        }
    }
}
