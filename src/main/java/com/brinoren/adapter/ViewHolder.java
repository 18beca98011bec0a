package com.brinoren.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Looks up a view under a row and caches it in the row's tag, when the row has no other tag.
 */
public class ViewHolder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View root, int id) {
        Object tag = root.getTag();
        SparseArray<View> views;
        if (tag instanceof SparseArray) {
            views = (SparseArray<View>) tag;
        } else {
            views = new SparseArray<>();
            if (tag == null) {
                root.setTag(views);
            }
        }
        View view = views.get(id);
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
