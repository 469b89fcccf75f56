/*
 * Keeps named observers as a list of one-entry name-to-observer maps, locking on obserList itself
 * in every method here. Subclasses decide how notifyObserver delivers the arguments.
 */
package com.dalrinor.common.observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class Observable<T> {

    public final transient ArrayList<HashMap<String, T>> obserList = new ArrayList<>();

    public void attachObserver(String obName, T ob) {
        if (null == obName || null == ob) {
            throw new NullPointerException();
        }
        synchronized (obserList) {
            // Maps are compared with HashMap equality, so only a pair with the same name and an
            // equal observer is skipped; the same name with a different observer is added as
            // another entry.
            HashMap<String, T> map = new HashMap<String, T>();
            map.put(obName, ob);
            if (obserList.indexOf(map) == -1) {
                obserList.add(map);
            }

        }
    }

    public void detachObserver(String obName) {
        if (null == obName) {
            throw new NullPointerException();
        }
        synchronized (obserList) {
            Iterator<HashMap<String, T>> itMap = obserList.iterator();
            Iterator<Map.Entry<String, T>> it = null;
            while (itMap.hasNext()) {
                it = itMap.next().entrySet().iterator();
                while (it.hasNext()) {
                    if (it.next().getKey().equals(obName)) {
                        // The break only leaves the inner loop, so every map whose key equals
                        // obName is removed, not just the first one.
                        itMap.remove();
                        break;
                    }
                }


            }
        }
    }

    public void detachObservers() {
        synchronized (obserList) {
            obserList.removeAll(obserList);
        }
    }

    public abstract void notifyObservers();

    public abstract void notifyObserver(String obserName, boolean flag, Object... objs);

    public int countObservers() {
        synchronized (obserList) {
            return obserList.size();
        }
    }
}
