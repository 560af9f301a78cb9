/*
 * Checks MainActivity against the served API: the list shows every recipe title in API order with
 * row 1 rated 4, and creating the activity stores a last-access time in SessionManager.
 */
package com.cyvemex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvemex.Host;
import com.cyvemex.model.SessionManager;
import com.cyvemex.ui.adapter.SpeciesAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void listsEveryRecipeOfTheApi() {
        MainActivity activity = Host.open(MainActivity.class, null);

        assertEquals(Arrays.asList("Spaghetti a la carbonara", "Penne all'arrabbiata", "Lasaña a la boloñesa",
                "Canelones de espinaca", "Trofie al pesto"), Host.titles(activity));
        assertEquals("4", Host.<SpeciesAdapter.ViewHolder>row(activity, 1).tv_rate.getText().toString());
    }

    @Test
    public void startStoresTheTimeOfTheLastAccess() throws Exception {
        // Truncated to whole seconds because the stored value keeps no milliseconds. For example,
        // 12:00:00.750 becomes 12:00:00.000, so a stored 12:00:00 does not count as earlier.
        Date before = new Date(System.currentTimeMillis() / 1000 * 1000);
        MainActivity activity = Host.open(MainActivity.class, null);

        String stored = new SessionManager(activity).getUserDetails().get(SessionManager.DATE_ACCESS);
        // hh with aa reads a 12-hour time plus its AM/PM marker. A value in any other pattern
        // throws ParseException and fails the test.
        Date access = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa").parse(stored);
        assertTrue(!access.before(before) && !access.after(new Date()));
    }
}
