/*
 * Declares the Retrofit HTTP endpoints the app reads recipe data from; SearchActivity obtains an
 * implementation from DiagnosticVetApiAdapter.getApiService. Several calls hit the same path and
 * differ only by one query parameter.
 */
package com.cyvemex.io;

import com.cyvemex.model.Disease;
import com.cyvemex.model.Ingredientes;
import com.cyvemex.model.Species;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DiagnosticVetApiService {
    @GET("apps/ensaladas/italiana?_format=json")
    Call<ArrayList<Species>> getSpecies();

    @GET("apps/ensaladas/italiana?_format=json")
    Call<ArrayList<Species>> getFavorites(@Query("favoritos") String favoritos);

    /**
     * The species_id argument fills the {id} path segment, so 7 requests
     * apps/ensaladas/italiana/7.
     */
    @GET("apps/ensaladas/italiana/{id}?_format=json")
    Call<ArrayList<Disease>> getDiseases(@Path("id") int species_id);

    @GET("apps/ensaladas/italiana?_format=json")
    Call<ArrayList<Species>> getCategorias(@Query("categoria") String categoria);

    @GET("apps/ensaladas/italiana?_format=json")
    Call<ArrayList<Species>> getIngredientes(@Query("ingrediente") String ingrediente);


    @GET("apps/ensaladas/italiana/filtros?_format=json")
    Call<List<Ingredientes>> getFiltros();



}
