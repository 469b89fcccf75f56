package com.dalrinor.workspace.clouddisk.model.response;

/**
 * Reply to moving objects; it carries no data the app reads.
 */
public class MoveObjectResponseModel {
}
