/*
 * Drives the recipe rows, the detail screen and the favourites store through Robolectric, against
 * the API that Host.start provides. setUp opens MainActivity with its list already loaded. The
 * helpers open a row's detail through its "ver más" intent and read the favourite ids from the
 * same SQLite database the app uses. The tests check click intents, the detail fields and bullet
 * spans, how the add and delete buttons swap, the toasts, the rating changes, cursor closing and
 * the favourites screen.
 */
package com.cyvemex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.view.View;

import com.cyvemex.Host;
import com.cyvemex.model.SQLite_OpenHelper;
import com.cyvemex.ui.adapter.DiseaseAdapter;
import com.cyvemex.ui.adapter.FavoritesAdapter;
import com.cyvemex.ui.adapter.SpeciesAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailAndFavoritesTest {

    /**
     * The toast text expected after any successful add, whether made from a list row or from the
     * detail screen.
     */
    private static final String ADDED = "Receta agregada a tus favoritos, presiona la estrella y consultar tus favoritos.";

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.start();
        main = Host.open(MainActivity.class, null);
    }

    /**
     * Opens a fresh helper on each call, so every check reads the ids as currently stored.
     */
    private List<?> favorites() {
        return new SQLite_OpenHelper(main, "BDPASTAS", null, 1).getFavorites();
    }

    // The detail screen that a row's "ver más" button opens
    private DiseaseAdapter.ViewHolder detail(SpeciesAdapter.ViewHolder row) {
        // The click records a started intent, which getNextStartedActivity then consumes, so the
        // detail opens with exactly that intent and its first row is returned.
        row.btn_view_more.performClick();
        return Host.row(Host.open(DiseasesActivity.class, shadowOf(main).getNextStartedActivity()), 0);
    }

    /**
     * The two favourite buttons swap places. The hidden one must be GONE, not INVISIBLE.
     */
    private static void assertShows(View shown, View hidden) {
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(View.GONE, hidden.getVisibility());
    }

    @Test
    public void imageAndViewMoreOpenTheRecipeDetail() {
        SpeciesAdapter.ViewHolder row = Host.row(main, 2);
        row.ivSpecies.performClick();
        // Row 2, the third recipe, sends id 3, so ids follow list order here. This call also
        // consumes the image's intent, so detail() below reads the intent from "ver más".
        assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));

        DiseaseAdapter.ViewHolder receta = detail(row);
        assertEquals("Lasaña a la boloñesa", receta.tvName.getText().toString());
        assertEquals("Capas de pasta, ragú y bechamel.", receta.tvIntroduccion.getText().toString());
        Spanned ingredientes = (Spanned) receta.tvIngredientes.getText();
        // Four BulletSpans means four ingredient items. The expected text shows that items are
        // separated by a blank line ("\n\n").
        assertEquals(4, ingredientes.getSpans(0, ingredientes.length(), BulletSpan.class).length);
        assertTrue(ingredientes.toString().startsWith("12 láminas de lasaña\n\n500 g de carne molida\n"));
        Spanned preparacion = (Spanned) receta.tvPreparacion.getText();
        assertEquals(3, preparacion.getSpans(0, preparacion.length(), BulletSpan.class).length);
        assertEquals("Media", receta.tvDificultad.getText().toString());

        Intent unknown = new Intent(main, DiseasesActivity.class).putExtra("id", 99);
        // An id that matches no recipe gives an empty list rather than an error.
        assertEquals(0, Host.list(Host.open(DiseasesActivity.class, unknown)).getAdapter().getItemCount());
    }

    @Test
    public void addAndDeleteButtonsKeepTheFavourites() {
        SpeciesAdapter.ViewHolder first = Host.row(main, 0);
        first.btn_add_favorites.performClick();
        assertShows(first.btn_delete_favorites, first.btn_add_favorites);
        // Adding raises the shown rating by one, from 5 to 6. The delete further down brings it
        // back to 5.
        assertEquals("6", first.tv_rate.getText().toString());
        assertEquals(ADDED, ShadowToast.getTextOfLatestToast());
        DiseaseAdapter.ViewHolder favorita = detail(first);
        assertShows(favorita.btn_delete_favorites, favorita.btn_add_favorites);

        SpeciesAdapter.ViewHolder second = Host.row(main, 1);
        DiseaseAdapter.ViewHolder receta = detail(second);
        receta.btn_add_favorites.performClick();
        assertShows(receta.btn_delete_favorites, receta.btn_add_favorites);
        assertEquals(ADDED, ShadowToast.getTextOfLatestToast());
        second.btn_add_favorites.performClick();
        // The detail screen has already stored id 2, so the row's add is refused with the
        // duplicate toast and the rating stays at 4 instead of rising.
        assertEquals("Ya tienes registrada esta receta en tus favoritas", ShadowToast.getTextOfLatestToast());
        assertEquals("4", second.tv_rate.getText().toString());
        // Ids are stored as strings, in the order they were added.
        assertEquals(Arrays.asList("1", "2"), favorites());

        first.btn_delete_favorites.performClick();
        assertShows(first.btn_add_favorites, first.btn_delete_favorites);
        assertEquals("5", first.tv_rate.getText().toString());
        receta.btn_delete_favorites.performClick();
        assertShows(receta.btn_add_favorites, receta.btn_delete_favorites);
        // Deleting from the detail screen removes id 2 as well, which leaves the store empty.
        assertEquals(Collections.emptyList(), favorites());
    }

    @Test
    public void checkingAFavouriteClosesItsCursor() {
        List<Cursor> cursors = new ArrayList<>();
        // The cursor factory records every cursor the helper opens. Inserting and checking a
        // favourite should open exactly two cursors, and both must be closed afterwards.
        SQLite_OpenHelper admin = new SQLite_OpenHelper(main, "BDPASTAS", (db, driver, table, query) -> {
            Cursor c = new SQLiteCursor(driver, table, query);
            cursors.add(c);
            return c;
        }, 1);
        assertTrue(admin.insertFavorite(2));
        // validateExistFavorite gives 1 for an id that is stored.
        assertEquals(1, admin.validateExistFavorite(2));
        assertEquals(2, cursors.size());
        assertTrue(cursors.get(0).isClosed() && cursors.get(1).isClosed());
    }

    @Test
    public void starOpensTheFavouritesStored() {
        Host.<SpeciesAdapter.ViewHolder>row(main, 0).iv_icon_favorites.performClick();
        Intent star = shadowOf(main).getNextStartedActivity();
        // Each test starts with an empty store, so the favourites screen shows no rows at first.
        assertEquals(Collections.emptyList(), Host.titles(Host.open(FavoritesActivity.class, star)));

        Host.<SpeciesAdapter.ViewHolder>row(main, 1).btn_add_favorites.performClick();
        Host.<SpeciesAdapter.ViewHolder>row(main, 3).btn_add_favorites.performClick();
        // The same star intent is reused. FavoritesActivity rereads the database on each creation,
        // so it now lists ids 2 and 4 in list order.
        FavoritesActivity favoritas = Host.open(FavoritesActivity.class, star);
        assertEquals(Arrays.asList("Penne all'arrabbiata", "Canelones de espinaca"), Host.titles(favoritas));

        FavoritesAdapter.ViewHolder row = Host.row(favoritas, 0);
        row.btn_delete_favorites.performClick();
        assertShows(row.btn_add_favorites, row.btn_delete_favorites);
        // Deleting on the favourites screen lowers the rating from 4 to 3 and leaves only id "4"
        // stored.
        assertEquals("3", row.tv_rate.getText().toString());
        assertEquals(Collections.singletonList("4"), favorites());
    }
}
