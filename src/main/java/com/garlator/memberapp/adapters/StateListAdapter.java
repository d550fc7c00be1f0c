/*
 * Adapter over state records. getView inflates a fresh state_list_adapter row on every call and
 * sets the state name, while getCount and getItem read the caller's list directly.
 */
package com.garlator.memberapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.daos.pojo.States;

import java.util.List;

public class StateListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, kept by reference.
     */
    List<States> statesList;
    LayoutInflater inflater;

    public StateListAdapter(Context context, List<States> statesList) {
        this.context = context;
        this.statesList = statesList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return statesList.size();
    }

    @Override
    public long getItemId(int pos) {
        // Every row reports id 0, so the chosen state must be read by position or through getItem.
        return 0;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View newView;
        // convertView is not reused; each call inflates a new row.
        newView = inflater.inflate(R.layout.state_list_adapter, viewGroup, false);

        TextView txtStateName = (TextView) newView.findViewById(R.id.tvStateName);
        txtStateName.setText(statesList.get(i).getStatename());

        return newView;
    }

    @Override
    public States getItem(int i) {
        return statesList.get(i);
    }


}
