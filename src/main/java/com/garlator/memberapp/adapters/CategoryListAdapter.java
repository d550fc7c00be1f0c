/*
 * Feeds a spinner from a caller-owned list. getCount and getItem read that list directly,
 * getItemId returns the position, and getView reuses a row when one is passed and sets the
 * category name. The adapter never calls notifyDataSetChanged, so edits to the list appear only
 * after the spinner redraws.
 */
package com.garlator.memberapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.pojo.Category;

import java.util.List;

/**
 * Spinner adapter over listing categories. It shows each category name using
 * spinnercategorieslist_adapter; callers find the chosen category by position.
 */
public class CategoryListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so the caller's later edits change what the spinner shows.
     */
    List<Category> categoryList;
    LayoutInflater inflater;

    public CategoryListAdapter(Context context, List<Category> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
        // Looked up once here so that each getView call can inflate rows without a context lookup.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Category getItem(int i) {
        return categoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays stable only while the list order does not
        // change.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.spinnercategorieslist_adapter, viewGroup, false);
        }
        TextView tvcategorylist = (TextView) view.findViewById(R.id.tvcategorylist);
        tvcategorylist.setText(categoryList.get(i).getCategoryname());
        return view;
    }
}
