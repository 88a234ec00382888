/*
 * Drives the task widget: it loads the task plan from the server, picks the current task, and
 * turns that task's count and target into a status code that feeds the bound text fields.
 * requestTaskList fills tasks, response and taskType, then either sets a status directly or, for
 * type 11 tasks, hands off to updateProgress. updateProgress maps progress to a status. When the
 * target is reached, it runs a timed payout sequence guarded by the paying flag, then moves to the
 * next task or reloads. setStatus is the one place that refreshes the observable fields, so
 * remaining and response must be current before it is called.
 */
package com.galvafen.miao.home.task

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope
import com.galvafen.base.ObservableViewModel
import com.galvafen.base.formatYuan
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.bean.task.TaskBean
import com.galvafen.maozhua.api.business.TaskResponse
import com.galvafen.maozhua.api.operation.ICommonApi
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.base.logAppMessage
import com.galvafen.miao.base.logDevMessage
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TaskViewModel : ObservableViewModel() {

    /** 任务清单*/
    var tasks: List<TaskBean>? = null

    //状态 0.空 1.0/1 2.1/n 3.完成任务(打款中) 4.完成任务(金额更新) 5.完成所有任务 6.完成当前任务(仅刷新)
    val status = ObservableInt(0)

    /**提示文字*/
    val statusText: ObservableField<String>

    /** 钱包名 */
    val walletName: ObservableField<String>

    /**金额文字*/
    val rewardText: ObservableField<SpannableStringBuilder>

    /**进度***/
    var progress = 0

    /**剩多少次***/
    var remaining = 0

    /**目标次数***/
    var targetCount = 5

    /**总额(总共得到多少元)***/
    var totalReward = "0.00"

    /**正在打款***/
    var paying = false

    /**任务类型 0.空任务***/
    var taskType = 0

    /**任务返回的完整数据***/
    var response: TaskResponse? = null

    /**
     * Status 2 reads remaining and status 6 reads the response's first current task. Both must be
     * set before setStatus calls this; for example, remaining 3 gives a text ending in "3 次".
     */
    fun buildStatusText() = when (status.get()) {
        1 -> "上滑\n赚钱"
        2 -> "上滑\n$remaining 次"
        //打款中
        3 -> "打款中"
        4 -> ""
        5 -> "零花\n指南"
        6 -> response?.currentTask?.getOrNull(0)?.counterDesc ?: ""
        else -> ""
    }

    fun buildRewardText(): SpannableStringBuilder {
        // Uses the reward of the first incomplete task, then the first task's reward, then "0.00".
        // Once every task is complete, the first task's reward is shown.
        val money = (findIncompleteTask()?.reward ?: tasks?.firstOrNull()?.reward ?: "0.00").formatYuan()
        return SpannableStringBuilder(money).apply {
            // The spans are set before the append and are exclusive at their end, so only the
            // amount is enlarged and bolded, not the appended suffix.
            setSpan(RelativeSizeSpan(1.4F), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append("元\n已打款")
        }
    }

    /**
     * 刷新状态
     **/
    fun setStatus(value: Int) {
        status.set(value)
        statusText.set(buildStatusText())
        walletName.set(
            when (status.get()) {
                0 -> ""
                3 -> "猫爪钱包"
                4 -> ""
                else -> "得现金"
            }
        )
        // Status 6 only refreshes the counter text, so the reward text keeps its last value.
        if (value != 6)
            rewardText.set(buildRewardText())
        logAppMessage("刷新： \n$value\n${statusText.get()}\n${walletName.get()}\n$totalReward\n$paying")
    }

    init {
        // These fields are assigned here rather than at declaration. At this point status is still
        // 0 and tasks is null, so they start empty and show the fallback reward.
        statusText = ObservableField(buildStatusText())
        walletName = ObservableField(
            when (status.get()) {
                0 -> ""
                3 -> "猫爪钱包"
                4 -> ""
                else -> "得现金"
            }
        )
        rewardText = ObservableField(buildRewardText())
        // Loads the task list once on creation; a failure goes to the handler, which only logs its
        // message.
        viewModelScope.launch(NetCoroutineException(false) { throwable ->
            throwable.message?.let { logDevMessage(it, "com.galvafen.miao") }
        }) {
            requestTaskList()
        }
    }

    /**
     * 已完成的任务奖励总和
     * */
    fun sumCompletedReward(): BigDecimal {
        // Example: completed rewards 0.30 and 1.20 give 1.50; with no tasks, or none complete, the
        // result stays 0.00.
        var money = BigDecimal("0.00")
        tasks?.apply {
            filter { task -> task.isComplete() }.forEach { task ->
                money = money.add(task.rewardBigDecimal).setScale(2)
            }
        }
        return money
    }

    /**
     * 查找第一个未完成的任务
     * */
    fun findIncompleteTask(): TaskBean? {
        return tasks?.firstOrNull { !it.isComplete() }
    }

    suspend fun requestTaskList() {
        Api.api(ICommonApi::class.java).getMoneyPlan().content?.also {
            val startTimeMillis = System.currentTimeMillis()
            // Filtering uses the previous taskType, which is 0 on the first load.
            it.refreshTask(taskType)
            if (GlobalConfig.isDev()) {
                val endTimeMillis = System.currentTimeMillis()
                // Converts elapsed milliseconds to seconds; for example, 1234 ms becomes 1.23.
                val distance = BigDecimal(endTimeMillis - startTimeMillis).divide(BigDecimal(1000)).setScale(2, RoundingMode.HALF_UP).toString()
                logAppMessage("任务筛选耗时 $distance 秒\n" + "任务类型: ${it.currentTask?.getOrNull(0)?.type}")
            }
            response = it
            tasks = response!!.currentTask
            taskType = tasks?.getOrNull(0)?.type.intOrZero()
            // The first check tests the response's full tasks list, not currentTask, and
            // completion of the whole plan wins over the task type.
            when {
                //无任务
                it.tasks == null -> {
                    setStatus(0)
                }
                //完成所有任务
                it.isCompleteApp() -> {
                    setStatus(5)
                }
                //类型 11 的任务
                taskType == 11 -> {
                    totalReward = sumCompletedReward().toString()
                    progress = tasks?.getOrNull(0)?.count.intOrZero()
                    // Counts above the target are capped at target + 1. For example, target 5 and
                    // count 8 give 6, which updateProgress treats as abnormal and maps to status
                    // 0.
                    if (progress > targetCount) {
                        progress = targetCount + 1
                    }
                    // The target becomes that of the first incomplete task, else the last task's
                    // target, else 0. updateProgress then recomputes progress against it.
                    targetCount = findIncompleteTask()?.targetCount ?: tasks?.lastOrNull()?.targetCount.intOrZero()
                    updateProgress()
                }
                //更新状态
                else -> {
                    setStatus(6)
                }
            }
        } ?: setStatus(0)
    }

    fun updateProgress() {
        // Progress always comes from the first current task's count.
        progress = tasks?.getOrNull(0)?.count.intOrZero()
        if (progress > targetCount) {
            progress = targetCount + 1
        }
        // Example: target 5 and count 3 give remaining 2 and status 2.
        remaining = targetCount - progress
        //打款中不生效
        if (!paying) {
            when {
                //空任务
                tasks == null -> {
                    setStatus(0)
                }
                //进度不超过 1
                progress <= 1 -> {
                    setStatus(1)
                }
                //进行中
                progress < targetCount -> {
                    setStatus(2)
                }
                //完成任务
                progress == targetCount -> {
                    // The payout sequence shows status 3 for 500 ms, then status 4 for 1 s. It
                    // then clears paying and shows the next task, or reloads the list once every
                    // task is complete.
                    viewModelScope.launch {
                        totalReward = sumCompletedReward().toString()
                        paying = true
                        //开始打款
                        setStatus(3)
                        delay(500)
                        //更新统计数据
                        setStatus(4)
                        //等待 1 秒后刷新
                        delay(1000)
                        paying = false
                        targetCount = findIncompleteTask()?.targetCount ?: tasks?.lastOrNull()?.targetCount.intOrZero()
                        //刷新下一个任务
                        if (findIncompleteTask() == null) {
                            requestTaskList()
                        } else {
                            updateProgress()
                        }
                    }
                }
                //异常进度
                else -> {
                    setStatus(0)
                }
            }
        }

        // This runs after every call, including while paying, so the next comparison uses the
        // first incomplete task's target.
        targetCount = findIncompleteTask()?.targetCount ?: tasks?.lastOrNull()?.targetCount.intOrZero()
    }

    companion object

}
