package com.cyvemex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvemex.stub.RecetasServer;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// The host's part (Robolectric stands for the phone): the API stand-in, Picasso's provider, starting screens
public final class Host {

    public static void start() throws IOException {
        // Android's VM name, by which Retrofit delivers its callbacks on the main looper, as on a phone
        System.setProperty("java.vm.name", "Dalvik");
        // An api.url that is already set, by hand or by an earlier call, is kept. No new server is
        // started then.
        if (System.getProperty("api.url") == null) {
            System.setProperty("api.url", RecetasServer.start(0));
        }
        // Picasso takes its context from this provider. Here it has to be set up by hand.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    // Starts an activity as Android would and waits until its list has the API's answer
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // create() runs onCreate, which makes the adapter and enqueues the call. The answer is
        // posted to the main looper, which has not run yet, so the observer below cannot miss it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        // An array, so that the anonymous class can set it.
        boolean[] answered = {false};
        list(controller.get()).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        controller.start().resume().visible();
        // Only a successful answer changes the list. An error status or onFailure ends in the 10 s
        // timeout.
        await(() -> answered[0]);
        return controller.get();
    }

    public static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    // The view holder of one row, made and bound by the list's own adapter
    @SuppressWarnings("unchecked")
    public static <H extends RecyclerView.ViewHolder> H row(Activity activity, int position) {
        RecyclerView list = list(activity);
        RecyclerView.Adapter<H> adapter = (RecyclerView.Adapter<H>) list.getAdapter();
        H holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    // The title that each row of the activity's list shows
    public static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list(activity).getAdapter().getItemCount(); i++) {
            TextView title = row(activity, i).itemView.findViewById(R.id.tvSpeciesName);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    /**
     * Every 20 ms the main looper is run, so that callbacks posted from Retrofit's thread are
     * delivered.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer from the API within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
