/*
 * Shows FixtureGroup sections in a RecyclerView through the library's sectioned adapter: each
 * section has a header with its display date and one row per match with that match's summary. The
 * library calls getSectionCount and getItemCount to lay out positions, then routes to
 * onBindHeaderViewHolder or onBindViewHolder. Both binders cast to TitleViewHolder, so every view
 * type must be built by createViewHolderForType. The sections list is held by reference and is not
 * copied.
 */
package net.brirerel.asiangame;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class ExpandableFixtureAdapter extends com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter {
    ArrayList<FixtureGroup> sections;

    public ExpandableFixtureAdapter(ArrayList<FixtureGroup> sections) {
        this.sections = sections;
    }

    // Items of the second section get view type 0, which uses the bold layout
    @Override
    public int getItemViewType(int groupPosition, int childPosition, int type) {
        // Section indexes start at 0, so 1 is the second section.
        if (groupPosition==1)
            return 0;
        else
            return super.getItemViewType(groupPosition,childPosition,type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createViewHolderForType(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int group, int child, int type) {
        // Every item row gets the summary text of its match.
        bindChildViewHolder((TitleViewHolder) holder, group, child, type);
    }

    public void bindGroupViewHolder(TitleViewHolder holder, int position) {
        holder.title.setText(sections.get(position).getDisplayDate());
    }

    public void bindChildViewHolder(TitleViewHolder holder, int group, int child, int type) {
            holder.title.setText(sections.get(group).getFixtures().get(child).getSummary());
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getItemCount(int groupPosition) {
        // The section's match list decides its row count, so a section with no matches shows only
        // its header.
        return sections.get(groupPosition).getFixtures().size();
    }

    public TitleViewHolder createViewHolderForType(ViewGroup viewGroup, int viewType) {
        int resId;

        // -2: section header, -1: regular item
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                resId = R.layout.list_item_header;
                break;
            case VIEW_TYPE_ITEM:
                resId = R.layout.list_item_main;
                break;
            // Any other type, including the 0 returned for the second section, falls through to
            // the bold item layout.
            default:
                resId = R.layout.list_item_main_bold;
                break;
        }
        // attachToRoot is false because RecyclerView attaches the view itself; the parent still
        // supplies layout parameters.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(resId,
                viewGroup, false);

        TitleViewHolder titleViewHolder = new TitleViewHolder(view);
        return titleViewHolder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGroupViewHolder((TitleViewHolder) holder, position);
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // All three layouts need a view with id title, or title is null and binding fails.
            title = itemView.findViewById(R.id.title);
        }
    }
}
