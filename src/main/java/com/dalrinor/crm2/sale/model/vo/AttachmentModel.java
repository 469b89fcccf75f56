package com.dalrinor.crm2.sale.model.vo;

import java.io.Serializable;

/**
 * One attachment (image, voice or file) of a theme, parsed from the stored JSON lists.
 */
public class AttachmentModel implements Serializable {
}
