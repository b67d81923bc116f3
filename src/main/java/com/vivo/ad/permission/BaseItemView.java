/*
 * Pairs a row View with the item it shows: the constructor builds the view through createView and
 * tags it with this holder, and setItem stores an item then calls updateView.
 */
package com.vivo.ad.permission;

import android.content.Context;
import android.view.View;

public abstract class BaseItemView<T> {
    public Context context;
    private T item;
    private final View view;

    public BaseItemView(Context context) {
        this.context = context;
        view = createView();
        view.setTag(this);
    }

    public abstract View createView();

    public abstract void updateView();

    public View getView() {
        return view;
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
        updateView();
    }
}
