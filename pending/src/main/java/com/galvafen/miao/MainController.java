/*
 * Sends the group ids of the locally stored group conversations to the message API's show-type
 * query in one request. A successful response is saved in the local show-type table. queryShowType
 * reads the conversation table and joins the ids with commas. It then hands the call to Api.load
 * with two empty callbacks, so only the success handler, which saves, and the error handler, which
 * logs, act.
 */
package com.galvafen.miao;

import com.galvafen.miao.account.AccountWrapper;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.QueryGroupShowType;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.util.ConversationDBUtils;
import com.galvafen.mini.util.GroupShowTypeDBUtils;

import java.util.List;

public class MainController {

    private MainActivity mainActivity;

    public MainController(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void queryShowType() {
        List<ConversationInfo> groups = ConversationDBUtils.getGroupAllConversations();
        // Nothing is sent unless the cached-login flag is set and at least one group conversation
        // exists, so a null or empty list returns without a request.
        if (AccountWrapper.getInstance().isCacheLogin() && groups != null && groups.size() > 0) {
            QueryGroupShowType.Request request = new QueryGroupShowType.Request();
            StringBuilder builder = new StringBuilder();
            for (ConversationInfo item : groups) {
                builder.append(item.getGroupId()).append(",");
            }
            // Drops the trailing separator, so ids 5 and 9 give "5,9," and then "5,9".
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            request.groupIds = builder.toString();
            Api.load(null, Api.api(IMessageApi.class).queryShowType(request.toMap()),
                    (activity, isShow) -> {

                    }, response -> {
                    }, (OnNextAction<QueryGroupShowType.Response>) saveResponse -> {
                        // Only a response that passes BaseResponse.checkContent reaches the local
                        // table; any other response is ignored here.
                        if (BaseResponse.checkContent(saveResponse, false)) {
                            GroupShowTypeDBUtils.saveGroupShowType(saveResponse.getContent());
                        }
                    }, (status, message) -> LogWrapper.e("=queryShowType==>", message));

        }
    }
}
