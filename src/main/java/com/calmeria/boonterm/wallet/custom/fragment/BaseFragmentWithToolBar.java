/*
 * Base fragment that inflates fragment_base_with_tool_bar and places a subclass's content view
 * into its layout_fragment container beside a layout_loading overlay. The final onViewCreated
 * fixes the order: look up both layouts, call onCreateContentView, attach the result if it has no
 * parent, then call onContentViewCreated. layout_fragment is both the parent of the content and
 * the view that showContent and hideContent toggle, so hiding it hides everything placed inside.
 */
package com.calmeria.boonterm.wallet.custom.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.calmeria.boonterm.wallet.R;

public class BaseFragmentWithToolBar extends NestedFragment {

    private DialogFragment mLoadingDialog;
    private ViewGroup mLoadingLayout;
    private ViewGroup mRootView;
    protected Activity mActivity;
    /**
     * True between onPause and the next onResume.
     */
    protected boolean mIsPaused;

    @Override
    public void onPause() {
        super.onPause();
        mIsPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsPaused = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_with_tool_bar, container, false);
    }

    /**
     * Subclasses override this to supply their content; the default is an empty View, so there is
     * always something to attach.
     */
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        return view;
    }

    /**
     * Hook that runs after the content view is attached to mRootView.
     */
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Get child objects
        mLoadingLayout = (ViewGroup) view.findViewById(R.id.layout_loading);
        mRootView = (ViewGroup) view.findViewById(R.id.layout_fragment);

        View customLayoutView = onCreateContentView(getLayoutInflater(savedInstanceState), mRootView, savedInstanceState);
        // A view inflated already attached to mRootView has a parent, and adding it again would
        // throw, so only parentless views are added.
        if (customLayoutView.getParent() == null) {
            mRootView.addView(customLayoutView);
        }
        onContentViewCreated(customLayoutView, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Show content view
     *
     */
    protected void showContent() {
        // Skipped entirely while mActivity is null; otherwise the change is posted to the UI
        // thread.
        if (null != mActivity) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setViewVisibility(mRootView, View.VISIBLE);
                }
            });
        }

    }

    /**
     * Hide content view
     *
     */
    protected void hideContent() {
        if (null != mActivity) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setViewVisibility(mRootView, View.GONE);
                }
            });
        }

    }

    /**
     *  Show loading view
     */
    protected void showLoading() {
        // Runs on the calling thread, unlike the content methods, so it should be called from the
        // UI thread.
        setViewVisibility(mLoadingLayout, View.VISIBLE);
    }

    /**
     *  Hide loading view
     */
    protected void hideLoading() {
        setViewVisibility(mLoadingLayout, View.GONE);
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void hideLoadingDialog() {
        hideLoading();
    }

    /**
     * Shows only the loading layout; no separate retry view is toggled.
     */
    protected void showRetryButton() {
        showLoading();
    }

    /**
     * Null views are ignored, so calls made before onViewCreated do nothing.
     */
    protected void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void onRetryButtonClick() {

    }

    /**
     * Returns the same group that show and hide content toggle.
     */
    protected ViewGroup getContentLayout() {
        return mRootView;
    }

    protected int getLoadingBackgroundResId() {
        return R.color.white;
    }
}
