// Stand-in for the ad library's ad frame: a plain grey View.
package com.menue.adlibs.openxad;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class OpenXAdView extends View {
	public OpenXAdView(Context p_context, AttributeSet p_attrs) {
		super(p_context, p_attrs);
		setBackgroundColor(Color.LTGRAY);
	}
}
