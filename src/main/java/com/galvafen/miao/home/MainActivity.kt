package com.galvafen.miao.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.galvafen.base.BaseApp
import com.galvafen.base.BaseDialogFragment
import com.galvafen.base.BaseViewDataBindingActivity
import com.galvafen.base.collectInScope
import com.galvafen.base.collectInLifecycle
import com.galvafen.base.combine
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.runDelayed
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.manager.AppDownloadManager
import com.galvafen.miao.ads.AdManager
import com.galvafen.miao.ads.mz.MzAdManager
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.ActivityMainBinding
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.dialog.TipDialog
import com.galvafen.miao.home.conversations.OfficeMessageViewModel
import com.galvafen.miao.home.guide.HomeSwipeGuideFragment
import com.galvafen.miao.message.MessageManager
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.other.AnalyseManager
import com.galvafen.miao.publish.WorkPublishManager
import com.galvafen.miao.user.follow.UserFollowManager
import com.galvafen.miao.wss.WebsocketManager
import com.galvafen.network.interceptor.InterceptorManager
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.launch

class MainActivity : BaseViewDataBindingActivity<ActivityMainBinding>(R.layout.activity_main) {
    private val mainViewModel by viewModels<MainViewMode>()
    private val officeMessageViewModel: OfficeMessageViewModel by viewModels()

    internal val mainPanel: MainPanel = MainPanel.getInstance()

    internal val pendingRunnables = ArrayList<Runnable>()
    private var lastBackPressTime = 0L
    internal lateinit var viewPagerAdapter: CardFragmentAdapter

