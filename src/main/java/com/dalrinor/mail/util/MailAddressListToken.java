/*
 * Gson type token that captures List<MailAddress> for generic JSON parsing.
 */
package com.dalrinor.mail.util;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.mail.bean.MailAddress;

import java.util.List;

final class MailAddressListToken extends TypeToken<List<MailAddress>> {
}
