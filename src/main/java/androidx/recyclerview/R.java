package androidx.recyclerview;

public final class R {
    private R() {}

    public static final class attr {
        public static int fastScrollEnabled = 2130968766;
        public static int fastScrollHorizontalThumbDrawable = 2130968767;
        public static int fastScrollHorizontalTrackDrawable = 2130968768;
        public static int fastScrollVerticalThumbDrawable = 2130968769;
        public static int fastScrollVerticalTrackDrawable = 2130968770;
        public static int layoutManager = 2130968863;
        public static int recyclerViewStyle = 2130969032;
        public static int reverseLayout = 2130969039;
        public static int spanCount = 2130969085;
        public static int stackFromEnd = 2130969092;

        private attr() {}
    }

    public static final class dimen {
        public static int fastscroll_default_thickness = 2131165327;
        public static int fastscroll_margin = 2131165328;
        public static int fastscroll_minimum_range = 2131165329;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131165337;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131165338;
        public static int item_touch_helper_swipe_escape_velocity = 2131165339;

        private dimen() {}
    }

    public static final class id {
        public static int item_touch_helper_previous_elevation = 2131362121;

        private id() {}
    }

    public static final class styleable {
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;
        public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130968766, 2130968767, 2130968768,
                2130968769, 2130968770, 2130968863, 2130969039, 2130969085, 2130969092};

        private styleable() {}
    }
}
