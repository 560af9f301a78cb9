/*
 * Shows the API's entries for one id. onCreate binds a RecyclerView to a DiseaseAdapter, reads the
 * int extra "id" and enqueues getDiseases with this activity as the callback. Retrofit then calls
 * onResponse, which passes a 2xx body to the adapter.
 */
package com.cyvemex.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvemex.R;
import com.cyvemex.io.DiagnosticVetApiAdapter;
import com.cyvemex.model.Disease;
import com.cyvemex.ui.adapter.DiseaseAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class DiseasesActivity extends AppCompatActivity implements retrofit2.Callback<ArrayList<Disease>> {

    private DiseaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diseases);

        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DiseaseAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // With no "id" extra, the request is made for 0.
        int id = getIntent().getIntExtra("id", 0);
        // The call is enqueued only after mAdapter is set, because onResponse writes into it.
        DiagnosticVetApiAdapter.getApiService().getDiseases(id).enqueue(this);
    }

    @Override
    public void onResponse(Call<ArrayList<Disease>> call, Response<ArrayList<Disease>> response) {
        if (response.isSuccessful()) {
            mAdapter.setDataSet(response.body());
        }
    }

    @Override
    public void onFailure(Call<ArrayList<Disease>> call, Throwable t) {

    }
}