    /**
     * If a touch lands outside the focused EditText, the keyboard is hidden. The event is still
     * dispatched either way, so the touched view gets it too.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val view = currentFocus
        if (view != null && view is EditText) {
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val right = left + view.width
            val bottom = top + view.height
            // 判断焦点位置坐标是否在空间内，如果位置在控件外，则隐藏键盘
            if (ev.x.toInt() > left && ev.x.toInt() < right && ev.y.toInt() > top && ev.y < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
            } else {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        // Any exception from normal dispatch is swallowed, and the event is reported as not
        // consumed.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    override fun onInitData() {
        Log.d(TAG, "initData() called")
        AppDownloadManager.getInstance() // 检查安装应用权限回调
        InterceptorManager.interceptorCallback = ResponseHandler(this) // 安全拦截回调
        dispensePush(intent)

        getMainViewMode().run {
            // 当前消息卡片的work基础信息
            curWorkInfo.observe(
                this@MainActivity,
                WorkInfoVisibilityHandler(this@MainActivity)
            )

            // 顶部bar 去聊天按钮
            val showGotoChat = curWorkInfo.combine(MainPanel.getInstance().currentCard) { workInfo, cardData ->
                workInfo != null && cardData is CardData.Chat
            }
            showGotoChat.observe(this@MainActivity, WorkInfoVisibilityToggle(this@MainActivity))

        }

        // 底部底部按钮
        binding.llWorkInfo.setOnDelayClick(block = GotoWorkClickHandler(getMainViewMode()))
        // 顶部bar
        val topBar = binding.llResetExposure
        topBar.setOnDelayClick(block = ResetExposureClickHandler(getMainViewMode()))
    }

    override fun setLightStatusBar() {
        super.setLightStatusBar()
        Log.d(TAG, "initView() called")

        hideAppBar()
        BarUtils.transparentStatusBar(window)
        BarUtils.setStatusBarLightMode(window, true)

        val windowCompat = WindowCompat.getInsetsController(window, binding.root)
        windowCompat.isAppearanceLightStatusBars = false

        getMainViewMode()

        binding.pager.apply {
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                if (child is RecyclerView) {
                    child.itemAnimator = null
                }
            }
            // Page state is not saved, and item animations are turned off on the inner
            // RecyclerView. This means pages are rebuilt from CardManager data after recreation.
            isSaveEnabled = false
            offscreenPageLimit = 1
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            viewPagerAdapter = CardFragmentAdapter(supportFragmentManager, lifecycle)
            adapter = viewPagerAdapter
            registerOnPageChangeCallback(PageChangeCallback(this@MainActivity, this))
        }
        // 顶部列表
        binding.messageList.apply {
            this.layoutManager = LinearLayoutManager(
                this@MainActivity, RecyclerView.HORIZONTAL, false
            )
            this.adapter = headerAdapter.value
            this.setOnTouchListener(ConsumeTouchListener())
        }
        // filter button
        binding.ivFilter.isVisible = GlobalConfig.getConfig().workFilterSwitchV2
        val scroller = LinearSmoothScroller(this)
        val headerListLiveData =
            CardManager.getInstance().cardsLiveData.combine(mainPanel.currentCardKey) { cards, key -> headerItems(cards?.cards, key) }
        headerListLiveData.observe(
            this,
            AdjustCurrentPositionHandler(
                this@MainActivity,
                scroller,
            )
        )
        UserFollowManager.followChanges.collectInLifecycle(
            this, HeaderListCopier(headerListLiveData)::invoke
        )
        mainPanel.notifyEnable.observe(this, NotifyVisibilityObserver(this))

        MainPanel.getInstance().panelState.observe(this, PanelVisibilityHandler(this))
        lifecycleScope.launch { mainPanel.updateUnreadCount() }
        // The unread count is recomputed every time the card list changes, as well as once at
        // startup above.
        CardManager.getInstance().cardsLiveData.observe(this) {
            lifecycleScope.launch {
                mainPanel.updateUnreadCount()
            }
        }
        getMainViewMode().unreadCount.observe(this, UnreadCountObserver)

        UserInfoManager.getInstance().loadUserLevelInfo()
        mainPanel.chatRequestFlow.collectInScope(lifecycleScope) { loadChatCard(it.workId, it.fromUserId) }
        mainPanel.dialogFlow.collectInScope(lifecycleScope) { DialogListOpener(this)() }
        mainPanel.cardInsertFlow.collectInScope(lifecycleScope) { showCard(it.card, it.offset) }
        lifecycleScope.launch {
            CardManager.getInstance().cardsLiveData.observe(
                this@MainActivity,
                CardsObserver(this@MainActivity)
            )
        }
        mainPanel.refreshEnabled.observe(this) { binding.pager.isUserInputEnabled = it }
        UserInfoManager.getInstance().levelUpgradeEvent.collectInScope(lifecycleScope) { showLevelUpgrade(it) }
        lifecycleScope.launch {
            UserFollowManager.followPageFlow.collectLatest {
                UserFollowManager.refreshUnreadCount()
            }
        }
        UserInfoManager.getInstance().genderFilterLiveData.observe(this) {
            headerAdapter.value.notifyDataSetChanged()
            FilterIconObserver(this)(it)
        }
        WorkPublishManager.currentItemLiveData.observe(this, UploadProgressObserver(this))

        binding.topDivider.setOnDelayClick {
            GotoPage.gotoPersonal(UserInfoManager.getInstance().currentUserInfo?.userId ?: return@setOnDelayClick)
        }
        binding.leftDivider.setOnDelayClick {
            GotoPage.gotoPersonal(UserInfoManager.getInstance().currentUserInfo?.userId ?: return@setOnDelayClick)
        }

        binding.floatingManager.getChildAt(1)?.setOnDelayClick(block = DevelopEntryClickListener(this))
        binding.flNotify.setOnDelayClick(block = PermissionEntryClickListener(this))
        binding.ivFilter.setOnDelayClick(block = GenderFilterClickListener(this))
        // 卡片列表的刷新、滚动与提示
        lifecycleScope.launch { collectRefreshFlow(this@MainActivity) }
        lifecycleScope.launch { collectToastFlow(this@MainActivity) }
        lifecycleScope.launch { observeScrollFlow() }
        lifecycleScope.launch { collectPanelUpdates() }
    }

    private fun dispensePush(intent: Intent?) {
        Log.d(TAG, "dispensePush() called with: intent = $intent")
        intent ?: return
        val uri = intent.data
        Log.d(TAG, "dispensePush() called with: intent = $uri")
        uri?.let { data ->
            // 处理推送跳转

            data.getQueryParameter("msg_type")?.toIntOrNull()?.let { type ->
                when (type) {
                    // 1：系统消息
                    1 -> {
                        showCard(CardData.Official(null), 1)
                    }
                    // 2：联系人消息
                    2 -> {
                        // If from_user_id is missing or not a number, the whole method returns
                        // before the URI is cleared.
                        val fromUserId = data.getQueryParameter("from_user_id")?.toLongOrNull() ?: return
                        // If work_id is missing or not a number, -1 is passed and only the sender
                        // id is used.
                        loadChatCard(data.getQueryParameter("work_id")?.toLongOrNull() ?: -1, fromUserId)
                    }
                    // 3：卡片静默刷新
                    3 -> {
                        lifecycleScope.launch(NetCoroutineException()) {
                            CardManager.getInstance()
                                .pushRefresh(data.getQueryParameter("user_id") ?: return@launch)
                        }
                    }
                    // 4 ：卡片刷新实名信息
                    4 -> {
                        lifecycleScope.launch(NetCoroutineException()) {
                            val userId = data.getQueryParameter("user_id") ?: return@launch
                            CardManager.getInstance().refresh(userId) {
                                it.userInfo?.remarkName = data.getQueryParameter("remarks")
                            }
                        }
                    }
                }
                // The URI is cleared only after a recognised numeric msg_type was handled, so the
                // same push is not handled again. A missing or non-numeric msg_type leaves the
                // data in place. An unknown number or missing ids still clear it.
                intent.data = null
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 0x4000 is the request code for the install-permission settings screen. A result with any
        // other code is ignored here.
        if (requestCode == AppDownloadManager.CODE_REQUEST_APP_SOURCE) {
            // A recorded download is installed when the install permission was granted (else a
            // toast); the wait for the permission ends either way.
            AppDownloadManager.getInstance().onRequestedPermission(this)
        }
    }

    override fun onBackPressed() {
        val cur = System.currentTimeMillis()
        // Two back presses within 2000 ms exit the app. For example, presses at 10000 and 11500 ms
        // exit, while a press at 12500 ms only shows the toast again and restarts the window.
        if (cur - lastBackPressTime > 2000) {
            ToastWrapper.showToast(getString(R.string.press_again_to_exit))
            // The time is read again here instead of reusing cur, and it is only updated when the
            // toast is shown.
            lastBackPressTime = System.currentTimeMillis()
        } else {
            lifecycleScope.launch(NetCoroutineException()) {
                exitApp(this@MainActivity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkAccountSignIn()
        // The bottom fragment is added only on first creation. After recreation the
        // FragmentManager restores it, and adding it again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fcv_bottom_view, HomeBottomFragment())
                .commit()
        }
        lifecycleScope.launch {
            val statusAsync = async(NetCoroutineException()) {
                return@async RealName.getStatus().first
            }
            // 异步
            if (statusAsync.await() == 0) {
                RealName.showAlertDialog()
            }
        }
        lifecycleScope.launch {
            showDialogList(this@MainActivity)
        }
        if (AnalyseManager.enabled) {
            AnalyseManager.reportEvent("new_user_show_home_page", null)
        }
        AdManager.instance.adCallback = VipCheckAction
        requestCheckoutLocationPermissionsAndReport(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy() called")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Any open dialog fragments are dismissed before a new push is handled, so the target card
        // is not hidden behind them. The state-loss variant is used because this can run after the
        // state was saved.
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach {
            it.dismissAllowingStateLoss()
        }
        dispensePush(intent)
    }

    override fun onResume() {
        super.onResume()
        getMainViewMode().loadCurWorkInfo()
        MzAdManager.getInstance().preloadAd() // 预加载广告
        lifecycleScope.launch {
            val status = RealName.getStatus().first
            if (status != 0) {
                RealName.updateStatus(status)
            }
        }
        // An empty pager counts as one unread item and schedules a card refresh.
        if (viewPagerAdapter.itemCount <= 0) {
            increaseUnreadCount()
        }
        val mainViewMode = getMainViewMode()
        mainViewMode.apply {
            requestCheckVersion()

            requestGetUnReadStatus()
        }
        // The panel refresh is enabled only 2000 ms after each resume.
        runDelayed(2000L) {
            mainPanel.refreshEnabled.value = true
        }
        mainPanel.updateNotifyEnable()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.d(TAG, "onSaveInstanceState() called with: outState = $outState")
    }

    override fun onStart() {
        super.onStart()
        binding.showFloating = GlobalConfig.isDev()
        if (UserInfoManager.getInstance().isSignIn()) {
            officeMessageViewModel.loadLastOfficialMessage()
            WebsocketManager.getInstance().checkConnect()
            MessageManager.refresh()
        }
    }

    fun getMainViewMode(): MainViewMode {
        return mainViewModel
    }

    /**
     * The card is inserted relative to the current card at the given offset. Dialogs are dismissed
     * so the card is visible. MainActivity is brought to the front if another activity is on top.
     */
    fun showCard(cardData: CardData, position: Int) {
        val callback = CardRunnable(this, cardData, 0)
        CardManager.getInstance().insertSinceCurrent(cardData, position, callback)
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach {
            it.dismissAllowingStateLoss()
        }
        val activity = BaseApp.getInstance().getCurrentActivity()
        if (activity !is MainActivity) {
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    fun loadChatCard(workId: Long, fromUserId: Long) {
        // In teenager mode no chat request is sent, and only an explanatory dialog is shown.
        if (GlobalConfig.isTeenagerMode()) {
            TipDialog(
                this, ConfirmParams(
                    title = "无法发起聊天",
                    desc = "青少年模式开启时无法发起聊天，请关闭该模式后重试",
                    button = "我知道了"

                )
            ).show()
        } else {
            lifecycleScope.launch(NetCoroutineException()) {
                val card = CardProvider.chatCardRequest(workId, fromUserId)
                // A null card means the request did not produce a chat card, so an error toast is
                // shown instead.
                if (card == null) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.user_chat_has_error))
                } else {
                    showCard(card, 1)
                }
            }
        }
    }

    /**
     * Work that arrives during a swipe is queued rather than run mid-scroll. It is kept in
     * pendingRunnables, and nothing in this method drains that list.
     */
    internal fun runWhenScrollIdle(runnable: Runnable) {
        if (binding.pager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
            runnable.run()
        } else {
            pendingRunnables.add(runnable)
        }
    }

    fun increaseUnreadCount() {
        val unreadCount = getMainViewMode().unreadCount

        // A null count is treated as 0 before adding one.
        unreadCount.value = (unreadCount.value ?: 0) + 1
        runWhenScrollIdle(CardManagerRefreshTask(1))
    }

    internal val headerAdapter = lazy { HomeHeadAdapterFactory() }

    /** 顶部头像列表：每张卡片一项，当前卡片选中 */
    private fun headerItems(cards: List<CardData>?, currentKey: String?): List<HomeHeadItem> =
        cards.orEmpty().map { card ->
            val key = card.buildCardKey()
            when (card) {
                is CardData.Bottle -> HomeHeadItem(card.work.userInfo?.photo, key, key == currentKey, vipType = card.work.userInfo?.memberType ?: 0)
                is CardData.Chat -> HomeHeadItem(card.data.fromUser?.photo, key, key == currentKey, card.unreadCount, vipType = card.data.fromUser?.memberType ?: 0)
                is CardData.GroupChat -> HomeHeadItem(card.conversation?.faceURL, key, key == currentKey, card.conversation?.unreadCount ?: 0)
                is CardData.SingleChat -> HomeHeadItem(card.conversation?.faceURL, key, key == currentKey, card.conversation?.unreadCount ?: 0)
                is CardData.StarSign -> HomeHeadItem(card.work?.userInfo?.photo, key, key == currentKey)
                else -> HomeHeadItem(null, key, key == currentKey)
            }
        }

    companion object {
        const val DEFAULT_PAGE = 0
        const val TAG = "MainActivity"

        /**
         * 用于在首页弹出系列弹窗(适用于有先后顺序的弹窗)
         */
        @JvmStatic
        suspend fun showDialogList(activity: MainActivity) {
            // The swipe guide is shown only while the "showed_home_guide" flag is unset. The
            // suspension keeps the later dialogs from appearing until the guide resumes the
            // continuation.
            if (!SPUtils.getInstance("").getBoolean("showed_home_guide", false)) {
                val guideFragment: BaseDialogFragment = HomeSwipeGuideFragment()
                val fragmentManager = activity.supportFragmentManager
                // waits until the guide dialog resumes the continuation
                suspendCancellableCoroutine<Unit> { continuation ->
                    guideFragment.dismissContinuation = continuation
                    val transaction = fragmentManager.beginTransaction()
                    // The commit allows state loss because this coroutine may run after the state
                    // was saved.
                    transaction.setReorderingAllowed(true)
                    transaction.add(guideFragment, "dialog.guide.swipe")
                    transaction.commitAllowingStateLoss()
                }
            }
            // shown at most once a day
            if (!TimeUtils.isToday(SPStaticUtils.getLong("4@#\$%^&*", 0L))) {
                PermissionDialog.showNotice(null, activity)
            }
        }
    }
}
