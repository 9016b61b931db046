/*
 * Backs the city list with one flat list of BrickCityBean, where rows with id "-1" are group
 * headers and all others are cities. mListSectionPos holds the positions of the header rows and
 * drives the SectionIndexer methods that PinnedHeaderListView uses. Both lists are kept by
 * reference, so the caller's later changes show after notifyDataSetChanged. Filtering is handed to
 * the activity's inner ListFilter.
 */
package com.taldabex.component.city.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.taldabex.component.city.R;
import com.taldabex.component.city.bean.BrickCityBean;
import com.taldabex.component.city.view.activity.CityListActivity;

import java.util.ArrayList;

/**
 * City list rows: group header rows (id "-1") and city rows. The section positions give the
 * sections for the pinned header and the index bar of PinnedHeaderListView.
 */
public class BrickCityPinnedHeaderAdapter extends BaseAdapter implements Filterable, SectionIndexer {

    private static final int TYPE_CITY = 0;
    private static final int TYPE_SECTION = 1;

    private final CityListActivity activity;
    private final LayoutInflater inflater;
    private final ArrayList<BrickCityBean> mListItems;
    /**
     * Positions of header rows in ascending order. Each entry must be a valid index into
     * mListItems, and getSectionForPosition relies on the ascending order.
     */
    private final ArrayList<Integer> mListSectionPos;

    public BrickCityPinnedHeaderAdapter(CityListActivity activity, ArrayList<BrickCityBean> listItems,
                                        ArrayList<Integer> listSectionPos) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        // A null list becomes empty, so getCount returns 0 and no section exists.
        this.mListItems = listItems == null ? new ArrayList<BrickCityBean>() : listItems;
        this.mListSectionPos = listSectionPos == null ? new ArrayList<Integer>() : listSectionPos;
    }

    @Override
    public int getCount() {
        return mListItems.size();
    }

    @Override
    public BrickCityBean getItem(int position) {
        return mListItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check matches the id "-1" exactly; a null id counts as a city row.
        return "-1".equals(getItem(position).getId()) ? TYPE_SECTION : TYPE_CITY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With two view types, ListView only passes back a convertView of the same type, so a
            // reused view already has the right layout. Both layouts must have a TextView as their
            // root, because getView casts to TextView.
            int layout = getItemViewType(position) == TYPE_SECTION
                    ? R.layout.qd_city_section_row_view : R.layout.qd_city_row_view;
            convertView = inflater.inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Returns a new filter on every call; it is an inner class of the activity and works on
        // that activity's data.
        return activity.new ListFilter();
    }

    /**
     * Section titles, one per section position.
     */
    @Override
    public Object[] getSections() {
        String[] sections = new String[mListSectionPos.size()];
        for (int i = 0; i < sections.length; i++) {
            // Each title is the name of the header row at that position: positions [0, 5] give the
            // names of rows 0 and 5.
            sections[i] = mListItems.get(mListSectionPos.get(i)).getName();
        }
        return sections;
    }

    /**
     * List position of a section, -1 when there is no such section.
     */
    @Override
    public int getPositionForSection(int section) {
        // Out-of-range sections, including the one after the last, give -1.
        return section < 0 || section >= mListSectionPos.size() ? -1 : mListSectionPos.get(section);
    }

    /**
     * Section holding the position, -1 when the position lies before the first section.
     */
    @Override
    public int getSectionForPosition(int position) {
        int section = -1;
        // The loop stops at the first section starting after the position. With positions [0, 5,
        // 9], position 7 gives 1 and position 9 gives 2.
        for (int i = 0; i < mListSectionPos.size() && mListSectionPos.get(i) <= position; i++) {
            section = i;
        }
        return section;
    }
}
