/*
 * Serializable rule record with public fields for an open_sea_id, fetch and back limits and their
 * flags, printed in full by toString.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

/**
 * 公海列表 - 领取规则
 */
public class FetchRuleBean implements Serializable{
    public long id;
    public long open_sea_id;
    public int fetch_limit;
    /**
     * is_fetch is a long while is_back is an int.
     */
    public long is_fetch;
    public int back_limit;
    public int is_back;

    @Override
    public String toString() {
        return "FetchRuleBean{" +
                "id=" + id +
                ", open_sea_id=" + open_sea_id +
                ", fetch_limit=" + fetch_limit +
                ", is_fetch=" + is_fetch +
                ", back_limit=" + back_limit +
                ", is_back=" + is_back +
                '}';
    }
}
