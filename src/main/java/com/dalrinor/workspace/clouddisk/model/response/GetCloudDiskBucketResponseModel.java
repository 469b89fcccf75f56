package com.dalrinor.workspace.clouddisk.model.response;

/**
 * The storage bucket of the company's cloud disk.
 */
public class GetCloudDiskBucketResponseModel {
}
