/*
 * Loads, pages, caches and edits a user's custom emoticon list for a chat view. It talks to the
 * meme API and mirrors the results into a local database through CustomEmoticonsDBUtils.
 * loadLocalData fills the view from the database, and loadServerData fetches pages from the
 * server, tracking page and lastLoadPage so that a load-more for the same page is not sent twice.
 * Lists given to the view on a refresh or a local load carry the shared ADD_CUSTOM_EMOTICONS_INFO
 * entry at index 0. Collecting, deleting and uploading each call the server and then update the
 * database and the view through dataView.
 */
package com.galvafen.miao.chat;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.sdk.android.oss.OSSClient;
import com.galvafen.miao.R;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.wrappers.oss.OssWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.meme.CollectEmoticons;
import com.galvafen.mini.api.business.meme.CustomEmoticonsList;
import com.galvafen.mini.api.business.meme.SaveEmoticons;
import com.galvafen.mini.api.interfaces.IMeme;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.meme.CustomEmoticonsInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.CustomEmoticonsDBUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomEmoticonsPresenter implements ICustomEmoticonsContact.ICustomEmoticonsPresenter<CustomEmoticonsInfo> {
    private static final String TAG = CustomEmoticonsPresenter.class.getName();
    /**
     * Shared sentinel entry placed at index 0 of the lists given to the view on a server refresh
     * and on a local load. The paging math subtracts one from the shown count to skip it.
     */
    public static CustomEmoticonsInfo ADD_CUSTOM_EMOTICONS_INFO = new CustomEmoticonsInfo();

    private ICustomEmoticonsContact.ICustomEmoticonsView<CustomEmoticonsInfo> dataView;
    /**
     * Next page to request. It starts at 1 and advances only after a page that leaves more items
     * on the server.
     */
    private int page = 1;
    /**
     * Page of the most recent request; a load-more is ignored while it equals page. Both fields
     * start at 1, so a load-more before any refresh returns at once.
     */
    private int lastLoadPage = 1;
    private int loadedCount = 0;

    public CustomEmoticonsPresenter(ICustomEmoticonsContact.ICustomEmoticonsView<CustomEmoticonsInfo> dataView) {
        this.dataView = dataView;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public void start() {

    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void loadServerData(boolean isRefresh, boolean isShowRefreshLoading) {
        // A refresh restarts from page 1 without checking lastLoadPage. A load-more is dropped if
        // this page was already requested, for example after the last page came back with noMore
        // and page stayed put.
        if (isRefresh) {
            page = 1;
            loadedCount = 0;
        } else if (lastLoadPage == page) {
            LogWrapper.e(TAG, "load more page is loaded>> " + page);
            return;
        }
        CustomEmoticonsList.Request request = new CustomEmoticonsList.Request();
        request.page = page;
        // One request asks for four times the shared page size.
        request.rows = ViewConstants.PAGE_SIZE * 4;
        // Recorded before the request, so a second load-more fired while this one is in flight
        // hits the guard above.
        lastLoadPage = page;

        // Api.load gets a loading-state callback, a response callback that updates the view, a
        // second response callback that here only writes the list to the database, and an error
        // callback.
        Api.load(dataView.getActivity(), Api.api(IMeme.class).getMeme(request.toMap()), (activity, show) -> {
            // The refresh spinner shows only for refreshes that asked for it, and it is cleared
            // whenever show is false.
            dataView.setRefreshing(show && isRefresh && isShowRefreshLoading);
        }, (CustomEmoticonsList.Response response) -> {
            if (BaseResponse.checkContent(response)) {
                List<CustomEmoticonsInfo> datas = response.getContent().getList();
                long total = response.getContent().getTotal();

                if (datas == null || datas.isEmpty()) {
                    datas = new ArrayList<>();
                }
                List<CustomEmoticonsInfo> showData = new ArrayList<>();
                if (!isRefresh) {
                    showData = dataView.getShowData();
                }
                // Number of real items already shown, excluding the sentinel at index 0. A null
                // list, or one holding only the sentinel, counts as 0; 41 shown entries give 40.
                int size = (showData == null || showData.size() <= 1 ? 0 : showData.size() - 1);

                boolean noMore;

                // Example: with 40 items shown, a new page of 40 and a total of 100, 80 < 100, so
                // noMore is false and page advances. With a total of 80, noMore is true and page
                // stays, which blocks further load-mores.
                if (isRefresh) {
                    noMore = datas.size() >= total;
                } else {
                    noMore = datas.size() + size >= total;
                }

                // The sentinel is inserted after noMore is computed, so it never counts toward the
                // total.
                if (isRefresh) {
                    datas.add(0, ADD_CUSTOM_EMOTICONS_INFO);
                }

                if (!noMore) {
                    page++;
                }
                dataView.loadSuccess(isRefresh, datas, noMore);
            } else {
                // Setting lastLoadPage below page reopens the guard so the same page can be
                // retried; page itself was not advanced.
                if (!isRefresh) {
                    lastLoadPage = page - 1;
                }
                dataView.loadFail(RWrapper.getString(R.string.load_data_empty));
            }
        }, (response) -> {
            // Writes each fetched page into the local emoticon store, for refreshes and load-mores
            // alike.
            if (BaseResponse.checkContent(response, false)) {
                CustomEmoticonsDBUtils.saveCustomEmoticons(response.getContent().getList());
            }
        }, (status, message) -> {
            // On an error the spinner is cleared, and a failed load-more reopens the page guard as
            // in the empty-content branch.
            dataView.setRefreshing(false);
            if (!isRefresh) {
                lastLoadPage = page - 1;
            }
            dataView.loadFail(message);
        });
    }

    @Override
    public void loadLocalData() {
        // Reads the database through a background action and hands the result to the view. Both an
        // empty read and a failed read still yield a list holding the sentinel, so the add entry
        // shows either way.
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<CustomEmoticonsInfo>>() {
            @Override
            public List<CustomEmoticonsInfo> execute() {
                return CustomEmoticonsDBUtils.loadCustomEmoticons();
            }

            @Override
            public void executeSuccess(List<CustomEmoticonsInfo> customEmoticonsInfoList) {
                if (customEmoticonsInfoList == null || customEmoticonsInfoList.isEmpty()) {
                    customEmoticonsInfoList = new ArrayList<>();
                }
                customEmoticonsInfoList.add(0, ADD_CUSTOM_EMOTICONS_INFO);
                dataView.loadLocalData(customEmoticonsInfoList);
                dataView.setRefreshing(false);
            }

            @Override
            public void executeFail(Throwable e) {
                super.executeFail(e);
                List<CustomEmoticonsInfo> showData = new ArrayList<>();
                showData.add(ADD_CUSTOM_EMOTICONS_INFO);
                dataView.loadLocalData(showData);
                dataView.setRefreshing(false);
            }
        });
    }

    @Override
    public void collectCustomEmoticons(CustomEmoticonsInfo customEmoticonsInfo, OnNextAction<CustomEmoticonsInfo> onNextAction) {
        // Nothing is sent, and onNextAction never runs, for a null item or one without a server
        // id.
        if (customEmoticonsInfo != null && customEmoticonsInfo.getId() != null) {
            CollectEmoticons.Request request = new CollectEmoticons.Request();
            request.id = customEmoticonsInfo.getId();

            // On success the item is saved to the database, passed to onNextAction through
            // ActionUtils and appended to the view. The second callback saves it to the database
            // again when its status check passes.
            Api.load(dataView.getActivity(), Api.api(IMeme.class, request).collectCustomEmoticons(request), (CollectEmoticons.Response response) -> {
                if (BaseResponse.checkStatus(response)) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.chat_collect_custom_emoticons_suc));
                    List<CustomEmoticonsInfo> datas = Collections.singletonList(customEmoticonsInfo);
                    CustomEmoticonsDBUtils.saveCustomEmoticons(datas);
                    ActionUtils.next(onNextAction, customEmoticonsInfo);
                    dataView.addCustomEmoticons(customEmoticonsInfo);
                }
            }, (response) -> {
                if (BaseResponse.checkStatus(response)) {
                    List<CustomEmoticonsInfo> datas = Collections.singletonList(customEmoticonsInfo);
                    CustomEmoticonsDBUtils.saveCustomEmoticons(datas);
                }
            }, (status, message) -> {
                // The server's message is shown when present, with the stock failure text as the
                // fallback.
                if (!TextUtils.isEmpty(message)) {
                    ToastWrapper.showToast(message);
                } else {
                    ToastWrapper.showToast(RWrapper.getString(R.string.chat_collect_custom_emoticons_fail));
                }
            });
        }
    }

    @Override
    public void clickItem(CustomEmoticonsInfo navFriendItem) {

    }


    @Override
    public void deleteCustomEmoticons(Long id) {
        // No loading callback is passed. The view drops the item in the first callback and the
        // database row is deleted by id in the second, each only when the status check passes.
        Api.load(dataView.getActivity(), Api.api(IMeme.class).deleteCustomEmoticons(id), null, (CollectEmoticons.Response response) -> {
            if (BaseResponse.checkStatus(response)) {
                dataView.delCustomEmoticons(id);
                ToastWrapper.showToast(RWrapper.getString(R.string.chat_delete_custom_emoticons_suc));
            }
        }, (response) -> {
            if (BaseResponse.checkStatus(response)) {
                CustomEmoticonsDBUtils.deleteCustomEmoticonsInfoById(id);
            }
        }, (status, message) -> {
            // Same message fallback as for collecting.
            if (!TextUtils.isEmpty(message)) {
                ToastWrapper.showToast(message);
            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.chat_delete_custom_emoticons_fail));
            }
        });

    }

    @Override
    public void saveCustomEmoticons(List<WorkObj> workObjList, OnNextAction<CustomEmoticonsInfo> onNextAction) {
        // Null or empty input does nothing, and only the first WorkObj is uploaded even if more
        // are given.
        if (workObjList == null || workObjList.isEmpty())
            return;
        //上传oss，保存服务器
        WorkObj workObjLocal = workObjList.get(0);
        // The chain fetches an OSS token, caches it or fails with IllegalStateException, uploads
        // the file and then asks the server to save the emoticon. The whole chain is subscribed on
        // the io scheduler.
        Observable<SaveEmoticons.Response> observable = Api.api(IUserApi.class).getAliossToken().flatMap(response -> {
            if (BaseResponse.checkContent(response, false)) {
                AliOssTokenInfo content = response.getContent();
                AliOssTokenInfo.saveCache(content);
            } else {
                throw new IllegalStateException(RWrapper.getString(R.string.publish_get_oss_fail));
            }
            return Observable.create((ObservableEmitter<WorkObj> emitter) -> {
                //上传oss
                AliOssTokenInfo tokenInfo = AliOssTokenInfo.loadCache();
                OSSClient oss = OssWrapper.genOss(tokenInfo.getAccessKeyId(), tokenInfo.getAccessKeySecret(), tokenInfo.getSecurityToken(), tokenInfo.getAliyun_endpoint());
                String url = tokenInfo.getFileUploadBasePath() + "/image/";
                // The object key is the upload base path, then "/image/", the current time in
                // milliseconds, "_0" and the suffix FileUtil extracts from the local path.
                String filename = System.currentTimeMillis() + "_0" + FileUtil.getFileSuffix(workObjLocal.getObjectUrl());
                String key = url + filename;

                // The upload runs synchronously inside the emitter. If it throws,
                // Observable.create routes the exception to the error path.
                OssWrapper.uploadFile(oss, tokenInfo.getAliyun_bucketname(), key, workObjLocal.getObjectUrl());
                // The key is stored on workObjLocal, which the success consumer reads later to
                // build the new item.
                workObjLocal.setObjectId(key);
                emitter.onNext(workObjLocal);
                emitter.onComplete();
            });

        }).flatMap(workObj -> {
            return saveCustomEmoticons(workObj);
        });
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnError(throwable -> {
                    ToastWrapper.showToast(throwable.getMessage());
                }).doOnSubscribe(subscription -> {
                    LoadingWrapper.getInstance().show((FragmentActivity) dataView.getActivity(), "", false);
                }).doOnTerminate(() -> {
                    LoadingWrapper.getInstance().dismiss();
                }).subscribe(response -> {
                    LoadingWrapper.getInstance().dismiss();
                    // A positive content value is the new emoticon's server id. Anything else
                    // counts as a failed save.
                    if (BaseResponse.checkContent(response) && response.getContent() > 0) {
                        Long id = response.getContent();
                        CustomEmoticonsInfo customEmoticonsInfo = new CustomEmoticonsInfo();
                        customEmoticonsInfo.setId(id);
                        customEmoticonsInfo.setObjectId(workObjLocal.getObjectId());
                        customEmoticonsInfo.setHigh(workObjLocal.getHigh());
                        customEmoticonsInfo.setWidth(workObjLocal.getWidth());
                        customEmoticonsInfo.setOperate(0);
                        List<CustomEmoticonsInfo> datas = Collections.singletonList(customEmoticonsInfo);
                        CustomEmoticonsDBUtils.saveCustomEmoticons(datas);
                        ActionUtils.next(onNextAction, customEmoticonsInfo);
                        dataView.addCustomEmoticons(customEmoticonsInfo);
                        ToastWrapper.showToast(RWrapper.getString(R.string.chat_save_custom_emoticons_suc));
                    } else {
                        ToastWrapper.showToast(RWrapper.getString(R.string.chat_save_custom_emoticons_fail));
                    }

                }, throwable -> {
                    LoadingWrapper.getInstance().dismiss();
                    WorkPublishHelper.publishFail(throwable);
                });
        // Registers the disposable with Api against the view's activity.
        Api.manageLifeCycle(dataView.getActivity(), disposable);
    }

    /**
     * Builds the save request from the uploaded object key and the image dimensions. A null
     * WorkObj returns null instead of an Observable.
     */
    private Observable<SaveEmoticons.Response> saveCustomEmoticons(WorkObj workObj) {
        if (workObj == null) {
            return null;
        }

        SaveEmoticons.Request request = new SaveEmoticons.Request();
        request.objectId = workObj.getObjectId();
        request.high = workObj.getHigh();
        request.width = workObj.getWidth();
        return Api.api(IMeme.class, request).saveCustomEmoticons(request);
    }

    @Override
    public void onDestroy() {

    }
}
