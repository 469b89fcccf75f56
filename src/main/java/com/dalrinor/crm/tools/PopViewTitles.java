/*
 * Pairs each customer-operation menu label with a numeric relate id, where the ids 0 to 8 match
 * each constant's ordinal.
 */
package com.dalrinor.crm.tools;

public interface PopViewTitles {

    enum cusOperaTitles {
        AddCooper ("设置参与人",0),
        CloneCustomer("复制客户",1),
        ChangeOwner("转交他人",2),
        BackToOpenSea("退回公海",3),
        ChangeStage("调整销售阶段",4),
        AddSortOwnerInService("添加销售负责人",5),
        FetchCustomer("领取",6),
        ChangeOwner2UnderInPub("转交",7),
        ChangeOwnerInPub("转交",8),
        ;
        private final String title;
        private final int relateId;
        public String getTitle(){
            return title;
        }
        public int getRelateId(){
            return relateId;
        }

        cusOperaTitles(String title,int relateId) {
            this.title=title;
            this.relateId=relateId;
        }

        public static cusOperaTitles valueOf(Integer i) {
            // Null or out-of-range input falls back to AddCooper; for example, 9 or -1 returns
            // AddCooper.
            return (i == null || i < 0 || i >= values().length) ? AddCooper: values()[i];
        }

    }


}
