/*
 * Lists recipes as species_view cards, each showing a title, an image and a rating counter, from
 * the list last passed to setDataSet. Binding checks SQLite_OpenHelper to show either the add or
 * the remove favorite button. The image and the view-more button open DiseasesActivity with the
 * recipe id. Favorite clicks update the database and move the displayed rating by one, a change
 * held only in a per-bind counter.
 */
package com.cyvemex.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvemex.R;
import com.cyvemex.model.SQLite_OpenHelper;
import com.cyvemex.model.Species;
import com.cyvemex.ui.activity.DiseasesActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {

    /**
     * Replaced by reference in setDataSet; starts empty, so the list shows nothing until then.
     */
    private ArrayList<Species> mDataSet = new ArrayList<>();

    public void setDataSet(ArrayList<Species> species) {
        mDataSet = species;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tv_rate;

        public Button btn_view_more;
        public Button btn_add_favorites;
        public Button btn_delete_favorites;

        public ImageView ivSpecies;

        public Context context;

        public ViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tvSpeciesName);
            tv_rate = v.findViewById(R.id.tv_rate);
            ivSpecies = v.findViewById(R.id.ivSpecies);
            btn_view_more = v.findViewById(R.id.btn_view_more);
            btn_add_favorites = v.findViewById(R.id.btn_add_favorites);
            btn_delete_favorites = v.findViewById(R.id.btn_delete_favorites);
            context  = v.getContext();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.species_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Species model = mDataSet.get(position);

        // A one-element array lets the click listeners below change the count while the variable
        // itself stays final. Negative or zero ratings display as 0.
        final int [] rate = new int[1];

        if(model.getCalificacion() > 0){
            rate[0] = model.getCalificacion();
        }else{
            rate[0] = 0;
        }
        final Button add_favorites    = holder.btn_add_favorites;
        final Button delete_favorites = holder.btn_delete_favorites;

        // Opens BDPASTAS at version 1 and shows exactly one of the two favorite buttons, depending
        // on whether the id is stored.
        SQLite_OpenHelper admin = new SQLite_OpenHelper(holder.context, "BDPASTAS", null, 1);

        int resp = admin.validateExistFavorite(model.getId());

        if(resp == 0){
            add_favorites.setVisibility(View.VISIBLE);
            delete_favorites.setVisibility(View.GONE);
        } else {
            delete_favorites.setVisibility(View.VISIBLE);
            add_favorites.setVisibility(View.GONE);
        }

        // The image path needs at least six slash-separated parts; the file name at index 5, cut
        // at its first dot, becomes base plus name.jpg?alt=media. Example: a/b/c/d/x/pesto.png
        // loads base plus pesto.jpg?alt=media.
        String[] imagen = model.getImagen().split("/");
        String base = null;
        if(imagen[4].equals("v2")){
            base = holder.context.getResources().getString(R.string.firebaseimage);
        }else{
            base = holder.context.getResources().getString(R.string.firebaseimage);
        }

        String[] t_imagen = imagen[5].split("\\.");
        String resul = base + t_imagen[0] + ".jpg?alt=media";

        holder.tvName.setText(model.getTitulo());
        holder.tv_rate.setText(String.valueOf(rate[0]));
        Picasso.get().load(resul).fit().into(holder.ivSpecies);


        // The image and the view-more button lead to the same place: DiseasesActivity, with the
        // recipe id as the id extra.
        holder.ivSpecies.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(),DiseasesActivity.class);
                intent.putExtra("id", model.getId());
                v.getContext().startActivity(intent);

            }
        });

        holder.btn_view_more.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(),DiseasesActivity.class);
                intent.putExtra("id", model.getId());
                v.getContext().startActivity(intent);

            }
        });

        // Deletes every row for this id; listeners are reattached on each bind because holders are
        // reused for other positions.
        holder.btn_delete_favorites.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                SQLite_OpenHelper admin = new SQLite_OpenHelper(v.getContext(), "BDPASTAS", null, 1);
                admin.deleteFavorite(model.getId());
                // The counter changes only on screen, and a rebind resets it from the model's
                // rating. Example: a rating of 3 shows 4 after adding and 3 again after removing.
                rate[0] = rate[0] - 1;
                holder.tv_rate.setText(String.valueOf(rate[0]));

                add_favorites.setVisibility(View.VISIBLE);

                delete_favorites.setVisibility(View.GONE);

                Toast.makeText(v.getContext(), "Receta eliminada de tus favoritos.", Toast.LENGTH_LONG).show();
            }
        });


        holder.btn_add_favorites.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                SQLite_OpenHelper admin = new SQLite_OpenHelper(v.getContext(), "BDPASTAS", null, 1);
                // Only a successful insert raises the counter, so tapping add on a stored id
                // leaves the count unchanged and shows a notice instead.
                boolean resp = admin.insertFavorite(model.getId());

                if(resp){
                    rate[0] = rate[0] + 1;
                    holder.tv_rate.setText(String.valueOf(rate[0]));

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
