/*
 * Base fragment that inflates fragment_base and places a subclass's content view into its
 * layout_content container next to a layout_loading overlay. onViewCreated is final and fixes the
 * order of steps: look up both layouts, call onCreateContentView, attach its result if it has no
 * parent, then call onContentViewCreated. The content show and hide methods post to the UI thread
 * through mActivity, while the loading ones run on the calling thread.
 */
package com.calmeria.boonterm.wallet.custom.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.calmeria.boonterm.wallet.R;

public class BaseFragment extends NestedFragment {

    private DialogFragment mLoadingDialog;
    private ViewGroup mLoadingLayout;
    private ViewGroup mContentLayout;
    public Activity mActivity;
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
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    /**
     * Subclasses override this to supply their content; the default is an empty View, so
     * onViewCreated always has something to attach.
     */
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        return view;
    }

    /**
     * Hook that runs after the content view is attached, with the same saved state.
     */
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Get child objects
        mLoadingLayout = (ViewGroup) view.findViewById(R.id.layout_loading);
        mContentLayout = (ViewGroup) view.findViewById(R.id.layout_content);

        View customLayoutView = onCreateContentView(getLayoutInflater(savedInstanceState), mContentLayout, savedInstanceState);
        // A view inflated already attached to mContentLayout has a parent, and adding it a second
        // time would throw, so only parentless views are added.
        if (customLayoutView.getParent() == null) {
            mContentLayout.addView(customLayoutView);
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
        // Skipped entirely while mActivity is null.
        if (null != mActivity) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setViewVisibility(mContentLayout, View.VISIBLE);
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
                    setViewVisibility(mContentLayout, View.GONE);
                }
            });
        }

    }

    /**
     *  Show loading view
     */
    protected void showLoading() {
        // Unlike showContent, this runs directly on the calling thread, so it should be called
        // from the UI thread.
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
     * Null views are ignored, so these calls do nothing before onViewCreated has looked the
     * layouts up.
     */
    protected void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void onRetryButtonClick() {

    }

    protected ViewGroup getContentLayout() {
        return mContentLayout;
    }

    /**
     * Default loading background colour resource, which subclasses may override.
     */
    protected int getLoadingBackgroundResId() {
        return R.color.white;
    }
}
