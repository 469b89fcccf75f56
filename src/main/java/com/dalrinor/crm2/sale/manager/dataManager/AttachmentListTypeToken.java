/*
 * Gson type token that captures List<AttachmentModel>, letting ActiveListLoader parse the voices
 * JSON column into attachment models.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.crm2.sale.model.vo.AttachmentModel;

import java.util.List;

class AttachmentListTypeToken extends TypeToken<List<AttachmentModel>> {
    final ActiveListLoader loader;

    AttachmentListTypeToken(ActiveListLoader loader) {
        this.loader = loader;
    }
}
