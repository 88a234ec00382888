/*
 * Presents the list of cards to a view. It loads the cards from the local database off the main
 * thread, refreshes them from the server, and keeps an in-memory list whose first element is the
 * add placeholder. Adding, updating, deleting and checking cards change that list in place and
 * tell the view which index changed. Selection and deletion are reported through the two
 * OnNextAction callbacks. A draft passed in before the list has loaded is kept and applied once
 * loadLocalData finishes.
 */
package com.galvafen.miao.one;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.miao.one.offline.PlusOneDeleteOperate;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IPlusOneApi;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.PlusOneDBUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class PlusOneListPresenter implements IPlusOneContact.Presenter
{
	public static final int REQUEST_CODE_CREATE = 1001;

	private int publishSource;

	private IPlusOneContact.IPlusOneView plusOneView;

	private List<PlusOneInfo> oneInfoList;

	/**
	 * Holds a draft given to restoreDraft while oneInfoList was still null; loadLocalData passes
	 * it back to restoreDraft after loading.
	 */
	private PlusOneInfo draftOneInfo;

	// placeholder entry shown first in the list, used to create a new card
	private PlusOneInfo addOne;
	private OnNextAction<PlusOneInfo> onDeletePlusOneAction;
	private OnNextAction<PlusOneInfo> onSelectedPlusOneAction;

	public PlusOneListPresenter(IPlusOneContact.IPlusOneView plusOneView)
	{
		this(0, plusOneView);
	}

	public PlusOneListPresenter(int publishSource, IPlusOneContact.IPlusOneView plusOneView)
	{
		this.publishSource = publishSource;
		this.plusOneView = plusOneView;

		addOne = new PlusOneInfo();
		// isAddOne compares by reference, so this id matters only to the id-matching loops in
		// checkPlusInfo and deletePlusOne.
		addOne.setId(Long.MAX_VALUE);
		addOne.setTitle(RWrapper.getString(R.string.plusone_create_card));
	}

	@Override
	public void start()
	{

	}

	@Override
	public void loadLocalData()
	{
		AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<PlusOneInfo>>()
		{
			@Override
			public List<PlusOneInfo> execute()
			{
				return PlusOneDBUtils.loadOneList(Integer.MAX_VALUE);
			}

			@Override
			public void executeSuccess(List<PlusOneInfo> oneInfos)
			{
				// With the placeholder at index 0, list positions equal view positions, and
				// addPlusOne can insert new cards at index 1 right after it.
				oneInfos.add(0, addOne);
				oneInfoList = oneInfos;
				// oneInfoList is set by now, so restoreDraft checks the stored draft instead of
				// storing it again.
				restoreDraft(draftOneInfo);
				draftOneInfo = null;
				plusOneView.refreshLoadData(oneInfos);
			}
		});
	}

	@Override
	public void loadServerDate(final boolean isUpdate)
	{
		// A response that passes checkContent triggers a reload from the database, and a list with
		// content is saved there. On error the local data is reloaded only when isUpdate is true.
		Api.load(plusOneView.getActivity(), Api.api(IPlusOneApi.class).list(),
				(activity, isLoading) -> { },
				response ->
				{
					if (BaseResponse.checkContent(response, true))
					{
						loadLocalData();
					}
				},
				responseList ->
				{
					if (BaseResponse.checkContent(responseList, false))
					{
						PlusOneDBUtils.saveOneList(responseList.getContent());
					}
				},
				(code, msg) ->
				{
					if (isUpdate)
					{
						loadLocalData();
					}
				});
	}

	@Override
	public void clickAddPlusOne()
	{
		Intent intent = new Intent(plusOneView.getActivity(), PlusOneTitleActivity.class);
		intent.putExtra(PlusOneTitleActivity.PARAM_TYPE, PlusOneTitleActivity.TYPE_CREATE);
		ActWrapper.startActivityForResult(plusOneView.getActivity(), intent, REQUEST_CODE_CREATE);
	}

	@Override
	public void deletePlusOne(PlusOneInfo oneInfo)
	{
		if (oneInfo == null || oneInfoList == null)
		{
			return;
		}
		DialogWrapper.Builder
				.with(plusOneView.getActivity())
				.title(RWrapper.getString(R.string.plusone_delete_title_tip))
				.content(RWrapper.getString(R.string.plusone_delete_card_tip, oneInfo.getTitle()))
				.sureText(RWrapper.getString(R.string.delete))
				.sureAction(view ->
				{
					// The view's index is looked up by equality and removed before the list
					// shrinks, so the position still matches the adapter.
					int index = oneInfoList.indexOf(oneInfo);
					if (index != -1)
					{
						plusOneView.removeIndex(index);
					}
					// Every entry with the same id is removed, not just the first, before the
					// delete callback fires and the offline delete operation is queued.
					Iterator<PlusOneInfo> iterator = oneInfoList.iterator();
					while (iterator.hasNext())
					{
						PlusOneInfo one = iterator.next();
						if (Objects.equals(one.getId(), oneInfo.getId()))
						{
							iterator.remove();
						}
					}
					ActionUtils.next(onDeletePlusOneAction, oneInfo);
					PlusOneDeleteOperate operate = new PlusOneDeleteOperate(oneInfo);
					OfflineManager.getInstance().startOperate(operate);
				})
				.show();
	}

	@Override
	public void updatePlusOne(@NonNull PlusOneInfo plusOneInfo, @Nullable PlusOneInfo localInfo)
	{
		if (oneInfoList != null)
		{
			// If localInfo is null or not in the list, nothing is replaced, but a checked
			// plusOneInfo still fires the selection callback.
			int index = oneInfoList.indexOf(localInfo);
			if (index != -1)
			{
				if (localInfo != null)
				{
					// Carries the local checked state onto the incoming copy, so the update does
					// not drop the current selection.
					plusOneInfo.setIsChecked(localInfo.getIsChecked());
				}
				oneInfoList.set(index, plusOneInfo);
				plusOneView.onUpdatePlusOne(index, plusOneInfo);
			}
			if (plusOneInfo.getIsChecked())
			{
				ActionUtils.next(onSelectedPlusOneAction, plusOneInfo);
			}
		}
	}

	@Override
	public void addPlusOne(PlusOneInfo plusOneInfo)
	{
		if (oneInfoList != null)
		{
			oneInfoList.add(1, plusOneInfo);
			plusOneView.onAddPlusOne(plusOneInfo);
			// A new card becomes the selected one, which unchecks all others and fires the
			// selection callback.
			checkPlusInfo(true, plusOneInfo, true);
		}
	}

	@Override
	public boolean isAddOne(PlusOneInfo plusOneInfo)
	{
		return addOne == plusOneInfo;
	}

	@NonNull
	@Override
	public List<PlusOneInfo> dataSources()
	{
		// Returns the live list, so callers see later edits. Before loading, it returns a fresh
		// empty list, and changes made to that list are lost.
		return oneInfoList == null ? new ArrayList<>() : oneInfoList;
	}

	@Override
	public void checkPlusInfo(boolean isChecked, PlusOneInfo plusOneInfo, boolean isCallBack)
	{
		if (oneInfoList != null)
		{
			PlusOneInfo selectedOnePlusOneInfo = null;
			int size = oneInfoList.size();
			// Example: with [add, A id 5, B id 7], checkPlusInfo(true, B, true) unchecks add and
			// A, checks B, refreshes indices 0 to 2 and passes B to the callback. With isChecked
			// false, every card ends unchecked and the callback gets null.
			for (int i = 0; i < size; i++)
			{
				PlusOneInfo info = oneInfoList.get(i);
				if (Objects.equals(info.getId(), plusOneInfo.getId()))
				{
					info.setIsChecked(isChecked);
					if (isChecked)
					{
						selectedOnePlusOneInfo = info;
					}
				}
				else
				{
					info.setIsChecked(false);
				}
				plusOneView.onUpdatePlusOne(i, info);
			}
			if (isCallBack)
			{
				ActionUtils.next(onSelectedPlusOneAction, selectedOnePlusOneInfo);
			}
		}
	}

	@Override
	public void setOnPlusOneSelectedAction(OnNextAction<PlusOneInfo> action)
	{
		this.onSelectedPlusOneAction = action;
	}

	@Override
	public void setOnDeletePlusOneAction(OnNextAction<PlusOneInfo> action)
	{
		this.onDeletePlusOneAction = action;
	}

	@Override
	public void restoreDraft(PlusOneInfo draftOneInfo)
	{
		if (draftOneInfo != null)
		{
			// When the list is already loaded the draft is selected at once; otherwise it waits
			// for loadLocalData.
			if (oneInfoList != null)
			{
				checkPlusInfo(true, draftOneInfo, true);
			}
			else
			{
				this.draftOneInfo = draftOneInfo;
			}
		}

	}

	@Override
	public int getPublishSource()
	{
		return publishSource;
	}
}
