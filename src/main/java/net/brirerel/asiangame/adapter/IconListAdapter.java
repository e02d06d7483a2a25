/*
 * Fills a list widget with one row per Team, showing its name, description and icon from the
 * rowicon layout. Rows are recycled: a new row is inflated only when no convertView is passed in,
 * and its child views are cached in an IconRowHolder stored as the view's tag.
 */
package net.brirerel.asiangame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.brirerel.asiangame.R;
import net.brirerel.asiangame.model.Team;

public class IconListAdapter extends ArrayAdapter<Team> {
    Context context;

    public IconListAdapter(Context context, int resource,
                           List<Team> objects) {
        super(context, resource, objects);
        this.context = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconRowHolder holder = null;
        Team item = getItem(position);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled view's tag must hold the IconRowHolder set in this branch. Rows always come
        // from rowicon, whatever resource id was passed to the constructor.
        if (convertView == null) {
            // With a null parent, the layout parameters declared on the layout's root are not
            // applied.
            convertView = inflater.inflate(R.layout.rowicon, null);
            holder = new IconRowHolder();
            holder.icon = convertView.findViewById(R.id.icon);
            holder.name = convertView.findViewById(R.id.itemname);
            holder.description = convertView.findViewById(R.id.itemdesc);
            convertView.setTag(holder);
        } else
            holder = (IconRowHolder) convertView.getTag();

        // All three views are set on every call, so a recycled row never keeps text or an icon
        // from its earlier item.
        holder.description.setText(item.getDescription());
        holder.name.setText(item.getName());
        // getIcon must be a valid drawable id, otherwise getDrawable throws.
        holder.icon.setImageDrawable(context.getResources().getDrawable(
                item.getIcon()));

        return convertView;
    }

    private class IconRowHolder {
        TextView name;
        TextView description;
        ImageView icon;
    }
}
