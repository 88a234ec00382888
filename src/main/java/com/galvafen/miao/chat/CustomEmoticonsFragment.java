/*
 * Shows the user's custom chat emoticons in a four-column paged grid, driven by a presenter that
 * must be supplied through setPresenter before the views are built. initViews wires the adapter,
 * its load-more paging and the click handlers, then asks the presenter for local data followed by
 * the first server page. It also registers a photo-picker observer, which onDestroyView removes.
 * Tapping the add entry opens the album, and a picked image is checked for QR codes and saved
 * through the presenter if none is found. The view callbacks (loadSuccess, loadLocalData,
 * addCustomEmoticons, delCustomEmoticons) then update the grid, and the hosting context must
 * implement OnCustomEmoticonsClickedListener.
 */
package com.galvafen.miao.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.galvafen.miao.R;
import com.galvafen.miao.util.QrCodeUtil;
import com.galvafen.miao.view.GridSpaceItemDecoration;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.miao.view.MeidaUtils;
import com.galvafen.miao.view.NoMoreEmoticonsDataLoadMoreView;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.info.meme.CustomEmoticonsInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 聊天自定义表情
 */
public class CustomEmoticonsFragment extends BaseFragment implements ICustomEmoticonsContact.ICustomEmoticonsView<CustomEmoticonsInfo> {
    private OnCustomEmoticonsClickedListener onCustomEmoticonsClickedListener;
    private ICustomEmoticonsContact.ICustomEmoticonsPresenter<CustomEmoticonsInfo> presenter;
    private CustomEmoticonsAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Regenerated every time the views are built; picker results whose id differs from this value
     * are ignored by observer, so picks requested elsewhere do not land in this grid.
     */
    private String chooseUUID;

    public CustomEmoticonsFragment() {
    }

    public static CustomEmoticonsFragment newInstance() {
        return new CustomEmoticonsFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_custom_emoticons;
    }

    @Override
    protected void initViews(View rootView) {
        // Without a presenter the grid, its listeners and the photo observer are never set up, and
        // the fragment stays empty.
        if (presenter == null) {
            LogWrapper.e("", "CustomEmoticons presenter is null!!!");
            return;
        }
        chooseUUID = Utils.buildUUID();
        recyclerView = rootView.findViewById(R.id.rv_custom_emoticons);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(4, DensityUtil.dp2px(0F), DensityUtil.dp2px(12F)));
        recyclerView.setLayoutManager(layoutManager);
        // With no animator, the insert at position 1 and removals by id appear immediately.
        recyclerView.setItemAnimator(null);
        adapter = new CustomEmoticonsAdapter();
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        BaseLoadMoreView loadView = new NoMoreEmoticonsDataLoadMoreView();
        adapter.getLoadMoreModule().setLoadMoreView(loadView);
        adapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        recyclerView.setAdapter(adapter);

