/*
 * Hands AreaQueryTask's area list, which may be empty, to its listener on the manager's handler;
 * with no listener the list is discarded.
 */
package com.dalrinor.area;

import java.util.List;

class ResultDeliveryTask implements Runnable {
    final List areas;
    final AreaQueryTask parent;

    ResultDeliveryTask(AreaQueryTask parent, List areas) {
        this.parent = parent;
        this.areas = areas;
    }

    @Override
    public void run() {
        if (this.parent.listener != null) {
            this.parent.listener.onFinish(this.areas);
        }
    }
}
