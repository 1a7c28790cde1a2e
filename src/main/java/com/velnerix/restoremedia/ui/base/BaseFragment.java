/*
 * Base fragment that inflates the subclass's layout without attaching it, binds ButterKnife views
 * once the view exists, then hands off to initViews. Bindings are released when the view is
 * destroyed.
 */
package com.velnerix.restoremedia.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Binding comes before initViews so that subclasses can use their injected views there.
        unbinder = ButterKnife.bind(this, view);
        initViews(view, bundle);
    }

    protected abstract void initViews(View v, Bundle savedInstanceState);

    protected abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onViewCreated never ran for this view, so there is nothing to release.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
