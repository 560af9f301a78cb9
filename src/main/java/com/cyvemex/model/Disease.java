/*
 * Holds one entry of the list that getDiseases returns. It has no constructor or setters, so
 * Retrofit's Gson converter fills its private fields from JSON keys with the same names, and the
 * getters only read them.
 */
package com.cyvemex.model;

public class Disease {
    private int id;
    private String titulo;
    private String imagen;
    private String introduccion;
    private String ingredientes;
    private String preparacion;
    private String dificultad;

    public int getId() {
        return id;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getImagen() {
        return imagen;
    }

    public String getIntroduccion() {
        return introduccion;
    }

    public String getIngredientes() {
        return ingredientes;
    }

    public String getPreparacion() {
        return preparacion;
    }

    public String getDificultad() {
        return dificultad;
    }
}
