/*
 * Binds each StarModel of a shared list to an item_star row, setting its text and showing the
 * row's delete button only while the public edit flag is true. Tapping a row starts MainStar with
 * the star's category as "key_name", its id as "key", and a custom enter and exit animation.
 * Tapping delete removes the star from StarStore and from the same list object the caller passed
 * in, so the caller and the adapter share that list.
 */
package ir.obdalia.hafezyar;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.obdalia.hafezyar.store.StarStore;

import java.util.List;

/**
 * Rows of ListFavorites. A tapped row opens MainStar on its star; while edit is true each row
 * shows a delete button that removes its star.
 */
public class StarAdapter extends RecyclerView.Adapter<StarAdapter.ViewHolder> {
    /**
     * Read only in onBindViewHolder, so after changing it the owner must rebind the rows before
     * delete buttons appear or hide.
     */
    public boolean edit = false;
    private final List<StarModel> stars;
    private final Context context;

    public StarAdapter(List<StarModel> stars, Context context) {
        this.stars = stars;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_star, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so both listeners capture the model itself rather than the bind position, which
        // stops being correct once earlier rows are removed.
        final StarModel star = stars.get(position);
        holder.text.setText(star.text);
        holder.delete.setVisibility(edit ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainStar.class);
                intent.putExtra("key_name", star.category);
                intent.putExtra("key", star.id);
                // Starts MainStar with the two animation resources as its enter and exit
                // transitions.
                Bundle options = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                context.startActivity(intent, options);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by id alone; RulesTest shows DELETE(7) drops the stars with id 7 under
                // every title.
                StarStore.getInstance().DELETE(star.id);
                // The position is looked up at click time because removals shift rows without
                // rebinding them; StarModel does not override equals, so indexOf matches this very
                // object.
                int place = stars.indexOf(star);
                stars.remove(place);
                notifyItemRemoved(place);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stars.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        Button delete;

        ViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.starText);
            delete = view.findViewById(R.id.starDelete);
        }
    }
}
