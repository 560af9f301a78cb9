/*
 * A read-only tipo and nombre pair; with no setters, only reflection such as Gson's can fill it.
 */
package com.cyvemex.model;

public class Ingredientes {
    private String tipo;
    private String nombre;

    public String getTipo() {
        return tipo;
    }

    public String getNombre() {
        return nombre;
    }
}
