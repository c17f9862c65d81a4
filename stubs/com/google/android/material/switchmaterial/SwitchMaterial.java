package com.google.android.material.switchmaterial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * Stand-in for Material's switch, which is not served here: a plain switch that inflates from XML.
 */
public class SwitchMaterial extends Switch {

    public SwitchMaterial(Context context, AttributeSet attrs) {
        // Unlike Material's switch, applies no Material colours.
        super(context, attrs);
    }
}
