package com.dalrinor.crm2.sale.utils;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.crm2.sale.model.vo.AttachmentModel;

import java.util.List;

/**
 * Gson TypeToken keeping the List<AttachmentModel> type for parsing voice form-field JSON.
 */
final class VoiceFieldAttachmentListToken extends TypeToken<List<AttachmentModel>> {}
