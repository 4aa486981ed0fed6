/*
 * RecyclerView adapter that draws each Movie's name and year into item_movie. It reads the
 * caller's list directly, so the caller must notify it after any change. Clicks go to an optional
 * listener set after construction. Each bind installs a click handler that asks the holder for its
 * position when the click happens.
 */
package com.lorbemex.btdownload.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbemex.btdownload.R;
import com.lorbemex.btmovieiter.Movie;

import java.util.List;

/**
 * 电影网格：名称和年份
 */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(MovieAdapter adapter, View view, int position);
    }

    /**
     * Shared with the caller, not copied.
     */
    private final List<Movie> movies;
    private final Context context;
    /**
     * May stay null; clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public MovieAdapter(List<Movie> movies, Context context) {
        this.movies = movies;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Movie movie = movies.get(position);
        holder.tvName.setText(movie.getName());
        // A recycled view must have its old year overwritten, so a missing year still sets text,
        // here an empty string.
        holder.tvYear.setText(movie.getYear() == null ? "" : movie.getYear());
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // Position is read at click time rather than taken from onBindViewHolder, so it
                // stays correct after items move.
                onItemClickListener.onItemClick(this, view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the shared list, so the count changes as soon as the caller edits it.
        return movies.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvYear;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvYear = itemView.findViewById(R.id.tv_year);
        }
    }
}
