/*
 * Exercises the app's list adapters under Robolectric: a MultiTypeAdapter subclass for layout
 * choice, spans and the load-more footer, ContentAdapter for each row type it supports, and the
 * history and collect screens reached from home. show() is the shared path: it starts the
 * launcher, installs listeners that append to heard, attaches the adapter to a four-column grid
 * and drains the main looper so rows exist. Assertions then read rows by child index, which
 * assumes the laid-out children start at adapter position 0 in data order.
 */
package com.github.tvbox.osc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.bean.*;
import com.github.tvbox.osc.cache.*;
import com.github.tvbox.osc.ui.activity.*;
import com.lorretec.*;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.*;

import okhttp3.mockwebserver.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The adapter family, every ContentAdapter row type, and the history and collect screens from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Click and long-click events in firing order; within one test it must be cleared before a new
     * expectation is built.
     */
    final List<String> heard = new ArrayList<>();

    /** Shows the adapter's rows of data in the list (a plain one when null) on the home screen. */
    RecyclerView show(RecyclerView list, ItemAdapter adapter, List data) throws Exception {
        Activity activity = LauncherTest.startLauncher();
        list = list != null ? list : new RecyclerView(activity);
        // Records the clicked view's simple class name with the position, so a click on a row can
        // be told apart from one on a child view.
        adapter.onItemClickListener = (a, v, p) -> heard.add("click " + v.getClass().getSimpleName() + " " + p);
        adapter.onItemLongClickListener = (a, v, p) -> heard.add("long " + p);
        list.setLayoutManager(new GridLayoutManager(activity, 4));
        list.setAdapter(adapter);
        adapter.setNewData(data);
        // Setting the list as content view attaches it to a window; idling the main looper then
        // lets it lay out and create its children.
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        return list;
    }

    /**
     * Child index equals adapter position only while the first row is the first child on screen.
     */
    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void adapterBindsClicksPicksLayoutsSpansAndRetriesLoadMore() throws Exception {
        // A one-element array so the lambda below can increment a counter from the enclosing
        // scope.
        int[] loads = {0};
        MultiTypeAdapter adapter = new MultiTypeAdapter(null) {
            public void convert(ItemViewHolder helper, Object item) {
                // Type 1 rows are written into the search-history layout's view, type 2 rows into
                // the filter-value layout's view, each with its layout position.
                helper.setText(((MultiItemEntity) item).getItemType() == 1 ? R.id.tvSeries : R.id.filterValue, "row " + helper.getLayoutPosition());
            }
        };
        adapter.setViewLayout(1, R.layout.item_search_history);
        adapter.setViewLayout(2, R.layout.item_grid_filter_value);
        adapter.onLoadMore = () -> loads[0]++;
        // Data of types 1, 2, 1 takes positions 0 to 2; the adapter's footer sits at position 3,
        // which is why span 3 and child 3 are read below.
        MultiItemEntity one = () -> 1, two = () -> 2;
        RecyclerView list = show(null, adapter, new ArrayList<>(Arrays.asList(one, two, one)));
        assertEquals("row 0 row 1", text(list, 0, R.id.tvSeries) + " " + text(list, 1, R.id.filterValue));
        list.getChildAt(1).performClick();
        list.getChildAt(2).performLongClick();
        assertEquals(Arrays.asList("click TextView 1", "long 2"), heard);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        // With no layout config, data rows take 1 of the 4 columns and the footer takes all 4.
        assertEquals("1 1 4", spans.getSpanSize(0) + " " + spans.getSpanSize(2) + " " + spans.getSpanSize(3));
        adapter.layoutConfig = new LayoutConfig();
        // After a default LayoutConfig is assigned, the same lookup gives 3, 3, 1, 4 without
        // re-layout, so it reads layoutConfig on each call.
        assertEquals("3 3 1 4", spans.getSpanSize(0) + " " + spans.getSpanSize(1) + " " + spans.getSpanSize(2) + " " + spans.getSpanSize(3));
        // Binding the footer has already called onLoadMore once and left status at 2.
        assertEquals("1 2", loads[0] + " " + adapter.itemState.status);
        // Status 3 shows the retry text once the footer is rebound; clicking it calls onLoadMore a
        // second time and puts status back to 2 with the loading text.
        adapter.itemState.status = 3;
        adapter.notifyItemChanged(3);
        ShadowLooper.idleMainLooper();
        assertEquals("加载失败，点击重试", ((TextView) list.getChildAt(3)).getText().toString());
        list.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2 2 加载中…", loads[0] + " " + adapter.itemState.status + " " + ((TextView) list.getChildAt(3)).getText());
    }

    /**
     * A negative drive leaves driveData null; any other value attaches a StorageDrive of that
     * type.
     */
    static DriveFolderFile file(String name, boolean isFile, String type, int drive) {
        DriveFolderFile f = new DriveFolderFile();
        f.name = name;
        f.isFile = isFile;
        f.fileType = type;
        if (drive >= 0) {
            f.driveData = new StorageDrive();
            f.driveData.type = drive;
        }
        return f;
    }

    /**
     * Gives "-" for a hidden image, otherwise the resource entry name the drawable was created
     * from, read through Robolectric's drawable shadow.
     */
    static String icon(RecyclerView list, int row, int id) {
        ImageView view = list.getChildAt(row).findViewById(id);
        return view.getVisibility() != View.VISIBLE ? "-" : view.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void everyContentAdapterTypeBindsItsRow() throws Exception {
        // Type 0 shows the string as the name; clicks on both the name view and the delete view
        // reach the adapter listener as TextView clicks at position 0.
        RecyclerView list = show(null, new ContentAdapter(0), Arrays.asList("2024-01-02 10:30:15"));
        list.getChildAt(0).findViewById(R.id.tvName).performClick();
        list.getChildAt(0).findViewById(R.id.tvDel).performClick();
        assertEquals("2024-01-02 10:30:15", text(list, 0, R.id.tvName));
        assertEquals(Arrays.asList("click TextView 0", "click TextView 0"), heard);

        VodCollect collect = new VodCollect();
        collect.name = "C";
        collect.pic = "//127.0.0.1:9/c.jpg";
        // The picture address points at an unreachable port, so the row keeps its placeholder
        // drawable, and the year view is hidden.
        list = show(null, new ContentAdapter(1), Arrays.asList(collect));
        assertEquals("C " + View.GONE + " img_loading_placeholder", text(list, 0, R.id.tvName) + " "
                + list.getChildAt(0).findViewById(R.id.tvYear).getVisibility() + " " + icon(list, 0, R.id.ivThumb));

        VodInfo vod = new VodInfo();
        vod.name = "V";
        vod.note = "更新至3集";
        vod.sourceName = "站点";
        vod.hasClicked = true;
        // Type 4 shows name, note and source name, and draws a row whose hasClicked is true at
        // half alpha.
        list = show(null, new ContentAdapter(4), Arrays.asList(vod));
        assertEquals("V 更新至3集 站点 0.5", text(list, 0, R.id.tvName) + " " + text(list, 0, R.id.tvNote) + " "
                + text(list, 0, R.id.tvYear) + " " + list.getChildAt(0).getAlpha());

        HomeTabBean tab = new HomeTabBean();
        tab.tabName = "电影";
        tab.visible = true;
        tab.tabIndex = 3;
        heard.clear();
        // The tab row's text joins name, shown state and priority; both click kinds on the name
        // view reach the adapter listeners.
        list = show(null, new ContentAdapter(R.layout.item_home_tab, new ArrayList<>()), Arrays.asList(tab));
        list.getChildAt(0).findViewById(R.id.name).performClick();
        list.getChildAt(0).findViewById(R.id.name).performLongClick();
        assertEquals("电影    (显示)    优先级3 [click TextView 0, long 0]", text(list, 0, R.id.name) + " " + heard);

        // A folder with null name that is its own parent; it is listed first with a folder icon.
        DriveFolderFile parent = file(null, false, null, -1);
        parent.parentFolder = parent;
        List<DriveFolderFile> files = new ArrayList<>(Arrays.asList(parent, file("b", true, "txt", -1), file("z", false, null, -1), file("A", true, "MP4", -1)));
        // The expected rows show the sort result: this parent first, then the folder z, then the
        // files A and b, so folders come before files.
        new FileListViewModel() {
            public String getTitlePrefix(StorageDrive entry) { return ""; }
        }.sortFolderList(files);
        // Drive entries appended after sorting keep their order; types 0, 1 and 2 pick different
        // icons, and only types 1 and 2 show the config icon.
        files.addAll(Arrays.asList(file("sd", false, null, 0), file("dav", false, null, 1), file("al", false, null, 2)));
        // On a TvRecyclerView, row clicks go to its own item listener ("item p") while the config
        // icon still goes through the adapter's click listener.
        TvRecyclerView tv = new TvRecyclerView(list.getContext());
        tv.setOnItemListener((p, v, position) -> heard.add("item " + position));
        heard.clear();
        list = show(tv, new ContentAdapter(2), files);
        StringBuilder rows = new StringBuilder();
        // Seven rows are read, so all must be laid out at once in the four-column grid.
        for (int i = 0; i < 7; i++) rows.append(text(list, i, R.id.txtItemName)).append(' ').append(icon(list, i, R.id.imgItem)).append(' ').append(icon(list, i, R.id.imgConfig)).append(',');
        assertEquals(" . .  icon_folder -,z icon_folder -,A icon_film -,b icon_file -,sd icon_sdcard -,dav icon_circle_node icon_config,al icon_alist icon_config,", rows.toString());
        // Row 2 is the file A, whose type is shown in the media name view.
        assertEquals("MP4", text(list, 2, R.id.txtMediaName));
        list.getChildAt(2).performClick();
        list.getChildAt(5).findViewById(R.id.imgConfig).performClick();
        assertEquals(Arrays.asList("item 2", "click ImageView 5"), heard);

        ParseBean parse = new ParseBean("默认", "", 0);
        parse.setDefault(true);
        list = show(null, new ContentAdapter(6), Arrays.asList(parse, new ParseBean("P", "", 0)));
        // The default parser is drawn in a different colour from the non-default one, whose text
        // is white.
        assertEquals(0xFF02F8E1, ((TextView) list.getChildAt(0).findViewById(R.id.tvParse)).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, ((TextView) list.getChildAt(1).findViewById(R.id.tvParse)).getCurrentTextColor());

        // Types 3, 7 and 9 each put a plain string into a different text view.
        for (int[] type : new int[][]{{3, R.id.filterValue}, {7, R.id.tvSeries}, {9, R.id.tvSearchWord}}) {
            assertEquals("w", text(show(null, new ContentAdapter(type[0]), Arrays.asList("w")), 0, type[1]));
        }
        // The info text follows the Subtitle's boolean flag: true for a.zip, false for b.srt.
        list = show(null, new ContentAdapter(8), Arrays.asList(new Subtitle("a.zip", true), new Subtitle("b.srt", false)));
        assertEquals("a.zip 压缩包 b.srt 文件", text(list, 0, R.id.subtitleName) + " " + text(list, 0, R.id.subtitleNameInfo)
                + " " + text(list, 1, R.id.subtitleName) + " " + text(list, 1, R.id.subtitleNameInfo));
    }

    /** Clicks the home entry, opens the screen it starts and returns its grid. */
    static RecyclerView open(Activity home, String entry, Class<? extends Activity> screen) {
        // ConfigAddressTest.open clicks the labelled home entry; the intent it starts is then
        // built into the screen.
        ConfigAddressTest.open(home, entry);
        RecyclerView grid = Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get().findViewById(R.id.grid);
        ShadowLooper.idleMainLooper();
        return grid;
    }

    /** Clicks the row and returns the detail it opens (request and name shown), then clicks the screen's action control. */
    static String clickThenClear(RecyclerView grid, int row) {
        // The detail is built from the started intent before the action control is pressed, so its
        // name is read before the list is cleared.
        grid.getChildAt(row).performClick();
        Activity screen = (Activity) grid.getContext();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        TextView name = Robolectric.buildActivity(DetailActivity.class, detail).setup().get().findViewById(R.id.tvName);
        screen.findViewById(R.id.action).performClick();
        ShadowLooper.idleMainLooper();
        return detail.getComponent().getShortClassName() + " " + detail.getStringExtra("id") + " " + detail.getStringExtra("sourceKey") + " " + name.getText();
    }

    @Test
    public void historyAndCollectScreensOpenItemsAndClear() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"sites\":[{\"key\":\"h1\",\"name\":\"站一\"}]}"));
        AppUtils2.putString("api_url", server.url("/history.json").toString());
        DatabaseProvider.database = null;
        for (String id : new String[]{"1", "2"}) {
            VodInfo vod = new VodInfo();
            vod.id = id;
            vod.name = "影片" + id;
            RoomDataManger.saveRecord("h1", vod);
            // A short pause gives the two records distinct update times, so the newer record 2 is
            // the first row.
            Thread.sleep(2);
        }
        VodCollect collect = new VodCollect();
        collect.vodId = "9";
        collect.sourceKey = "h1";
        collect.name = "收藏片";
        DatabaseProvider.getInstance().getVodCollectDao().insert(collect);
        Activity home = LauncherTest.startLauncher();
        // Waits until the config served by the mock server has loaded source h1, so the collect
        // row can show that site's name.
        Http.await(() -> ApiConfig.get().getSource("h1") != null);
        RecyclerView grid = open(home, "历史", HistoryActivity.class);
        assertEquals("2 影片2", grid.getChildCount() + " " + text(grid, 0, R.id.tvName));
        // Row 1 is the older record 1; its detail carries that id and source key, and the action
        // control then clears the history.
        assertEquals(".ui.activity.DetailActivity 1 h1 影片1", clickThenClear(grid, 1));
        // Clearing empties both the grid and the stored records.
        assertEquals("0 0", grid.getChildCount() + " " + DatabaseProvider.getInstance().getVodRecordDao().getCount());

        grid = open(home, "收藏", CollectActivity.class);
        assertEquals("收藏片 站一", text(grid, 0, R.id.tvName) + " " + text(grid, 0, R.id.tvYear));
        // The collect detail carries vodId 9 and source h1, and its name view is empty.
        assertEquals(".ui.activity.DetailActivity 9 h1 ", clickThenClear(grid, 0));
        assertEquals("0 0", grid.getChildCount() + " " + DatabaseProvider.getInstance().getVodCollectDao().getAll().size());
        server.shutdown();
    }
}
