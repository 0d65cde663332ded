package com.GarteNo;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.GarteNo.database.DatabaseHelper;
import com.GarteNo.ui.HistoryActivity;
import com.GarteNo.ui.TranslateActivity;
import com.GarteNo.ulti.History;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private DatabaseHelper db;
    private HistoryActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.addHis(new History(1, "Good morning", "en", "es", "Buenos días"));
        db.addHis(new History(2, "Thank you", "en", "fr", "Merci"));
        activity = Robolectric.setupActivity(HistoryActivity.class);
        list = activity.findViewById(R.id.lvHistory);
    }

    private String rowText(int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void historyItemOpensHistoryScreen() {
        TranslateActivity translate = Robolectric.setupActivity(TranslateActivity.class);
        assertTrue(shadowOf(translate).clickMenuItem(R.id.history));
        Intent started = shadowOf(translate).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void listsBothTextsAndCodesOfEachEntry() {
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Good morning", rowText(0, R.id.txtFromHis));
        assertEquals("Buenos días", rowText(0, R.id.txtToHis));
        assertEquals("en", rowText(0, R.id.txtLangFromHis));
        assertEquals("es", rowText(0, R.id.txtLangToHis));
    }

    @Test
    public void rowSpeakersPlayEachSideInItsLanguage() {
        List<ShadowMediaPlayer> players = TranslateActivityTest.startedPlayers();
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.ivSpeakFromHistory).performClick();
        row.findViewById(R.id.ivSpeakToHistory).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(TranslateActivityTest.address(players.get(0)).endsWith("&q=Thank+you&tl=en"));
        assertTrue(TranslateActivityTest.address(players.get(1)).endsWith("&q=Merci&tl=fr"));
    }

    @Test
    public void longPressDeletesThatEntry() {
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Merci", rowText(0, R.id.txtToHis));
        List<History> left = db.getAllHis();
        assertEquals(1, left.size());
        assertEquals(2, left.get(0).getId());
    }

    @Test
    public void deleteAllEmptiesListAndDatabase() {
        activity.findViewById(R.id.btnDeleteAll).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(db.getAllHis().isEmpty());
        assertEquals(0, db.getIdMax());
    }
}
