/*
 * Draws rows from a caller-owned list. getView inflates a new row on every call, sets the name,
 * and then picks the icon. A blank URL or the literal text "null" shows the bundled not-found
 * image. Any other URL goes to ImageLoader. If an exception is thrown while checking, for example
 * on a null URL, a remote placeholder image is loaded instead.
 */
package com.garlator.memberapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.pojo.Subcategory;
import com.garlator.memberapp.utilities.ImageLoader;

import java.util.List;

/**
 * Subcategory rows (icon and name) for the subcategory list and the subcategory spinner.
 */
public class SubCategoryListAdapter extends BaseAdapter{
    LayoutInflater inflater;
    /**
     * Kept by reference; each position indexes straight into this list.
     */
    List<Subcategory> subcategories;
    private Context context;
    public SubCategoryListAdapter(Context context, List<Subcategory> subcategories) {
        this.context=context;
        this.subcategories=subcategories;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return subcategories.size();
    }

    @Override
    public Subcategory getItem(int position) {
        return subcategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every id is 0, so callers identify rows by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a fresh row.
        View v = inflater.inflate(R.layout.subcategorieslist_adapter, parent, false);

        ImageView imgSubCategoryIcon = (ImageView) v.findViewById(R.id.imgSubCategoryIcon);
        TextView tvSubCategoryName = (TextView) v.findViewById(R.id.tvSubCategoryName);
        tvSubCategoryName.setText(subcategories.get(position).getSubcategoryname());

        try {
            // The string "null" counts as no image, the same as an empty string. A Java null makes
            // the equals call throw, and control goes to the catch.
            if(subcategories.get(position).getSubcategoryimageurl().equals("null") || subcategories.get(position).getSubcategoryimageurl().isEmpty()){
                imgSubCategoryIcon.setImageResource(R.mipmap.image_not_found);
            }else{

                ImageLoader.load(imgSubCategoryIcon, subcategories.get(position).getSubcategoryimageurl());
            }
        } catch (Exception ex) {
            // Fallback when the URL check throws. This image comes over the network, not from app
            // resources.
            ImageLoader.load(imgSubCategoryIcon, "https://az853139.vo.msecnd.net/static/images/not-found.png");
        }
        return v;
    }
}
