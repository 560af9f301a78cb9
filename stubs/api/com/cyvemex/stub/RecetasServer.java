// Stand-in for the recipe API server: serves the five routes of DiagnosticVetApiService from recetas.json beside it.
package com.cyvemex.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecetasServer {
    private static final String BASE = "/apps/ensaladas/italiana";

    // Starts the server on the loopback address and the given port (0: any free one); returns its base URL
    public static String start(int port) throws IOException {
        JsonArray recetas = new Gson().fromJson(new InputStreamReader(
                RecetasServer.class.getResourceAsStream("recetas.json"), StandardCharsets.UTF_8), JsonArray.class);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE, exchange -> {
            String path = exchange.getRequestURI().getPath().substring(BASE.length());
            JsonArray answer;
            if (path.equals("/filtros")) {
                answer = filtros(recetas);
            } else if (path.isEmpty() || path.equals("/")) {
                answer = filter(recetas, query(exchange.getRequestURI().getRawQuery()));
            } else {
                answer = new JsonArray();
                for (JsonElement receta : recetas) {
                    if (receta.getAsJsonObject().get("id").getAsString().equals(path.substring(1))) answer.add(receta);
                }
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    // The list route: all recipes, or those of a categoria, with an ingrediente, or among the comma list favoritos
    private static JsonArray filter(JsonArray recetas, Map<String, String> query) {
        List<String> favoritos = query.containsKey("favoritos") ? Arrays.asList(query.get("favoritos").split(",")) : null;
        JsonArray answer = new JsonArray();
        for (JsonElement element : recetas) {
            JsonObject receta = element.getAsJsonObject();
            if (favoritos != null && !favoritos.contains(receta.get("id").getAsString())) continue;
            if (query.containsKey("categoria") && !receta.get("categoria").getAsString().equals(query.get("categoria"))) continue;
            if (query.containsKey("ingrediente") && !nombres(receta).contains(query.get("ingrediente"))) continue;
            answer.add(receta);
        }
        return answer;
    }

    // The search filters: each category and each ingredient name of the data, once
    private static JsonArray filtros(JsonArray recetas) {
        Set<String> categorias = new LinkedHashSet<>();
        Set<String> ingredientes = new LinkedHashSet<>();
        for (JsonElement receta : recetas) {
            categorias.add(receta.getAsJsonObject().get("categoria").getAsString());
            ingredientes.addAll(nombres(receta.getAsJsonObject()));
        }
        JsonArray answer = new JsonArray();
        for (String nombre : categorias) answer.add(filtro("categorias_italiana", nombre));
        for (String nombre : ingredientes) answer.add(filtro("ingredientes_italiana", nombre));
        return answer;
    }

    private static JsonObject filtro(String tipo, String nombre) {
        JsonObject filtro = new JsonObject();
        filtro.addProperty("tipo", tipo);
        filtro.addProperty("nombre", nombre);
        return filtro;
    }

    private static List<String> nombres(JsonObject receta) {
        return Arrays.asList(new Gson().fromJson(receta.get("nombres_ingredientes"), String[].class));
    }
}
