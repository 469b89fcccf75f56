/*
 * Groups the revoke, delete and approval-id callbacks a contract detail screen needs.
 */
package com.dalrinor.crm.tools;

public interface OrderHandle {

    /**
     * 合同的详情页撤销和删除操作的接口
     */
    public interface OrderDetailOperate {
        public void revokeOrder();
        public void deleteOrder();
        public int getApproveId();
    }
}