        // The first argument is true only while the presenter's page counter still reads 1,
        // matching the flag used by the initial server load below.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            presenter.loadServerData(presenter.getPage() == 1, false);
        });

        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The add entry is recognised by identity with the presenter's shared sentinel
            // instance, not by field values, so only that exact object opens the album.
            CustomEmoticonsInfo item = (CustomEmoticonsInfo) adapter.getData().get(position);
            if (item != null) {
                if (item == CustomEmoticonsPresenter.ADD_CUSTOM_EMOTICONS_INFO) {
                    showAlbum();
                } else {
                    if (onCustomEmoticonsClickedListener != null) {
                        onCustomEmoticonsClickedListener.onCustomEmoticonsClicked(item);
                    }
                }
            }
        });

        // Long-pressing the add entry shows no menu, but returning true still consumes the press.
        adapter.setOnItemLongClickListener((baseQuickAdapter, view, position) -> {
            CustomEmoticonsInfo item = (CustomEmoticonsInfo) adapter.getData().get(position);
            if (item != null) {
                if (item != CustomEmoticonsPresenter.ADD_CUSTOM_EMOTICONS_INFO) {
                    showPopList(item, view);
                }
            }
            return true;
        });
        // Local data fills the grid first, then a server refresh replaces it through loadSuccess
        // with isRefresh true.
        presenter.loadLocalData();
        presenter.loadServerData(true, true);
        PhotoWrapper.getInstance().registerObserver(observer);
    }

    private void showAlbum() {
        // Without network the tap on the add entry does nothing, with no message.
        if (Api.enableNetWork()) {
            // Allows a single picked item, GIFs included, with compression and no crop;
            // imageMaxSize is 1024 * 15 = 15360.
            PhotoOperateParam param = new PhotoOperateParam();
            param.maxNum = 1;
            param.mimeType = 1;
            param.cancelFirstWhenMax = false;
            param.needCrop = false;
            param.needCompressImage = true;
            param.ignoreCompressImageSize = 100;
            param.needCompressVideo = true;
            param.isGif = true;
            param.imageMaxSize = 1024 * 15;
            PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.ONLY_ALBUM, activity, param, chooseUUID);
        }
    }

    /**
     * The lambda's chooseUUID parameter shadows the field, hence this.chooseUUID in the comparison
     * below. Only types 1, 2 and 3 with a non-empty list and a matching id go on to the QR check.
     */
    private OnNextAction3<Integer, List<LocalMedia>, String> observer = (type, localMedias, chooseUUID) -> {
        if (type == 1 || type == 2 || type == 3) {
            if (localMedias != null && !localMedias.isEmpty() && TextUtils.equals(chooseUUID, this.chooseUUID)) {
                // Objects.equals treats a null result like false, so only an explicit true blocks
                // saving and shows the hint toast.
                QrCodeUtil.detectionQrCode(localMedias, context, hasQrCode -> {
                    if (Objects.equals(hasQrCode, true)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.chat_emoticons_qr_code_hint));
                    } else {
                        List<WorkObj> workObjs = MeidaUtils.transferLocalMedia2WorkObj(localMedias);
                        // The save callback is empty; any grid update must come through
                        // addCustomEmoticons.
                        presenter.saveCustomEmoticons(workObjs, next -> {
                        });
                    }
                });
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks the listener fails immediately, rather than failing later
        // when an emoticon is tapped.
        if (context instanceof OnCustomEmoticonsClickedListener) {
            onCustomEmoticonsClickedListener = (OnCustomEmoticonsClickedListener) context;
        } else {
            throw new IllegalArgumentException(context + " must implement interface " + OnCustomEmoticonsClickedListener.class.getSimpleName());
        }
    }

    @Override
    public List<CustomEmoticonsInfo> getShowData() {
        // Null until initViews has created the adapter, which never happens when the presenter is
        // missing.
        return adapter == null ? null : adapter.getData();
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
    }

    @Override
    public void scrollTop() {
    }

    @Override
    public void loadFail(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastWrapper.showToast(message);
        }
        // The adapter may not exist yet if a load result arrives before the views are built or
        // after setup was skipped.
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadComplete() {
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadSuccess(boolean isRefresh, List<CustomEmoticonsInfo> list, boolean noMoreData) {
        // A refresh clears the grid first, so an empty refresh result leaves it empty.
        if (isRefresh) {
            adapter.setNewData(new ArrayList<>());
        }
        if (list.isEmpty()) {
            if (noMoreData) {
                // Passing false keeps the load-more end view, NoMoreEmoticonsDataLoadMoreView,
                // visible instead of hiding it.
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            ViewUtils.updateAdapter(isRefresh, list, adapter, noMoreData);
        }
    }

    @Override
    public void loadLocalData(List<CustomEmoticonsInfo> list) {
        // Local data replaces whatever the adapter already holds.
        adapter.getData().clear();
        ViewUtils.updateLocalDataAdapter(list, adapter);
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {
        // Only the emoticon presenter subtype is accepted, because the fragment calls methods that
        // exist only on that type.
        if (!(presenter instanceof ICustomEmoticonsContact.ICustomEmoticonsPresenter)) {
            throw new IllegalArgumentException("No support this presenter>> " + presenter);
        }
        this.presenter = (ICustomEmoticonsContact.ICustomEmoticonsPresenter) presenter;
    }

    @Override
    public void addCustomEmoticons(CustomEmoticonsInfo customEmoticonsInfo) {
        List<CustomEmoticonsInfo> showDate = getShowData();
        // New emoticons go to index 1, just behind the first entry, which requires at least one
        // item already present; for example [add, A, B] becomes [add, new, A, B].
        if (customEmoticonsInfo != null && showDate != null && showDate.size() >= 1 && adapter != null) {
            adapter.addData(1, customEmoticonsInfo);
        }
    }

    @Override
    public void delCustomEmoticons(Long id) {
        // A null id or an id not present leaves the grid unchanged. Returning right after the
        // first removal avoids continuing with the stale size.
        if (id != null) {
            List<CustomEmoticonsInfo> list = adapter.getData();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                CustomEmoticonsInfo info = list.get(i);
                if (Objects.equals(id, info.getId())) {
                    adapter.remove(i);
                    return;
                }
            }
        }
    }

    private void showPopList(CustomEmoticonsInfo emoticonsInfo, View view) {
        if (emoticonsInfo != null) {
            // The menu is anchored to the pressed cell; only the delete item triggers an action,
            // and any other item is simply consumed.
            PopupMenu popupMenu = new PopupMenu(activity, view);
            popupMenu.getMenuInflater().inflate(R.menu.menu_custom_emoticous_pop, popupMenu.getMenu());
            popupMenu.show();
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.item_del:
                        presenter.deleteCustomEmoticons(emoticonsInfo.getId());
                        break;
                }
                return true;
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews so the singleton stops calling back into a
        // destroyed view.
        PhotoWrapper.getInstance().unregisterObserver(observer);
    }
}
