/*
 * The album picking screen. It reads the PhotoOperateParam from the intent, fills in default
 * limits, and hosts an AlbumGridFragment driven by an AlbumGridPresenter. A folder drop-down under
 * the title switches which folder's media the presenter shows. The current selection is read from
 * the AlbumManager singleton. Either the presenter's finish action or the next button reports the
 * chosen media through PhotoWrapper.onNotify with ONLY_ALBUM, then finishes the activity.
 */
package com.galvafen.photo.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.R;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.media.LocalMediaFolder;
import com.galvafen.photo.util.AlbumHelper;

import java.util.List;
import java.util.Objects;

public class AlbumActivity extends BaseActivity {
    private PhotoOperateParam param;

    private FolderPopWindow folderPopWindow;
    private LocalMediaFolder checkedFolder;
    private final static int REQUEST_CODE_PREVIEW = 1000;

    /**
     * The param goes in as a Serializable extra, so the activity works on its own deserialized
     * copy. Changes made in onCreate do not reach the caller's object.
     */
    public static void jump(Activity context, PhotoOperateParam param) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra(PhotoWrapper.KEY_PARAM, param);
        ActWrapper.startActivity(context, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        this.param = (PhotoOperateParam) getIntent().getSerializableExtra(PhotoWrapper.KEY_PARAM);
        if (this.param == null)
            throw new IllegalArgumentException("param is null");
        // The caller's picture limit becomes maxNum, and only one video may be picked, whatever
        // the caller set.
        param.pictureMaxNum = param.maxNum;
        param.videoMaxNum = 1;
        // -1 means unset, so the source type defaults to the requested mimeType.
        if (param.sourceMimeType == -1)
            param.sourceMimeType = param.mimeType;
        // Any zero or negative value is replaced by 20480.
        if (param.videoMaxLength <= 0)
            param.videoMaxLength = 20480L;
        folderPopWindow = new FolderPopWindow(this, 1);
        folderPopWindow.setOnDismissListener(() -> titleView.setTitleSelected(false));
        // Remembers the chosen folder, shows its name as the title, passes its media to the
        // presenter and closes the drop-down.
        folderPopWindow.setOnItemClickListener((folderName, images) -> {
            checkedFolder = folderPopWindow.getCheckedFolder();
            titleView.setCenterText(folderName);
            this.presenter.updateFolderMedias(images);
            folderPopWindow.dismiss();
        });
        AlbumGridFragment gridFragment = new AlbumGridFragment();
        presenter = new AlbumGridPresenter(gridFragment, param);
        gridFragment.setPresenter(presenter);
        // The presenter is attached before commitNowAllowingStateLoss, because that call adds the
        // fragment at once rather than later.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_album_grid, gridFragment).commitNowAllowingStateLoss();
        presenter.setOnLoadMediaFolderAction(localMediaFolders -> folderPopWindow.bindFolder(localMediaFolders));
        presenter.setOnSelectedMediaChangeAction(list -> refreshTitle(list));
        presenter.setOnHandleFinishAction(result -> {
            PhotoWrapper.getInstance().onNotify(PhotoOperateDefine.ONLY_ALBUM, result);
            finish();
        });
    }

    private AlbumTitleView titleView;
    private IAlbumGridContact.Presenter presenter;

    /**
     * The left action closes any open drop-down before going back. The center action toggles the
     * drop-down, and each time it opens it marks folders against the current AlbumManager
     * selection. The right action goes to onClickNext.
     */
    @Override
    protected View titleView() {
        titleView = new AlbumTitleView(this);
        titleView.setLeftAction(value -> {
            if (folderPopWindow.isShowing())
                folderPopWindow.dismiss();
            AlbumActivity.this.onBackPressed();
        });
        titleView.setCenterAction(isShow -> {
            if (folderPopWindow.isShowing())
                folderPopWindow.dismiss();
            else {
                folderPopWindow.showAsDropDown(titleView);
                List<LocalMedia> selectedImages = AlbumManager.getInstance().allSelectMedias();
                folderPopWindow.notifyDataCheckedStatus(selectedImages);
            }
        });
        titleView.setRightAction(value -> {
            long nowTime = System.currentTimeMillis();
            // Taps less than 400 ms after the last accepted tap are ignored. For example, taps at
            // 1000 and 1300 ms run onClickNext once. mLastClickTime moves only when a tap is
            // accepted.
            if (nowTime - mLastClickTime > 400L) {
                AlbumActivity.this.onClickNext();
                mLastClickTime = nowTime;
            }
        });
        return titleView;
    }

    private void refreshTitle(List<LocalMedia> localMedias) {
        // The next button is enabled only while something is selected. Without custom text it
        // shows picture_next_step formatted with the count, for example 3.
        titleView.setRightEnable(!localMedias.isEmpty());
        String rightText = param.rightText;
        if (!TextUtils.isEmpty(rightText))
            titleView.setRightText(rightText);
        else
            titleView.setRightText(RWrapper.getString(R.string.picture_next_step, localMedias.size()));
    }

    private long mLastClickTime = 0;

    private void onClickNext() {
        List<LocalMedia> medias = AlbumManager.getInstance().allSelectMedias();
        // A success reports the processed result. A failure with status -1 shows the message and
        // keeps the screen open. Any other failure status reports the raw selection and finishes.
        AlbumHelper.notifyMediaResult(this, param, medias, result -> {
            PhotoWrapper.getInstance().onNotify(PhotoOperateDefine.ONLY_ALBUM, result);
            finish();
        }, (status, message) -> {
            if (Objects.equals(status, AlbumHelper.ERROR_VIDEO_TOO_BIG))
                ToastWrapper.showToast(message);
            else {
                PhotoWrapper.getInstance().onNotify(PhotoOperateDefine.ONLY_ALBUM, medias);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached fragment receives every result whatever the request code, so each
        // fragment must check the code itself.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
