/*
 * Delivers a computed full name to the FullNameQueryTask's listener on the handler thread; a null
 * listener drops the result.
 */
package com.dalrinor.area;

class NameDeliveryTask implements Runnable {
    final String name;
    final FullNameQueryTask parent;

    NameDeliveryTask(FullNameQueryTask parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    @Override
    public void run() {
        if (this.parent.listener != null) {
            this.parent.listener.onFinish(this.name);
        }
    }
}
