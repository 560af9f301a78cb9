/*
 * Tests SearchActivity as MainActivity's search icon opens it. Its two spinners are filled from
 * the API's filters, and choosing an entry starts MainActivity with a category or ingredient
 * filter. The share and back icons start the expected intents.
 */
package com.cyvemex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.cyvemex.Host;
import com.cyvemex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity search;

    // The search screen as MainActivity's search icon opens it, once its filters have come
    @Before
    public void setUp() throws Exception {
        Host.start();
        MainActivity main = Host.open(MainActivity.class, null);
        main.findViewById(R.id.iv_search).performClick();
        // setup() takes the activity through create, start, resume and visible, as on a device.
        search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Polls the main looper until the ingredient spinner has an adapter, and treats that as
        // the sign that the filters have arrived.
        Host.await(() -> spinner(R.id.spinner_ingrediente).getAdapter() != null);
    }

    private Spinner spinner(int id) {
        return search.findViewById(id);
    }

    private static List<String> entries(Spinner spinner) {
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) entries.add(spinner.getItemAtPosition(i).toString());
        return entries;
    }

    // Chooses an entry and returns the MainActivity it starts, with its list loaded
    private MainActivity choose(Spinner spinner, String entry) {
        spinner.setSelection(entries(spinner).indexOf(entry));
        // Runs the queued main-looper work so that the selection listener has fired before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return Host.open(MainActivity.class, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void filtersListTheRecipesOfACategoryOrAnIngredient() {
        Spinner categorias = spinner(R.id.spinner_categoria);
        Spinner ingredientes = spinner(R.id.spinner_ingrediente);
        // "Seleccione" is the first entry of both spinners and comes ahead of the API's values.
        assertEquals(Arrays.asList("Seleccione", "Clásicas", "Al horno", "Frías"), entries(categorias));
        assertEquals(Arrays.asList("Seleccione", "Spaghetti", "Huevo"), entries(ingredientes).subList(0, 3));
        // 16 entries are "Seleccione" plus 15 ingredient names.
        assertEquals(16, ingredientes.getCount());
        // The initial selection of "Seleccione" starts no activity.
        assertNull(shadowOf(search).getNextStartedActivity());

        // "Al horno" yields two recipes, in API order. "Ajo" yields a different pair, so each
        // filter reaches the request.
        assertEquals(Arrays.asList("Lasaña a la boloñesa", "Canelones de espinaca"), Host.titles(choose(categorias, "Al horno")));
        assertEquals(Arrays.asList("Penne all'arrabbiata", "Trofie al pesto"), Host.titles(choose(ingredientes, "Ajo")));
    }

    @Test
    public void shareOpensAChooserAndBackOpensTheList() {
        search.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text ends with this app's package as a details id query.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.cyvemex"));

        search.findViewById(R.id.iv_goback).performClick();
        // Back starts MainActivity explicitly rather than only closing this screen.
        assertEquals(MainActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
