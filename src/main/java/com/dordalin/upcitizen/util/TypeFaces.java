/*
 * Loads one of three Segoe UI font files from the app's assets, creating a new `Typeface` from the
 * asset on every call rather than caching it.
 */
package com.dordalin.upcitizen.util;

import android.content.Context;
import android.graphics.Typeface;

public class TypeFaces {

	public static Typeface getSegoeRegular(Context context)
	{
		final Typeface typeface	 = Typeface.createFromAsset(context.getAssets(), "SegoeUIRegular.ttf");
		
		return typeface;
	}
	
	public static Typeface getSegoeSB(Context context)
	{
		final Typeface typeface = Typeface.createFromAsset(context.getAssets(), "seguisb.ttf");
		
		return typeface;
	}
	
	public static Typeface getSegoeUIL(Context context)
	{
		final Typeface typeface = Typeface.createFromAsset(context.getAssets(), "segoeuil.ttf");
		
		return typeface;
	}
}
