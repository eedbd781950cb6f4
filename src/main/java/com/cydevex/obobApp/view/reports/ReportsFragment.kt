/*
 * Shows the report screen for up to five pictures taken from the navigation arguments in a
 * horizontal list. The view model's project fields are filled from those arguments. Its events
 * either pop back or open the created report's url in a Custom Tab.
 */
package com.cydevex.obobApp.view.reports

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevex.obobApp.R
import com.cydevex.obobApp.utils.hideKeyboard
import app.recyclerview.RecyclerViewItem
import app.reports.ReportsFragmentArgs
import app.reports.ReportsViewModel
import app.ui.binding.FragmentReportsBinding
import app.ui.toolbar.ToolbarEvents

class ReportsFragment : Fragment() {
    private val args by navArgs<ReportsFragmentArgs>()

    /**
     * Uses the default factory, so the view model needs no constructor arguments; its fields are
     * set from args in onCreateView.
     */
    private val viewModel by viewModels<ReportsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentReportsBinding.inflate(inflater, container, false)
        // Horizontal, so the photos scroll sideways in one row.
        binding.photos.layoutManager= LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL,false)
        binding.setViewModel(viewModel)

        with (viewModel) {
            // Only the first five URIs are kept. For example, eight pictures in the arguments
            // leave five list items.
            val pictures = args.pictureUris.take(5).toTypedArray()
            isProject= args.isProject
            projectId= args.projectId
            // Each URI is wrapped with the same item layout for the recycler view.
            photos.set(pictures.map { item ->
                RecyclerViewItem(item, R.layout.item_report_photo)
            })
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so events that arrive after the view is gone are not
        // delivered here.
        viewModel.events.observe(viewLifecycleOwner, Observer {
            when (val event = it.getContentIfNotHandled()) {
                is ToolbarEvents.ToolbarEvent.Back -> {
                    findNavController().popBackStack()
                }
                is ReportsViewModel.ReportCreated -> {
                    // The url is handed to launchUrl, so it must be a full address.
                    // Uri.parse does not check it.
                    openCustomTab(event.url)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun openCustomTab(
        url: String
    ) {
        // Hides the keyboard before the tab opens over this screen.
        hideKeyboard()
        val customTabsIntent = CustomTabsIntent.Builder()
            .setToolbarColor(resources.getColor(R.color.colorPrimary, requireActivity().theme))
            .setShowTitle(true)
            .build()
        customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
    }
}
