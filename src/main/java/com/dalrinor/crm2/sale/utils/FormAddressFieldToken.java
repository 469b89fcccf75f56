package com.dalrinor.crm2.sale.utils;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.form.model.FormAddressFieldModel;

/**
 * Gson TypeToken for parsing address JSON into FormAddressFieldModel.
 */
final class FormAddressFieldToken extends TypeToken<FormAddressFieldModel> {}
