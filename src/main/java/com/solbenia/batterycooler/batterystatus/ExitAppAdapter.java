/*
 * Binds a list of AppItem entries to list rows that show an icon, a name and a description. When
 * getView gets a recycled row, it reads the ExitAppViewHolder cached in the row's tag. Otherwise
 * it inflates free_row_applistexit and caches a new holder. It then sets both texts and has
 * Picasso load the icon from the item's URL into the row.
 */
package com.solbenia.batterycooler.batterystatus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ExitAppAdapter extends ArrayAdapter {
    Context context;
    private LayoutInflater inflater;
    List<AppItem> items;


    public ExitAppAdapter(Context context, List<AppItem> items) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default row view.
        super(context, 0, items);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public AppItem itemAt(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return itemAt(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExitAppViewHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.free_row_applistexit, parent, false);
            // The cast requires the layout's root to be a LinearLayout; the holder keeps that root
            // so getView can return it.
            holder = ExitAppViewHolder.fromLayout((LinearLayout) convertView);
            // Keeping the holder as the tag lets a recycled row skip the three findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ExitAppViewHolder) convertView.getTag();
        }
        AppItem item = itemAt(position);
        holder.name.setText(item.getName());
        holder.description.setText(item.getDescription());
        // Load the app icon, showing the launcher icon while loading and on error
        Picasso.with(context)
                .load(item.getIconUrl())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.logo);
        // holder.root is the same view as convertView, so this returns the reused or newly
        // inflated row.
        return holder.root;
    }

    private static class ExitAppViewHolder {
        public final LinearLayout root;
        public final ImageView logo;
        public final TextView name, description;

        private ExitAppViewHolder(LinearLayout root, ImageView logo, TextView name, TextView description) {
            this.root = root;
            this.logo = logo;
            this.name = name;
            this.description = description;
        }

        /**
         * Looks up the icon, name and description views once per inflated row; the ids must exist
         * in free_row_applistexit, or the fields are null.
         */
        public static ExitAppViewHolder fromLayout(LinearLayout layout) {
            ImageView logo = (ImageView) layout.findViewById(R.id.applogo);
            TextView name = (TextView) layout.findViewById(R.id.appname);
            TextView description = (TextView) layout.findViewById(R.id.txtDescription);

            return new ExitAppViewHolder(layout, logo, name, description);
        }
    }

}
