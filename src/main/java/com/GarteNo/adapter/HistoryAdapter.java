package com.GarteNo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.GarteNo.R;
import com.GarteNo.ulti.History;
import com.GarteNo.ulti.Speech;

import java.util.ArrayList;

/**
 * Shows each History entry as a row with its source and target text, both language labels and a
 * speak button for each side.
 */
public class HistoryAdapter extends ArrayAdapter<History> {

    private Context context;
    private int layout;
    private ArrayList<History> arrayListHis;
    private LayoutInflater inflater;

    public HistoryAdapter(Context context, int resource, ArrayList<History> arrayListsHis) {
        super(context, resource, arrayListsHis);
        this.context = context;
        this.layout = resource;
        this.arrayListHis = arrayListsHis;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row from layout_item_listview; the holder only gathers this
        // row's views, so the same layout ids must exist in it.
        ViewHolder viewHolder = new ViewHolder();
        View view = inflater.inflate(R.layout.layout_item_listview, parent, false);
        viewHolder.txtFromHis = view.findViewById(R.id.txtFromHis);
        viewHolder.txtToHis = view.findViewById(R.id.txtToHis);
        viewHolder.txtLangFromHis = view.findViewById(R.id.txtLangFromHis);
        viewHolder.txtLangToHis = view.findViewById(R.id.txtLangToHis);
        viewHolder.ivSpeakFromHistory = view.findViewById(R.id.ivSpeakFromHistory);
        viewHolder.ivSpeakToHistory = view.findViewById(R.id.ivSpeakToHistory);

        view.setTag(viewHolder);

        // Kept final so both click listeners use the entry bound to this position when the row was
        // built.
        final History his = getItem(position);
        if (his != null) {
            viewHolder.txtLangFromHis.setText(his.getLangfrom());
            viewHolder.txtFromHis.setText(his.getTextfrom());
            viewHolder.txtLangToHis.setText(his.getLangto());
            viewHolder.txtToHis.setText(his.getTextto());
        }

        // Speaks the source side in the source language; a new Speech is made on every tap.
        viewHolder.ivSpeakFromHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("TAG_HistoryAdapter", his.getId() + " " + his.getLangfrom() + " " + his.getTextfrom());
                Speech speech = new Speech(his.getTextfrom(), his.getLangfrom());
                speech.execute();
            }
        });

        // Same for the target side, using the target text and language.
        viewHolder.ivSpeakToHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Speech speech = new Speech(his.getTextto(), his.getLangto());
                speech.execute();
            }
        });
        return view;
    }

    class ViewHolder {
        private TextView txtFromHis;
        private TextView txtToHis;
        private TextView txtLangFromHis;
        private TextView txtLangToHis;
        private ImageView ivSpeakFromHistory;
        private ImageView ivSpeakToHistory;
    }
}
