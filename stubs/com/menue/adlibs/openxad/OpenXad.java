// Stand-in for the ad library: Start calls no network and shows no ad.
package com.menue.adlibs.openxad;

import android.app.Activity;
import android.content.Context;

public class OpenXad {
	public OpenXad(Context p_context) {
	}

	public void Start(String p_packageName, Activity p_activity, int p_categories) {
	}
}
