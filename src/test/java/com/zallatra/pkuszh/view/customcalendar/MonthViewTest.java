/*
 * Tests how MonthView lays out and binds a month. buildMonthCells turns a today date and a chosen
 * date into weeks of seven MonthCellDescriptor cells starting on Sunday, and marks days before
 * today as disabled, today as today and the chosen day as selected. bindMonthCells then puts these
 * cells into child views, one row per week, each tagged with its descriptor, and passes clicks to
 * the listener.
 */
package com.zallatra.pkuszh.view.customcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonthViewTest {

    @Test
    public void daysBeforeTodayAreDisabledAndTheChosenDayIsMarked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MonthView monthView = new MonthView(activity);
        Calendar today = Calendar.getInstance();
        today.set(2024, Calendar.MAY, 15, 10, 0); // a Wednesday
        Calendar chosen = (Calendar) today.clone();
        // Chosen is two days after today, 17 May.
        chosen.add(Calendar.DAY_OF_MONTH, 2);

        List<List<MonthCellDescriptor>> weeks = monthView.buildMonthCells(today, chosen);
        List<MonthCellDescriptor> firstWeek = weeks.get(0);
        Calendar first = Calendar.getInstance();
        first.setTime(firstWeek.get(0).getDate());
        assertEquals(Calendar.SUNDAY, first.get(Calendar.DAY_OF_WEEK));
        // The grid starts on the Sunday of today's week, 12 May; cells 0–2 are 12–14 May, cell 3
        // is today, and cell 5 is the chosen 17th.
        assertEquals(12, first.get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < 3; i++) {
            assertTrue(firstWeek.get(i).isDisabled());
        }
        assertFalse(firstWeek.get(3).isDisabled());
        assertTrue(firstWeek.get(3).isToday());
        assertTrue(firstWeek.get(5).isSelected());
        // The last week's final cell lies after today, so it stays enabled.
        assertFalse(weeks.get(MonthView.WEEKS - 1).get(6).isDisabled());

        final List<MonthCellDescriptor> clicked = new ArrayList<MonthCellDescriptor>();
        monthView.bindMonthCells(weeks, new MonthView.Listener() {
            @Override
            public void onCellClicked(CalendarCellView cellView) {
                clicked.add((MonthCellDescriptor) cellView.getTag());
            }
        });
        ((ViewGroup) monthView.getChildAt(0)).getChildAt(1).performClick();
        ((ViewGroup) monthView.getChildAt(0)).getChildAt(5).performClick();
        // Clicking the second and sixth child of the first row gives the same descriptors built
        // above, read back from the cell views' tags.
        assertSame(firstWeek.get(1), clicked.get(0));
        assertSame(firstWeek.get(5), clicked.get(1));
    }
}
