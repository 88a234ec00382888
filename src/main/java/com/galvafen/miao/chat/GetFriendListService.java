/*
 * Fetches the user's whole friend list from the server in one page, derives a pinyin string and an
 * index letter for each friend, stores the list locally and reports the stored list to a callback.
 * loadServerData builds the request and passes Api.load a content handler that saves through
 * saveFriends, a second handler that reads the friends back with FriendDBUtils.loadMyFriend for
 * the callback, and a failure handler that reports null. saveFriends sets pinyin and first letter,
 * sorts, filters through FriendDBUtils.checkDeleteFriends, marks the first friend of each index
 * letter and saves. The instance is a lazily created process-wide singleton.
 */
package com.galvafen.miao.chat;

import android.text.TextUtils;

import com.jalvovio.im.group.constant.GroupConstants;
import com.jalvovio.im.group.util.ChinesePinYinUtil;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.friend.FriendList;
import com.galvafen.mini.api.interfaces.IFriendApi;
import com.galvafen.mini.info.friend.FriendInfo;
import com.galvafen.mini.util.FriendDBUtils;

import java.util.Collections;
import java.util.List;

public class GetFriendListService {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile GetFriendListService instance;
    private OnNextAction<List<FriendInfo>> updateUIAction;
    private int PAGE = 1;
    /**
     * With PAGE 1, asking for Integer.MAX_VALUE rows requests every friend in a single page; the
     * same value is the limit when reading friends back from the database.
     */
    private int ROWS = Integer.MAX_VALUE;
    /**
     * String.matches must match the whole string, so this accepts exactly one uppercase letter A
     * to Z.
     */
    private final String GROUP_AZ = "[A-Z]";

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads that both saw null from creating two instances.
     */
    public static GetFriendListService getInstance() {

        if (instance == null) {
            synchronized (GetFriendListService.class) {
                if (instance == null) {
                    instance = new GetFriendListService();
                }
            }
        }
        return instance;
    }

    public void loadServerData(OnNextAction<List<FriendInfo>> updateUIAction) {
        this.updateUIAction = updateUIAction;
        FriendList.Request request = new FriendList.Request();
        request.page = PAGE;
        request.rows = ROWS;
        Api.load(null, Api.api(IFriendApi.class).getFriendList(request.toMap())
                , null
                , response -> {
                    // The lambda reads the parameter, which shadows the field, so each call
                    // reports to its own callback; the value passed on is the friend list read
                    // back from the local database, not the raw response.
                    if (BaseResponse.checkContent(response) && updateUIAction != null) {
                        ActionUtils.next(updateUIAction, FriendDBUtils.loadMyFriend(ROWS));
                    }
                }
                , response -> {
                    FriendList.Response resp = (FriendList.Response) response;
                    if (BaseResponse.checkContent(resp, false)) {
                        List<FriendInfo> friendList = resp.getContent().getList();
                        saveFriends(friendList);
                    }
                }
                , (status, message) -> {
                    // On failure the callback receives null in place of a list, so a caller can
                    // tell failure apart from an empty list.
                    if (updateUIAction != null) {
                        ActionUtils.next(updateUIAction, null);
                    }
                });
    }

    /**
     * For each friend the index letter comes from the first pinyin character, upper-cased: pinyin
     * "zhang" gives "Z", while pinyin starting with "1" or an empty pinyin gives "#". Each item is
     * changed in place before sorting.
     */
    private void saveFriends(List<FriendInfo> friendInfoList) {
        for (int i = 0; i < friendInfoList.size(); i++) {
            String pinyin = ChinesePinYinUtil.getPinYin(friendInfoList.get(i).getName());
            String firstChar;
            if (TextUtils.isEmpty(pinyin)) {
                firstChar = "#";
            } else {
                firstChar = pinyin.substring(0, 1).toUpperCase();
                if (!firstChar.matches(GROUP_AZ)) {
                    firstChar = "#";
                }
            }
            friendInfoList.get(i).setPinyin(pinyin);
            friendInfoList.get(i).setFirstLetter(firstChar);
        }
        // Sorts by FriendInfo's natural order, after the pinyin and letters above have been set on
        // every item.
        Collections.sort(friendInfoList);
        List<FriendInfo> listSort = FriendDBUtils.checkDeleteFriends(friendInfoList);
        // For each bar letter, only the first friend in the sorted list with that letter gets
        // showIndex set, and the break stops the scan there; a letter with no friends marks
        // nothing. Cost grows as letters times friends.
        for (int i = 0; i < GroupConstants.BAR_LETTERS.length; i++) {
            for (int j = 0; j < listSort.size(); j++) {
                if (GroupConstants.BAR_LETTERS[i].equals(listSort.get(j).getFirstLetter())) {
                    listSort.get(j).setShowIndex(true);
                    break;
                }
            }
        }

        //保存朋友
        FriendDBUtils.saveFriends(listSort, true);
    }

}
