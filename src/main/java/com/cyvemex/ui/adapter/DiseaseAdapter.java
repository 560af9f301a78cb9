/*
 * Renders recipe details in a RecyclerView, one disease_view card per Disease in the list last
 * passed to setDataSet. Each bind asks SQLite_OpenHelper whether the recipe id is a favorite,
 * which decides between the add and remove buttons. It also builds two image URLs from the model's
 * image path and turns the HTML text fields into styled text. The button handlers update the same
 * database and swap the visible button at once, without waiting for a rebind.
 */
package com.cyvemex.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvemex.R;
import com.cyvemex.model.Disease;
import com.cyvemex.model.SQLite_OpenHelper;
import com.cyvemex.model.UlTagHandler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DiseaseAdapter extends RecyclerView.Adapter<DiseaseAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before any data arrives; setDataSet stores the given
     * list reference itself, and passing null makes getItemCount throw.
     */
    private ArrayList<Disease> mDataSet = new ArrayList<>();

    public void setDataSet(ArrayList<Disease> diseases) {
        mDataSet = diseases;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName, tvIntroduccion, tvIngredientes, tvPreparacion, tvDificultad;

        public Button btn_add_favorites;
        public Button btn_delete_favorites;

        public ImageView ivSpecies;
        public ImageView ivDetalle;

        public Context context;

        public ViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tvSpeciesName);
            ivSpecies = v.findViewById(R.id.ivSpecies);
            ivDetalle = v.findViewById(R.id.ivDetalle);
            tvIntroduccion = v.findViewById(R.id.tvIntroduccion);
            tvIngredientes = v.findViewById(R.id.tvIngredientes);
            tvPreparacion = v.findViewById(R.id.tvPreparacion);
            tvDificultad = v.findViewById(R.id.tvDificultad);

            btn_add_favorites = v.findViewById(R.id.btn_add_favorites);
            btn_delete_favorites = v.findViewById(R.id.btn_delete_favorites);

            context = v.getContext();
        }
    }

    @Override
    public DiseaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.disease_view, parent, false);
        return new DiseaseAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DiseaseAdapter.ViewHolder holder, int position) {

        final Disease model = mDataSet.get(position);

        final Button add_favorites    = holder.btn_add_favorites;
        final Button delete_favorites = holder.btn_delete_favorites;

        // Opens the BDPASTAS database at version 1; exactly one of the two favorite buttons is
        // shown afterwards.
        SQLite_OpenHelper admin = new SQLite_OpenHelper(holder.context, "BDPASTAS", null, 1);

        int resp = admin.validateExistFavorite(model.getId());

        if(resp == 0){
            add_favorites.setVisibility(View.VISIBLE);
            delete_favorites.setVisibility(View.GONE);
        } else {
            delete_favorites.setVisibility(View.VISIBLE);
            add_favorites.setVisibility(View.GONE);
        }
        // The image path must split on slashes into at least six parts, or indexing throws.
        // Example: a/b/c/d/v2/tomate.png gives tomate, so resul is base plus tomate.jpg?alt=media
        // and resul2 is base plus tomatea.jpg?alt=media.
        String[] imagen = model.getImagen().split("/");
        String base = null;
        if(imagen[4].equals("v2")){
            base = holder.context.getResources().getString(R.string.firebaseimage);
        }else{
            base = holder.context.getResources().getString(R.string.firebaseimage);
        }

        // Splitting on a literal dot keeps only the text before the first dot, so a name without a
        // dot is used whole.
        String[] t_imagen = imagen[5].split("\\.");
        String resul = base + t_imagen[0] + ".jpg?alt=media";
        String resul2 = base + t_imagen[0] + "a.jpg?alt=media";
        holder.tvName.setText(model.getTitulo());
        // fit() scales the main image to the ImageView bounds, while the detail image at resul2
        // loads unscaled.
        Picasso.get().load(resul).fit().into(holder.ivSpecies);
        holder.tvIntroduccion.setText(Html.fromHtml(model.getIntroduccion()));
        // Ingredients and preparation use UlTagHandler so li items appear as bulleted lines;
        // introduction and difficulty are parsed without it.
        holder.tvIngredientes.setText(Html.fromHtml(model.getIngredientes(), null, new UlTagHandler()));
        Picasso.get().load(resul2).into(holder.ivDetalle);
        holder.tvPreparacion.setText(Html.fromHtml(model.getPreparacion(), null, new UlTagHandler()));
        holder.tvDificultad.setText(Html.fromHtml(model.getDificultad()));

        // Deletes every row for this id, then shows the add button; listeners are set again on
        // each bind because holders are reused for other positions.
        holder.btn_delete_favorites.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                SQLite_OpenHelper admin = new SQLite_OpenHelper(v.getContext(), "BDPASTAS", null, 1);
                admin.deleteFavorite(model.getId());
                add_favorites.setVisibility(View.VISIBLE);
                delete_favorites.setVisibility(View.GONE);

                Toast.makeText(v.getContext(), "Receta eliminada de tus favoritos.", Toast.LENGTH_LONG).show();
            }
        });


        holder.btn_add_favorites.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                SQLite_OpenHelper admin = new SQLite_OpenHelper(v.getContext(), "BDPASTAS", null, 1);
                // insertFavorite returns false when the id is already stored; the buttons then
                // stay as they are and only a notice is shown.
                boolean resp = admin.insertFavorite(model.getId());

                if(resp){

                    add_favorites.setVisibility(View.GONE);

                    delete_favorites.setVisibility(View.VISIBLE);

                    Toast.makeText(v.getContext(), "Receta agregada a tus favoritos, presiona la estrella y consultar tus favoritos.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(v.getContext(),"Ya tienes registrada esta receta en tus favoritas",Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
