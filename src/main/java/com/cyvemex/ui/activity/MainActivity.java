/*
 * Home list of Species. onCreate records the login session, binds a RecyclerView to a
 * SpeciesAdapter and makes the search icon open SearchActivity. It then picks one request from the
 * intent extras and enqueues it with this activity as the callback, and onResponse hands a 2xx
 * body to the adapter.
 */
package com.cyvemex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvemex.R;
import com.cyvemex.io.DiagnosticVetApiAdapter;
import com.cyvemex.io.DiagnosticVetApiService;
import com.cyvemex.model.SessionManager;
import com.cyvemex.model.Species;
import com.cyvemex.ui.adapter.SpeciesAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements retrofit2.Callback<ArrayList<Species>> {

    private SpeciesAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs on every creation, so the session's stored access time is renewed each time this
        // screen starts; MainActivityTest reads that value back.
        new SessionManager(this).createLoginSession();

        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SpeciesAdapter();
        mRecyclerView.setAdapter(mAdapter);

        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(view.getContext(), SearchActivity.class));
            }
        });

        DiagnosticVetApiService apiService = DiagnosticVetApiAdapter.getApiService();
        String categoria = getIntent().getStringExtra("categoria");
        String ingrediente = getIntent().getStringExtra("ingrediente");
        Call<ArrayList<Species>> call;
        // Only one filter is applied. With both "categoria" and "ingrediente" extras, the category
        // wins; with neither, as when opened without an intent, the full list is fetched.
        if (categoria != null) {
            call = apiService.getCategorias(categoria);
        } else if (ingrediente != null) {
            call = apiService.getIngredientes(ingrediente);
        } else {
            call = apiService.getSpecies();
        }
        // Enqueued after mAdapter is assigned, since onResponse fills it.
        call.enqueue(this);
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
