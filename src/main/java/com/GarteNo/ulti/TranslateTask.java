package com.GarteNo.ulti;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.Toast;

import com.GarteNo.database.DatabaseHelper;

import org.json.JSONArray;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Asks the translation service (its address is the system property translate.url), writes the
 * translation into edtOut and saves it to the history.
 */
public class TranslateTask extends AsyncTask<Void, Void, String> {
    private String text;
    private String from;
    private String to;
    private Context context;
    private EditText edtOut;

    public TranslateTask(String text, String from, String to, Context context, EditText edtOut) {
        this.text = text;
        this.from = from;
        this.to = to;
        this.context = context;
        this.edtOut = edtOut;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            String url = System.getProperty("translate.url", "https://translate.googleapis.com/translate_a/single")
                    + "?client=gtx&dt=t&sl=" + from + "&tl=" + to + "&q=" + URLEncoder.encode(text, "utf-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // getInputStream throws on an error status, so a failed request returns null below.
            String body = new Scanner(connection.getInputStream(), "utf-8").useDelimiter("\\A").next();
            // The first element lists the segments; each one starts with its piece of the translation.
            JSONArray segments = new JSONArray(body).getJSONArray(0);
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < segments.length(); i++) {
                result.append(segments.getJSONArray(i).getString(0));
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result == null) {
            Toast.makeText(context, "Translation failed", Toast.LENGTH_SHORT).show();
            return;
        }
        edtOut.setText(result);
        DatabaseHelper db = new DatabaseHelper(context);
        db.addHis(new History(db.getIdMax() + 1, text, from, to, result));
    }
}
