package com.galvafen.miao.task;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.mini.info.task.TaskListInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

/** New-user tasks: the tasks still to do first come apart from the others, as the backend counts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class NewUserTaskActivityTest {

    @Test
    public void mustDoTasksComeFirst() throws Exception {
        OldLogin.as("13900001525", "Novice");
        NewUserTaskActivity screen = Robolectric.buildActivity(NewUserTaskActivity.class).setup().get();
        RecyclerView mustDo = screen.findViewById(R.id.rv_list_must_do);
        RecyclerView others = screen.findViewById(R.id.rv_list);
        OldImSession.waitFor(() -> !names(others).isEmpty());

        assertEquals(List.of("Set your avatar", "Add a friend"), names(mustDo));
        assertEquals(List.of("Invite a friend", "Collect a picture", "Send feedback"), names(others));
    }

    private static List<String> names(RecyclerView list) {
        return ((TaskListAdapter) list.getAdapter()).getData().stream()
                .map(TaskListInfo::getTaskName).collect(Collectors.toList());
    }
}
