package com.cyvemex.ui.activity;

import static org.junit.Assert.assertEquals;

import com.cyvemex.Host;
import com.cyvemex.ui.adapter.SpeciesAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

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
}
