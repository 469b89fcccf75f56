/*
 * Reads the log of one inventory item, for example inventory_id 9 gives "/inventory/9/log".
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPGetInventoryLogRequest  extends BasicRequest{

    public Long inventory_id;
    public Integer page;

    @Override
    public String getHttpRequestPath() {
        // A null inventory_id is concatenated as "null"; page is not part of the path.
        return DrpHost.getDrpHost()+"/inventory/"+inventory_id+"/log";
    }
}
