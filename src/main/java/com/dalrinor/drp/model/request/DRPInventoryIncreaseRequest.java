/*
 * Request for an inventory's log increment; the path inserts jointStr(inventory_id) between
 * "/inventory" and "/log/increment" and adds no separator of its own.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPInventoryIncreaseRequest extends BasicRequest {


    /**
     * Leaves inventory_id null, so jointStr receives null when this constructor is used.
     */
    public DRPInventoryIncreaseRequest(long identity) {
        this.identity = identity;
    }

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost() + "/inventory" + jointStr(inventory_id) + "/log/increment";
    }

    private long identity;
    private Long inventory_id;

    public long getIdentity() {
        return identity;
    }

    public Long getInventory_id() {
        return inventory_id;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    /**
     * Takes a primitive and boxes it, so this setter cannot reset the id to null.
     */
    public void setInventory_id(long inventory_id) {
        this.inventory_id = inventory_id;
    }


    public DRPInventoryIncreaseRequest(Long inventory_id, long identity) {
        this.inventory_id = inventory_id;
        this.identity = identity;
    }
}
