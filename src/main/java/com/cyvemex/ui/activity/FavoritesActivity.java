/*
 * Lists the stored favourites. onCreate reads the saved ids through SQLite_OpenHelper and sends
 * them to getFavorites as one comma-separated string. onResponse then fills a FavoritesAdapter
 * with a 2xx body.
 */
package com.cyvemex.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvemex.R;
import com.cyvemex.io.DiagnosticVetApiAdapter;
import com.cyvemex.model.SQLite_OpenHelper;
import com.cyvemex.model.Species;
import com.cyvemex.ui.adapter.FavoritesAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class FavoritesActivity extends AppCompatActivity implements retrofit2.Callback<ArrayList<Species>> {

    private FavoritesAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FavoritesAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The tests open this same database name and version to write and read these ids, so a
        // different name here would read from a separate store.
        SQLite_OpenHelper admin = new SQLite_OpenHelper(this, "BDPASTAS", null, 1);
        // For stored ids "2" and "4" this gives "2,4". With none stored it gives an empty string,
        // which is still sent as the request.
        String favoritos = TextUtils.join(",", admin.getFavorites());
        DiagnosticVetApiAdapter.getApiService().getFavorites(favoritos).enqueue(this);
    }

    @Override
    public void onResponse(Call<ArrayList<Species>> call, Response<ArrayList<Species>> response) {
        if (response.isSuccessful()) {
            mAdapter.setDataSet(response.body());
        }
    }

    @Override
    public void onFailure(Call<ArrayList<Species>> call, Throwable t) {

    }
}
