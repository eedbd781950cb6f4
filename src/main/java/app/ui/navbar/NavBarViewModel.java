/*
 * Holds a navigation bar's state as observables for data binding: five icon slots, a selected tab
 * index, a visibility flag and an event stream. Assigning a NavState to state drives the rest. Its
 * overridden set picks the icons for that mode through applyDefaults or setIcons, and for four of
 * the six modes it also moves tabIndex. The constructor fills every other field first and assigns
 * the initial state last, so the initial icons are already in place when construction ends.
 * NavEvent and NavState are marker types, each used through one shared instance per subclass.
 */
package app.ui.navbar;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;

import com.cydevex.obobApp.R;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NavBarViewModel
{
    public final ObservableField<NavState> state;
    /**
     * Starts at 3. PhotoMode sets 5, VideoMode 2, PortraitMode 1 and NightMode 4. Idle and
     * QuickMode leave it unchanged, so it keeps whatever the previous mode set.
     */
    public ObservableInt tabIndex;
    public final ObservableBoolean visibility;
    public final MutableLiveData<EventWrapper<UiEvent>> eventStream;
    public final ObservableInt iconFifth;
    /**
     * The icon slots hold drawable resource ids and start at 0. They stay 0 if the initial state
     * matches none of the known instances.
     */
    public final ObservableInt iconFirst;
    public final ObservableInt iconFourth;
    public final ObservableInt iconSecond;
    public final ObservableInt iconThird;

    /**
     * A slot is written, and its change told, only when its value differs. Calling with the
     * current icons therefore changes nothing.
     */
    public final void setIcons(final int first, final int second, final int third, final int fourth, final int fifth) {
        if (first != this.iconFirst.get()) {
            this.iconFirst.set(first);
        }
        if (second != this.iconSecond.get()) {
            this.iconSecond.set(second);
        }
        if (third != this.iconThird.get()) {
            this.iconThird.set(third);
        }
        if (fourth != this.iconFourth.get()) {
            this.iconFourth.set(fourth);
        }
        if (fifth != this.iconFifth.get()) {
            this.iconFifth.set(fifth);
        }
    }

    public NavBarViewModel(final NavState navState) {
        // The bar starts visible.
        this.visibility = new ObservableBoolean(true);
        // This 3 remains in place when the first state is Idle or QuickMode.
        this.tabIndex = new ObservableInt(3);
        this.iconFirst = new ObservableInt();
        this.iconSecond = new ObservableInt();
        this.iconThird = new ObservableInt();
        this.iconFourth = new ObservableInt();
        this.iconFifth = new ObservableInt();
        this.eventStream = new MutableLiveData<EventWrapper<UiEvent>>();
        // state is built last because its initializer calls set, which uses the icon slots and
        // tabIndex. Creating it earlier would hit null fields.
        this.state = new ObservableField<NavState>() {
            {
                // Runs while the anonymous field is being constructed, so the overridden set below
                // handles the initial state. A null navState throws here, inside the constructor.
                this.set(navState);
            }

            @Override
            public void set(final NavState navState) {
                // A null value reaches the throwNpe call at the end instead of being stored.
                if (navState != null) {
                    // Stores the state and tells of it only when the object is new. The icons below
                    // are reapplied even when the same state is assigned again.
                    if (navState != this.get()) {
                        super.set(navState);
                    }
                    // Matching uses equals, which no NavState subclass overrides, so only the
                    // shared instance matches. A separately built Idle matches no branch, and
                    // icons and tab stay as they were.
                    if (Intrinsics.areEqual(navState, NavState.Idle.instance)) {
                        // Mask 31 sets all five bits, so every slot takes its default: ic_shutter
                        // for the third and ic_nav_button for the rest.
                        NavBarViewModel.applyDefaults(NavBarViewModel.this, 0, 0, 0, 0, 0, 31);
                    }
                    else if (Intrinsics.areEqual(navState, NavState.QuickMode.instance)) {
                        // QuickMode sets every slot directly, without applyDefaults, and leaves
                        // tabIndex alone.
                        NavBarViewModel.this.setIcons(R.drawable.ic_nav_button_quick, R.drawable.ic_nav_button_quick, R.drawable.ic_quick_shutter, R.drawable.ic_nav_button_quick, R.drawable.ic_nav_button_quick);
                    }
                    else if (Intrinsics.areEqual(navState, NavState.PhotoMode.instance)) {
                        // Mask 15 sets bits 0x1 to 0x8 and leaves 0x10 clear, so only the fifth
                        // slot keeps ic_nav_button_active.
                        applyDefaults(NavBarViewModel.this, 0, 0, 0, 0, R.drawable.ic_nav_button_active, 15);
                        NavBarViewModel.this.tabIndex.set(5);
                    }
                    else if (Intrinsics.areEqual(navState, NavState.VideoMode.instance)) {
                        // Mask 29 is 0x10+0x8+0x4+0x1, with 0x2 clear, so the second slot stays
                        // active.
                        applyDefaults(NavBarViewModel.this, 0, R.drawable.ic_nav_button_active, 0, 0, 0, 29);
                        NavBarViewModel.this.tabIndex.set(2);
                    }
                    else if (Intrinsics.areEqual(navState, NavState.PortraitMode.instance)) {
                        // Mask 30 is 0x10+0x8+0x4+0x2, with 0x1 clear, so the first slot stays
                        // active.
                        applyDefaults(NavBarViewModel.this, R.drawable.ic_nav_button_active, 0, 0, 0, 0, 30);
                        NavBarViewModel.this.tabIndex.set(1);
                    }
                    else if (Intrinsics.areEqual(navState, NavState.NightMode.instance)) {
                        // Mask 23 is 0x10+0x4+0x2+0x1, with 0x8 clear, so the fourth slot stays
                        // active.
                        applyDefaults(NavBarViewModel.this, 0, 0, 0, R.drawable.ic_nav_button_active, 0, 23);
                        NavBarViewModel.this.tabIndex.set(4);
                    }
                    // For a non-null state that matches no branch, the state is stored but icons
                    // and tab are left as they were.
                    return;
                }
                Intrinsics.throwNpe("value");
                throw null;
            }
        };
    }

    // Each set bit of the mask replaces the matching icon with its default drawable.
    public static void applyDefaults(final NavBarViewModel navBarViewModel, int first, int second, final int third, int fourth, int fifth, final int mask) {
        // Bits 0x1, 0x2, 0x4, 0x8 and 0x10 map to the first through fifth slots. A clear bit keeps
        // the argument as passed, so callers pass 0 for slots whose bit is set.
        if ((mask & 0x1) != 0x0) {
            first = R.drawable.ic_nav_button;
        }
        if ((mask & 0x2) != 0x0) {
            second = R.drawable.ic_nav_button;
        }
        int thirdIcon;
        // The third slot's default is ic_shutter, unlike the other four, which default to
        // ic_nav_button.
        if ((mask & 0x4) != 0x0) {
            thirdIcon = R.drawable.ic_shutter;
        }
        else {
            thirdIcon = third;
        }
        if ((mask & 0x8) != 0x0) {
            fourth = R.drawable.ic_nav_button;
        }
        if ((mask & 0x10) != 0x0) {
            fifth = R.drawable.ic_nav_button;
        }
        // Passing through setIcons means only the slots whose value changes are written and
        // notified.
        navBarViewModel.setIcons(first, second, thirdIcon, fourth, fifth);
    }

    /**
     * Marker events for the bar, each subclass reached through its single shared instance.
     */
    public abstract static class NavEvent implements UiEvent
    {
        /**
         * The marker argument is ignored. Subclasses pass null.
         */
        public NavEvent(final DefaultConstructorMarker marker) {
        }

        public NavEvent() {
        }

        public static final class Quick extends NavEvent
        {
            /**
             * One shared Quick instance. Each event below follows the same pattern.
             */
            public static final Quick instance;

            static {
                instance = new Quick();
            }

            public Quick() {
                super(null);
            }
        }

        public static final class Photo extends NavEvent
        {
            public static final Photo instance;

            static {
                instance = new Photo();
            }

            public Photo() {
                super(null);
            }
        }

        public static final class Video extends NavEvent
        {
            public static final Video instance;

            static {
                instance = new Video();
            }

            public Video() {
                super(null);
            }
        }

        public static final class Portrait extends NavEvent
        {
            public static final Portrait instance;

            static {
                instance = new Portrait();
            }

            public Portrait() {
                super(null);
            }
        }

        public static final class Night extends NavEvent
        {
            public static final Night instance;

            static {
                instance = new Night();
            }

            public Night() {
                super(null);
            }
        }
    }

    /**
     * Pass each mode's shared instance to state, because set checks against those instances.
     */
    public abstract static class NavState
    {
        /**
         * The marker argument is ignored. Each mode passes null.
         */
        public NavState(final DefaultConstructorMarker marker) {
        }

        public NavState() {
        }

        public static final class NightMode extends NavState
        {
            /**
             * The set override on state compares against this shared instance and its siblings
             * below.
             */
            public static final NightMode instance;

            static {
                instance = new NightMode();
            }

            public NightMode() {
                super(null);
            }
        }

        public static final class VideoMode extends NavState
        {
            public static final VideoMode instance;

            static {
                instance = new VideoMode();
            }

            public VideoMode() {
                super(null);
            }
        }

        public static final class PhotoMode extends NavState
        {
            public static final PhotoMode instance;

            static {
                instance = new PhotoMode();
            }

            public PhotoMode() {
                super(null);
            }
        }

        public static final class PortraitMode extends NavState
        {
            public static final PortraitMode instance;

            static {
                instance = new PortraitMode();
            }

            public PortraitMode() {
                super(null);
            }
        }

        public static final class QuickMode extends NavState
        {
            public static final QuickMode instance;

            static {
                instance = new QuickMode();
            }

            public QuickMode() {
                super(null);
            }
        }

        public static final class Idle extends NavState
        {
            /**
             * The Idle instance that the state setter matches to reset every slot to its default.
             */
            public static final Idle instance;

            static {
                instance = new Idle();
            }

            public Idle() {
                super(null);
            }
        }
    }
}
