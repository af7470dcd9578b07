/*
 * Base fragment that inflates getLayoutId(), hands the root to bindViews, then builds the
 * presenter and listeners, in that order. The presenter is attached on every resume and detached
 * in onDestroy.
 */
package com.selsanex.toushi.pop.categorypop;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class SpecialChildBaseFragment<T extends ListenerHolder, V> extends Fragment
        implements android.view.View.OnClickListener, SelectionCallback<V> {

    protected Context context;
    public T presenter;

    protected boolean ready;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();

        ViewGroup contentView = createContentView(inflater, container);

        // Runs after bindViews so a subclass can use its bound views while building the presenter.
        // addListeners comes next, once the presenter exists.
        presenter = createPresenter();
        addListeners();
        // Set only after views, presenter and listeners are all in place.
        ready = true;

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attach in onResume.
        presenter.detach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (context != null){
            // Cleared with the view, so context is null between onDestroyView and the next
            // onCreateView.
            context = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attach(this);
    }

    private ViewGroup createContentView(LayoutInflater inflater, ViewGroup container) {
        android.view.ViewGroup frameLayout = (android.view.ViewGroup) inflater.inflate(getLayoutId(), container, false);
        bindViews(frameLayout);
        return frameLayout;
    }

    protected abstract void onInitialized();

    protected abstract int getLayoutId();

    protected abstract void bindViews(View view);

    protected abstract void addListeners();

    protected abstract T createPresenter();
}
