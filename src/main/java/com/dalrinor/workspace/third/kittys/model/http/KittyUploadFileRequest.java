/*
 * Starts an import by sending the uploaded file's name and path, together with open_sea_id and
 * owner_uid, to the import path under the getCrmSaleKey() base.
 */
package com.dalrinor.workspace.third.kittys.model.http;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.company.filter.CompanyFilterMenus;

public class KittyUploadFileRequest extends BasicRequest {
    public String file_name;//姓名和电话名称 格式：name|phone
    public String file_path;//上传 命名
    public Long open_sea_id;//公海的主键值
    public Long owner_uid;//撒给的销售id

    @Override
    public String getHttpRequestPath() {
        return CompanyFilterMenus.getCrmSaleKey()+"/customer/weimao/import";
    }
}
