/*
 * Integer status codes in two bands: external codes counted up from a private base of 4000000, and
 * IM codes offset from Code_IM_Base inside 3000000 to 3999999. CODE_OK is 0.
 */
package com.dalrinor.socketclient.client;

public class StatusCode {

    public static final int CODE_OK = 0;

    /**
     * Used only to derive the external codes, so CODE_INVALID_TOKEN is 4000001 and
     * CODE_BUF_OVERFLOW is 4000002.
     */
    private static final int CODE_EXTERNAL = 4000000;

    public static final int CODE_INVALID_TOKEN = (CODE_EXTERNAL + 1);

    public static final int CODE_BUF_OVERFLOW = CODE_EXTERNAL + 2;

    /**
     * Base of the IM band; every IM code below adds an offset between 40 and 6002, for example
     * CODE_SIG_TIMEOUT is 3000000 + 1006 = 3001006.
     */
    public static final int Code_IM_Base = 3000000;

    /**
     * Upper bound of the IM band; no code here reaches it.
     */
    public static final int Code_IM_Max = 3999999;

    public static final int Code_SQL_EXEC = Code_IM_Base + 40;

    public static final int Code_RPC_ReqParam_Error = Code_IM_Base + 6000;

    public static final int Code_RPC_CompanyId_Lost = Code_IM_Base + 6001;

    public static final int Code_RPC_UserId_Lost = Code_IM_Base + 6002;

    public static final int CODE_Critical_Function_lost = Code_IM_Base + 1001;

    public static final int CODE_Critical_Param_lost = Code_IM_Base + 1002;

    public static final int CODE_Param_Fmt_err = Code_IM_Base + 1003;

    public static final int CODE_Critical_Valid_Err = Code_IM_Base + 1005;

    public static final int CODE_SIG_TIMEOUT = Code_IM_Base + 1006;

    public static final int Code_Sms_Send_Error = Code_IM_Base + 5010;

    public static final int CODE_IM_Other_Err = Code_IM_Base + 4001;

    public static final int CODE_IM_Group_lost = Code_IM_Base + 4002;

    public static final int CODE_IM_QuitGroup_OWner_Err = Code_IM_Base + 4003;

    public static final int CODE_IM_Group_NoTOwner_Err = Code_IM_Base + 4004;

    public static final int CODE_Connect_Info_Lost = Code_IM_Base + 3004;

    public static final int CODE_DB_CollectionName_Err = Code_IM_Base + 4006;

    public static final int CODE_DB_AddCollection_Err = Code_IM_Base + 4007;

    public static final int CODE_DB_DeleteCollection_Err = Code_IM_Base + 4008;

    public static final int CODE_IM_Group_Not_Creator = Code_IM_Base + 4009;

    public static final int CODE_IM_Group_Not_Contains = Code_IM_Base + 4010;

    public static final int CODE_MsgId_dup = Code_IM_Base + 4011;

    public static final int CODE_Receipt_dup = Code_IM_Base + 4012;

}
