/*
 * Shows a bottle work and its paged comments in one RecyclerView, where a ConcatAdapter stacks an
 * image row, a content row, an optional ad row and the paged CommentAdapter. onViewCreated wires
 * the list, submits the view model's commentPage into the adapter, and collects the input panel's
 * send, emoticon and like flows into action objects that call back into sendComment, sendLike and
 * the menu handlers. The flags scrollPending and commentDirty are shared state: refreshes set
 * scrollPending, and the pages-updated listener consumes it once to call scrollToItem. The player
 * field is paused, resumed or stopped as the lifecycle and the main panel's current card change.
 */
package com.galvafen.miao.home.bottle

import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.postOnAnimationDelayed
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.galvafen.base.BaseFragment
import com.galvafen.base.collectFragmentFlow
import com.galvafen.base.collectInLifecycle
import com.galvafen.base.collectLatestFragmentFlow
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.OBJ_TYPE_VIDEO
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.maozhua.api.bean.CommentBean
import com.galvafen.maozhua.api.business.SendCommentReq
import com.galvafen.maozhua.api.business.WokrLikeReq
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.R
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.booleanOrTrue
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.dialog.BottomMenuDialog
import com.galvafen.miao.dialog.TipDialog
import com.galvafen.miao.extension.showBottomMenu
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.input.InputViewModel
import com.galvafen.views.recycleview.SingleViewAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CommentListFragment : BaseFragment() {
	/**
	 * Gates resuming in syncVideoPlayback; while false, becoming the current card leaves playback
	 * alone.
	 */
	var videoReady: Boolean = false

	/**
	 * Scoped to the parent fragment, so every fragment that asks for it with the same owner gets
	 * this same instance and its flows.
	 */
	val inputViewModel: InputViewModel by viewModels(ownerProducer = { requireParentFragment() })

	var player: TXVodPlayer? = null

	val eventFlow = MutableSharedFlow<CommentBean>()

	/**
	 * Set when a send starts or new bottle data arrives; cleared after a successful send or when
	 * the input panel reports dismissal.
	 */
	var commentDirty: Boolean = false

	/**
	 * Starts true so the first page load scrolls; the pages-updated listener resets it to false
	 * after one scroll.
	 */
	var scrollPending: Boolean = true

	/**
	 * Holds the exact lambda so onDestroyView can remove it; commentAdapter outlives the view, so
	 * a leftover listener would call scrollToItem after the view is gone.
	 */
	private var pagesUpdatedListener: (() -> Unit)? = null

	val showAd: Boolean by lazy { false }

	/**
	 * Created once per fragment instance and kept across view recreation, so it keeps its loaded
	 * pages.
	 */
	val commentAdapter: CommentAdapter by lazy {
		CommentAdapter(
			this
		)
	}

	/**
	 * Row order matters: scrollToItem adds 2 (plus 1 with the ad) to a comment index, assuming
	 * exactly these header rows come first.
	 */
	val adapter by lazy {
		if (showAd) {
			Log.d(TAG, "show ad false")
			val adAdapter: SingleViewAdapter = SingleViewAdapter(
				R.layout.layout_banner_ad
			) { }
			ConcatAdapter(
				imageAdapter,
				contentAdapter,
				adAdapter,
				commentAdapter,
			)
		} else {
			ConcatAdapter(
				imageAdapter,
				contentAdapter,
				commentAdapter,
			)
		}
	}

	/**
	 * Finds the target comment among the loaded pages, scrolls it into view, collapses the app
	 * bar, then corrects the position once the row has been laid out.
	 */
	fun scrollToItem(scrollToComment: CommentBean?) {
		Log.d(
			TAG,
			"scrollToItem() called with: scrollToComment = ${scrollToComment?.getContent()}  ,${getBottleWork()?.showCommentFromBottom}"
		)
		val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_comment) ?: return
		val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
		val concatAdapter = adapter
		if (scrollToComment != null) {
			// The snapshot covers only loaded items, and unloaded slots can be null, hence the
			// safe call.
			val position = commentAdapter.snapshot()
				.indexOfFirst { commentBean -> commentBean?.id == scrollToComment.id }
			if (position < 0) {
				// A target not yet loaded sends the list to its last row instead.
				layoutManager.scrollToPosition(concatAdapter.itemCount - 1)
				return
			}
			// comments follow the image and content items (and the ad item when shown)
			val adjustPosition = position + (if (showAd) 1 else 0) + 2
			layoutManager.scrollToPositionWithOffset(adjustPosition, 200)
			view?.findViewById<AppBarLayout>(R.id.app_bar_layout)?.setExpanded(false)
			// After 600 ms the row has been measured; rows that fit in the screen height minus 400
			// px stay where the first scroll put them.
			recyclerView.postOnAnimationDelayed(600) {
				layoutManager.findViewByPosition(adjustPosition)?.let { itemView ->
					val offset = 200
					val itemHeight = itemView.height
					Log.d(
						TAG,
						"scrollToItemRunnable() called ${(maxHeight.value - offset - itemHeight)}"
					)
					// For a 2400 px screen the limit is 2400 - 200 - 200 = 2000, so an 800 px row
					// returns here while a 2100 px row, or one with height 0, falls through.
					if (itemHeight != 0 && itemHeight < (maxHeight.value - 200 - offset)) {
						Log.d(
							TAG,
							"scrollToItemRunnable: true"
						)
						return@let
					}
					Log.d(TAG, "scrollToItemRunnable: $itemHeight")
					// This pins the following row at 200 - itemHeight px from the top. For a 1500 px row
					// that offset is -1300, which pulls the rest of the tall row into view.
					layoutManager.scrollToPositionWithOffset(adjustPosition + 1, offset - itemView.height)
				}
			}
		} else {
			// With no target comment, showCommentFromBottom picks between the last row and the
			// very top. resetAfterComment sets that flag after every send.
			if (getBottleWork()?.showCommentFromBottom == true) {
				Log.d(TAG, "scrollToItem() bottom")
				layoutManager.scrollToPositionWithOffset(concatAdapter.itemCount - 1, 200)
				view?.findViewById<AppBarLayout>(R.id.app_bar_layout)?.setExpanded(false)
			} else {
				Log.d(TAG, "scrollToItem() top")
				layoutManager.scrollToPositionWithOffset(0, 0)
			}
		}

	}

	/**
	 * Likes the work itself, not a comment, then refreshes the comment pages. A missing work or id
	 * returns without a request; a failed response shows the error dialog instead.
	 */
	suspend fun sendLike() {
		val value = getViewMode()?.bottleWork ?: return
		val id = value.id ?: return
		val likeReq = WokrLikeReq(id)
		val response =
			Api.api(IWorkApi::class.java, likeReq).workLike(likeReq)
		if (showCommentErrorDialog(response)) {
			return
		}
		// A successful response with no content ends without a refresh.
		response.content ?: return
		commentAdapter.refresh()
	}


	/**
	 * One job per comment id. A tap while that id's job is active is dropped; a finished job stays
	 * in the map until the next tap replaces it.
	 */
	val likeJobs = mutableMapOf<Long, Job?>()
	fun onLikeClicked(item: CommentBean) {
		Log.d(
			TAG,
			"onLikeClicked() called with: item = $item"
		)
		// Returns early when MainPanel.checkSignInError reports true for this entry label.
		if (isThrottled("点赞")) return
		item.id?.let { id ->

			val job = likeJobs[id]
			if (job != null) {
				if (job.isActive) {
					return
				}
			}
			// Launched in the view lifecycle scope, so the request is cancelled with the view;
			// NetCoroutineException is passed as coroutine context.
			likeJobs[id] = viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException()) {
				// This three-argument likeComment is not the one-argument member defined below.
				likeComment(this@CommentListFragment, item, id)
			}
		}
	}

	private val imageAdapter by lazy {
		SingleViewAdapter(R.layout.layout_work_image, CommentImageBinder(this))
	}

	private val contentAdapter by lazy {
		SingleViewAdapter(R.layout.layout_work_content, ContentItemBinder(this))

	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val bottleWork = getBottleWork()
		val bean = bottleWork?.workObject?.firstOrNull()
		// Only the first work object decides the layout, so a video in a later slot still gets the
		// plain layout.
		val isVideo = bottleWork != null && bottleWork.workObject != null && bean != null
				&& bean.type == OBJ_TYPE_VIDEO
		return inflater.inflate(
			if (isVideo) R.layout.fragment_comment_list_with_video else R.layout.fragment_comment_list,
			container,
			false
		)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		pagesUpdatedListener?.let { commentAdapter.removeOnPagesUpdatedListener(it) }
		pagesUpdatedListener = null

		// Stops playback on the player and releases the video view with the view's teardown.
		player?.stopPlay(true)
		view?.findViewById<TXCloudVideoView>(R.id.tx_video_view)?.onDestroy()
	}

	override fun onPause() {
		super.onPause()

		if (player?.isPlaying == true) {
			player?.pause()
		}
	}

	override fun onResume() {
		super.onResume()
		syncVideoPlayback()
	}

	fun syncVideoPlayback() {
		// TextUtils.equals treats two nulls as equal, so a null current key matches a work whose
		// cardKey is also null.
		if (TextUtils.equals(MainPanel.instance.currentCardKey.value, getBottleWork()?.cardKey)) {
			if (videoReady) {
				player?.resume()
				// The play icon is hidden only when playback actually resumes.
				view?.findViewById<View>(R.id.iv_video_play)?.visibility = View.GONE
			}
		} else {
			if (player?.isPlaying == true) {
				player?.pause()
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Without a view model the list gets no adapter and no flows are collected.
		val viewMode = getViewMode() ?: return
		val layoutManager = LinearLayoutManager(context)
		view.findViewById<RecyclerView>(R.id.rv_comment)?.layoutManager = layoutManager
		val commentRv = view.findViewById<RecyclerView>(R.id.rv_comment)
		commentRv?.adapter = adapter

		// collectLatest drops an older PagingData still being submitted when a newer one arrives.
		collectLatestFragmentFlow(viewMode.commentPage) {
			Log.d(
				TAG, "initObservers.onFirstPage() called with: $it"
			)
			Log.d(TAG, "concatAdapter: ${adapter.itemCount}")
			commentAdapter.submitData(it)
		}

		scrollPending = true
		val pagesListener: () -> Unit = {
			Log.d(
				TAG, "initObservers.onPagesUpdated(): ${commentAdapter.itemCount}"
			)
			// This runs after every page load or refresh, but the list scrolls to the selected
			// comment only once per view creation or requested refresh.
			if (scrollPending) {
				scrollPending = false
				scrollToItem(viewMode.selectedComment)
			}
		}
		pagesUpdatedListener = pagesListener
		commentAdapter.addOnPagesUpdatedListener(pagesListener)

		// The interceptor and collectors are replaced on each view creation, so they always point
		// at the current view.
		inputViewModel.clickInterceptor = EmoticonClickInterrupt(this)
		inputViewModel.sendFlow.collectInLifecycle(viewLifecycleOwner) {
			// Marked dirty before the send action runs, so the flag is already set while the
			// request is in flight.
			commentDirty = true
			CommentSendAction(this)(it)
		}
		inputViewModel.emoticonFlow.collectInLifecycle(viewLifecycleOwner) {
			EmoticonSendAction(this)(it)
		}
		inputViewModel.likeFlow.collectInLifecycle(viewLifecycleOwner) {
			sendLike()
		}

		collectFragmentFlow(inputViewModel.fragmentDismissFlow) {
			Log.d(TAG, "initViewModel: $it")
			commentDirty = false
		}
		collectFragmentFlow(MainPanel.instance.commentFlow) {
			CommentScrollCollector(this, viewMode).emit(it)
		}
		// A non-null bottle update re-arms the one-time scroll and refreshes, so the listener
		// scrolls again after reload.
		viewMode.bottleLiveData.observe(viewLifecycleOwner, Observer {
			if (it == null) return@Observer
			commentDirty = true
			scrollPending = true
			commentAdapter.refresh()
		})
		getBottleWork()?.workObject?.find { it?.type == OBJ_TYPE_VIDEO }?.let {
			// Uses the fragment's lifecycleScope rather than the view's and hands that scope to
			// VideoInitAction.
			lifecycleScope.launch { VideoInitAction(it, view, this@CommentListFragment)(this) }
		}
	}

	fun getBottleWork(): BottleWorkBean? {
		return getViewMode()?.bottleWork
	}

	/**
	 * Resolves only when the grandparent fragment is a BottleWorkCardFragment; otherwise every
	 * caller gets null and returns early.
	 */
	fun getViewMode() = (parentFragment?.parentFragment as? BottleWorkCardFragment)?.workViewModel

	suspend fun sendComment(
		req: SendCommentReq,
	) {
		// Error responses stop here with the dialog; only success fills the returned bean and
		// resets the input.
		val response =
			Api.api(IWorkApi::class.java, req).commentPush(req)
		if (showCommentErrorDialog(response)) {
			return
		}
		val data = response.content ?: return
		// The returned bean is filled from the request, with createTime taken from the device
		// clock.
		data.comment = req.title
		data.userAitBeans = req.aitList
		data.groupAitBeans = req.groupsAitList
		data.deletable = true
		data.createTime = System.currentTimeMillis()
		data.commentMedia = req.commentObject
		data.type = req.type
		data.replyUserInfo = req.reply?.userInfo

		resetAfterComment()
	}

	/**
	 * Clears the selected comment and input text and sets showCommentFromBottom, so the refresh's
	 * listener call scrolls to the last row.
	 */
	private fun resetAfterComment() {
		getViewMode()?.selectedComment = null
		inputViewModel.inputText.value = ""
		getViewMode()?.bottleWork?.let {
			it.scrollItemByComment = null
			it.showCommentFromBottom = true
		}
		commentDirty = false
		scrollPending = true
		commentAdapter.refresh()
	}

	/**
	 * Returns true for a null response or any non-success; the dialog or toast appears only when
	 * isActionSuccess is explicitly false and an activity is attached.
	 */
	fun showCommentErrorDialog(response: BaseResponse<*>?): Boolean {
		if (response?.isActionSuccess == false) {

			val userLevelInfo = UserInfoManager.getInstance().currentLevel

			val userLevel = userLevelInfo?.userLevel.intOrZero()

			val globalConfig = GlobalConfig.config

			val maxLevel = globalConfig?.maxLevel.intOrZero()

			val status = response?.status
			activity?.let {
				var msg = response?.message ?: ""
				var title = ""
				var btn = ""
				// The elvis binds tighter than ==, so a null status becomes 0 and matches none of
				// the branches.
				if (status ?: 0 == 15003) {
					msg =
						"今日评论已达上限${if (maxLevel > userLevel) "," else "\n"}请明日再来"
					if (maxLevel > userLevel) {
						title = "提升等级可增加评论数上限哦～"
						btn = RWrapper.getString(R.string.learn_more)
					}
				} else if (status ?: 0 == 15004) {
					val mode = getViewMode()
					val bottleWork = mode?.bottleWork
					val userInfo = bottleWork?.userInfo
					val isOfficialTag = userInfo?.isOfficialTag
					// For authors with the official tag the server's message is kept as it is.
					if (!isOfficialTag.booleanOrFalse()) {
						msg =
							if ((response?.message  ?: "").isEmpty()) "这条动态评论已达上限" else response?.message  ?: ""
						if (maxLevel > userLevel) {
							title = "提升等级可增加评论数上限哦～"
							btn = RWrapper.getString(R.string.learn_more)
						}
					}

				} else if (status ?: 0 == 15006) {
					msg = "该动态已删除"
					title = response?.message  ?: ""
				}else if (status ?: 0 == 15005) {
					msg = "评论区功能已关闭"
					title = response?.message  ?: ""
				}
				// An empty message, such as an unmatched status with no server message, falls back
				// to the generic network error toast.
				if (msg.isEmpty()) {
					ToastWrapper.showToastRes(com.galvafen.maozhua.api.R.string.api_net_error)
					return true
				}
				val params = ConfirmParams(
					msg, title, RWrapper.getString(R.string.i_known), btn, btn.isNotEmpty()
				)
				val tipDialog = TipDialog(it, params)
				// Tapping the dialog's title view dismisses it.
				tipDialog.binding?.titleView?.setOnDelayClick {
					tipDialog.dismiss()
				}
				tipDialog.show()
			}
		}
		return response?.isActionSuccess != true
	}

	/**
	 * Builds the long-press menu: like or unlike, reply, emoticon save items for emoticons, delete
	 * for deletable comments, complain, and block only for other users.
	 */
	fun showComplainDialog(data: CommentBean) {
		if (isThrottled("更多")) return
		val list = ArrayList<BottomMenuDialog.MenuItem>()
		// The label flips with the comment's current liked state, while the action is the same
		// onLikeClicked toggle.
		list.add(BottomMenuDialog.MenuItem(if (data.getLiked()) "取消点赞" else "点赞", 0) {
			onLikeClicked(data)
		})
		list.add(BottomMenuDialog.MenuItem("回复", 0, ReplyInputAction(this, data)))
		if (data.isEmoticon) {
			list.add(BottomMenuDialog.MenuItem("添加该表情", 0, SaveEmoticonAction(data, this)))
			list.add(BottomMenuDialog.MenuItem("保存至本地", 0, SaveImageAction(data, this)))
		}
		if (data.deletable) {
			list.add(BottomMenuDialog.MenuItem("删除", RWrapper.getColor(com.galvafen.base.R.color.color_ff0000), DeleteCommentAction(data, this)))
		}
		list.add(
			BottomMenuDialog.MenuItem(
				getComplainLabel(), RWrapper.getColor(com.galvafen.base.R.color.color_ff0000), ComplainCommentAction(this, data)
			))
		val userInfo = data.userInfo
		if (userInfo != null && !userInfo.isSelf) {
			list.add(BottomMenuDialog.MenuItem("拉黑", RWrapper.getColor(com.galvafen.base.R.color.color_ff0000), BlockUserLauncher(data, this)))
		}
		val bottomMenu = BottomMenuDialog.DialogData("${data.userInfo?.name} : ${data.getContent()}", list)
		activity?.let { showBottomMenu(it, bottomMenu) }
	}

	/** 评论的更多菜单（长按） */
	fun showMoreMenu(item: CommentBean) = showComplainDialog(item)

	fun likeComment(item: CommentBean) = onLikeClicked(item)

	suspend fun collectEmoticon(id: Long) = CollectEmoticonTask(id).run()

	/**
	 * The JvmName keeps this getter from clashing on the JVM with the getViewMode() function,
	 * which has the same signature.
	 */
	@get:JvmName("viewModeOrNull")
	val viewMode: BottleWorkViewMode?
		get() = getViewMode()

	companion object {
		const val TAG = "CommentListFragment"

		// Screen height in pixels from system resources, read once on first use and shared by all
		// instances.
		val maxHeight = lazy { Resources.getSystem().displayMetrics.heightPixels }

		fun isThrottled(entry: String): Boolean {
			return MainPanel.instance.checkSignInError("评论列表: $entry")
		}

		// Picks the complain label from the current user's isConvoy flag; a null user gets the
		// chat_complain string.
		fun getComplainLabel(): String {
			val currentUserInfo = UserInfoManager.getInstance().currentUserInfo
			return RWrapper.getString(
				if (currentUserInfo?.isConvoy.booleanOrFalse()) {
					R.string.chat_arrest
				} else {
					R.string.chat_complain
				}
			)
		}
	}


}
