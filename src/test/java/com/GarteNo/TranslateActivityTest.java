package com.GarteNo;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.Spinner;

import com.GarteNo.database.DatabaseHelper;
import com.GarteNo.ui.TranslateActivity;
import com.GarteNo.ulti.History;
import com.GarteNo.ulti.Language;
import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import translate.TranslateServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {
    private static HttpServer server;
    private TranslateActivity activity;
    private List<ShadowMediaPlayer> players;

    @BeforeClass
    public static void startService() throws Exception {
        server = TranslateServer.start(0);
    }

    @AfterClass
    public static void stopService() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        System.setProperty("translate.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/translate_a/single");
        players = startedPlayers();
        activity = Robolectric.setupActivity(TranslateActivity.class);
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private Spinner spinner(int id) {
        return activity.findViewById(id);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void translate(String text, String to) {
        spinner(R.id.spDest).setSelection(Arrays.asList(TranslateActivity.arr).indexOf(to));
        field(R.id.edtIn).setText(text);
        tap(R.id.btnTranslate);
    }

    /** Runs background work at once (onPostExecute waits for the main looper) and collects the media players made. */
    static List<ShadowMediaPlayer> startedPlayers() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }

    static String address(ShadowMediaPlayer player) {
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        return ReflectionHelpers.getField(player.getDataSource(), "dataSource");
    }

    @Test
    public void spinnersListEveryLanguageSourceFirstTargetSecond() {
        for (int id : new int[]{R.id.spIn, R.id.spDest}) {
            assertEquals(29, spinner(id).getAdapter().getCount());
            assertEquals("English", spinner(id).getAdapter().getItem(0));
        }
        assertEquals("English", spinner(R.id.spIn).getSelectedItem());
        assertEquals("Arabic", spinner(R.id.spDest).getSelectedItem());
        for (String name : TranslateActivity.arr) {
            assertNotNull(name, Language.getShortName(name));
        }
    }

    @Test
    public void translateWritesOutputAndSavesEachTranslationUnderTheNextId() {
        translate("Good morning, my friend", "Spanish");
        assertEquals("Buenos días, mi amigo", field(R.id.edtOut).getText().toString());
        translate("Thank you", "Spanish");

        List<History> history = new DatabaseHelper(activity).getAllHis();
        assertEquals(2, history.size());
        History first = history.get(0);
        assertEquals(Arrays.asList(1, "Good morning, my friend", "en", "es", "Buenos días, mi amigo"),
                Arrays.asList(first.getId(), first.getTextfrom(), first.getLangfrom(), first.getLangto(), first.getTextto()));
        assertEquals(2, history.get(1).getId());
        assertEquals(field(R.id.edtOut).getText().toString(), history.get(1).getTextto());
    }

    @Test
    public void failedTranslationKeepsOutputAndSavesNothing() {
        field(R.id.edtOut).setText("before");
        translate("Good morning", "Arabic");
        assertEquals("before", field(R.id.edtOut).getText().toString());
        assertEquals("Translation failed", ShadowToast.getTextOfLatestToast());
        assertTrue(new DatabaseHelper(activity).getAllHis().isEmpty());
    }

    @Test
    public void speakersPlayEachFieldInItsSpinnersLanguageThenReleaseThePlayer() throws Exception {
        spinner(R.id.spDest).setSelection(Arrays.asList(TranslateActivity.arr).indexOf("Spanish"));
        field(R.id.edtIn).setText("Hello");
        field(R.id.edtOut).setText("Hola amigo");
        tap(R.id.ivSpeechIn);
        tap(R.id.ivSpeechOut);
        assertTrue(address(players.get(0)).endsWith("&q=Hello&tl=en"));
        String spoken = address(players.get(1));
        assertTrue(spoken.endsWith("&q=Hola+amigo&tl=es"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());

        ShadowMediaPlayer.addException(DataSource.toDataSource(spoken), new IOException());
        tap(R.id.ivSpeechOut);
        assertEquals(ShadowMediaPlayer.State.END, players.get(2).getState());
    }

    @Test
    public void voiceInputFillsInputWithFirstResultOrToastsWithoutRecognizer() {
        tap(R.id.ivVoice);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("good night", "good knight"))));
        assertEquals("good night", field(R.id.edtIn).getText().toString());

        shadowOf(activity.getApplication()).checkActivities(true);
        tap(R.id.ivVoice);
        assertEquals("Opps! Your device doesn't support Speech to Text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyPutsOutputOnClipboard() {
        field(R.id.edtOut).setText("Hola");
        tap(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hola", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pasteFillsInputOnlyFromClipboardText() {
        field(R.id.edtIn).setText("kept");
        tap(R.id.past);
        assertEquals("kept", field(R.id.edtIn).getText().toString());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("test", "Bonjour"));
        tap(R.id.past);
        assertEquals("Bonjour", field(R.id.edtIn).getText().toString());
    }

    @Test
    public void shareOffersOutputAsPlainText() {
        field(R.id.edtOut).setText("Hola");
        tap(R.id.ivShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Hola", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void swapExchangesLanguages() {
        tap(R.id.ivDivert);
        assertEquals("Arabic", spinner(R.id.spIn).getSelectedItem());
        assertEquals("English", spinner(R.id.spDest).getSelectedItem());
    }

    @Test
    public void adsShowOnCallsOneAndFiveAndReloadOnCallFour() {
        InterstitialAd ad = ReflectionHelpers.getField(activity, "mInterstitialAd");
        boolean[] loadedAfterCall = new boolean[5];
        for (int call = 0; call < 5; call++) {
            translate("Hello", "Arabic");
            loadedAfterCall[call] = ad.isLoaded();
        }
        assertTrue(Arrays.equals(new boolean[]{false, false, false, true, false}, loadedAfterCall));
    }

    @Test
    public void backFinishesAndShowsAd() {
        InterstitialAd ad = ReflectionHelpers.getField(activity, "mInterstitialAd");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(ad.isLoaded());
    }
}
