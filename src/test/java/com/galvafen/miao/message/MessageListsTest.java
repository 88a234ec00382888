package com.galvafen.miao.message;

import android.app.Activity;
import android.content.Intent;

import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older talk lists: talks about my works, and the talks about one work, as the backend keeps them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MessageListsTest {

    /** A reader's talk about the user's work; the user's session. */
    static OldImSession talkAbout(String phone, long workId, String text) {
        OldImSession me = OldImSession.me(phone + "1", "Author");
        OldImSession reader = OldImSession.other(phone + "2", "Reader");
        reader.talkAbout(me.userId, workId, text, "an_" + phone);
        return me;
    }

    static boolean shows(Activity screen, String text) {
        return Screens.INSTANCE.texts(screen.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void theTalksAboutMyWorksShow() {
        talkAbout("1390000111", 77L, "about your bottle");
        Activity screen = Robolectric.buildActivity(TalkMessageActivity.class).setup().get();
        Screens.INSTANCE.idleUntil(10000, 20, () -> shows(screen, "about your bottle"));
    }

    @Test
    public void theTalksAboutOneWorkShow() {
        talkAbout("1390000112", 78L, "about this work");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkMessageActivity.class)
                .putExtra(WorkMessageActivity.KEY_WORK_ID, 78L).putExtra(WorkMessageActivity.KEY_WORK_TITLE, "My work");
        Activity screen = Robolectric.buildActivity(WorkMessageActivity.class, intent).setup().get();
        Screens.INSTANCE.idleUntil(10000, 20, () -> shows(screen, "about this work"));
    }
}
