/*
 * Shows a single picture preview and reacts to one-shot events from its view model by sharing,
 * going back, confirming removal or opening reports. The picture URL and an optional project id
 * arrive as navigation arguments. The URL seeds the view model through a factory, and the project
 * id decides how reports are opened. The binding is set up in onCreateView, and event observation
 * begins in onViewCreated with the fragment itself as the observer.
 */
package com.cydevex.obobApp.view.gallery.view

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.common.viewmodel.EventWrapper
import app.common.viewmodel.UiEvent
import app.gallery.handlers.PicturePreviewFragmentArgs
import app.gallery.handlers.PicturePreviewNoOpHandler
import app.gallery.handlers.PicturePreviewRemoveHandler
import app.gallery.preview.PictureListEvent
import app.gallery.preview.PicturePreviewViewModel
import app.gallery.preview.PicturePreviewViewModelFactory
import app.core.ui.binding.FragmentPicturePreviewBinding
import app.ui.toolbar.ToolbarCommands
import app.ui.toolbar2.BackEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.cydevex.obobApp.R

class ObobPicturePreviewFragment : Fragment(), Observer<EventWrapper<UiEvent>> {
    private val args by navArgs<PicturePreviewFragmentArgs>()
    /**
     * Lazy because requireContext only works once the fragment is attached; it is first read when
     * previewViewModel is created during onCreateView.
     */
    private val viewModelFactory by lazy {
        PicturePreviewViewModelFactory(
            requireContext().applicationContext as Application,
            args.obobPictureUrl,
        )
    }
    /**
     * The factory is only consulted when no PicturePreviewViewModel exists yet in this fragment's
     * store, so the URL seeds the view model just once.
     */
    private val previewViewModel by viewModels<PicturePreviewViewModel> { viewModelFactory }
    private lateinit var binding: FragmentPicturePreviewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPicturePreviewBinding.inflate(inflater, container, false).apply {
            // The layout binds to the view model's state holder, not to the view model itself.
            setViewModel(previewViewModel.stateHolder)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with the view lifecycle stops delivery after the view is destroyed and
        // resubscribes when it is recreated.
        previewViewModel.events.observe(viewLifecycleOwner, this)
    }

    companion object {
        /** The fragment's view model, for the dialog's handlers. */
        @JvmStatic fun previewViewModelOf(fragment: ObobPicturePreviewFragment) = fragment.previewViewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onChanged(it: EventWrapper<UiEvent>) {
        // A null event, or one of an unlisted type, matches no branch and has no effect.
        when (val event = it.contentIfNotHandled) {
            is PictureListEvent -> {
                val shareIntent = Intent().also { intent ->
                    intent.action = Intent.ACTION_SEND_MULTIPLE
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_message))
                    intent.type = "image/jpeg"

                    val pictures = event.uris

                    // All URIs from the event are sent in one ACTION_SEND_MULTIPLE intent typed as
                    // JPEG.
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, pictures)
                }
                startActivity(shareIntent)
            }
            is BackEvent -> {
                findNavController().navigateUp()
            }
            is ToolbarCommands.ToolbarCommand.Open -> {
                MaterialDialog(requireContext()).show {
                    title(R.string.remove_photo)
                    // The positive handler gets this fragment and can use previewViewModelOf to
                    // act on the view model.
                    positiveButton(click = PicturePreviewRemoveHandler(this@ObobPicturePreviewFragment))
                    negativeButton(click = PicturePreviewNoOpHandler.INSTANCE)
                }
            }
            is PicturePreviewViewModel.ItemsEvent -> {
                val navController = findNavController()

                val pictures = event.items
                // A missing project id marks the report as non-project: null gives IS_PROJECT
                // false and PROJECT_ID null, while an id such as "p1" gives true and "p1".
                val hasProjectId = args.projectId != null

                navController.navigate(
                    R.id.action_fragment_obob_picture_preview_to_fragment_report,
                    Bundle().apply {
                        // The event's items are passed to putStringArray as they are, unlike the
                        // gallery screen, which converts its list to an array first.
                        putStringArray("PICTURES_LIST", pictures)
                        putBoolean("IS_PROJECT", hasProjectId)
                        putString("PROJECT_ID", args.projectId)
                    }
                )
            }
        }
    }
}
