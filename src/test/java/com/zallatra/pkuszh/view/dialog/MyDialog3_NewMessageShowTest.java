/*
 * Tests MyDialog3_NewMessageShow, which shows a message and a button in the layout whose
 * dialog_recharge button the push test also clicks. It also pins some generated resource ids to
 * fixed numbers.
 */
package com.zallatra.pkuszh.view.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyDialog3_NewMessageShowTest {

    @Test
    public void showsItsMessageInTheSharedLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The message is the last constructor argument; the null and empty string before it are
        // not needed for the text checks.
        MyDialog3_NewMessageShow dialog = new MyDialog3_NewMessageShow(activity, null, "", "余额不足");
        dialog.show();
        assertEquals("余额不足", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // The button shows 确定.
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.dialog_recharge)).getText().toString());
    }

    @Test
    public void numericIdsInTheCodeKeepTheirValues() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // If resource generation assigns different numbers, these asserts fail, and a lookup by
        // the literal number would reach another resource.
        assertEquals(2131165919, R.string.prompt);
        assertEquals(activity.getString(R.string.prompt), activity.getString(2131165919));
        assertEquals(2131625123, R.id.mTvExpandContent);
    }
}
