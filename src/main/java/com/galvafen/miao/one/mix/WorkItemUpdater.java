/*
 * Keeps a RecyclerView adapter's flat list of day-header rows and work rows in step with dataTree,
 * an index of works grouped by local calendar day. New works go to the top through addWorkInfo.
 * Loaded pages pass through convertWorkItem, which groups them by day, newest first, and adds a
 * header row only for days the tree has not seen yet. Deleting a work stops its playback, releases
 * its item views, removes its row, and drops the day header and tree bucket once no other work
 * shares that day. Every adapter position is the list index plus getHeaderLayoutCount(). Static
 * helpers copy fields between WorkInfo and CircleWorkInfo and build items by work source.
 */
package com.galvafen.miao.one.mix;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.miao.dynamic.list.DynamicAdapterItemView;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.miao.story.voice.PlayWorkInfo;
import com.galvafen.miao.view.DynamicItemView;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * 助手：更新作品在列表中的状态信息
 */

public class WorkItemUpdater {

    private static final String TAG = WorkItemUpdater.class.getName();

    /**
     * Keys are local-midnight millis from getDayTime, and values are that day's work items. The
     * tree must hold the same keys the list shows as header rows, because convertWorkItem uses
     * containsKey to decide whether a header row is still needed.
     */
    private TreeMap<Long, List<CircleNoteItem>> dataTree = new TreeMap<>();

    /**
     * The adapter is fetched once, in the constructor. Its getData() list is edited in place here,
     * so each edit must be followed by a notify call at the list index plus the header count, or
     * the RecyclerView goes out of sync.
     */
    private BaseQuickAdapter<CircleNoteItem, BaseViewHolder> adapter;

    private ICircleNoteContact.ICircleNoteView circleNoteView;

    public WorkItemUpdater(ICircleNoteContact.ICircleNoteView view) {
        this.circleNoteView = view;
        this.adapter = view.adapter();
    }

    public TreeMap<Long, List<CircleNoteItem>> getDataTree() {
        return dataTree;
    }

