/*
 * Checks the shared list, toolbar and bottom-bar pieces by inflating their data-bound layouts
 * under the app theme and driving their view models. Each test binds a state and calls
 * executePendingBindings or idles the main looper so changes reach the views. It then reads the
 * views or clicks them and compares the UiEvents the view model posted. observeForever stands in
 * for a lifecycle owner, which these tests don't have.
 */
package app.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.viewmodel.EventWrapper
import app.common.viewmodel.UiEvent
import app.recyclerview.EndlessScrollListener
import app.recyclerview.ItemListViewModel
import app.recyclerview.RecyclerViewItem
import app.ui.binding.ItemDividerBindingImpl
import app.ui.binding.ListItemBindingImpl
import app.ui.binding.NavigationButtonsBinding
import app.ui.binding.RefreshableListBinding
import app.ui.binding.ToolbarBinding
import app.ui.navbar.NavBarViewModel
import app.ui.toolbar2.BackEvent
import app.ui.toolbar2.CloseEvent
import app.ui.toolbar2.SettingsEvent
import app.ui.toolbar2.ToolbarViewState
import app.viewstate.LiveStateHolder
import app.viewstate.PlaceholderState
import app.viewstate.groupheader.GroupHeaderViewState
import app.viewstate.projectsheader.ProjectsEmptyHeaderViewState
import com.cydevex.obobApp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharedUiTest {
    /**
     * Wrapping the Application with AppTheme lets the layouts resolve the theme attributes they
     * refer to.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    /**
     * Inflates against a throwaway FrameLayout with attachToParent false, so the root gets layout
     * params from a parent but stays detached.
     */
    private fun <T : androidx.databinding.ViewDataBinding> inflate(layout: Int): T =
        DataBindingUtil.inflate(LayoutInflater.from(context), layout, FrameLayout(context), false, null)

    @Test
    fun eventWrapperContentIsTakenOnce() {
        val event = EventWrapper("open")
        // The first read takes the content and marks it handled, so a second observer of the same
        // wrapper gets null.
        assertEquals("open", event.contentIfNotHandled)
        assertNull(event.contentIfNotHandled)
    }

    @Test
    fun listShowsLoadStatesRowsAndSpansAndAPullAsksForAReload() {
        val binding = inflate<RefreshableListBinding>(R.layout.layout_list)
        val list = ItemListViewModel()
        val events = mutableListOf<UiEvent>()
        // Collects every event the list posts, in order; the last assertion of the test reads this
        // list.
        list.mediator.observeForever { events.add(it) }
        binding.setViewModel(list)
        // LOADING turns the refresh spinner on and keeps the empty message hidden.
        list.setLoadState(ItemListViewModel.LoadState.LOADING)
        binding.executePendingBindings()
        val refresh = binding.swipeRefreshLayout
        val empty = binding.txtEmptyMessage
        assertTrue(refresh.isRefreshing)
        assertEquals(View.GONE, empty.visibility)

        // An empty item list with SUCCESS stops the spinner and shows the empty message.
        list.submitItems(emptyList())
        list.setLoadState(ItemListViewModel.LoadState.SUCCESS)
        binding.executePendingBindings()
        assertTrue(!refresh.isRefreshing && empty.visibility == View.VISIBLE)

        val row = LiveStateHolder()
        // Two rows on one layout; the second row's LiveStateHolder is the one that posts events
        // further down.
        list.submitItems(listOf(RecyclerViewItem(PlaceholderState(), R.layout.view_empty_space), RecyclerViewItem(row, R.layout.view_empty_space)))
        list.setSpanCount(3)
        binding.executePendingBindings()
        // The adapter and the grid's span count are read only after the main looper has run its
        // queued work.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(2, binding.recyclerView.adapter!!.itemCount)
        assertEquals(3, (binding.recyclerView.layoutManager as GridLayoutManager).spanCount)
        assertEquals(View.GONE, empty.visibility)
        // a row's events reach the list's stream, until the row is gone
        row.liveData.value = BackEvent.INSTANCE
        list.submitItems(emptyList())
        row.liveData.value = CloseEvent.INSTANCE
        binding.handleRefresh(1)
        assertEquals(listOf(BackEvent.INSTANCE, ItemListViewModel.ReloadEvent.INSTANCE), events)
    }

    @Test
    fun headerRowsWithoutAClickHandlerTakeATapQuietly() {
        val divider = inflate<ItemDividerBindingImpl>(R.layout.layout_project_empty_header)
        // The states give these headers no click handler; the clicks below only have to not throw,
        // which is the whole check.
        divider.setVariable(8, ProjectsEmptyHeaderViewState())
        divider.executePendingBindings()
        divider.divider.performClick()
        val group = inflate<ListItemBindingImpl>(R.layout.layout_group_header)
        group.setVariable(8, GroupHeaderViewState())
        group.executePendingBindings()
        group.imageView.performClick()
    }

    @Test
    fun endlessScrollAsksForMoreOnceWithinTheThresholdOfTheEnd() {
        // The numbers trace the threshold. With 10 visible out of 50 items, a first position of 34
        // leaves 6 items past the screen and loads nothing. A first position of 35 leaves 5 and
        // asks once.
        var total = 50
        var first = 0
        // Overrides fix what the listener reads: ten children, the total count and the first
        // visible position, so no real layout is needed.
        val manager = object : LinearLayoutManager(context) {
            override fun getChildCount() = 10
            override fun getItemCount() = total
            override fun findFirstVisibleItemPosition() = first
        }
        val view = RecyclerView(context).apply { layoutManager = manager }
        var loads = 0
        val listener = object : EndlessScrollListener(1, 5, false, 0) {
            override fun onLoadMore() { loads++ }
        }
        listener.onScrolled(view, 0, 1)
        first = 34
        listener.onScrolled(view, 0, 1)
        assertEquals(0, loads)
        first = 35
        listener.onScrolled(view, 0, 1)
        // A second scroll at the same spot doesn't ask again; the listener waits for the item
        // count to grow.
        listener.onScrolled(view, 0, 1)
        assertEquals(1, loads)
        // After 24 more items, a first position of 59 plus 10 visible leaves 5 of 74, so a second
        // load is asked.
        total = 74
        first = 59
        listener.onScrolled(view, 0, 1)
        assertEquals(2, loads)
    }

    @Test
    fun toolbarShowsItsStateAndItsTapsPostEvents() {
        val binding = inflate<ToolbarBinding>(R.layout.toolbar)
        val header = ObservableInt(R.string.gallery)
        // header is an ObservableInt, so setting it later rebinds the text without calling
        // setViewModel again.
        val state = ToolbarViewState(header, null, 0, null, null, null, null, 126)
        val events = mutableListOf<UiEvent>()
        state.events.observeForever { events.add(it) }
        binding.setViewModel(state)
        binding.executePendingBindings()
        assertEquals("Gallery", binding.headerText.text.toString())
        header.set(R.string.project)
        state.iconVisibility.set(true)
        // Changes to the observables are applied to the views through the main looper, which is
        // idled before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Project", binding.headerText.text.toString())
        assertEquals(View.VISIBLE, binding.iconButton.visibility)
        // In click order the back, icon and secondary buttons post Back, Settings and Close.
        binding.backButton.performClick()
        binding.iconButton.performClick()
        binding.secondaryIconButton.performClick()
        assertEquals(listOf(BackEvent.INSTANCE, SettingsEvent.INSTANCE, CloseEvent.INSTANCE), events)
    }

    @Test
    fun bottomBarShowsTheModeAndEachSlotPostsItsEvent() {
        // Idle shows the plain nav icon in the first two slots and the shutter in the third.
        val bar = NavBarViewModel(NavBarViewModel.NavState.Idle.instance)
        assertEquals(listOf(R.drawable.ic_nav_button, R.drawable.ic_nav_button, R.drawable.ic_shutter),
            listOf(bar.iconFirst.get(), bar.iconSecond.get(), bar.iconThird.get()))
        // NightMode marks the fourth slot active and moves tabIndex to 4; QuickMode then swaps the
        // third slot's icon and leaves tabIndex at 4.
        bar.state.set(NavBarViewModel.NavState.NightMode.instance)
        assertEquals(R.drawable.ic_nav_button_active, bar.iconFourth.get())
        assertEquals(R.drawable.ic_nav_button, bar.iconFirst.get())
        assertEquals(4, bar.tabIndex.get())
        bar.state.set(NavBarViewModel.NavState.QuickMode.instance)
        assertEquals(R.drawable.ic_quick_shutter, bar.iconThird.get())
        assertEquals(4, bar.tabIndex.get())

        val binding = inflate<NavigationButtonsBinding>(R.layout.layout_navigation)
        binding.setState(bar)
        binding.executePendingBindings()
        val posted = mutableListOf<Any?>()
        // Each wrapper is unwrapped at once, so posted holds the events in click order: first to
        // fifth give Portrait, Video, Quick, Night and Photo.
        bar.eventStream.observeForever { posted.add(it.contentIfNotHandled) }
        listOf(binding.firstButton, binding.secondButton, binding.thirdButton, binding.fourthButton, binding.fifthButton)
            .forEach { it.performClick() }
        assertEquals(listOf(NavBarViewModel.NavEvent.Portrait.instance, NavBarViewModel.NavEvent.Video.instance,
            NavBarViewModel.NavEvent.Quick.instance, NavBarViewModel.NavEvent.Night.instance, NavBarViewModel.NavEvent.Photo.instance), posted)
        // The binding hands back the very instance it was given.
        assertSame(bar, binding.state)
    }
}
