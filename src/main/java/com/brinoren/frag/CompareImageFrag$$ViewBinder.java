/*
 * Connects CompareImageFrag to its layout. bind looks up the two image views, stores them in the
 * fragment's fields, and attaches debounced click listeners that send both camera buttons to
 * onCameraClick and both gallery buttons to onGalleryClick. unbind clears only the two image
 * fields; the listeners stay on the views.
 */
package com.brinoren.frag;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinoren.R;

public class CompareImageFrag$$ViewBinder<T extends CompareImageFrag> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the target member in the failure message if the view is missing
        // from the layout.
        view = finder.findRequiredView(source, R.id.img_after, "field 'mAfterImg'");
        target.mAfterImg = finder.castView(view, R.id.img_after, "field 'mAfterImg'");
        view = finder.findRequiredView(source, R.id.img_before, "field 'mBeforeImg'");
        target.mBeforeImg = finder.castView(view, R.id.img_before, "field 'mBeforeImg'");
        view = finder.findRequiredView(source, R.id.btn_after_camera, "method 'onCameraClick'");
        // One method serves both buttons of a pair and tells them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCameraClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_before_camera, "method 'onCameraClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCameraClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_after_gallery, "method 'onGalleryClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onGalleryClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_before_gallery, "method 'onGalleryClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onGalleryClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mAfterImg = null;
        target.mBeforeImg = null;
    }
}
