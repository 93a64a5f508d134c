/*
 * One click listener class shared by several screens. The action code picks the branch, and target
 * must be the matching object for that branch or the cast throws ClassCastException. Item holders
 * use action 1 to forward clicks to their adapter's listener, and the load-more row uses 0. Other
 * codes drive the collect, history, push, live-password and search screens. Action 7 and unknown
 * codes do nothing.
 */
package com.lorretec;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.ui.activity.CollectActivity;
import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.github.tvbox.osc.ui.activity.HistoryActivity;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.PushActivity;

import java.util.ArrayList;

public final class ActionClickHandler implements View.OnClickListener {
    public final int action;
    /**
     * Adapter, holder, activity, dialog or search panel, depending on action.
     */
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                final ItemAdapter adapter = (ItemAdapter) target;
                final ItemState state = adapter.itemState;
                // Only a status of 3 is changed, to 1, and just the load-more row is redrawn.
                if (state.status == 3 && state.status != 2) {
                    state.status = 1;
                    adapter.notifyItemChanged(adapter.getLoadMoreViewPosition());
                }
                return;
            }

            case 1: {
                // The holder's adapter must already be set, since the listener is read from it.
                final ItemViewHolder viewHolder = (ItemViewHolder) target;
                final ItemAdapter adapter = viewHolder.adapter;
                final OnItemClickListener listener = adapter.onItemClickListener;
                if (listener != null) {
                    // A negative layout position, as for a holder being removed, is a stale click: dropped.
                    if (viewHolder.getLayoutPosition() >= 0) {
                        listener.onItemClick(adapter, v, viewHolder.getLayoutPosition());
                    }
                }
                return;
            }
            case 2:
                ((CollectActivity) target).handleClick();
                return;
            case 3:
                ((HistoryActivity) target).handleClick();
                return;
            case 4: {
                try {
                    // The first clip item's trimmed text becomes the detail id with source key
                    // push_agent; any failure, such as a first item without text, ends the click
                    // with no message.
                    ClipboardManager cm = (ClipboardManager) ((PushActivity) target).getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null && cm.hasPrimaryClip() && cm.getPrimaryClip() != null && cm.getPrimaryClip().getItemCount() > 0) {
                        String urlPaste = cm.getPrimaryClip().getItemAt(0).getText().toString().trim();
                        BaseActivity activity = (PushActivity) target;
                        Intent newIntent = new Intent(activity.context, DetailActivity.class);
                        newIntent.putExtra("id", urlPaste);
                        newIntent.putExtra("sourceKey", "push_agent");
                        // CLEAR_TOP brings an existing DetailActivity forward, dropping what sits
                        // above it, instead of stacking another.
                        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((PushActivity) target).startActivity(newIntent);
                    }
                } catch (Throwable th) {
                }
                break;
            }
            case 5: {
                final InputDialog dialog = (InputDialog) target;
                String password = dialog.editText.getText().toString().trim();
                // An empty entry does nothing and leaves the dialog open.
                if (!password.isEmpty()) {
                    final PasswordCallback callback = (PasswordCallback) dialog.listener;
                    final LivePlayActivity activity = callback.owner;
                    activity.inputPassword = password;
                    // Accepts either the group's own password or the value stored under the key
                    // and default pair from getPasswordConfig.
                    if (!password.equals(activity.channelGroupList.get(callback.groupIndex).getGroupPassword())
                            && !AppUtils2.getConfigString(activity.getPasswordConfig()[0], activity.getPasswordConfig()[1]).equals(password)) {
                        Toast.makeText(AppUtils.getApplication(), "密码错误", Toast.LENGTH_SHORT).show();
                    } else {
                        // The group index is recorded as unlocked before switching to the chosen
                        // group and channel.
                        activity.unlockedGroups.add(Integer.valueOf(callback.groupIndex));
                        activity.selectChannelGroup(callback.groupIndex, callback.channelIndex);
                    }
                    // Runs on both outcomes: a visible channel list gets its hide runnable posted
                    // again after 5000 ms.
                    if (activity.channelListView.getVisibility() == View.VISIBLE) {
                        activity.handler.postDelayed(activity.hideChannelListRunnable, 5000L);
                    }
                    dialog.dismiss();
                }
                return;
            }
            case 6:

                // Results are cleared and searching is set even when the keyword is empty; only a
                // non-empty keyword shows loading and starts a search.
                MiscUtils.disableClickTemporarily(v);
                final SearchPanel pane = (SearchPanel) target;
                String keyword = pane.editText.getText().toString().trim();
                pane.searching = true;
                pane.resultAdapter.setNewData(new ArrayList<>());
                if (!TextUtils.isEmpty(keyword)) {
                    pane.loadingView.setVisibility(View.VISIBLE);
                    pane.emptyView.setVisibility(View.GONE);
                    pane.keyword = keyword;

                    // The assignment resets the panel's page to 1 and passes that same 1 as the
                    // page to fetch.
                    pane.searchTask.search(pane.page = 1, keyword);
                } else {
                    Toast.makeText(pane.getContext(), "输入内容不能为空", Toast.LENGTH_SHORT).show();
                }

                break;
            case 7:
                break;
        }
    }

    public ActionClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
