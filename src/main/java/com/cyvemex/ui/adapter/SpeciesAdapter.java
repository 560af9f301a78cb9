/*
 * Binds a list of Species to RecyclerView rows. Each row shows a name, a count, an image that
 * Picasso loads from a URL built from the species image path, and add/remove favorite buttons.
 * setDataSet swaps the list and redraws. onCreateViewHolder inflates a row, whose views ViewHolder
 * caches. onBindViewHolder fills the row, asks a local SQLite helper whether the species is a
 * favorite to choose which button shows, and wires the click handlers. The image and "view more"
 * open DiseasesActivity with the species id, the star icon opens FavoritesActivity, and the
 * favorite buttons write to the database and adjust the shown count in place.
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
import com.cyvemex.ui.activity.FavoritesActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SpeciesAdapter extends RecyclerView.Adapter<SpeciesAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 until setDataSet is called.
     */
    private ArrayList<Species> mDataSet;

    public SpeciesAdapter() {
        mDataSet = new ArrayList<>();
    }

    public void setDataSet(ArrayList<Species> items) {
        // Keeps the caller's list reference, so later edits to that list appear only after another
        // notify call.
        mDataSet = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView rather than to the inflater.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.species_view, parent, false);

        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Species species = mDataSet.get(position);

        // A one-element array lets the click listeners change the count while the captured
        // reference stays final. The count lives only in this bind: rebinding resets it from
        // getCalificacion, so add and remove change the screen, not the Species object.
        final int[] rate = {species.getCalificacion()};
        Button add_favorites = holder.btn_add_favorites;
        Button delete_favorites = holder.btn_delete_favorites;

        // The favorite state is checked on every bind because a recycled holder keeps the button
        // visibility set for its previous species.
        SQLite_OpenHelper conecction = new SQLite_OpenHelper(holder.context, "BDPASTAS", null, 1);
        int validate = conecction.validateExistFavorite(species.getId());

        // 0 means not a favorite, and any other value shows the delete button instead.
        if(validate == 0){
            add_favorites.setVisibility(View.VISIBLE);
            delete_favorites.setVisibility(View.GONE);
        }else{
            delete_favorites.setVisibility(View.VISIBLE);
            add_favorites.setVisibility(View.GONE);
        }

        // Build the storage image URL from the file name in the original image path
        String[] imagen = species.getImagen().split("/");
        // The path needs at least six "/"-separated segments or the index lookups throw. For
        // "a/b/c/d/v2/leaf.png", segment 5 is "leaf.png", which is cut at the first dot to "leaf",
        // giving the base string plus "leaf.jpg?alt=media".
        String Img;

        if(imagen[4].equals("v2")){
            Img = holder.context.getResources().getString(R.string.firebaseimage)+imagen[5].split("\\.")[0]+".jpg?alt=media";
        }else{
            Img = holder.context.getResources().getString(R.string.firebaseimage)+imagen[5].split("\\.")[0]+".jpg?alt=media";
        }

        holder.tvName.setText(species.getTitulo());
        holder.tv_rate.setText(String.valueOf(rate[0]));
        // fit() scales the image to the ImageView bounds, and the load runs asynchronously.
        Picasso.get().load(Img).fit().into(holder.ivSpecies);

        // Each bind replaces the listeners from earlier binds of this holder, so every closure
        // refers to the species now shown.
        holder.ivSpecies.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToDetails = new Intent( v.getContext(), DiseasesActivity.class);
                goToDetails.putExtra("id", species.getId());
                v.getContext().startActivity(goToDetails);
            }
        });

        holder.iv_icon_favorites.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToDetails = new Intent( v.getContext(), FavoritesActivity.class);
                v.getContext().startActivity(goToDetails);
            }
        });

        holder.btn_view_more.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToDetails = new Intent( v.getContext(), DiseasesActivity.class);
                goToDetails.putExtra("id", species.getId());
                v.getContext().startActivity(goToDetails);
            }
        });

        holder.btn_delete_favorites.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Removes the favorite, lowers the shown count by one and swaps the buttons back
                // to the add state.
                SQLite_OpenHelper conecction = new SQLite_OpenHelper(v.getContext(), "BDPASTAS", null, 1);
                conecction.deleteFavorite(species.getId());

                rate[0] = rate[0] - 1;

                holder.tv_rate.setText(String.valueOf(rate[0]));

                add_favorites.setVisibility(View.VISIBLE);
                delete_favorites.setVisibility(View.GONE);

                Toast.makeText(v.getContext(), "Receta eliminada de tus favoritos.", Toast.LENGTH_LONG).show();
            }
        });

        holder.btn_add_favorites.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                SQLite_OpenHelper conecction = new SQLite_OpenHelper(v.getContext(), "BDPASTAS", null, 1);
                // True means the favorite was stored. False leaves the count and buttons unchanged
                // and only shows a message.
                Boolean estado = conecction.insertFavorite(species.getId());

                if(estado){
                    rate[0] = rate[0] + 1;

                    holder.tv_rate.setText(String.valueOf(rate[0]));

                    add_favorites.setVisibility(View.GONE);
                    delete_favorites.setVisibility(View.VISIBLE);

                    Toast.makeText(v.getContext(), "Receta agregada a tus favoritos, presiona la estrella y consultar tus favoritos.", Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(v.getContext(), "Ya tienes registrada esta receta en tus favoritas", Toast.LENGTH_LONG).show();
                }
            }
        } );

    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Views are looked up once per inflated row, so binding avoids repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView ivSpecies;
        public ImageView iv_icon_favorites;
        public TextView tv_rate;
        public Button btn_view_more;
        public Button btn_add_favorites;
        public Button btn_delete_favorites;
        public Context context;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            tvName = itemLayoutView.findViewById(R.id.tvSpeciesName);
            tv_rate = itemLayoutView.findViewById(R.id.tv_rate);
            ivSpecies = itemLayoutView.findViewById(R.id.ivSpecies);
            iv_icon_favorites = itemLayoutView.findViewById(R.id.iv_icon_favorites);
            btn_view_more = itemLayoutView.findViewById(R.id.btn_view_more);
            btn_add_favorites = itemLayoutView.findViewById(R.id.btn_add_favorites);
            btn_delete_favorites = itemLayoutView.findViewById(R.id.btn_delete_favorites);
            // The row's context serves the database helper and the string resources during
            // binding.
            context = itemLayoutView.getContext();
        }

    }

}
