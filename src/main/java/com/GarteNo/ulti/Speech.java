/*
 * Speaks text aloud by building a translate_tts URL from the text and a language code, then
 * streaming that URL through a MediaPlayer. The AsyncTask wrapper runs the static textToSpeech on
 * a background thread, since prepare blocks while the stream loads; textToSpeech can also be
 * called directly.
 */
package com.GarteNo.ulti;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Speech extends AsyncTask<Void, Void, Void> {
    private String input;
    private String language;

    public Speech(String input, String language) {
        this.input = input;
        this.language = language;
    }

    @Override
    protected Void doInBackground(Void... params) {
        textToSpeech(input, language);
        return null;
    }

    public static void textToSpeech(String input, String language) {
        String GOOGLE_TRANSLATE = "http://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=100&client=tw-ob";
        String LANGUAGE_TARGET = "&tl=";
        String QUERRY = "&q=";

        // If encoding fails, the query stays empty, so the request carries an empty q parameter.
        String query="";
        try {
            query = URLEncoder.encode(input, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        LANGUAGE_TARGET=LANGUAGE_TARGET+language;
        QUERRY=QUERRY+query;

        // The parameters are appended as q then tl, so input "hi" with language "en" ends in
        // ...&q=hi&tl=en.
        String url_name = GOOGLE_TRANSLATE+QUERRY+LANGUAGE_TARGET;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Releases the player once playback finishes; on IOException, the catch below releases
            // it instead.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.setDataSource(url_name);
            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (IOException e) {
            mediaPlayer.release();
            e.printStackTrace();
        }
    }
}
