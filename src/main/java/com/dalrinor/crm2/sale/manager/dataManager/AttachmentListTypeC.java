/*
 * Gson TypeToken that captures List<AttachmentModel>, so attachment arrays parse with their
 * element type kept; the ActiveListLoader owner is only stored.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.crm2.sale.model.vo.AttachmentModel;

import java.util.List;

class AttachmentListTypeC extends TypeToken<List<AttachmentModel>> {
    final ActiveListLoader owner;

    AttachmentListTypeC(ActiveListLoader owner) {
        this.owner = owner;
    }
}
