/*
 * Renders one permission as a vertical pair of texts: a 15dp dark title over an 11dp light grey
 * description, padded 20dp on the left and 10dp on top. createView builds these views once, during
 * the base constructor, and updateView copies the current item's title and description into them.
 */
package com.vivo.ad.permission;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.Permission;
import com.vivo.mobilead.util.DensityUtils;

public class PermissionItemView extends BaseItemView<Permission> {
    /**
     * No field initializers: createView assigns these during the superclass constructor, and an
     * explicit initializer would run afterwards and reset them to null.
     */
    private TextView titleView;
    private TextView describeView;
    private LinearLayout layout;

    public PermissionItemView(Context context) {
        super(context);
    }

    @Override
    public void updateView() {
        Permission permission = getItem();
        // With a null item the previous texts stay in place, which a recycled row may still be
        // showing.
        if (permission == null) {
            return;
        }
        titleView.setText(permission.getTitle());
        // The trailing newline adds an empty line below each description as spacing between rows.
        describeView.setText(permission.getDescribe() + "\n");
    }

    @Override
    public View createView() {
        // Without a context no views are built and null is returned.
        if (context == null) {
            return null;
        }
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        titleView.setTextColor(Color.parseColor("#333333"));
        describeView = new TextView(context);
        describeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        describeView.setTextColor(Color.parseColor("#B2B2B2"));

        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(titleView);
        layout.addView(describeView);
        // dpToPx turns the dp insets into pixels for this device's density; right and bottom
        // padding stay 0.
        layout.setPadding(DensityUtils.dpToPx(context, 20f), DensityUtils.dpToPx(context, 10f), 0, 0);
        return layout;
    }
}
