/*
 * Reacts to the outcome of a playback change attempt, delivered as a ChangeResult. A failure whose
 * data is "emptyData" starts a background search for the current video's name across the other
 * searchable sources and shows the shared progress dialog. Any other failure opens
 * FastSearchActivity with that name and clears the SearchManager's runnable queue. A success
 * removes the head of that queue, shows the message and posts an EventBus message whose code
 * depends on the change type. All state it reads or changes lives on the SearchManager it is built
 * with.
 */
package com.lorretec

import android.content.Intent
import com.github.tvbox.osc.base.App
import com.github.tvbox.osc.bean.SourceBean
import com.github.tvbox.osc.ui.activity.DetailActivity
import com.github.tvbox.osc.ui.activity.FastSearchActivity
import kotlin.jvm.internal.Lambda
import org.greenrobot.eventbus.EventBus

class PlayChangeHandler(private val outer: SearchManager) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Code 1 marks failure; any other code counts as success, and then data must be a
     * ChangeResData or the cast throws ClassCastException.
     */
    fun invoke(result: ChangeResult) {
        val sourceFailed = result.code == 1
        val resultData = result.data
        if (sourceFailed) {
            if (resultData == "emptyData") {
                val currentName = App.getInstance().vodInfo?.name
                val currentSourceKey = App.getInstance().vodInfo?.sourceKey
                val searchable = ArrayList<String>()
                val homeSourceBean = ApiConfig.get().homeSourceBean
                // The home source is moved to the front so it is tried first, and the source now
                // playing is dropped; if the current key matches no listed bean, nothing is
                // removed.
                val sources = ArrayList<SourceBean>().apply {
                    addAll(ApiConfig.get().sourceBeanList)
                    remove(homeSourceBean)
                    add(0, homeSourceBean)
                    remove(ApiConfig.get().getSource(currentSourceKey))
                }
                val allMap = AppUtils.getSearchableSourceMap()
                for (it in sources) {
                    // A source is kept only when it is flagged searchable and its key is also in
                    // the searchable-source map, in the order built above.
                    if (it.isSearchable && allMap.containsKey(it.key)) {
                        searchable.add(it.key)
                    }
                }
                // The task is stored on the SearchManager before it runs on pool 3, so the running
                // search can be reached from there.
                outer.searchTask =
                    SearchTask(searchable, outer, currentName)
                ThreadPools.execute(ThreadPools.getPool(3), outer.searchTask)
                try {
                    val dialogHolder = outer.progressDialog
                    val dialog = dialogHolder.dialog
                    // The dialog is shown only when not already visible, with dismissed cleared
                    // first; any exception, such as a null dialog at the !! call, is swallowed and
                    // the search still goes ahead.
                    if (!(dialog != null && dialog.isShowing)) {
                        dialogHolder.dismissed = false
                        dialogHolder.dialog!!.show()
                    }
                } catch (exception: Exception) {
                }
                // Flags the pending switch, then returns so the FastSearchActivity path below is
                // not reached.
                outer.sourceChangePending = true
                return
            }
            ToastUtils.showShort("视频播放失败,重新为你发起聚搜")
            val app = App.getInstance()
            val currentName = App.getInstance().vodInfo?.name
            val intent = Intent(app, FastSearchActivity::class.java).apply {
                putExtra("title", currentName)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            ActivityLifecycleImpl.INSTANCE.startActivity(intent)
            // A DetailActivity left on top after the launch is finished, and queued runnables are
            // dropped.
            if (ActivityLifecycleImpl.INSTANCE.getTopActivity() is DetailActivity) {
                ActivityLifecycleImpl.INSTANCE.getTopActivity().finish()
            }
            outer.getRunnableQueue().clear()
        } else {
            val resData = resultData as ChangeResData
            // poll removes the queue head and returns null on an empty queue instead of throwing.
            outer.getRunnableQueue().poll()
            ToastUtils.showShortFormatted(result.message, *emptyArray())
            val type = resData.type
            if (type == ChangeResData.PARSE_TYPE) {
                EventBus.getDefault().post(EventMessage(21, resData.data))
            } else if (type == ChangeResData.FLAG_TYPE) {
                // reading the lazy value makes sure it is created
                (outer.flagChangeStateDelegate.value as FlagChangeState)
                EventBus.getDefault().post(EventMessage(22, resData.data))
            } else if (type == ChangeResData.SITE_TYPE) {
                // For a site change the dialog opened by the emptyData path is closed if showing,
                // and after posting, both flag and parse indexes are reset to 0.
                val dialog = outer.progressDialog.dialog
                if (dialog != null && dialog.isShowing) {
                    outer.progressDialog.dismiss()
                }
                EventBus.getDefault().post(EventMessage(23, resData.data))
                (outer.flagChangeStateDelegate.value as FlagChangeState).index = 0
                (outer.parseChangeStateDelegate.value as ParseChangeState).index = 0
            }
        }
    }

    // untyped entry point, forwards to the typed invoke
    override fun invoke(value: Any?): Any? {
        // A value that is not a ChangeResult throws ClassCastException; the return value is always
        // Unit.
        invoke(value as ChangeResult)
        return Unit
    }
}
