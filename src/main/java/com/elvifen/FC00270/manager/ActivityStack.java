/*
 * Lazy singleton that keeps soft references to registered activities keyed by their toString
 * value, so finishAll can finish every one still alive and then empty the map.
 */
package com.elvifen.FC00270.manager;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ActivityStack {

	private static ActivityStack instance;
	private final HashMap activities = new HashMap();
	@SuppressWarnings("unused")
	private Context context;

	private ActivityStack(Context context){
		this.context = context;
	}
	
	public static ActivityStack getInstance(Context context){
		// Not synchronized; the context of the first call is the one kept, later ones are ignored.
		if(instance == null){
			instance = new ActivityStack(context);
		}
		
		return instance;
	}
	
	public final void finishAll(){
		Set keys = activities.entrySet();
		
		for(Iterator i = keys.iterator(); i.hasNext();){
			Map.Entry entry = (Map.Entry)i.next();
			
			SoftReference sr = (SoftReference)entry.getValue();
			Activity activity = (Activity) sr.get();
			if(activity != null){
				activity.finish();
			}
		}
		
		activities.clear();
	}
	
	public final void register(Activity activity){
		// Registering the same activity again replaces its entry, since the key is its toString.
		activities.put(activity.toString(), new SoftReference(activity));
	}
	
	public final void unregister(Activity activity){
		activities.remove(activity.toString());
	}
}
