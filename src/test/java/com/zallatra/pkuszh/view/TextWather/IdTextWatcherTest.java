/*
 * Tests the two ID number watchers, which read a Chinese resident ID typed into an EditText and
 * fill in the sex and birth date views. A valid number fills both views and makes their rows
 * unclickable, so the values can't be picked by hand. A rejected number leaves both texts as they
 * were and makes the rows clickable again. IdTextWatcher2 also reads an ID type view and parses
 * the number only when that view reads 身份证.
 */
package com.zallatra.pkuszh.view.TextWather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdTextWatcherTest {
    private Activity activity;
    private TextView sex;
    private TextView birthday;
    private RelativeLayout sexRow;
    private RelativeLayout birthdayRow;
    private EditText idEdit;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sex = new TextView(activity);
        birthday = new TextView(activity);
        sexRow = new RelativeLayout(activity);
        birthdayRow = new RelativeLayout(activity);
        // The rows start clickable so the test can see the watcher turn that off.
        sexRow.setClickable(true);
        birthdayRow.setClickable(true);
        idEdit = new EditText(activity);
    }

    @Test
    public void validNumberFillsSexAndBirthDateAndLocksTheirRows() {
        // The watcher is not kept; creating it attaches it to idEdit, and setText below triggers
        // it.
        new IdTextWatcher(activity, sex, birthday, sexRow, birthdayRow, idEdit);

        idEdit.setText("110105199003071239");
        // Digits 7–14 give the birth date 1990-03-07, and the odd 17th digit 3 gives 男.
        assertEquals("男", sex.getText().toString());
        assertEquals("1990-03-07", birthday.getText().toString());
        assertFalse(sexRow.isClickable());
        assertFalse(birthdayRow.isClickable());

        // The 17th digit 2 is even, giving 女, and a lowercase x is accepted as the check
        // character.
        idEdit.setText("11010519491231002x");
        assertEquals("女", sex.getText().toString());
        assertEquals("1949-12-31", birthday.getText().toString());
    }

    @Test
    public void badNumbersLeaveSexAndBirthDateAndFreeTheRows() {
        new IdTextWatcher(activity, sex, birthday, sexRow, birthdayRow, idEdit);
        // wrong check digit, no 30 February, too short, a letter among the digits
        for (String bad : new String[] { "110105199003071238", "110105199002301231", "11010519900307123", "1101051990030712a9" }) {
            // The views are reset before each bad number so that any change the watcher makes
            // would show.
            sex.setText("女");
            birthday.setText("2000-01-01");
            sexRow.setClickable(false);
            birthdayRow.setClickable(false);
            idEdit.setText(bad);
            assertEquals(bad, "女", sex.getText().toString());
            assertEquals(bad, "2000-01-01", birthday.getText().toString());
            assertTrue(bad, sexRow.isClickable());
            assertTrue(bad, birthdayRow.isClickable());
        }
    }

    @Test
    public void uploadPageWatcherReadsTheNumberOnlyForTheIdCardType() {
        TextView idType = new TextView(activity);
        // With 护照 as the type, a valid ID number must not be parsed.
        idType.setText("护照");
        new IdTextWatcher2(activity, sex, birthday, sexRow, birthdayRow, idEdit, idType);

        idEdit.setText("110105199003071239");
        assertEquals("", sex.getText().toString());

        idType.setText("身份证");
        // Once the type reads 身份证, the next edit is parsed; the uppercase X check character is
        // accepted too.
        idEdit.setText("11010519491231002X");
        assertEquals("女", sex.getText().toString());
        assertEquals("1949-12-31", birthday.getText().toString());
    }
}
