package com.GarteNo.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.GarteNo.R;
import com.GarteNo.adapter.HistoryAdapter;
import com.GarteNo.database.DatabaseHelper;
import com.GarteNo.ulti.History;

import java.util.ArrayList;

/**
 * Lists the saved translations; a long press deletes one entry and the button deletes them all.
 */
public class HistoryActivity extends AppCompatActivity {

    private DatabaseHelper db;
    private HistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        db = new DatabaseHelper(this);
        adapter = new HistoryAdapter(this, R.layout.layout_item_listview, new ArrayList<History>(db.getAllHis()));
        ListView lvHistory = findViewById(R.id.lvHistory);
        lvHistory.setAdapter(adapter);

        lvHistory.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                History his = adapter.getItem(position);
                db.deleteHis(his.getId());
                adapter.remove(his);
                return true;
            }
        });

        Button btnDeleteAll = findViewById(R.id.btnDeleteAll);
        btnDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                db.deleteAlls();
                adapter.clear();
            }
        });
    }
}
