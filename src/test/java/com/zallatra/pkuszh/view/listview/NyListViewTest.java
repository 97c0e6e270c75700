/*
 * Tests NyListView's footer load and refresh triggers. setUp gives it a two-row adapter and a
 * listener that counts onRefresh and onLoadMore calls. The footer is the last view of the list's
 * adapter. The list takes load-more clicks only when pull-load is on, and it ignores further
 * clicks until stopLoadMore ends the current load.
 */
package com.zallatra.pkuszh.view.listview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NyListViewTest {
    private NyListView listView;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new NyListView(activity);
        // The list's own adapter wraps this one, so its last position is the footer.
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
        listView.setListViewListener(new NyListView.NyListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        activity.setContentView(listView);
    }

    private View footer() {
        // Each call builds a fresh footer view from the list's adapter, so the clicks go through
        // its click handling.
        return listView.getAdapter().getView(listView.getAdapter().getCount() - 1, null, listView);
    }

    @Test
    public void footerLoadsOnceUntilStopLoadMore() {
        listView.setPullLoadEnable(true);
        footer().performClick();
        // The second click lands while the first load is still running and is ignored.
        footer().performClick();
        assertEquals(1, loads);

        listView.stopLoadMore();
        footer().performClick();
        // stopLoadMore ends the load, so the next click loads again.
        assertEquals(2, loads);
    }

    @Test
    public void footerDoesNotLoadWhileLoadMoreIsOff() {
        listView.setPullLoadEnable(true);
        // Turning pull-load off again disables the footer, so its click does nothing.
        listView.setPullLoadEnable(false);
        footer().performClick();
        assertEquals(0, loads);
    }

    @Test
    public void startAndAutoRefreshCallOnRefresh() {
        listView.startRefresh();
        listView.stopRefresh();
        listView.autoRefresh();
        // startRefresh and autoRefresh each call onRefresh once, stopRefresh calls neither
        // listener method, and nothing triggers a load.
        assertEquals(2, refreshes);
        assertEquals(0, loads);
    }
}
