package com.cyvemex.ui.activity;

import static org.junit.Assert.assertEquals;

import com.cyvemex.Host;
import com.cyvemex.ui.adapter.SpeciesAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    private static List<String> titles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < Host.list(activity).getAdapter().getItemCount(); i++) {
            titles.add(Host.<SpeciesAdapter.ViewHolder>row(activity, i).tvName.getText().toString());
        }
        return titles;
    }

    @Test
    public void listsEveryRecipeOfTheApi() {
        MainActivity activity = Host.open(MainActivity.class, null);

        assertEquals(Arrays.asList("Spaghetti a la carbonara", "Penne all'arrabbiata", "Lasaña a la boloñesa",
                "Canelones de espinaca", "Trofie al pesto"), titles(activity));
        assertEquals("4", Host.<SpeciesAdapter.ViewHolder>row(activity, 1).tv_rate.getText().toString());
    }
}
