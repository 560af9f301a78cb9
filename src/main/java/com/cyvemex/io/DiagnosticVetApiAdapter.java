package com.cyvemex.io;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DiagnosticVetApiAdapter {

    // The API's base URL: a setting ("api.url") that points at this machine
    public static DiagnosticVetApiService getApiService() {
        // A new Retrofit and service are built on each call, so api.url is read every time.
        // Retrofit rejects a base URL that does not end in "/".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(DiagnosticVetApiService.class);
    }
}
