package com.galvafen.mini.api.interfaces;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.api.business.friend.FriendAdd;
import com.galvafen.mini.api.business.friend.FriendBlack;
import com.galvafen.mini.api.business.friend.FriendBlackAnonymous;
import com.galvafen.mini.api.business.friend.FriendBlackList;
import com.galvafen.mini.api.business.friend.FriendCard;
import com.galvafen.mini.api.business.friend.FriendComplain;
import com.galvafen.mini.api.business.friend.FriendInvite;
import com.galvafen.mini.api.business.friend.FriendList;
import com.galvafen.mini.api.business.friend.FriendModify;
import com.galvafen.mini.api.business.friend.FriendOperate;
import com.galvafen.mini.api.business.friend.SearchUser;
import com.galvafen.mini.api.url.ApiUrls;
import com.galvafen.mini.info.friend.FriendApplyInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit service of the older friends: cards, list, applies, remarks, black list, complaints
 * (paths in ApiUrls).
 */
public interface IFriendApi {

    @GET(ApiUrls.FRIEND_USER_INFO)
    Observable<FriendCard.Response> getFriendUserInfo(@QueryMap Map<String, String> params);

    @GET(ApiUrls.FRIEND_LIST)
    Observable<FriendList.Response> getFriendList(@QueryMap Map<String, String> params);

    @GET(ApiUrls.SEARCH_USER)
    Observable<SearchUser.Response> searchUser(@QueryMap Map<String, String> params);

    @GET(ApiUrls.FRIEND_APPLY_LIST)
    Observable<BasePage.Response<FriendApplyInfo>> applyList(@QueryMap Map<String, String> params);

    @POST(ApiUrls.FRIEND_APPLY_SAVE)
    Observable<FriendAdd.Response> saveApply(@Body FriendAdd.Request request);

    @POST(ApiUrls.FRIEND_APPLY_PASS)
    Observable<FriendOperate.PassResponse> passApply(@Body FriendOperate.Request request);

    @POST(ApiUrls.FRIEND_APPLY_IGNORE)
    Observable<FriendOperate.Response> ignoreApply(@Body FriendOperate.Request request);

    @POST(ApiUrls.FRIEND_APPLY_INVITE)
    Observable<FriendInvite.Response> applyInvite(@Body FriendInvite.Request request);

    @POST(ApiUrls.FRIEND_MODIFY)
    Observable<FriendModify.Response> modify(@Body FriendModify.Request request);

    @POST(ApiUrls.FRIEND_DELETE)
    Observable<FriendOperate.Response> deleteFriend(@Body FriendOperate.Request request);

    @POST(ApiUrls.FRIEND_ADD_BLACK)
    Observable<FriendBlack.Response> addBlack(@Body FriendBlack.Request request);

    @POST(ApiUrls.FRIEND_ADD_BLACK_ANONYMOUS)
    Observable<FriendBlackAnonymous.Response> addBlackAnonymous(@Body FriendBlackAnonymous.Request request);

    @POST(ApiUrls.FRIEND_REMOVE_BLACK)
    Observable<FriendBlack.Response> removeBlack(@Body FriendBlack.Request request);

    @POST(ApiUrls.FRIEND_REMOVE_BLACK_LIST)
    Observable<FriendBlackList.Response> removeBlackList(@Body FriendBlackList.Request request);

    @POST(ApiUrls.FRIEND_COMPLAIN)
    Observable<FriendComplain.Response> complain(@Body FriendComplain.Request request);
}
