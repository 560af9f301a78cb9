/*
 * Read-only entry of the lists that MainActivity and FavoritesActivity load; Gson fills its
 * fields, with calificacion as an int.
 */
package com.cyvemex.model;

public class Species {
    private int id;
    private String titulo;
    private String imagen;
    private int calificacion;

    public int getId() {
        return id;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getImagen() {
        return imagen;
    }

    public int getCalificacion() {
        return calificacion;
    }
}
