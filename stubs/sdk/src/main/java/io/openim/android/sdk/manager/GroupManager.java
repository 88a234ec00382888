/*
 * Stand-in of the OpenIM SDK (not served by any registry): groups. Groups are created and changed
 * through the app's own REST endpoints (api/im/group/*, kept by the stand-in backend); this reads
 * them back.
 */
package io.openim.android.sdk.manager;

import com.google.gson.JsonObject;
import io.openim.android.sdk.Link;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnGroupListener;
import io.openim.android.sdk.models.GroupApplicationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import java.util.List;

public class GroupManager {
    public void setOnGroupListener(OnGroupListener listener) {
        Link.get().groupListener = listener;
    }

    public void getJoinedGroupList(OnBase<List<GroupInfo>> base) {
        Link.get().call("groups/joined", new JsonObject(), Link.listOf(GroupInfo.class), base);
    }

    public void getGroupsInfo(OnBase<List<GroupInfo>> base, List<String> groupIDs) {
        JsonObject body = new JsonObject();
        body.add("groupIDs", Link.get().gson.toJsonTree(groupIDs));
        Link.get().call("groups/info", body, Link.listOf(GroupInfo.class), base);
    }

    /** Members from offset (a negative one counts from the start), at most count of them (0: all). */
    public void getGroupMemberList(OnBase<List<GroupMembersInfo>> base, String groupID, int filter, int offset, int count) {
        JsonObject body = new JsonObject();
        body.addProperty("groupID", groupID);
        body.addProperty("offset", Math.max(offset, 0));
        body.addProperty("count", count);
        Link.get().call("groups/members", body, Link.listOf(GroupMembersInfo.class), base);
    }

    /** Requests to join the groups the user owns that wait for an answer. */
    public void getRecvGroupApplicationList(OnBase<List<GroupApplicationInfo>> base) {
        Link.get().call("groups/applications", new JsonObject(), Link.listOf(GroupApplicationInfo.class), base);
    }
}
