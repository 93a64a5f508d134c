/*
 * Base fragment that tracks whether it is really visible to the user and loads its data lazily.
 * Lifecycle callbacks, onHiddenChanged and the ViewPager hint all route into setVisibleToUser.
 * That method drops repeats, refuses to become visible under a BaseLazyFragment parent that is not
 * visible, and runs lazyLoad once, then onVisible, before forwarding the state to eligible
 * children.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kingja.loadsir.core.LoadService;

import java.util.List;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 描述：Fragment基类，支持显示/隐藏和ViewPager可见性检测，子Fragment联动分发
 */
public abstract class BaseLazyFragment extends Fragment implements CustomAdapt {
    public Activity activity;
    public Context context;
    public LoadService loadService;
    /**
     * Not cleared by onDestroyView, so the next onCreateView hands back the same view object and
     * findView keeps resolving ids in between.
     */
    public View rootView = null;
    /**
     * True from onCreateView until onDestroyView; setUserVisibleHint acts on hints only while it
     * is true.
     */
    public boolean viewCreated = false;

    // 可见性监听
    public boolean visibleToUser = false;
    // 是否是首次加载数据
    public boolean firstLoad = true;

    public abstract int getLayoutId();

    public abstract void lazyLoad();

    public void onVisible() {
        // 子类可重写
    }

    /**
     * 分发可见性变化给子Fragment
     */
    public final void notifyChildrenVisibility(boolean isVisible) {
        List<Fragment> children = getChildFragmentManager().getFragments();
        if (children != null) {
            for (Fragment child : children) {
                // Children that are hidden or whose ViewPager hint is off are skipped and keep
                // their own state.
                if (child instanceof BaseLazyFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((BaseLazyFragment) child).setVisibleToUser(isVisible);
                }
            }
        }
    }

    /**
     * 设置可见性，并触发 lazyLoad / onVisible
     */
    public final void setVisibleToUser(boolean isVisible) {
        // 只有当父 Fragment 可见时，子 Fragment 才能可见（非嵌套时忽略）
        if (isVisible) {
            Fragment parent = getParentFragment();
            if (parent instanceof BaseLazyFragment && !((BaseLazyFragment) parent).visibleToUser) {
                return;
            }
        }

        // Repeated calls with the same value stop here, so lazyLoad, onVisible and child dispatch
        // run only on real changes.
        if (this.visibleToUser == isVisible) return;
        this.visibleToUser = isVisible;

        if (isVisible) {
            // firstLoad is true only until the first visible transition, so lazyLoad runs at most
            // once per instance while onVisible runs on every one.
            if (firstLoad) {
                firstLoad = false;
                lazyLoad();
            }
            onVisible();
            notifyChildrenVisibility(true);
        } else {
            notifyChildrenVisibility(false);
        }
    }

    public final View findView(int id) {
        return rootView != null ? rootView.findViewById(id) : null;
    }

    public final void jump(Class<?> clazz) {
        startActivity(new Intent(context, clazz));
    }

    public final void jump(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public final float getSizeInDp() {
        // Both size methods follow the host Activity when it implements CustomAdapt; otherwise 0
        // dp and width-based adaptation are used.
        return getActivity() instanceof CustomAdapt ? ((CustomAdapt) getActivity()).getSizeInDp() : 0;
    }

    @Override
    public final boolean isBaseOnWidth() {
        return getActivity() instanceof CustomAdapt ? ((CustomAdapt) getActivity()).isBaseOnWidth() : true;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = (Activity) context;
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AutoSize.autoConvertDensity(getActivity(), getSizeInDp(), isBaseOnWidth());
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setVisibleToUser(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment that is currently visible and on the shown ViewPager page reports itself
        // hidden on pause.
        if (visibleToUser && getUserVisibleHint()) {
            setVisibleToUser(false);
        }
    }

    @Override
    public void onResume() {
        AutoSize.autoConvertDensity(getActivity(), getSizeInDp(), isBaseOnWidth());
        super.onResume();
        // 只有非 hidden 且 ViewPager 可见才继续分发
        if (!firstLoad && !isHidden() && !visibleToUser && getUserVisibleHint()) {
            // The !firstLoad check leaves the very first showing to onViewCreated or the hint, so
            // resume only restores visibility lost in onPause.
            setVisibleToUser(true);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 仅在非 hidden 且 ViewPager 可见时触发一次
        if (!isHidden() && getUserVisibleHint()) {
            setVisibleToUser(true);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints arriving before the view exists are only stored by super; onViewCreated reads them
        // later through getUserVisibleHint.
        if (viewCreated) {
            if (isVisibleToUser && !visibleToUser) {
                setVisibleToUser(true);
            } else if (!isVisibleToUser && visibleToUser) {
                setVisibleToUser(false);
            }
        }
    }
}
