package com.dalrinor.common.observer;

import com.dalrinor.common.observer.interfaces.Observer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OAObservable<T extends Observer> extends Observable<T> {

    @Override
    public void notifyObservers() {

        // attachObserver rejects null names, so the null lookup matches nothing and flag true
        // runs the broadcast; this call updates every attached observer.
        notifyObserver(null, true, null, null);
    }

    @Override
    public void notifyObserver(String obserName, boolean flag, Object... objs) {
        if (!flag && (obserName == null || obserName instanceof String)) {
            // Only the first map holding the name is updated.
            for (HashMap<String, T> map : obserList) {
                if (map.containsKey(obserName)) {
                    map.get(obserName).update(objs);
                    break;
                }
            }
        }
        if (flag == true) {
            // Every attached observer is updated, and the name lookup above is skipped, so a named
            // observer receives the arguments once.
            for (HashMap<String, T> map : obserList) {
                Iterator<Map.Entry<String, T>> iterator = map.entrySet().iterator();
                iterator.next().getValue().update(objs);
            }
        }
    }
}
