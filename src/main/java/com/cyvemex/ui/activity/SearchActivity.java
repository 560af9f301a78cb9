/*
 * Shows a search screen with two spinners, one for categories and one for ingredients, filled from
 * the getFiltros call started at the end of onCreate. The activity is itself the Retrofit
 * callback: onResponse splits the returned filter entries by their tipo into two string lists and
 * attaches them to the spinners. Picking an entry opens MainActivity with the chosen text as a
 * categoria or ingrediente extra. Two toolbar icons share the app or go back to MainActivity.
 */
package com.cyvemex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cyvemex.R;
import com.cyvemex.io.DiagnosticVetApiAdapter;
import com.cyvemex.io.DiagnosticVetApiService;
import com.cyvemex.model.Ingredientes;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity implements retrofit2.Callback<List<Ingredientes>>{


    /**
     * Looked up in onCreate and again in onResponse; both lookups return the same views of
     * search_view.
     */
    Spinner spinner_categoria,spinner_ingrediente;
    private AdView mAdMobAdView;
    public ImageView iv_share;
    public ImageView iv_goback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_view);


        // Loads a banner ad with a default request as soon as the layout is set.
        mAdMobAdView = findViewById(R.id.admob_adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdMobAdView.loadAd(adRequest);
        spinner_categoria           = findViewById(R.id.spinner_categoria);
        spinner_ingrediente         = findViewById(R.id.spinner_ingrediente);
        iv_share = findViewById(R.id.iv_share);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a plain-text ACTION_SEND intent and lets the user pick the receiving app
                // through a chooser; the share text ends with this app's package name.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                String shareBody = "Aprender a preparar deliciosas pastas. Instala la app https://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Pastas");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "Compartir"));
            }
        });

        iv_goback = findViewById(R.id.iv_goback);
        iv_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts MainActivity with a fresh intent that carries no filter extras.
                Intent intent = new Intent(view.getContext(),MainActivity.class);
                view.getContext().startActivity(intent);
            }
        });
        spinner_categoria.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

            String text = spinner_categoria.getSelectedItem().toString();
               if(text != "Seleccione"){
                   Toast.makeText(SearchActivity.this, spinner_categoria.getSelectedItem().toString(), Toast.LENGTH_LONG).show();
                   // The extra key matches the categoria query parameter of
                   // DiagnosticVetApiService.getCategorias.
                   Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                   intent.putExtra("categoria", text);
                   startActivity(intent);

               }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        spinner_ingrediente.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                String text = spinner_ingrediente.getSelectedItem().toString();
                if(text != "Seleccione"){
                    Toast.makeText(SearchActivity.this, spinner_ingrediente.getSelectedItem().toString(), Toast.LENGTH_LONG).show();
                    // The extra key matches the ingrediente query parameter of
                    // DiagnosticVetApiService.getIngredientes.
                    Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                    intent.putExtra("ingrediente", text);
                    startActivity(intent);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


        // The request runs asynchronously; results come back through onResponse or onFailure
        // below, after the listeners above are already in place.
        DiagnosticVetApiService apiService = DiagnosticVetApiAdapter.getApiService();
        Call<List<Ingredientes>> call = apiService.getFiltros();
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<List<Ingredientes>> call, Response<List<Ingredientes>> response) {
        // Non-2xx responses change nothing on screen.
        if(response.isSuccessful()){
            try {
                spinner_categoria   = findViewById(R.id.spinner_categoria);
                spinner_ingrediente = findViewById(R.id.spinner_ingrediente);
                List<Ingredientes> result = response.body();
                List<String> categorias = new ArrayList<String>();
                List<String> ingredientes = new ArrayList<String>();
                // The placeholder Seleccione is added to both lists on the first pass only, so it
                // heads each list, and an empty body leaves both lists empty without it. Example:
                // entries (categorias_italiana, A), (ingredientes_italiana, B), (other, C) give
                // [Seleccione, A] and [Seleccione, B]; C is dropped.
                for (int i = 0; i < result.size(); i++) {
                    String tipo = result.get(i).getTipo();
                    if(i==0){
                        categorias.add("Seleccione");
                        ingredientes.add("Seleccione");
                    }
                    // Tipo values are matched exactly and case-sensitively; a null tipo throws
                    // before either adapter is set.
                    if(tipo.equals("categorias_italiana"))
                        categorias.add(result.get(i).getNombre());
                    if(tipo.equals("ingredientes_italiana"))
                        ingredientes.add(result.get(i).getNombre());
                }



                // Each spinner gets its own adapter, using the built-in single-line item and
                // dropdown layouts.
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, categorias);
                // Drop down layout style - list view with radio button
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // attaching data adapter to spinner
                spinner_categoria.setAdapter(dataAdapter);

                ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, ingredientes);
                // Drop down layout style - list view with radio button
                dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // attaching data adapter to spinner
                spinner_ingrediente.setAdapter(dataAdapter2);

            } catch (Exception e){
                // Any exception, including a null body, is only logged, so the spinners keep
                // whatever adapter they had.
                Log.d("onResponse", "There is an error");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<List<Ingredientes>> call, Throwable t) {

    }
}
