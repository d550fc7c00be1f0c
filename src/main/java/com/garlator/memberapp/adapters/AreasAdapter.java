/*
 * Drives area autocomplete. The widget calls getFilter, performFiltering builds a fresh suggestion
 * list from the fixed copy on a worker thread, and publishResults swaps that list into the adapter
 * on the main thread. getView draws each row with the city row layout, and convertResultToString
 * makes a picked area write its name into the text field.
 */
package com.garlator.memberapp.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.pojo.Areas;

import java.util.ArrayList;
import java.util.List;

/**
 * Area suggestions for an AutoCompleteTextView, filtered like CitiesAdapter by a substring of the
 * area name. The list passed in is the adapter's backing list, so filtering narrows it in place;
 * the full set is kept in a private copy.
 */
public class AreasAdapter extends ArrayAdapter<Areas> {

    /**
     * Snapshot taken in the constructor. Filtering reads only this list, so a narrowed result
     * never shrinks later searches.
     */
    private List<Areas> areaList;

    public AreasAdapter(@NonNull Context context, @NonNull List<Areas> areaList) {
        super(context, 0, areaList);
        this.areaList = new ArrayList<>(areaList);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return areaFilter;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused when offered; only a null convertView inflates a new one.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.allcities_adapter, parent, false);
        }
        TextView textViewName = convertView.findViewById(R.id.tvCityNAmesearch);
        Areas area = getItem(position);
        // A null entry leaves the row showing whatever text the reused view or the layout already
        // had.
        if (area != null) {
            textViewName.setText(area.getAreaname());
        }
        return convertView;
    }

    private Filter areaFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            List<Areas> suggestions = new ArrayList<>();
            // A null or empty query brings back every area, for example after the user deletes the
            // text.
            if (constraint == null || constraint.length() == 0) {
                suggestions.addAll(areaList);
            } else {
                // The query is lower-cased and trimmed once, and each name is lower-cased in the
                // loop. For example, " MAN " becomes "man", which matches both "Manor" and
                // "Kamani" because the test is contains, not startsWith.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (Areas area : areaList) {
                    if (area.getAreaname().toLowerCase().contains(filterPattern)) {
                        suggestions.add(area);
                    }
                }
            }
            result.values = suggestions;
            result.count = suggestions.size();
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clearing and refilling changes the backing list given to the constructor, never
            // areaList.
            clear();
            addAll((List) results.values);
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((Areas) resultValue).getAreaname();
        }
    };
}
