/*
 * Shows one system bottle work passed in through the fragment arguments: the content view, poster
 * name and avatar, and the comment count. initViews reads the SystemBottleInfo, binds the views,
 * creates a SystemWorkPresenter for this view and info, renders the data and attaches listeners.
 * Tapping the comment count hands control to the presenter, which can report a changed count back
 * through updateCommentNum. The presenter is created here rather than received through
 * setPresenter.
 */
package com.galvafen.miao.happy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvafen.miao.R;
import com.galvafen.miao.happy.solve.ISystemWorksContact;
import com.galvafen.miao.happy.solve.SystemWorkPresenter;
import com.galvafen.miao.view.SystemWorkContentView;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.info.bottle.SystemBottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@Deprecated
public class SystemWorkFragment extends BaseFragment
        implements ISystemWorksContact.ISystemWorksView {

    private static final String KEY_SYS_WORK_INFO = "KeySysWorkInfo";
    private SystemWorkContentView contentView;
    private SystemBottleInfo systemBottleInfo;
    private TextView tvShareNum;
    private TextView tvCommentNum;
    private TextView tvUserName;
    private ImageView imvAvatar;
    private ISystemWorksContact.ISystemWorksPresenter presenter;

    /**
     * With a null info no arguments are set, so initViews later binds nothing.
     */
    public static SystemWorkFragment newInstance(SystemBottleInfo info) {
        SystemWorkFragment fragment = new SystemWorkFragment();
        if (info != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_SYS_WORK_INFO, info);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_system_works;
    }

    @Override
    protected void initViews(View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Views, presenter and listeners are set up only when the serialized info is present;
            // otherwise every view field stays null.
            systemBottleInfo = (SystemBottleInfo) bundle.getSerializable(KEY_SYS_WORK_INFO);
            if (systemBottleInfo != null) {
                contentView = rootView.findViewById(R.id.view_content);
                tvShareNum = rootView.findViewById(R.id.tv_share_num);
                tvCommentNum = rootView.findViewById(R.id.tv_comment_num);
                tvUserName = rootView.findViewById(R.id.tv_user_name);
                imvAvatar = rootView.findViewById(R.id.iv_avatar);
                presenter = new SystemWorkPresenter(this, systemBottleInfo);
                showData(systemBottleInfo);
                addListeners();
            }
        }
    }

    private void addListeners() {
        tvCommentNum.setOnClickListener((v)-> {
            presenter.openComment();
        });
    }

    /**
     * 预览
     */
    private void previewImage() {
        if (systemBottleInfo == null) {
            return;
        }
        List<WorkObj> workObjList = systemBottleInfo.getWorkObject();
        if (workObjList != null && workObjList.size() > 0) {
            WorkObj workObj = workObjList.get(0);
            PhotoOperateParam photoParam = new PhotoOperateParam();
            ArrayList<String> previewPaths = new ArrayList<>();
            Map<String, String> previewImageMap = new HashMap<>();
            String url = AliOssTokenInfo.transferUrl(workObj.getObjectId());
            previewPaths.add(url);
            int size = DensityUtil.dp2px(70);
            previewImageMap.put(url, AliOssTokenInfo.generateSizeUrl(url, size, size));
            photoParam.previewPaths = previewPaths;
            photoParam.previewIndex = 0;
            photoParam.previewThumbMap = previewImageMap;

            PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.PREVIEW, activity, photoParam, null);
        }
    }

    private void showData(SystemBottleInfo systemBottleInfo) {
        contentView.showDate(systemBottleInfo);

        // The avatar URL is first converted with transferUrl and then given a 22dp square size,
        // converted to pixels for the current density.
        int size = DensityUtil.dp2px(22);
        String avatarStr = AliOssTokenInfo.transferUrl(systemBottleInfo.getPhoto());
        avatarStr = AliOssTokenInfo.generateSizeUrl(avatarStr, size, size);
        //用户名、用户头像的加载
        String displayUserName = systemBottleInfo.getUserName() == null ? "" : systemBottleInfo.getUserName();
        int displayNameColor = R.color.gray_little;
        // A work posted by the configured system user shows the localized system name in red
        // instead of the user's name in gray.
        if (systemBottleInfo.getUserId() != null &&
                Objects.equals(MiaoConfig.SYSTEM_USER_ID, systemBottleInfo.getUserId())) {
            displayUserName = RWrapper.getString(R.string.system_work_system_name);
            displayNameColor = R.color.red;
        }
        tvUserName.setText(displayUserName);
        tvUserName.setTextColor(RWrapper.getColor(displayNameColor));
        // While loading, a gray placeholder is shown; the image is circle-cropped, and a fixed
        // drawable is shown if loading fails.
        GlideApp.with(activity)
                .load(avatarStr)
                .placeholder(RWrapper.getDrawable(R.color.gray_bg))
                .circleCrop()
                .error(RWrapper.getDrawable(R.drawable.icon_login_phone_logo))
                .into(imvAvatar);
        showCommentNum(systemBottleInfo);
    }

    @Override
    public void setPresenter(@NonNull ISystemWorksContact.ISystemWorksPresenter presenter) {

    }

    @Override
    public Activity getNavActivity() {
        return getActivity();
    }

    @Override
    public void updateCommentNum(SystemBottleInfo systemBottleInfo) {
        // A null update is ignored, keeping the current count on screen.
        if (systemBottleInfo != null) {
            showCommentNum(systemBottleInfo);
        }
    }

    private void showCommentNum(SystemBottleInfo systemBottleInfo) {
        // When comments are hidden the text is blank; otherwise a null count shows "0", and a
        // count of 5 shows "5".
        if (systemBottleInfo.isShowComment()) {
            tvCommentNum.setText(systemBottleInfo.getCommentCount() == null ? "0" : String.valueOf(systemBottleInfo.getCommentCount()));
        } else {
            tvCommentNum.setText("");
        }
    }
}
