/*
 * Gives fragments a fixed setup order and the BaseView hooks that presenters call: onAttach stores
 * the activity, onCreateView builds and prepares the view, and onDestroyView undoes the bus
 * registration and binding. The loading, error and bind hooks are empty defaults for subclasses to
 * override.
 */
package cn.melvirio.aframework.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.BaseView;

/**
 * Base fragment: builds its view in initFragment, binds it, registers on the event bus, then runs
 * initView and initData in that order.
 */
public abstract class AfFragment<P extends BasePresenter> extends Fragment implements BaseView {

    public Activity mActivity;
    /** The same activity, as a Context. */
    protected Context context;
    protected FragmentManager mFragmentManager;
    protected View rootView;
    /**
     * Made once per instance from System.nanoTime, so each fragment keeps its own tag across view
     * rebuilds.
     */
    private final String requestTag = String.valueOf(System.nanoTime());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an Activity host; any other context throws ClassCastException.
        mActivity = (Activity) context;
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The child manager, so fragments nested in this one follow its life cycle.
        mFragmentManager = getChildFragmentManager();
        rootView = initFragment(inflater, container, savedInstanceState);
        // Binding before initView and initData lets both use bound views; registering before them
        // lets an event posted during setup reach the fragment.
        bindButterKnife(rootView);
        // Paired with the unregister call in onDestroyView: events reach the fragment while its views exist.
        app.event.bus.EventBus.getDefault().register(this);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration is repeated on each new view, so a rebuilt view gets events again.
        app.event.bus.EventBus.getDefault().unregister(this);
        unBindButterKnife();
    }

    public abstract View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(View view);

    @Override
    public void initData() {
    }

    public void bindButterKnife(View view) {
    }

    public void unBindButterKnife() {
    }

    @Override
    public void showLoading(CharSequence msg) {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public String getRequestTag() {
        return requestTag;
    }

    @Override
    public void onErrorCodeResponse(String message) {
    }

    @Override
    public void hideSoftKeyboard() {
        // The keyboard is hidden through the focused view's window token; with no focused view
        // nothing happens.
        View focus = mActivity == null ? null : mActivity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void showSoftKeyboard() {
        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is up hides
        // it.
        if (mActivity != null) {
            ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
