/*
 * Tests the utility rules that screens depend on: how long ACache keeps a value, that separate
 * PreferencesHelper instances share one store, what counts as empty text, how token dates are
 * compared, how unread counts are cleared, how the bundled area database is opened, and how the
 * confirm dialog closes. Each test builds its objects from the application context and checks the
 * results directly, with no network.
 */
package com.zallatra.pkuszh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.patients.DButil;
import com.zallatra.pkuszh.push.NewMsgNum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the screens rest on: cache lifetime, one settings store, text and date checks. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {
	final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void cachedValueExpiresAfterItsLifetime() throws Exception {
		ACache cache = ACache.get(context);
		// The lifetime 1 is in seconds: after the 1.1 s sleep below the value is gone, while
		// city_id, stored without a lifetime, is still there.
		cache.put("fans", "12", 1);
		cache.put("city_id", "440300");
		// A second ACache.get on the same context reads what the first one stored.
		assertEquals("12", ACache.get(context).getAsString("fans"));
		Thread.sleep(1100);
		assertNull(cache.getAsString("fans"));
		assertEquals("440300", cache.getAsString("city_id"));
	}

	@Test
	public void everyPreferencesHelperSharesOneStore() {
		new PreferencesHelper(context).putValue("f_id", "1001");
		assertEquals("1001", new PreferencesHelper(context).getString("f_id"));
		// A key that was never set reads as the empty string, not null.
		assertEquals("", new PreferencesHelper(context).getValue("city_id"));
		new PreferencesHelper(context).removeValue("f_id");
		assertEquals("-", new PreferencesHelper(context).getValueOrDefault("f_id", "-"));
	}

	@Test
	public void serverNullTextCountsAsEmpty() {
		// The literal text "null", as a server may send it, and whitespace-only text count as
		// empty, but "0" does not.
		assertTrue(StringUtils.isEmptyOrNull("null"));
		assertTrue(StringUtils.isEmptyOrNull("  "));
		assertFalse(StringUtils.isEmptyOrNull("0"));
	}

	@Test
	public void tokenExpiryComparesDatesAndTreatsBadDatesAsExpired() {
		String pattern = "yyyy-MM-dd HH:mm:ss";
		assertEquals(1, DateUtil.compareDates("2030-01-01 00:00:00", "2029-12-31 23:40:00", pattern));
		// Midnight minus 23:40 on the day before is 20 minutes, 20 × 60 × 1000 = 1,200,000 ms; a
		// positive compare means the first date is later.
		assertEquals(1200000, DateUtil.dateDifferenceMillis("2030-01-01 00:00:00", "2029-12-31 23:40:00", pattern));
		assertEquals(-1, DateUtil.compareDates("2020-01-01 00:00:00", "2029-12-31 23:40:00", pattern));
		// An empty, unparsable date compares as 0.
		assertEquals(0, DateUtil.compareDates("", "2029-12-31 23:40:00", pattern));
	}

	@Test
	public void unreadCountsClearOnSignOut() {
		NewMsgNum.increment(context, "sch");
		assertTrue(NewMsgNum.hasNew(context, "sch"));
		assertFalse(NewMsgNum.hasNew(context, "ask"));
		// clearAll resets every type's count, as on sign-out.
		NewMsgNum.clearAll(context);
		assertFalse(NewMsgNum.hasNew(context, "sch"));
	}

	@Test
	public void bundledAreaDatabaseIsCopiedOnce() {
		// The first open copies the bundled area database into app storage; the full name joins
		// province, city and district with spaces.
		SQLiteDatabase db = DButil.openAreaDatabase(context);
		assertEquals("广东省 深圳市 福田区", DButil.getAreaFullName(db, "440304"));
		db.execSQL("update jyt_area set NAME = '宝安新区' where AREA_ID = '440306'");
		db.close();
		// The second open must reuse the copied file: the row changed above survives, so the
		// bundled copy was not written over it.
		db = DButil.openAreaDatabase(context);
		assertEquals("广东省 深圳市 宝安新区", DButil.getAreaFullName(db, "440306"));
		db.close();
	}

	@Test
	public void confirmDialogButtonWithoutListenerCloses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final String[] clicked = {""};
		CustomAlertDialog dialog = DialogManager.showConfirmDialog(activity, "提示", "确定退出吗？", "取消", "确定",
				null, new CustomAlertDialog.OnCustomClickListener() {
					@Override
					public void onClick(CustomAlertDialog d) {
						clicked[0] = "right";
					}
				});
		dialog.findViewById(R.id.right_btn).performClick();
		assertEquals("right", clicked[0]);
		// A button with a listener runs it and leaves the dialog open.
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.left_btn).performClick();
		// The button with a null listener dismisses the dialog.
		assertFalse(dialog.isShowing());
	}
}
