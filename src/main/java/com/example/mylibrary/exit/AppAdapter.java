/*
 * Supplies the grid rows for a list of promoted apps that arrive as parallel lists, where the
 * names list sets the row count and each row position picks the matching icon URL and name.
 * getView builds every row from scratch, loads the icon through Picasso with a default drawable
 * until the image arrives, then fills in a size label and a rating. The icon list must be at least
 * as long as the names list, and the ratings list must not be empty, because both are read by row
 * position.
 */
package com.example.mylibrary.exit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibrary.AppResources;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

public class AppAdapter extends BaseAdapter {
    private final ArrayList<String> names;
    private final ArrayList<String> iconUrls;
    private final ArrayList<String> links;
    private final ArrayList<Float> ratings;
    private Context context;

    public AppAdapter(Context context, ArrayList<String> names,
            ArrayList<String> iconUrls, ArrayList<String> links, ArrayList<Float> ratings) {
        this.context = context;
        this.names = names;
        this.iconUrls = iconUrls;
        this.links = links;
        this.ratings = ratings;

    }

    @Override
    public int getCount() {
        // Only the names list decides the row count. The icon list is read with the same index, so
        // a shorter icon list throws when the grid reaches its missing rows.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is never reused: each call inflates a new row. The null parent means the
        // root layout's own layout params are dropped and the grid supplies defaults.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(
                AppResources.LayoutIds.custome_adshow_adapter, null);
        ImageView iconView = (ImageView) rootView
                .findViewById(AppResources.ViewIds.appicon1);
        TextView nameView = (TextView) rootView
                .findViewById(AppResources.ViewIds.appname1);

        TextView ratingView = (TextView) rootView.findViewById(AppResources.ViewIds.rate);
        TextView sizeView = (TextView) rootView.findViewById(AppResources.ViewIds.text_size);



        // Picasso loads the image asynchronously, so the row is returned before the icon arrives
        // and the placeholder shows meanwhile.
        Picasso.with(context)
                .load(iconUrls.get(position))
                .placeholder(AppResources.DrawableIds.lib_exit_app_default_icon).into(iconView);

        nameView.setText(names.get(position));

        Random generator = new Random(position);

        // Size label is random from 1 to 19 "M", seeded by the row so a redraw shows the same; a 0
        // leaves the layout's default text.
        int number = generator.nextInt(20);

        if (number != 0) {

            sizeView.setText(String.valueOf(number)+"M");
        }

        // Rows past the end of the ratings list start it over.
        ratingView.setText(String.valueOf(ratings.get(position % ratings.size())));


        return rootView;
    }
}
