/*
 * Backs a dropdown of place predictions with its own substring filter. The adapter keeps two
 * lists. mOriginalValues is a copy taken in the constructor, and it is the pool the filter
 * searches. fullList is the list currently shown, and getCount, getItem, getView and
 * getDropDownView all read it. ArrayFilter builds a new list of matches on Filter's worker thread,
 * and publishResults swaps that list into fullList, so the views show the latest result until the
 * next filter pass.
 */
package com.zaltefen.cojek_u.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltefen.cojek_u.PlacesLocationResponseNew.Prediction;
import com.zaltefen.cojek_u.R;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapterNew extends ArrayAdapter<Prediction> implements Filterable {

    private ArrayList<Prediction> fullList;
    private ArrayList<Prediction> mOriginalValues;
    private Context context;
    private ArrayFilter mFilter;

    public AutoCompleteAdapterNew(Context context, int resource, int textViewResourceId, List<Prediction> objects) {

        super(context, resource, textViewResourceId, objects);
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        fullList = (ArrayList<Prediction>) objects;
        // Taken as a copy, so later swaps of fullList by the filter leave the searched pool
        // unchanged.
        mOriginalValues = new ArrayList<Prediction>(fullList);
        this.context = context;
        Log.d("TAG", "AutoCompleteAdapter: " + fullList.size());
    }

    @Override
    public int getCount() {
        return fullList.size();
    }

    @Override
    public Prediction getItem(int position) {
        return fullList.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, and convertView is not reused.
        View view = inflater.inflate(R.layout.layout_spinner_item, parent, false);
        TextView nameView = view.findViewById(R.id.txtItem);
        nameView.setText(fullList.get(position).getDescription());
        Log.d("TAG", "getView: ");
        return view;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.d("TAG", "getDropDownView: ");
        View view = inflater.inflate(R.layout.layout_spinner_item, parent, false);
        TextView nameView = view.findViewById(R.id.txtItem);
        nameView.setText(fullList.get(position).getDescription());
        return view;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and reused, so repeated getFilter calls share one instance.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class ArrayFilter extends Filter {

        private Object lock;

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            if (mOriginalValues == null) {
                synchronized (lock) {
                    mOriginalValues = new ArrayList<Prediction>(fullList);
                }

            }

            // A null or empty constraint restores a copy of the whole original list.
            if (prefix == null || prefix.length() == 0) {


                ArrayList<Prediction> list = new ArrayList<Prediction>(mOriginalValues);
                results.values = list;
                results.count = list.size();

            } else {
                // Matching is a case-insensitive substring test, not a prefix test. For example,
                // typing "ST" matches both "Main Street" and "East Road".
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<Prediction> values = mOriginalValues;
                int count = values.size();

                ArrayList<Prediction> newValues = new ArrayList<Prediction>(count);


                for (int i = 0; i < count; i++) {
                    Prediction item = values.get(i);
                    // A null description makes the toLowerCase call below throw, so every
                    // prediction in the pool must carry one.
                    String itemName = item.getDescription();


                    if (itemName.toLowerCase().contains(prefixString)) {
                        newValues.add(values.get(i));
                        Log.d("TAG", "performFiltering: " + prefixString + "..." + itemName);
                    } else {
                        Log.d("TAG", "performFiltering: not match");
                    }

                }


                results.values = newValues;
                results.count = newValues.size();


            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            Log.d("TAG", "publishPredictions: " + results.count);


            // Null values fall back to an empty list, so getCount and getItem keep working.
            if (results.values != null) {
                fullList = (ArrayList<Prediction>) results.values;

            } else {
                fullList = new ArrayList<Prediction>();
            }
            // When there are matches, the adapter asks for a redraw. When there are none, it
            // reports the data as invalidated.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
