package com.cyvemex;

import com.cyvemex.ui.activity.MainActivity;
import com.cyvemex.ui.adapter.SpeciesAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The start: Robolectric hosts the app; MainActivity's recipe list is printed, one line a row
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Host.start();
        // A null intent carries no extras, so every recipe is requested.
        MainActivity activity = Host.open(MainActivity.class, null);
        for (int i = 0; i < Host.list(activity).getAdapter().getItemCount(); i++) {
            SpeciesAdapter.ViewHolder row = Host.row(activity, i);
            // Each row prints as "name | calificación rating".
            System.out.println(row.tvName.getText() + " | calificación " + row.tv_rate.getText());
        }
    }
}
