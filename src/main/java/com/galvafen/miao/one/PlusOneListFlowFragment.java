/*
 * Shows entries as checkable chips in a FlowLayout while an IPlusOneContact.Presenter holds the
 * data. setPresenter must run before initViews, which immediately asks the presenter to load local
 * and server data. The presenter pushes full lists through refreshLoadData and single changes
 * through onUpdatePlusOne, onAddPlusOne and removeIndex by child index, so the chip order must
 * stay aligned with presenter.dataSources(). A manage toggle shows delete icons on every chip
 * except the presenter's add entry. Tapping or deleting that add entry calls clickAddPlusOne; for
 * the other chips these actions go to checkPlusInfo and deletePlusOne.
 */
package com.galvafen.miao.one;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.internal.FlowLayout;
import com.galvafen.miao.R;
import com.galvafen.miao.publish.IPublishSource;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.event.one.EventAddPlusOneInfo;
import com.galvafen.mini.event.one.EventUpdatePlusOneInfo;
import com.galvafen.mini.info.one.PlusOneInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加一流式布局
 */
public class PlusOneListFlowFragment extends BaseFragment implements IPlusOneContact.IPlusOneView {

  public static final int REQUEST_CODE_CREATE = 1001;
  private TextView tvManage;
  private FlowLayout flowlayout;
  /**
   * Toggled by tvManage. It drives delete-icon visibility both for chips already shown
   * (updateFlowMode) and for chips added later (onAddPlusOne).
   */
  private boolean isEditMode = false;
  private IPlusOneContact.Presenter presenter;

  @Override protected int contentViewLayoutId() {
    return R.layout.fragment_plusone_list_flow;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    //注册自己到事件中心
    EventBus.getDefault().register(this);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override protected void initViews(View rootView) {
    tvManage = rootView.findViewById(R.id.tv_manage);
    flowlayout = rootView.findViewById(R.id.flow_layout);

    tvManage.setText(
        RWrapper.getString(isEditMode ? R.string.plusone_quit_manage : R.string.plusone_manage));
    tvManage.setOnClickListener(v -> {
      isEditMode = !isEditMode;
      tvManage.setText(
          RWrapper.getString(isEditMode ? R.string.plusone_quit_manage : R.string.plusone_manage));
      updateFlowMode();
    });

    //加载本地数据
    presenter.loadLocalData();
    presenter.loadServerDate(false);

    tvManage.setVisibility(presenter.getPublishSource() == IPublishSource.SOURCE_EXTERNAL_URI ? View.GONE : View.VISIBLE);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * 修改状态
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(EventUpdatePlusOneInfo event) {
    if (event.plusOneInfo != null) {
      presenter.updatePlusOne(event.plusOneInfo, event.locaPlusOneInfo);
    }
  }

  /**
   * 新增
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(EventAddPlusOneInfo event) {
    if (event.plusOneInfo != null) {
      presenter.addPlusOne(event.plusOneInfo);
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    //解绑事件
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void setPresenter(@NonNull IPlusOneContact.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void refreshLoadData(List<PlusOneInfo> infoList) {
    // Rebuilds all chips, so chip i always corresponds to infoList entry i.
    flowlayout.removeAllViews();
    for (int i = 0; i < infoList.size(); i++) {
      final PlusOneInfo oneInfo = infoList.get(i);
      View itemView = createItemView(oneInfo);
      if (!presenter.isAddOne(oneInfo)) {
        itemView.findViewById(R.id.imv_delete)
            .setVisibility(isEditMode ? View.VISIBLE : View.GONE);
      }
      flowlayout.addView(itemView);
    }
  }

  private View createItemView(PlusOneInfo oneInfo) {
    View itemView = View.inflate(getActivity(), R.layout.item_plus_one_flow, null);
    // The tag carries the entry. deleteOne and checkItem read it back, and onUpdatePlusOne
    // replaces it.
    itemView.setTag(oneInfo);
    CheckBox title = itemView.findViewById(R.id.tv_flow_title);
    title.setText(oneInfo.getTitle());
    title.setChecked(oneInfo.getIsChecked());
    // The presenter's add entry gets a dashed outline and muted text instead of the normal solid
    // outline.
    if (presenter.isAddOne(oneInfo)) {
      title.setBackgroundResource(R.drawable.selector_blue_stroke_dash_radius);
      title.setTextColor(RWrapper.getColor(R.color.text_black5));
    } else {
      title.setBackgroundResource(R.drawable.selector_blue_stroke_radius);
    }
    //checkbox 回调监听
    title.setOnCheckedChangeListener((buttonView, isChecked) -> {
      // isPressed filters out check changes made in code, such as setChecked in onUpdatePlusOne,
      // so only user taps reach the presenter.
      if (buttonView.isPressed()) {
        checkItem(itemView, isChecked);
      }
    });
    //删除回调
    itemView.findViewById(R.id.imv_delete).setOnClickListener(v -> deleteOne(itemView));
    return itemView;
  }

  @Override public void onUpdatePlusOne(int index, PlusOneInfo plusOneInfo) {
    // Indexes past the current chip count are ignored.
    if (index < flowlayout.getChildCount()) {
      View view = flowlayout.getChildAt(index);
      view.setTag(plusOneInfo);
      CheckBox title = view.findViewById(R.id.tv_flow_title);
      title.setText(plusOneInfo.getTitle());
      title.setChecked(plusOneInfo.getIsChecked());
    }
  }

  @Override
  public void onAddPlusOne(PlusOneInfo plusOneInfo) {
    View itemView = createItemView(plusOneInfo);
    ImageView imvDelete = itemView.findViewById(R.id.imv_delete);
    imvDelete.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
    // New chips go to position 1, right after the first chip, which stays in place. Delete
    // visibility is set here because createItemView does not apply edit mode.
    flowlayout.addView(itemView, 1);
  }

  @Override public void removeIndex(int index) {
    if (index < flowlayout.getChildCount()) {
      flowlayout.removeViewAt(index);
    }
  }

  /**
   * 删除加一
   */
  private void deleteOne(View v) {
    PlusOneInfo oneInfo = (PlusOneInfo) v.getTag();
    if (oneInfo != null) {
      // Deleting the add chip starts the add flow instead of removing anything.
      if (presenter.isAddOne(oneInfo)) {
        presenter.clickAddPlusOne();
      } else {
        presenter.deletePlusOne(oneInfo);
      }
    }
  }

  /**
   * 选中加一
   */
  private void checkItem(View v, boolean isChecked) {
    PlusOneInfo oneInfo = (PlusOneInfo) v.getTag();
    if (oneInfo != null) {
      if (presenter.isAddOne(oneInfo)) {
        presenter.clickAddPlusOne();
      } else {
        presenter.checkPlusInfo(isChecked, oneInfo, true);
      }
    }
  }

  /**
   * 更新管理模式
   */
  private void updateFlowMode() {
    // Reads presenter.dataSources() by the same index as the chips, so it relies on that list
    // being at least as long and in the same order. The add entry's delete icon is left unchanged.
    for (int i = 0; i < flowlayout.getChildCount(); i++) {
      PlusOneInfo oneInfo = (PlusOneInfo) presenter.dataSources().get(i);
      if (!(presenter.isAddOne(oneInfo))) {
        ImageView imvDelete = flowlayout.getChildAt(i).findViewById(R.id.imv_delete);
        imvDelete.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
      }
    }
  }
}
