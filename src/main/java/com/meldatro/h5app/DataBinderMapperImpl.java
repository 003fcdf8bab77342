/*
 * Picks the generated data-binding class for a view inflated from one of eleven layouts, and hands
 * every other layout to a single dependency mapper. The static table turns each layout resource id
 * into a local index from 1 to 11. The single-view getDataBinder switches on that index and also
 * checks the view's tag before it builds a binding. The array overload never builds a binding: it
 * only returns null or throws.
 */
package com.meldatro.h5app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.ui.binding.DownLoadFileBindingImpl;
import app.ui.binding.MainActivityBindingImpl;
import app.ui.binding.MainActivityX5BindingImpl;
import app.ui.binding.FileViewBindingImpl;
import app.ui.binding.IncludeWelcomeBindingImpl;
import app.ui.binding.CancelDialogBindingImpl;
import app.ui.binding.LoadingPageBinding;
import app.ui.binding.CustomScanBinding;
import app.ui.binding.TitleBarBinding;
import app.ui.binding.WebPreviewBinding;
import app.ui.binding.TbsWebPreviewBinding;

import java.util.ArrayList;
import java.util.List;

import mbtrip.mbcloud.com.R;

/**
 * Maps the layouts listed here to their binding classes. Other layouts are left to the mappers
 * returned by collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Layout resource id to local index. SparseIntArray.get returns 0 for an absent key, so any
     * index of 0 or below means the layout is not handled here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(11);

    static {
        layoutIds.put(R.layout.activity_download_view, 1);
        layoutIds.put(R.layout.activity_main, 2);
        layoutIds.put(R.layout.activity_main_x5, 3);
        layoutIds.put(R.layout.activity_tbs_file_preview, 4);
        layoutIds.put(R.layout.activity_welcome, 5);
        layoutIds.put(R.layout.dialog_bottom, 6);
        layoutIds.put(R.layout.dialog_update, 7);
        layoutIds.put(R.layout.scan_qr_code, 8);
        layoutIds.put(R.layout.title, 9);
        layoutIds.put(R.layout.webview_normal, 10);
        layoutIds.put(R.layout.webview_x5, 11);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Holds exactly one mapper, from the base adapters library, so lookups this class cannot
        // answer can be tried there.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves a layout id to its index, then requires the view tag to equal "layout/<layout
     * name>_0". For example, activity_main gives index 2, which needs the tag
     * "layout/activity_main_0" and yields a MainActivityBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout whose root view has no tag fails here, before any tag text is
            // compared.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Case order does not matter, since each index is unique. Several binding class names
            // differ from their layout names; for example, dialog_update builds a
            // LoadingPageBinding.
            switch (localizedLayoutId) {
                case 2:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case 1:
                    if ("layout/activity_download_view_0".equals(tag)) {
                        return new DownLoadFileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_download_view is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_main_x5_0".equals(tag)) {
                        return new MainActivityX5BindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_x5 is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_tbs_file_preview_0".equals(tag)) {
                        return new FileViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tbs_file_preview is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_welcome_0".equals(tag)) {
                        return new IncludeWelcomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
                case 6:
                    if ("layout/dialog_bottom_0".equals(tag)) {
                        return new CancelDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_bottom is invalid. Received: " + tag);
                case 7:
                    if ("layout/dialog_update_0".equals(tag)) {
                        return new LoadingPageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
                case 8:
                    if ("layout/scan_qr_code_0".equals(tag)) {
                        return new CustomScanBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for scan_qr_code is invalid. Received: " + tag);
                case 9:
                    if ("layout/title_0".equals(tag)) {
                        return new TitleBarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for title is invalid. Received: " + tag);
                case 10:
                    if ("layout/webview_normal_0".equals(tag)) {
                        return new WebPreviewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for webview_normal is invalid. Received: " + tag);
                case 11:
                    if ("layout/webview_x5_0".equals(tag)) {
                        return new TbsWebPreviewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for webview_x5 is invalid. Received: " + tag);
            }
        }
        // Reached only when the layout is absent from layoutIds, because every known index either
        // returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for a null or empty array, an unknown layout, or a first view that already
        // has a tag. It throws only for a known layout whose first view is untagged.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
