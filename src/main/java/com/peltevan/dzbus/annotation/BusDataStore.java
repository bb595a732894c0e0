/*
 * Fills fields marked with Column on a screen or fragment with the view whose id is the
 * annotation's order value, looked up under a root view. fieldsOf collects the annotated fields of
 * a class once and caches them per class. attach stores that list per activity in a weak map, so
 * bindViews can reuse it and the entry goes away with the activity. bindViews and injectViews then
 * set each field through reflection. The singleton is shared by every screen.
 */
package com.peltevan.dzbus.annotation;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Fills the @Column(order = R.id.x) fields of screens with the view of that id.
 */
public class BusDataStore {

	private static BusDataStore instance;

	// Annotated fields per class, collected once.
	private final Map fieldCache = new HashMap();
	// Activities waiting for their views, with their fields.
	private final Map attached = new WeakHashMap();

	public static synchronized BusDataStore getInstance() {
		if (instance == null) {
			instance = new BusDataStore();
		}
		return instance;
	}

	public void prepare(Activity activity) {
		fieldsOf(activity.getClass());
	}

	public void attach(Activity activity) {
		attached.put(activity, fieldsOf(activity.getClass()));
	}

	/**
	 * Searches the decor view, so it has to run after the content view is set. Without an earlier
	 * attach it falls back to the per-class cache.
	 */
	public void bindViews(Activity activity) {
		List fields = (List) attached.get(activity);
		inject(activity, fields != null ? fields : fieldsOf(activity.getClass()),
				activity.getWindow().getDecorView());
	}

	public void injectViews(Object fragment, View rootView) {
		inject(fragment, fieldsOf(fragment.getClass()), rootView);
	}

	/**
	 * Walks the class and its superclasses until the framework classes.
	 */
	private List fieldsOf(Class cls) {
		List fields = (List) fieldCache.get(cls);
		if (fields == null) {
			fields = new ArrayList();
			// Scanning stops at the first class whose name starts with android., so framework
			// superclasses are never read. A subclass's fields are listed before its superclasses'
			// fields.
			for (Class c = cls; c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (field.isAnnotationPresent(Column.class)) {
						// Made accessible once here, so inject can also set private fields.
						field.setAccessible(true);
						fields.add(field);
					}
				}
			}
			fieldCache.put(cls, fields);
		}
		return fields;
	}

	private void inject(Object target, List fields, View root) {
		for (Object f : fields) {
			Field field = (Field) f;
			try {
				// If no view has that id, findViewById gives null and null is stored in the field.
				field.set(target, root.findViewById(field.getAnnotation(Column.class).order()));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
