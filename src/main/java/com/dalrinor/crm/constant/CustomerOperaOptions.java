package com.dalrinor.crm.constant;

/**
 * Lists customer actions with titles and ids 0 to 12 equal to each constant's position; titles
 * repeat (three "转交", two "领取"), so identify an action by constant or id, not title.
 */
public enum CustomerOperaOptions {
    AddCooper("设置参与人",0),
    CloneCustomer("复制客户",1),
    ChangeOwner("转交他人",2),
    BackToOpenSea("退回公海",3),
    ChangeStage("调整销售阶段",4),
    AddSortOwnerInService("添加销售负责人", 5),
    FetchCustomer("领取",6),
    ChangeOwner2UnderInPub("转交",7),
    ChangeOwnerInPub("转交",8),
    DeleteCustomer("删除客户",9),
    CustomerTransfer("转移产品",10),
    ChangeOwnerNoPermission("转交",11),
    FetchCustomerNoPermission("领取",12);

    private final String title;
    private final int relateId;

    public String getTitle() {
        return title;
    }

    public int getRelateId() {
        return relateId;
    }

    private CustomerOperaOptions(String title, int relateId) {
        this.title = title;
        this.relateId = relateId;
    }


    /**
     * Indexes values() by position; null, negative, or 13 and above fall back to AddCooper.
     */
    public static CustomerOperaOptions valueOf(Integer i) {
        return i != null && i >=0 && i < values().length ? values()[i] : AddCooper;
    }
}
