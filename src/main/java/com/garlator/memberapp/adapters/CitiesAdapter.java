/*
 * Backs city autocomplete with two lists. The list passed in becomes the adapter's live contents,
 * and cityList keeps a fixed copy taken at construction. performFiltering matches against the copy
 * on a worker thread, publishResults replaces the live contents with the matches on the main
 * thread, and getView renders whatever is live.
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
import com.garlator.memberapp.daos.pojo.Cities;

import java.util.ArrayList;
import java.util.List;

/**
 * City suggestions for an AutoCompleteTextView, filtered by a substring of the city name.
 */
public class CitiesAdapter extends ArrayAdapter<Cities> {

    private List<Cities> cityList;

    public CitiesAdapter(@NonNull Context context, @NonNull List<Cities> cityList) {
        super(context, 0, cityList);
        // Copied so that clearing the live list in publishResults does not erase the set that
        // later queries search.
        this.cityList = new ArrayList<>(cityList);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return cityFilter;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // A new row is inflated only when no recycled one is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.allcities_adapter, parent, false);

        }

        TextView textViewName = convertView.findViewById(R.id.tvCityNAmesearch);

        Cities city = getItem(position);

        if (city != null) {
            textViewName.setText(city.getCityname());
        }

        return convertView;

    }

    private Filter cityFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults result = new FilterResults();

            List<Cities> suggestions = new ArrayList<>();

            // A null or empty query returns every city.
            if (constraint == null || constraint.length() == 0) {

                suggestions.addAll(cityList);

            } else {

                // For example, " PUR " becomes "pur", which matches both "Nagpur" and "Purnia",
                // since the test is contains, not startsWith.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (Cities city : cityList) {

                    if (city.getCityname().toLowerCase().contains(filterPattern)) {

                        suggestions.add(city);

                    }

                }

            }

            result.values = suggestions;
            result.count = suggestions.size();

            return result;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // This clears the very list the constructor received, so the caller's list is narrowed
            // to the matches as well.
            clear();
            addAll((List) results.values);
            notifyDataSetChanged();

        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {


            // Without this override, Filter would write the object's toString into the field
            // instead of the city name.
            return ((Cities) resultValue).getCityname();


        }
    };
}