    /**
     * Handles only the first work row whose id matches either argument, because of the break.
     * shouldBeRemovedWork must not be null, since its id is read on every pass. The tree is
     * updated with shouldBeRemovedWork even when no row matched.
     */
    public void refreshWorkInfo(CircleNoteItem shouldBeRemovedWork, int version, CircleNoteItem shouldBeAddedWork) {
        List<CircleNoteItem> list = adapter.getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CircleNoteItem item = list.get(i);
            if (!item.isWork()) {
                continue;
            }
            //如果是用本地替换的场合
            if ((shouldBeAddedWork != null && Objects.equals(item.getId(), shouldBeAddedWork.getId()))
                    || Objects.equals(shouldBeRemovedWork.getId(), item.getId())) {
                // An added item with a null or negative id is merged into shouldBeRemovedWork by
                // updateItem rather than taking the row, and the row is refreshed with payload
                // 100. Otherwise the row is replaced by shouldBeRemovedWork; a positive version is
                // passed as the payload, and zero or less passes null, which asks for a full
                // rebind.
                if (shouldBeAddedWork != null && (shouldBeAddedWork.getId() == null || shouldBeAddedWork.getId() < 0)) {
                    updateItem(shouldBeRemovedWork, shouldBeAddedWork);
                    adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, 100);
                } else {
                    list.set(i, shouldBeRemovedWork);
                    if (version > 0) {
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, version);
                    } else {
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, null);
                    }
                }
                break;
            }
        }

        updateDataTree(shouldBeRemovedWork);
    }

    /**
     * Copies only comments, error code and error reason on the WorkInfo side, and the liked list,
     * error code and error reason on the CircleWorkInfo side. Each pair is copied only when both
     * objects are non-null, and every other field of old stays as it was.
     */
    private void updateItem(CircleNoteItem old, CircleNoteItem now) {
        WorkInfo oldWorkInfo = old.getWorkInfo();
        WorkInfo newWorkInfo = now.getWorkInfo();
        if (oldWorkInfo != null && newWorkInfo != null) {
            oldWorkInfo.setComments(newWorkInfo.getComments());
            oldWorkInfo.setErrorCode(newWorkInfo.getErrorCode());
            oldWorkInfo.setErrorReason(newWorkInfo.getErrorReason());
        }

        CircleWorkInfo oldCircleInfo = old.getCircleWorkInfo();
        CircleWorkInfo newCircleInfo = now.getCircleWorkInfo();
        if (oldCircleInfo != null && newCircleInfo != null) {
            oldCircleInfo.setLikedList(newCircleInfo.getLikedList());
            oldCircleInfo.setErrorCode(newCircleInfo.getErrorCode());
            oldCircleInfo.setErrorReason(newCircleInfo.getErrorReason());
        }
    }

    public void deleteWorkInfo(CircleNoteItem item) {
        // Playback is stopped before the row's views are released, but only when the playing
        // item's id equals the deleted item's id.
        PlayWorkInfo info = PlayManager.getPlayWorkInfo();
        if (info != null) {
            if (Objects.equals(item.getId(), info.getId())) {
                PlayManager.stop();
            }
        }
        List<CircleNoteItem> list = adapter.getData();
        int size = list.size();
        boolean hasDelete = false;
        for (int i = 0; i < size; i++) {
            CircleNoteItem work = list.get(i);
            if (work.isWork() && Objects.equals(work.getId(), item.getId())) {
                // A work row can hold either of two item view ids, so both are looked up. A row
                // that is not bound returns no view and fails the instanceof check. Each view that
                // is found gets onDelete and then release before its row is removed.
                View dynamicItemView = adapter.getViewByPosition(adapter.getHeaderLayoutCount() + i, R.id.view_dynamic_item);
                if (dynamicItemView instanceof DynamicAdapterItemView) {
                    DynamicItemView div = ((DynamicAdapterItemView) dynamicItemView).getDiv();
                    if (div != null) {
                        div.onDelete();
                        div.release();
                    }
                }
                View circleItemView = adapter.getViewByPosition(adapter.getHeaderLayoutCount() + i, R.id.view_circle_item);
                if (circleItemView instanceof DynamicAdapterItemView) {
                    DynamicItemView div = ((DynamicAdapterItemView) circleItemView).getDiv();
                    if (div != null) {
                        div.onDelete();
                        div.release();
                    }
                }
                // The row is removed and notified at the same position. The break means only the
                // first row with a matching id is deleted.
                list.remove(i);
                adapter.notifyItemRemoved(adapter.getHeaderLayoutCount() + i);
                hasDelete = true;
                break;
            }
        }

        //删除这个作品 如果这天的时间蛇线也没有其他的节点了，蛇线也干掉
        if (hasDelete) {
            // The work leaves its dataTree bucket whether or not its day keeps other works, so the
            // bucket empties, and its day key goes, together with the day's last work.
            removeWorkTree(item);
            // Scans the remaining rows for any other work created on the same calendar day as the
            // deleted one.
            boolean sameDayFound = false;
            for (CircleNoteItem other : list) {
                if (other.isWork() && TimeUtils.isSameDay(other.getCreateTime(), item.getCreateTime())) {
                    sameDayFound = true;
                    break;
                }
            }

            if (!sameDayFound) {
                // start tracks the list index of the header row. Removing from the list inside the
                // for-each is survivable only because the loop breaks at once after the removal;
                // going on to iterate would throw ConcurrentModificationException.
                int start = 0;
                for (CircleNoteItem dayItem : list) {
                    if (dayItem.getDay() != null && TimeUtils.isSameDay(dayItem.getDay(), item.getCreateTime())) {
                        list.remove(start);
                        adapter.notifyItemRemoved(adapter.getHeaderLayoutCount() + start);
                        break;
                    }
                    start++;
                }
                //重新计算num的位置
                circleNoteView.checkNumLocation();

                //如果列表全空，刷新一下
                if (adapter.getData().isEmpty()) {
                    // When the list is left empty, a full notifyDataSetChanged follows the
                    // single-row removals.
                    adapter.notifyDataSetChanged();
                }
                circleNoteView.checkAdapterData();
            }
        }
    }

    /**
     * Unlike refreshWorkInfo there is no break, so every work row whose card id equals oneInfo's
     * id gets the new title, a payload-101 change and a tree update.
     */
    public void updateWorkCardInfo(PlusOneInfo oneInfo) {
        List<CircleNoteItem> list = adapter.getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CircleNoteItem item = list.get(i);
            if (item.isWork()) {
                if (Objects.equals(item.getCardId(), oneInfo.getId())) {
                    item.setCardTitle(oneInfo.getTitle());
                    adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, 101);
                    updateDataTree(item);
                }
            }
        }
    }

    /**
     * Assumes the new work is the newest, so it always goes at index 1, just below a header for
     * its day. For example, with [header(today), A] and a new work from today, no header is added
     * and the list becomes [header(today), new, A]. If the first row has no day, or a different
     * one, a header for the new work's day is first inserted at index 0.
     */
    public void addWorkInfo(CircleNoteItem item) {
        boolean empty = adapter.getData().isEmpty();
        Long day = null;
        if (!empty) {
            CircleNoteItem audience = adapter.getData().get(0);
            day = audience.getDay();
        }
        if (day == null || !TimeUtils.isSameDay(day, item.getCreateTime())) {
            day = getDayTime(item.getCreateTime());
            CircleNoteItem audience = new CircleNoteItem(day);
            adapter.getData().add(0, audience);
            adapter.notifyItemInserted(adapter.getHeaderLayoutCount());
        }

        // The header inserted above has just taken index 0, so index 1 is right in both cases.
        int index = 1;
        adapter.getData().add(index, item);
        adapter.notifyItemInserted(adapter.getHeaderLayoutCount() + index);
        // The rows after the inserted one are marked changed so they rebind to their shifted
        // positions.
        adapter.notifyItemRangeChanged(adapter.getHeaderLayoutCount() + index + 1, adapter.getData().size() - index);

        // Only a list that was empty before this insert gets loadMoreEnd(false).
        if (empty) {
            adapter.getLoadMoreModule().loadMoreEnd(false);
        }

        circleNoteView.scrollTop();
        addWorkTree(item);
        circleNoteView.checkAdapterData();
    }

    /**
     * Looks up the bucket by the work's day and replaces every entry with the same id by the given
     * instance. A work whose create time now falls on another day is not found and is left
     * untouched.
     */
    private void updateDataTree(CircleNoteItem work) {
        if (work != null) {
            Long day = getDayTime(work.getCreateTime());
            List<CircleNoteItem> items = dataTree.get(day);
            if (items != null) {
                for (int i = 0, size = items.size(); i < size; i++) {
                    CircleNoteItem item = items.get(i);
                    if (Objects.equals(work.getId(), item.getId())) {
                        items.set(i, work);
                    }
                }
            }
        }
    }

    /**
     * Removes every entry with the same id from that day's bucket. An empty bucket is deleted, so
     * a later page with that day gets a header row again from convertWorkItem.
     */
    private void removeWorkTree(CircleNoteItem work) {
        if (work != null) {
            Long day = getDayTime(work.getCreateTime());
            List<CircleNoteItem> workItems = dataTree.get(day);
            if (workItems != null) {
                Iterator<CircleNoteItem> iterator = workItems.iterator();
                while (iterator.hasNext()) {
                    CircleNoteItem item = iterator.next();
                    if (Objects.equals(work.getId(), item.getId())) {
                        iterator.remove();
                    }
                }

                if (workItems.isEmpty()) {
                    dataTree.remove(day);
                }
            }
        }
    }

    /**
     * Appends without checking ids, so a work added twice shows up twice in its bucket.
     */
    private void addWorkTree(CircleNoteItem work) {
        if (work != null) {
            Long day = getDayTime(work.getCreateTime());
            List<CircleNoteItem> workItems = dataTree.get(day);
            if (workItems == null) {
                workItems = new ArrayList<>();
                dataTree.put(day, workItems);
            }

            workItems.add(work);
        }
    }

    /**
     * Skips works whose id already appears in the adapter, groups the rest by day and walks the
     * days newest first. A header row is emitted only for a day missing from dataTree. For
     * example, with day D already in the tree and a source of w1 and w2 on D and w3 on D-1, the
     * result is [w1, w2, header(D-1), w3]. Order within a day follows the source. Duplicates
     * inside source itself are not filtered, because isExist checks only the adapter list.
     */
    public List<CircleNoteItem> convertWorkItem(List<CircleNoteItem> source) {
        List<CircleNoteItem> items = new ArrayList<>();
        if (source != null && !source.isEmpty()) {
            TreeMap<Long, List<CircleNoteItem>> subTree = new TreeMap<>();
            for (CircleNoteItem item : source) {
                if (isExist(item)) {
                    continue;
                }

                Long day = getDayTime(item.getCreateTime());
                List<CircleNoteItem> list = subTree.get(day);
                if (list == null) {
                    list = new ArrayList<>();
                    subTree.put(day, list);
                }
                list.add(item);
            }

            for (Map.Entry<Long, List<CircleNoteItem>> work : subTree.descendingMap().entrySet()) {
                Long day = work.getKey();
                // For a new day, the subTree list itself becomes the tree bucket. For a known day,
                // the works are appended to the existing bucket.
                if (!dataTree.containsKey(day)) {
                    items.add(new CircleNoteItem(day));
                    dataTree.put(day, work.getValue());
                } else {
                    List<CircleNoteItem> list = dataTree.get(day);
                    if (list == null) {
                        list = new ArrayList<>();
                        dataTree.put(day, list);
                    }
                    list.addAll(work.getValue());
                }

                items.addAll(work.getValue());
            }
        }

        return items;
    }

    /**
     * Compares by id against every row in the adapter list, header rows included. It logs the
     * duplicate as JSON and returns true on the first match; a null work returns false.
     */
    public boolean isExist(CircleNoteItem work) {
        boolean exist = false;
        if (work != null) {
            List<CircleNoteItem> list = adapter.getData();
            for (CircleNoteItem item : list) {
                if (Objects.equals(item.getId(), work.getId())) {
                    LogWrapper.e(TAG, "exist repeat：" + JsonUtils.toString(work));
                    exist = true;
                    break;
                }
            }
        }

        return exist;
    }

    /**
     * Truncates to 00:00:00.000 in the default time zone. For example, 10:30 local time on a day
     * maps to that day's local midnight, so all works of one day share a single key. source is
     * unboxed, so a null create time throws.
     */
    public Long getDayTime(Long source) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(source);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Returns a new list with only the work rows, in display order and without headers.
     */
    public List<CircleNoteItem> showedWorkItems() {
        List<CircleNoteItem> list = new ArrayList<>();
        final List<CircleNoteItem> items = adapter.getData();
        for (CircleNoteItem item : items) {
            if (item.isWork()) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Clears both the tree and the adapter's list but sends no notify, so the caller has to
     * refresh the adapter itself.
     */
    public void clear() {
        dataTree.clear();
        adapter.getData().clear();
    }

    /**
     * Field-by-field copy into a new WorkInfo. whetherLiked maps to deal, and worksCount is always
     * set to 0. A null argument yields an empty WorkInfo, never null.
     */
    public static WorkInfo circle2NoteWork(CircleWorkInfo circleWorkInfo) {
        WorkInfo workInfo = new WorkInfo();
        if (circleWorkInfo != null) {
            workInfo.setWorkObject(circleWorkInfo.getWorkObject());
            workInfo.setI(circleWorkInfo.getI());
            workInfo.setOperate(circleWorkInfo.getOperate());
            workInfo.setId(circleWorkInfo.getId());
            workInfo.setNickName(circleWorkInfo.getNickName());
            workInfo.setPhoto(circleWorkInfo.getPhoto());
            workInfo.setUserId(circleWorkInfo.getUserId());
            workInfo.setLikedCount(circleWorkInfo.getLikedCount());
            workInfo.setCommentedCount(circleWorkInfo.getCommentedCount());
            workInfo.setType(circleWorkInfo.getType());
            workInfo.setTitle(circleWorkInfo.getTitle());
            workInfo.setLongitude(circleWorkInfo.getLongitude());
            workInfo.setLatitude(circleWorkInfo.getLatitude());
            workInfo.setProvince(circleWorkInfo.getProvince());
            workInfo.setCity(circleWorkInfo.getCity());
            workInfo.setAddress(circleWorkInfo.getAddress());
            workInfo.setCreateTime(circleWorkInfo.getCreateTime());
            workInfo.setDeal(circleWorkInfo.getWhetherLiked());
            workInfo.setErrorCode(circleWorkInfo.getErrorCode());
            workInfo.setErrorReason(circleWorkInfo.getErrorReason());
            workInfo.setEndTime(circleWorkInfo.getEndTime());
            workInfo.setCardCanUse(circleWorkInfo.getCardCanUse());
            workInfo.setCardId(circleWorkInfo.getCardId());
            workInfo.setCardTitle(circleWorkInfo.getCardTitle());
            workInfo.setCardType(circleWorkInfo.getCardType());
            workInfo.setDays(circleWorkInfo.getDays());
            workInfo.setWorkSource(circleWorkInfo.getWorkSource());
            workInfo.setWorksCount(0);
            workInfo.setFileSize(circleWorkInfo.getFileSize());
            workInfo.setPlayDuration(circleWorkInfo.getPlayDuration());
            workInfo.setVoicePlayStatus(circleWorkInfo.getVoicePlayStatus());
            workInfo.setComments(circleWorkInfo.getComments());
            workInfo.setLikedList(circleWorkInfo.getLikedList());
        }
        return workInfo;
    }

    /**
     * The reverse of circle2NoteWork: deal maps back to whetherLiked, and worksCount has no
     * counterpart. A null argument yields an empty CircleWorkInfo.
     */
    public static CircleWorkInfo note2CircleWork(WorkInfo workInfo) {
        CircleWorkInfo applyWorkInfo = new CircleWorkInfo();
        if (workInfo != null) {
            applyWorkInfo.setWorkObject(workInfo.getWorkObject());
            applyWorkInfo.setI(workInfo.getI());
            applyWorkInfo.setOperate(workInfo.getOperate());
            applyWorkInfo.setId(workInfo.getId());
            applyWorkInfo.setNickName(workInfo.getNickName());
            applyWorkInfo.setPhoto(workInfo.getPhoto());
            applyWorkInfo.setUserId(workInfo.getUserId());
            applyWorkInfo.setLikedCount(workInfo.getLikedCount());
            applyWorkInfo.setCommentedCount(workInfo.getCommentedCount());
            applyWorkInfo.setType(workInfo.getType());
            applyWorkInfo.setTitle(workInfo.getTitle());
            applyWorkInfo.setLongitude(workInfo.getLongitude());
            applyWorkInfo.setLatitude(workInfo.getLatitude());
            applyWorkInfo.setProvince(workInfo.getProvince());
            applyWorkInfo.setCity(workInfo.getCity());
            applyWorkInfo.setAddress(workInfo.getAddress());
            applyWorkInfo.setCreateTime(workInfo.getCreateTime());
            applyWorkInfo.setWhetherLiked(workInfo.getDeal());
            applyWorkInfo.setErrorCode(workInfo.getErrorCode());
            applyWorkInfo.setErrorReason(workInfo.getErrorReason());
            applyWorkInfo.setEndTime(workInfo.getEndTime());
            applyWorkInfo.setCardCanUse(workInfo.getCardCanUse());
            applyWorkInfo.setCardId(workInfo.getCardId());
            applyWorkInfo.setCardTitle(workInfo.getCardTitle());
            applyWorkInfo.setCardType(workInfo.getCardType());
            applyWorkInfo.setDays(workInfo.getDays());
            applyWorkInfo.setWorkSource(workInfo.getWorkSource());
            applyWorkInfo.setFileSize(workInfo.getFileSize());
            applyWorkInfo.setPlayDuration(workInfo.getPlayDuration());
            applyWorkInfo.setVoicePlayStatus(workInfo.getVoicePlayStatus());
            applyWorkInfo.setComments(workInfo.getComments());
            applyWorkInfo.setLikedList(workInfo.getLikedList());
        }
        return applyWorkInfo;
    }

    /**
     * A work source of 1 wraps the WorkInfo directly, and 2 converts it to a CircleWorkInfo first.
     * Any other source, including null, is dropped. A null element in the list throws. The result
     * is never null, and is empty for a null or empty argument.
     */
    @NonNull
    public static List<CircleNoteItem> convert2Items(List<WorkInfo> workInfos) {
        List<CircleNoteItem> list = new ArrayList<>();
        if (workInfos != null && !workInfos.isEmpty()) {
            for (WorkInfo workInfo : workInfos) {
                if (Objects.equals(workInfo.getWorkSource(), 1)) {
                    list.add(new CircleNoteItem(workInfo));
                } else if (Objects.equals(workInfo.getWorkSource(), 2)) {
                    CircleWorkInfo circleWorkInfo = WorkItemUpdater.note2CircleWork(workInfo);
                    list.add(new CircleNoteItem(circleWorkInfo));
                }
            }
        }
        return list;
    }
}
