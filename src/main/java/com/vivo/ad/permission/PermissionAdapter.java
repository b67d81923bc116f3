/*
 * Feeds a list of Permission entries to a list widget, one PermissionItemView per row. A null list
 * counts as empty, and getView reuses a recycled row's holder from the view tag set by
 * BaseItemView, rebinding it with setItem.
 */
package com.vivo.ad.permission;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vivo.ad.model.Permission;

import java.util.List;

public class PermissionAdapter extends BaseAdapter {

    private List<Permission> permissions;
    private Context context;
    private BaseItemView currentHolder;

    public PermissionAdapter(List permissions, Context context) {
        this.permissions = permissions;
        this.context = context;
    }

    @Override
    public int getCount() {
        return permissions == null?0:permissions.size();
    }

    @Override
    public Object getItem(int position) {
        return permissions == null?null:permissions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private BaseItemView createHolder() {
        return new PermissionItemView(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            currentHolder = createHolder();
        } else {
            // Recycled rows come from this adapter, so their tag is the BaseItemView attached in
            // the holder's constructor.
            currentHolder = (BaseItemView) convertView.getTag();
        }
        currentHolder.setItem(permissions.get(position));
        return currentHolder.getView();
    }
}
