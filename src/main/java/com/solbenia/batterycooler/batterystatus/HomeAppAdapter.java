/*
 * Binds a list of AppItem entries to grid or list cells that show only an icon and a name. getView
 * reuses a recycled cell through the HomeAppViewHolder kept in its tag, or else inflates
 * free_item_home_apps and tags a new holder. It then sets the name and has Picasso load the icon
 * from the item's URL.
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

public class HomeAppAdapter extends ArrayAdapter {
    Context context;
    private LayoutInflater inflater;
    List<AppItem> items;


    public HomeAppAdapter(Context context, List<AppItem> items) {
        // Resource id 0 is passed because getView inflates its own layout rather than using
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
        HomeAppViewHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.free_item_home_apps, parent, false);
            // The cast requires the layout's root to be a LinearLayout; the holder keeps that root
            // for getView to return.
            holder = HomeAppViewHolder.fromLayout((LinearLayout) convertView);
            // The tag carries the holder, so a recycled cell skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (HomeAppViewHolder) convertView.getTag();
        }
        AppItem item = itemAt(position);
        holder.name.setText(item.getName());
        // Load the app icon, showing the launcher icon while loading and on error
        Picasso.with(context)
                .load(item.getIconUrl())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.logo);
        // holder.root is the same view as convertView, reused or freshly inflated.
        return holder.root;
    }

    private static class HomeAppViewHolder {
        public final LinearLayout root;
        public final ImageView logo;
        public final TextView name;

        private HomeAppViewHolder(LinearLayout root, ImageView logo, TextView name) {
            this.root = root;
            this.logo = logo;
            this.name = name;
        }

        /**
         * Finds the icon and name views once per inflated cell; both ids must exist in
         * free_item_home_apps.
         */
        public static HomeAppViewHolder fromLayout(LinearLayout layout) {
            ImageView logo = (ImageView) layout.findViewById(R.id.applogo);
            TextView name = (TextView) layout.findViewById(R.id.appname);

            return new HomeAppViewHolder(layout, logo, name);
        }
    }
}
